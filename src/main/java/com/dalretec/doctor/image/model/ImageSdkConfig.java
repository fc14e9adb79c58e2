/*
 * Declares an empty public class in the image model package.
 */
package com.dalretec.doctor.image.model;

public class ImageSdkConfig {
}
