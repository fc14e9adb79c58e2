/*
 * The permission screen starts when request is called, not on subscribe as in RxPermissions. Only
 * one pending answer is kept, so a second request made before the first is answered leaves the
 * first observable without a value.
 */
package com.tbruyelle.rxpermissions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Stand-in for RxPermissions (not served here): asks for runtime permissions through
 * PermissionRequestActivity and emits once, true when every permission is granted.
 */
public class RxPermissions {

    private static RxPermissions sInstance;
    private final Context mContext;
    private PublishSubject<Boolean> mPending;

    private RxPermissions(Context context) {
        mContext = context.getApplicationContext();
    }

    public static RxPermissions getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new RxPermissions(context);
        }
        return sInstance;
    }

    public Observable<Boolean> request(final String... permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || allGranted(permissions)) {
            return Observable.just(true);
        }
        mPending = PublishSubject.create();
        Intent intent = new Intent(mContext, PermissionRequestActivity.class);
        intent.putExtra(PermissionRequestActivity.EXTRA_PERMISSIONS, permissions);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
        return mPending.take(1);
    }

    void onRequestPermissionsResult(int[] grantResults) {
        boolean granted = true;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (mPending != null) {
            mPending.onNext(granted);
            mPending.onCompleted();
            mPending = null;
        }
    }

    private boolean allGranted(String... permissions) {
        for (String permission : permissions) {
            if (mContext.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
