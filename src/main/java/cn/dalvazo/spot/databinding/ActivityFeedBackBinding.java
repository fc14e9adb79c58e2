/*
 * Binds the feedback layout: an EditText holding a String model, inside a root LinearLayout with
 * two included sub-bindings, a title bar and a confirm button. setModel and the EditText's inverse
 * listener record changes as bits in mDirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits under the object's lock and pushes only the affected values to the views.
 * Bit 0x2 marks a model change and 0x4 a full refresh; the included bindings are invalidated,
 * checked and executed along with this one.
 */
package cn.dalvazo.spot.databinding;

import android.view.View;

public class ActivityFeedBackBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Four binding slots; the two included layouts fill slots 2 and 3 of the root at index 0,
        // matching the casts in the constructor.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"title_back_red_bg_lay", "btn_confirm_oval_db"}, new int[]{2, 3}, new int[]{cn.dalvazo.spot.R.layout.title_back_red_bg_lay, cn.dalvazo.spot.R.layout.btn_confirm_oval_db});
        sViewsWithIds = null;
    }

    // views
    public final android.widget.EditText etFeedback;
    private final cn.dalvazo.spot.databinding.TitleBackRedBgLayBinding mboundView0;
    private final android.widget.LinearLayout mboundView01;
    private final cn.dalvazo.spot.databinding.BtnConfirmOvalBinding mboundView02;
    // variables
    private android.view.View.OnClickListener mListener;
    private String mModel;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener etFeedbackandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Fires when the EditText's text changes; going through setModel marks bit 0x2 and
        // schedules a rebind, so getModel returns what was typed.
        @Override
        public void onChange() {
            // push the edited text back into the model
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etFeedback);
            setModel(callbackArg_0);
        }
    };
    // runs on UI thread
    public ActivityFeedBackBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slots: 0 root LinearLayout, 1 etFeedback, 2 title bar binding, 3 confirm button binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.etFeedback = (android.widget.EditText) bindings[1];
        this.etFeedback.setTag(null);
        this.mboundView0 = (cn.dalvazo.spot.databinding.TitleBackRedBgLayBinding) bindings[2];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView02 = (cn.dalvazo.spot.databinding.BtnConfirmOvalBinding) bindings[3];
        setContainedBinding(this.mboundView02);
        setRootTag(root);
        // Replaces the field initializer's all-ones value with just 0x4, so the first
        // executeBindings does a full refresh: text, watcher and both titles.
        invalidateAll();
    }

    public static ActivityFeedBackBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFeedBackBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityFeedBackBinding) android.databinding.DataBindingUtil.<ActivityFeedBackBinding>inflate(inflater, cn.dalvazo.spot.R.layout.activity_feed_back, root, attachToRoot, bindingComponent);
    }

    public static ActivityFeedBackBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFeedBackBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(cn.dalvazo.spot.R.layout.activity_feed_back, null, false), bindingComponent);
    }

    public static ActivityFeedBackBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFeedBackBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is not exactly this string, a null tag included, is rejected with a
        // RuntimeException before any binding is built.
        if (!"layout/activity_feed_back_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFeedBackBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed: a full refresh covers the model bit as well, so earlier
            // pending bits can be dropped.
            mDirtyFlags = 0x4L;
        }
        mboundView0.invalidateAll();
        mboundView02.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True if this binding or either included binding still has work; the children are
            // checked outside the lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // 19 routes to setListener and 23 to setModel; any other id returns false, telling the
            // caller the variable doesn't belong to this layout.
            case 19:
                setListener((android.view.View.OnClickListener) variable);
                break;
            case 23:
                setModel((String) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setListener(android.view.View.OnClickListener Listener) {
        this.mListener = Listener;
    }

    public android.view.View.OnClickListener getListener() {
        return mListener;
    }

    public void setModel(String Model) {
        this.mModel = Model;
        synchronized (this) {
            // ORed in, so bit 0x2 sits alongside a pending 0x4 until the next executeBindings
            // clears both.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public String getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags under the lock means a setter that runs during the bind
            // marks the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // model
        java.lang.String model = mModel;

        // Mask 0x6 is model change or full refresh. Example: after setModel("x") the flags are
        // 0x2; 0x2 & 0x6 is nonzero, so the text is set, while 0x2 & 0x4 is zero and the next
        // block is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etFeedback, model);
        }
        // Only a full refresh attaches the inverse listener and writes the fixed titles, so these
        // run after invalidateAll, not on each model change.
        if ((dirtyFlags & 0x4L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etFeedback, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, etFeedbackandroidTextAttrChanged);
            this.mboundView0.setTitle("意见反馈");
            this.mboundView02.setTitle("提交");
        }
        // The included bindings are executed on every pass, whatever bits were set here.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView02);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
