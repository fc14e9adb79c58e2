/*
 * Routes fragment view creation to subclasses: onCreateView hands the inflater and container to
 * inflateMainView and returns that view. savedInstanceState is not passed on.
 */
package com.dalretec.doctor.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment 基类，子类在 inflateMainView 中给出自己的布局
 */
public abstract class BaseFragment extends Fragment {

    public BaseFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateMainView(inflater, container);
    }

    public abstract View inflateMainView(LayoutInflater inflater, ViewGroup container);
}
