/*
 * Views that load an image from a URL, optionally with a placeholder resource and load callbacks.
 */
package com.dalretec.doctor.image;

public interface IDRImage {
    void setUrl(String url);
    void display(String url, Integer defaultImgId);
    void display(final String picUrl, final Integer defaultImgId, final BaseTaskListener listener);
}
