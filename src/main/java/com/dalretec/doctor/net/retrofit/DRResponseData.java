/*
 * Passes its OnSubscribe straight to Observable; the protected constructor limits creation to the
 * package and subclasses.
 */
package com.dalretec.doctor.net.retrofit;

import rx.Observable;

/**
 * 类功能描述：目前这个类是个空的Observable子类
 */

public class DRResponseData extends Observable {
    protected DRResponseData(Observable.OnSubscribe f) {
        super(f);
    }
}
