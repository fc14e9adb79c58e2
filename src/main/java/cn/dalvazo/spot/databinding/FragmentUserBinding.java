/*
 * Connects the user screen layout to one user model and one shared click listener. setModel and
 * setListener each store a value, set one dirty bit and ask for a rebind. executeBindings then
 * copies the model's name, organisation text, version text, header image address and verified
 * state into the views, and attaches the listener to five clickable views. Only the model is
 * observed, so a change reported by the model sets the same bit as setModel.
 */
package cn.dalvazo.spot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.dalvazo.spot.R;
import cn.dalvazo.spot.module.main.MainHeadModelDB;

import com.dalretec.doctor.image.fresco.DRImageView;

public class FragmentUserBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no includes. The eight views listed here have ids but no bound values, so they
        // are found by id and placed in slots 11 to 18.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_blur, 11);
        sViewsWithIds.put(R.id.user_top_layout, 12);
        sViewsWithIds.put(R.id.user_feedback, 13);
        sViewsWithIds.put(R.id.user_feedback_title, 14);
        sViewsWithIds.put(R.id.user_endorse, 15);
        sViewsWithIds.put(R.id.user_endorse_title, 16);
        sViewsWithIds.put(R.id.iv_hot_line, 17);
        sViewsWithIds.put(R.id.user_endorse_title1, 18);
    }
    public final ImageView ivBlur;
    public final ImageView ivHotLine;
    public final ImageView ivPen;
    private final ScrollView mboundView0;
    private final TextView mboundView10;
    public final RelativeLayout rlFeedBack;
    public final RelativeLayout rlHotLine;
    public final RelativeLayout rlSubmitNew;
    public final TextView userCompany;
    public final ImageView userEndorse;
    public final TextView userEndorseTitle;
    public final TextView userEndorseTitle1;
    public final TextView userExit;
    public final ImageView userFeedback;
    public final TextView userFeedbackTitle;
    public final DRImageView userImage;
    public final FrameLayout userImageLayout;
    public final TextView userName;
    public final LinearLayout userTopLayout;
    private View.OnClickListener mListener;
    private MainHeadModelDB mModel;

    public FragmentUserBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot, used by setModel as local field id 0.
        super(bindingComponent, root, 1);
        // Nineteen slots: 0 to 10 are found through binding tags and 11 to 18 through the id
        // table.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        // Views found by id keep their tags, because mapBindings did not use a tag to find them.
        this.ivBlur = (ImageView) bindings[11];
        this.ivHotLine = (ImageView) bindings[17];
        this.ivPen = (ImageView) bindings[3];
        this.ivPen.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.rlFeedBack = (RelativeLayout) bindings[6];
        this.rlFeedBack.setTag(null);
        this.rlHotLine = (RelativeLayout) bindings[8];
        this.rlHotLine.setTag(null);
        this.rlSubmitNew = (RelativeLayout) bindings[7];
        this.rlSubmitNew.setTag(null);
        this.userCompany = (TextView) bindings[5];
        this.userCompany.setTag(null);
        this.userEndorse = (ImageView) bindings[15];
        this.userEndorseTitle = (TextView) bindings[16];
        this.userEndorseTitle1 = (TextView) bindings[18];
        this.userExit = (TextView) bindings[9];
        this.userExit.setTag(null);
        this.userFeedback = (ImageView) bindings[13];
        this.userFeedbackTitle = (TextView) bindings[14];
        this.userImage = (DRImageView) bindings[2];
        this.userImage.setTag(null);
        this.userImageLayout = (FrameLayout) bindings[1];
        this.userImageLayout.setTag(null);
        this.userName = (TextView) bindings[4];
        this.userName.setTag(null);
        this.userTopLayout = (LinearLayout) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2, which no setter sets. Both masks in executeBindings (0x5 and 0x6)
                // include it, so the next pass pushes both the model values and the listener.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        // Only ids 19 and 23 are accepted. Any other id returns false and changes nothing.
        boolean variableSet = true;
        if (19 == variableId) {
            setListener((View.OnClickListener) variable);
        }
        else if (23 == variableId) {
            setModel((MainHeadModelDB) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Flag 1; executeBindings uses it, through mask 0x6, to reattach the listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public View.OnClickListener getListener() {
        return mListener;
    }
    public void setModel(MainHeadModelDB Model) {
        // Replaces the observed model in slot 0, so the previous model's change reports stop
        // reaching this binding.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public MainHeadModelDB getModel() {
        return mModel;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((MainHeadModelDB) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets the model bit. Other field ids return false and schedule nothing.
     */
    private boolean onChangeModel(MainHeadModelDB Model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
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
        // Takes and clears the bits under the lock, so a setter that races with this pass sets its
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        android.view.View.OnClickListener listener = mListener;
        java.lang.String modelVersionInfo = null;
        java.lang.String modelNameInfo = null;
        MainHeadModelDB model = mModel;
        java.lang.String modelHeaderURL = null;
        boolean modelVerified = false;
        int modelVerifiedViewGONEViewVISIBLE = 0;
        java.lang.String modelDevInfo = null;

        // True when the model changed (0x1) or everything was invalidated (0x4). For example, 0x4
        // & 0x5 is 0x4, so the values are read.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null model leaves every string null and verified false, so the texts are set
                // to null and the pen icon is shown.
                if (model != null) {
                    // read model.versionInfo
                    modelVersionInfo = model.getVersionInfo();
                    // read model.nameInfo
                    modelNameInfo = model.getNameInfo();
                    // read model.headerURL
                    modelHeaderURL = model.getHeaderURL();
                    // read model.verified
                    modelVerified = model.isVerified();
                    // read model.devInfo
                    modelDevInfo = model.getDevInfo();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(modelVerified) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read model.verified ? View.GONE : View.VISIBLE
                modelVerifiedViewGONEViewVISIBLE = ((modelVerified) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // All model-derived views are updated together: each view is refreshed whenever any model
        // value changes.
        if ((dirtyFlags & 0x5L) != 0) {
            this.ivPen.setVisibility(modelVerifiedViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, modelVersionInfo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userCompany, modelDevInfo);
            // The header address goes to DataBinder.setImageUrlWithBlur, even when it is null.
            cn.dalvazo.spot.module.databind.DataBinder.setImageUrlWithBlur(this.userImage, modelHeaderURL);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userName, modelNameInfo);
        }
        // Runs on a listener change (0x2) or on invalidate-all (0x4). For example, setListener
        // alone gives 0x2 & 0x6, which is not zero, while 0x2 & 0x5 is zero, so the model views
        // are left alone.
        if ((dirtyFlags & 0x6L) != 0) {
            // All five views share one listener, so that listener must tell the clicks apart by
            // which view it receives.
            this.rlFeedBack.setOnClickListener(listener);
            this.rlHotLine.setOnClickListener(listener);
            this.rlSubmitNew.setOnClickListener(listener);
            this.userExit.setOnClickListener(listener);
            this.userImageLayout.setOnClickListener(listener);
        }
    }

    public static FragmentUserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentUserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (FragmentUserBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_user, root, attachToRoot,
                bindingComponent);
    }

    public static FragmentUserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentUserBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the root tag and binds the new view.
        return bind(inflater.inflate(R.layout.fragment_user, null, false), bindingComponent);
    }

    public static FragmentUserBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentUserBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root of fragment_user carries this tag. Any other tag, or none, makes this throw
        // before a binding is made.
        if (!"layout/fragment_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUserBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
