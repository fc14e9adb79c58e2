/*
 * Full-size overlay built in code: a translucent backdrop with a centred ProgressBar, created
 * hidden. startLoading and dismissLoading only toggle its visibility.
 */
package com.dalretec.doctor.ui.laoding;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * 盖住整个页面的加载层：显示时拦截点击，结束时隐藏
 */
public class LoadingView extends DRLoadingView {

    public LoadingView(Context context) {
        super(context);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // ARGB black with alpha 0x33, roughly 20% opaque.
        setBackgroundColor(0x33000000);
        // Being clickable makes it consume touches while shown, so views beneath get none.
        setClickable(true);
        addView(new ProgressBar(context), new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    @Override
    public void startLoading() {
        setVisibility(VISIBLE);
    }

    @Override
    public void dismissLoading() {
        setVisibility(GONE);
    }
}
