/*
 * Binds the login layout: two EditTexts two-way bound to the phoneNumber and verifyCode fields of
 * a LoginModelDB, one TextView showing a count string, and three TextViews sharing one click
 * listener. Each setter ORs its own bit into mDirtyFlags (0x1 listener, 0x2 model, 0x4 count) and
 * requests a rebind, while invalidateAll sets 0x8 for a full refresh. executeBindings takes and
 * clears the bits under the lock and updates only the views whose masks match. Typing flows the
 * other way through two inverse listeners that write straight into the model's fields.
 */
package cn.dalvazo.spot.databinding;

import android.view.View;

public class ActivityLoginDbBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // tvApp is located by its R.id and stored at slot 6; it takes no bound value, so the
        // constructor leaves its tag as it is.
        sViewsWithIds.put(cn.dalvazo.spot.R.id.tv_app, 6);
    }

    // views
    public final android.widget.EditText etPhoneNumber;
    public final android.widget.EditText etVerifyCode;
    public final android.widget.TextView tvApp;
    public final android.widget.TextView tvGetVerifyCode;
    public final android.widget.TextView tvLogin;
    public final android.widget.TextView tvRegister;
    private final android.widget.ScrollView mboundView0;
    // variables
    private android.view.View.OnClickListener mListener;
    /**
     * No field of the model is observed, so assigning model.phoneNumber elsewhere reaches the
     * EditText only after another setModel or invalidateAll.
     */
    private cn.dalvazo.spot.module.login.LoginModelDB mModel;
    private String mCount;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener etPhoneNumberandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.phoneNumber
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etPhoneNumber);
            // localize variables for thread safety
            // model
            cn.dalvazo.spot.module.login.LoginModelDB model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = (model) != (null);

            // With no model set, the typed text is dropped; the write sets no dirty bit and
            // requests no rebind, so the EditText keeps what was typed.
            if (modelJavaLangObjectNull) {
                model.phoneNumber = callbackArg_0;
            }
        }
    };
    private android.databinding.InverseBindingListener etVerifyCodeandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.verifyCode
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etVerifyCode);
            // localize variables for thread safety
            // model
            cn.dalvazo.spot.module.login.LoginModelDB model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = (model) != (null);

            // Same rule as the phone field: a null model drops the text, and no rebind follows.
            if (modelJavaLangObjectNull) {
                model.verifyCode = callbackArg_0;
            }
        }
    };
    // runs on UI thread
    public ActivityLoginDbBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: 0 the ScrollView root, 1 and 2 the EditTexts, 3 to 5 the clickable
        // TextViews, 6 tvApp.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.etPhoneNumber = (android.widget.EditText) bindings[1];
        this.etPhoneNumber.setTag(null);
        this.etVerifyCode = (android.widget.EditText) bindings[2];
        this.etVerifyCode.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvApp = (android.widget.TextView) bindings[6];
        this.tvGetVerifyCode = (android.widget.TextView) bindings[3];
        this.tvGetVerifyCode.setTag(null);
        this.tvLogin = (android.widget.TextView) bindings[4];
        this.tvLogin.setTag(null);
        this.tvRegister = (android.widget.TextView) bindings[5];
        this.tvRegister.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x8, so the first bind fills every view and attaches both inverse
        // listeners.
        invalidateAll();
    }

    public static ActivityLoginDbBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoginDbBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityLoginDbBinding) android.databinding.DataBindingUtil.<ActivityLoginDbBinding>inflate(inflater, cn.dalvazo.spot.R.layout.activity_login_db, root, attachToRoot, bindingComponent);
    }

    public static ActivityLoginDbBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoginDbBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(cn.dalvazo.spot.R.layout.activity_login_db, null, false), bindingComponent);
    }

    public static ActivityLoginDbBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoginDbBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view tagged exactly with this string can be bound; any other tag, null included,
        // throws a RuntimeException.
        if (!"layout/activity_login_db_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginDbBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs, since 0x8 is part of every mask tested in executeBindings
            // (0xa, 0x8, 0x9, 0xc).
            mDirtyFlags = 0x8L;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 19, 23 and 3 route to the listener, model and count setters; other ids return false.
        boolean variableSet = true;
        switch (variableId) {
            case 19:
                setListener((android.view.View.OnClickListener) variable);
                break;
            case 23:
                setModel((cn.dalvazo.spot.module.login.LoginModelDB) variable);
                break;
            case 3:
                setCount((String) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setListener(android.view.View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // Bit 0x1 is read only by the 0x9 mask, which rewires the three click listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    public android.view.View.OnClickListener getListener() {
        return mListener;
    }

    public void setModel(cn.dalvazo.spot.module.login.LoginModelDB Model) {
        this.mModel = Model;
        synchronized (this) {
            // Bit 0x2 is read only by the 0xa mask, which rereads both model fields into the
            // EditTexts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public cn.dalvazo.spot.module.login.LoginModelDB getModel() {
        return mModel;
    }

    public void setCount(String Count) {
        this.mCount = Count;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public String getCount() {
        return mCount;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock; setters that run mid-bind re-mark bits for the
            // next pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // model.verifyCode
        java.lang.String modelVerifyCode = null;
        // model.phoneNumber
        java.lang.String modelPhoneNumber = null;
        // listener
        android.view.View.OnClickListener listener = mListener;
        // model
        cn.dalvazo.spot.module.login.LoginModelDB model = mModel;
        // count
        java.lang.String count = mCount;

        // Model fields are read only when the model changed or on a full refresh; with a null
        // model both strings stay null and the EditTexts are given null.
        if ((dirtyFlags & 0xaL) != 0) {
            if (model != null) {
                // read model.phoneNumber
                modelPhoneNumber = model.phoneNumber;
                // read model.verifyCode
                modelVerifyCode = model.verifyCode;
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPhoneNumber, modelPhoneNumber);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etVerifyCode, modelVerifyCode);
        }
        // The inverse listeners are attached only on a full refresh, which the constructor
        // triggers through invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhoneNumber, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, etPhoneNumberandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etVerifyCode, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, etVerifyCodeandroidTextAttrChanged);
        }
        // A null listener is passed through as is, removing the click listener from all three
        // views.
        if ((dirtyFlags & 0x9L) != 0) {
            this.tvGetVerifyCode.setOnClickListener(listener);
            this.tvLogin.setOnClickListener(listener);
            this.tvRegister.setOnClickListener(listener);
        }
        // Count text updates when count changes or on a full refresh. Example: setCount("x")
        // leaves flags 0x4; 0x4 & 0xa and 0x4 & 0x9 are zero but 0x4 & 0xc is not, so only
        // tvGetVerifyCode's text changes.
        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGetVerifyCode, count);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
