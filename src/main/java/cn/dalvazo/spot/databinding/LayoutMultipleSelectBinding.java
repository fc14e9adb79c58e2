/*
 * Holds typed references to the views of the multiple-select layout: cancel and OK texts, a
 * centred title, an extra container and a flow layout. No variables or observed fields are
 * declared, so setVariable and onFieldChange always return false. executeBindings only clears the
 * pending bit that invalidateAll set. Callers inflate or bind through the static methods and then
 * use the public view fields directly.
 */
package cn.dalvazo.spot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public class LayoutMultipleSelectBinding extends ViewDataBinding {
    private  static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views carry no binding expressions, so they are found by resource id. Each value is
     * the view's slot in the bindings array, 1 to 5, with slot 0 left for the root.
     */
    private  static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(cn.dalvazo.spot.R.id.tv_cancel, 1);
        sViewsWithIds.put(cn.dalvazo.spot.R.id.tv_center_title, 2);
        sViewsWithIds.put(cn.dalvazo.spot.R.id.tv_ok, 3);
        sViewsWithIds.put(cn.dalvazo.spot.R.id.layout_other, 4);
        sViewsWithIds.put(cn.dalvazo.spot.R.id.flow_layout, 5);
    }
    // views
    public final com.dalretec.doctor.ui.widget.FlowLayout flowLayout;
    public final android.widget.LinearLayout layoutOther;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView tvCancel;
    public final android.widget.TextView tvCenterTitle;
    public final android.widget.TextView tvOk;
    private long mDirtyFlags = -1L;

    public LayoutMultipleSelectBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed-field slots, since nothing here is observed.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.flowLayout = (com.dalretec.doctor.ui.widget.FlowLayout) bindings[5];
        this.layoutOther = (android.widget.LinearLayout) bindings[4];
        // Only the root is found by its binding tag, so only its tag is cleared; the views found
        // by id are left as they are.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCancel = (android.widget.TextView) bindings[1];
        this.tvCenterTitle = (android.widget.TextView) bindings[2];
        this.tvOk = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // The single bit 0x1 makes hasPendingBindings report true until one pass has run.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        // No variable id is accepted, so every call returns false and stores nothing.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so every field change is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the bits is the whole pass, because there are no expressions to evaluate;
            // afterwards hasPendingBindings returns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static LayoutMultipleSelectBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutMultipleSelectBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (LayoutMultipleSelectBinding)android.databinding.DataBindingUtil.<LayoutMultipleSelectBinding>inflate(inflater, cn.dalvazo.spot.R.layout.layout_multiple_select, root, attachToRoot, bindingComponent);
    }
    public static LayoutMultipleSelectBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutMultipleSelectBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Passes no parent, so bind checks the root's tag.
        return bind(inflater.inflate(cn.dalvazo.spot.R.layout.layout_multiple_select, null, false), bindingComponent);
    }
    public static LayoutMultipleSelectBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutMultipleSelectBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a root whose tag is not this layout's tag by throwing a RuntimeException.
        if (!"layout/layout_multiple_select_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutMultipleSelectBinding(bindingComponent, view);
    }
}
