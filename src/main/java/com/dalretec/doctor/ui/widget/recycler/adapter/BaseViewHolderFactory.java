/*
 * Maps keys to holder classes and creates a new holder by reflection on each create call.
 */
package com.dalretec.doctor.ui.widget.recycler.adapter;

import android.content.Context;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * 按 key（列表头尾数据的 view type）创建绑定的 DRViewHolder；holder 类需要 (Context, ViewGroup) 构造方法。
 * 未绑定的 key 得到空白的 DRDefaultViewHolder。
 */
public class BaseViewHolderFactory {

    private final Context mContext;
    /**
     * Keys are matched with equals and hashCode, and binding a key again replaces its class.
     */
    private final Map<Object, Class<? extends DRViewHolder>> mHolders = new HashMap<>();

    public BaseViewHolderFactory(Context context) {
        mContext = context;
    }

    public void bind(Object key, Class<? extends DRViewHolder> holderClass) {
        mHolders.put(key, holderClass);
    }

    public DRViewHolder create(Object key, ViewGroup parent) {
        Class<? extends DRViewHolder> holderClass = mHolders.get(key);
        if (holderClass == null) {
            return new DRDefaultViewHolder(mContext, parent);
        }
        try {
            // getConstructor finds only public constructors, so a non-public one fails here.
            return holderClass.getConstructor(Context.class, ViewGroup.class).newInstance(mContext, parent);
        } catch (ReflectiveOperationException e) {
            // Every ReflectiveOperationException ends here, including an exception thrown inside
            // the holder's own constructor.
            throw new IllegalArgumentException(holderClass + " needs a public (Context, ViewGroup) constructor", e);
        }
    }
}
