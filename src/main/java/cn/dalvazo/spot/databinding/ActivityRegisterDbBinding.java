/*
 * Keeps the registration screen's views in step with a RegisterModelDB, a click listener and a
 * count string. Each setter stores its value, sets a bit in mDirtyFlags and calls requestRebind.
 * executeBindings later takes and clears those bits under the object lock and updates only the
 * views whose bits are set. The three edit fields also write back: their text watchers, installed
 * on a full refresh, copy typed text into the model, and model notifications return through
 * onFieldChange as another dirty bit. Instances come from the inflate and bind factories, which
 * accept only a root view carrying this layout's tag.
 */
package cn.dalvazo.spot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.dalvazo.spot.R;
import cn.dalvazo.spot.module.login.RegisterModelDB;

public class ActivityRegisterDbBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final EditText editText;
    public final ImageView ivBack;
    /**
     * Runs when the user edits editText and copies its text into the model's name; while no model
     * is set it does nothing, so text typed before setModel stays only in the view.
     */
    private InverseBindingListener nameTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // model.name = callbackArg_0
            String callbackArg_0 = TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            RegisterModelDB model = mModel;
            // model != null
            boolean modelNotNull = model != null;
            if (modelNotNull) {
                model.setName(callbackArg_0);
            }
        }
    };
    private final ScrollView scrollRoot;
    private final EditText etPhone;
    /**
     * Same write-back as for the name, from etPhone into the model's phone number, skipped while
     * the model is null.
     */
    private InverseBindingListener phoneNumberTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // model.phoneNumber = callbackArg_0
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etPhone);
            // localize variables for thread safety
            RegisterModelDB model = mModel;
            // model != null
            boolean modelNotNull = model != null;
            if (modelNotNull) {
                model.setPhoneNumber(callbackArg_0);
            }
        }
    };
    private final EditText etVerifyCode;
    /**
     * Same write-back from etVerifyCode into the model's verify code, skipped while the model is
     * null.
     */
    private InverseBindingListener verifyCodeTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // model.verifyCode = callbackArg_0
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etVerifyCode);
            // localize variables for thread safety
            RegisterModelDB model = mModel;
            // model != null
            boolean modelNotNull = model != null;
            if (modelNotNull) {
                model.setVerifyCode(callbackArg_0);
            }
        }
    };
    public final TextView tvFinish;
    public final TextView tvGetVerifyCode;
    public final TextView tvSelectCity;
    private String mCount;
    private View.OnClickListener mListener;
    private RegisterModelDB mModel;
    /**
     * One bit per input: 0x1 model, 0x2 listener, 0x4 count, and 0x8 a full refresh that also
     * installs the text watchers. Starting at -1 (all bits) keeps the binding pending until the
     * constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public ActivityRegisterDbBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the count of observed objects; only the model is observed, registered at local
        // id 0 in setModel.
        super(bindingComponent, root, 1);
        // Fills 8 slots with the layout's views, slot 0 being the root ScrollView; the indexes
        // read below must match the layout's order.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.editText = ((EditText) bindings[2]);
        this.editText.setTag(null);
        this.ivBack = ((ImageView) bindings[1]);
        this.ivBack.setTag(null);
        this.scrollRoot = ((ScrollView) bindings[0]);
        this.scrollRoot.setTag(null);
        this.etPhone = ((EditText) bindings[4]);
        this.etPhone.setTag(null);
        this.etVerifyCode = ((EditText) bindings[5]);
        this.etVerifyCode.setTag(null);
        this.tvFinish = ((TextView) bindings[7]);
        this.tvFinish.setTag(null);
        this.tvGetVerifyCode = ((TextView) bindings[6]);
        this.tvGetVerifyCode.setTag(null);
        this.tvSelectCity = ((TextView) bindings[3]);
        this.tvSelectCity.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view and installs the
        // text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x8 is part of every mask in executeBindings (0x9,
            // 0x8, 0xa, 0xc) and so already forces every branch.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock the setters use, so a bit set from another thread is seen
            // here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (19 == variableId) {
            setListener((View.OnClickListener) variable);
        } else if (23 == variableId) {
            setModel((RegisterModelDB) variable);
        } else if (3 == variableId) {
            setCount((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    public View.OnClickListener getListener() {
        return mListener;
    }

    public void setModel(RegisterModelDB Model) {
        // Registers the new model under local field id 0 so its change notifications reach
        // onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public RegisterModelDB getModel() {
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
        // Only local id 0, the model, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeModel((RegisterModelDB) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(RegisterModelDB Model, int fieldId) {
        // Only fieldId 0 marks the model dirty and returns true; notifications for other field ids
        // return false and trigger no refresh.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock: a setter running after this point sets fresh bits and
        // requests another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelVerifycode = null;
        android.view.View.OnClickListener listener = mListener;
        java.lang.String modelCity = null;
        cn.dalvazo.spot.module.login.RegisterModelDB model = mModel;
        java.lang.String count = mCount;
        java.lang.String modelName = null;
        java.lang.String modelPhoneNumber = null;

        // Example: after setModel only 0x1 is set, so 0x9 matches here and at the text updates
        // below, while the 0x8, 0xa and 0xc branches are skipped.
        if ((dirtyFlags & 0x9L) != 0) {

            // With a null model all four strings stay null and the four views are given null text.
            if (model != null) {
                // read model.verifyCode
                modelVerifycode = model.getVerifyCode();
                // read model.city
                modelCity = model.getCity();
                // read model.name
                modelName = model.getName();
                // read model.phoneNumber
                modelPhoneNumber = model.getPhoneNumber();
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.editText, modelName);
            TextViewBindingAdapter.setText(this.etPhone, modelPhoneNumber);
            TextViewBindingAdapter.setText(this.etVerifyCode, modelVerifycode);
            TextViewBindingAdapter.setText(this.tvSelectCity, modelCity);
        }
        // Watchers are added only on a full refresh, so a plain model change does not stack
        // another watcher on each field.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.editText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, nameTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPhone, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, phoneNumberTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etVerifyCode, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, verifyCodeTextAttrChanged);
        }
        // 0xa matches the listener bit or a full refresh; one listener serves all four clickable
        // views, so it has to tell them apart by the view it receives.
        if ((dirtyFlags & 0xaL) != 0) {
            this.ivBack.setOnClickListener(listener);
            this.tvFinish.setOnClickListener(listener);
            this.tvGetVerifyCode.setOnClickListener(listener);
            this.tvSelectCity.setOnClickListener(listener);
        }
        // 0xc matches the count bit or a full refresh; count becomes the text of the
        // get-verify-code view.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.tvGetVerifyCode, count);
        }
    }

    public static ActivityRegisterDbBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRegisterDbBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which builds this binding for the layout and attaches
        // the view to root when attachToRoot is true.
        return DataBindingUtil.<ActivityRegisterDbBinding>inflate(inflater, R.layout.activity_register_db, root, attachToRoot, bindingComponent);
    }

    public static ActivityRegisterDbBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRegisterDbBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container's layout params apply, then binds the detached
        // view.
        return bind(inflater.inflate(R.layout.activity_register_db, null, false), bindingComponent);
    }

    public static ActivityRegisterDbBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRegisterDbBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's marker, for example the root of another
        // layout, with a RuntimeException naming the tag found.
        if (!"layout/activity_register_db_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegisterDbBinding(bindingComponent, view);
    }
}
