/*
 * Binds one title string to the text of an oval confirm button layout. setTitle stores the text,
 * marks bit 0x1 and requests a rebind, and executeBindings then copies it into tvConfirmBtn.
 * ActivityUserInfoDbBinding embeds this binding, sets its title during a full invalidation and
 * runs its pending bindings at the end of its own pass.
 */
package cn.dalvazo.spot.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dalvazo.spot.R;

public class BtnConfirmOvalBinding extends ViewDataBinding {

    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because this layout includes no other layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // ll_confirm is reached by id into slot 2; executeBindings never writes to it, and it is
        // only exposed as a field.
        sViewsWithIds.put(R.id.ll_confirm, 2);
    }
    // views
    public final android.widget.LinearLayout llConfirm;
    // variables
    private java.lang.String mTitle;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView tvConfirmBtn;
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock keeps a concurrent setTitle from being
        // lost; its bit lands on the cleared value and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;

        // Mask 0x3 covers setTitle (0x1) and invalidateAll (0x2); a null title is passed to
        // setText as it is.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvConfirmBtn, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public BtnConfirmOvalBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable fields, which is why onFieldChange returns false.
        super(bindingComponent, root, 0);
        // Three slots: 0 is the root, 1 is the button text and 2 is the container found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Unlike the two views below, this view's tag is left untouched.
        this.llConfirm = (android.widget.LinearLayout) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvConfirmBtn = (android.widget.TextView) bindings[1];
        this.tvConfirmBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone satisfies the 0x3 mask, so the next pass re-applies the title.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Only variable id 34 maps here; any other id returns false.
            case 34 :
                setTitle((java.lang.String) variable);
                return true;
        }
        return false;
    }

    public void setTitle(java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public java.lang.String getTitle() {
        return mTitle;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    
    public static BtnConfirmOvalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BtnConfirmOvalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<BtnConfirmOvalBinding>inflate(inflater, R.layout.btn_confirm_oval_db, root, attachToRoot, bindingComponent);
    }
    public static BtnConfirmOvalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BtnConfirmOvalBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.btn_confirm_oval_db, null, false), bindingComponent);
    }
    public static BtnConfirmOvalBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BtnConfirmOvalBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects views not inflated from this layout before the constructor casts any slot.
        if (!"layout/btn_confirm_oval_db_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BtnConfirmOvalBinding(bindingComponent, view);
    }
}
