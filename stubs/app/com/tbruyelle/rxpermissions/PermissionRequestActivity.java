package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.os.Bundle;

/**
 * Part of the RxPermissions stand-in: an invisible activity that shows the system permission
 * request and hands the answer back.
 */
public class PermissionRequestActivity extends Activity {

    static final String EXTRA_PERMISSIONS = "permissions";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            requestPermissions(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), 42);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        RxPermissions.getInstance(this).onRequestPermissionsResult(grantResults);
        finish();
    }
}
