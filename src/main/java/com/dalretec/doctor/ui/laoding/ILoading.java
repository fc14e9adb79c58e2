/*
 * Contract for views that show and hide a loading state.
 */
package com.dalretec.doctor.ui.laoding;

public interface ILoading {
    void startLoading();
    void dismissLoading();
}
