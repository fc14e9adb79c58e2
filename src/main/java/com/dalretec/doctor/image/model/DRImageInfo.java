/*
 * A mutable holder for an image's width and height, kept in two public ints.
 */
package com.dalretec.doctor.image.model;

/**
 * 解码后图片的宽高
 */
public class DRImageInfo {

    public int width;
    public int height;

    public DRImageInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
