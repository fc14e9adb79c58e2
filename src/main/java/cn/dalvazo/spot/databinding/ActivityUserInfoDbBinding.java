/*
 * Binds a user profile screen to a UserModelDB and one shared click listener. The constructor maps
 * the inflated view tree into fields. Setters record what changed as bits in mDirtyFlags and
 * request a rebind, and executeBindings later reads and clears those bits and pushes only the
 * affected values into the views. Two included layouts get their own nested bindings: this class
 * sets their titles, invalidates them with itself and runs their pending bindings at the end of
 * each pass. Changes inside the model reach the same dirty bits through the observer registered in
 * setModel.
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
import cn.dalvazo.spot.module.databind.DataBinder;

import com.dalretec.doctor.utils.StringUtils;

public class ActivityUserInfoDbBinding extends ViewDataBinding {

    
    /**
     * Describes the layouts included inside this one; the constructor passes it to mapBindings so
     * the two nested bindings land in their own slots.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // Both includes sit under the view in slot 0 and fill slots 15 and 16, which the
        // constructor casts to the nested binding types; the 17 above is the total slot count,
        // used again in the constructor.
        sIncludes.setIncludes(0, 
            new String[] {"title_back_red_bg_lay", "btn_confirm_oval_db"},
            new int[] {15, 16},
            new int[] {R.layout.title_back_red_bg_lay,
                R.layout.btn_confirm_oval_db});
        // Null because every view kept here is reached through a binding slot rather than looked
        // up by id alone.
        sViewsWithIds = null;
    }
    // views
    public final com.dalretec.doctor.image.fresco.DRImageView ivHead;
    public final android.widget.LinearLayout llCard;
    public final android.widget.LinearLayout llHead;
    public final android.widget.LinearLayout llLoupan;
    public final android.widget.LinearLayout llLoupanArea;
    public final android.widget.LinearLayout llSex;
    // variables
    private android.view.View.OnClickListener mListener;
    /**
     * May be null; in that case executeBindings leaves every value read from it at its default.
     */
    private cn.dalvazo.spot.module.base.UserModelDB mModel;
    private final cn.dalvazo.spot.databinding.TitleBackRedBgLayBinding mboundView0;
    private final android.widget.LinearLayout mboundView01;
    private final cn.dalvazo.spot.databinding.BtnConfirmOvalBinding mboundView02;
    private final android.widget.TextView mboundView10;
    private final android.widget.TextView mboundView11;
    private final android.widget.TextView mboundView13;
    private final com.dalretec.doctor.image.fresco.DRImageView mboundView14;
    private final android.widget.EditText mboundView3;
    private final android.widget.TextView mboundView5;
    private final android.widget.TextView mboundView6;
    private final android.widget.TextView mboundView8;
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setter running during this pass sets
        // its bit on the fresh value and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener listener = mListener;
        java.lang.String modelSex = null;
        java.lang.String stringUtilsIsEmptyModelDeveloperNameJavaLangStringModelDeveloperName = null;
        java.lang.String modelLoupanName = null;
        boolean stringUtilsIsEmptyModelLoupanName = false;
        java.lang.String modelHeaderUrl = null;
        java.lang.String modelAreaName = null;
        cn.dalvazo.spot.module.base.UserModelDB model = mModel;
        int modelCanModifyViewVISIBLEViewINVISIBLE = 0;
        boolean modelCanModify = false;
        java.lang.String stringUtilsIsEmptyModelLoupanNameJavaLangStringModelLoupanName = null;
        java.lang.String modelDeveloperName = null;
        java.lang.String modelCardUrl = null;
        java.lang.String modelMobile = null;
        boolean stringUtilsIsEmptyModelDeveloperName = false;
        java.lang.String modelNickname = null;

        // Bit 0x1 comes from setModel or a change inside the model, and 0x4 from invalidateAll, so
        // mask 0x5 reloads model data in either case. Example: right after construction the flags
        // are 0x4, and 0x4 & 0x5 is nonzero, so every model view is filled.
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null model the strings stay null and modelCanModify stays false, so the text
            // views receive null and mboundView13 is made INVISIBLE.
            if (model != null) {
                modelSex = model.getSex();
                modelLoupanName = model.getLoupanName();
                modelHeaderUrl = model.getHeaderUrl();
                modelAreaName = model.getAreaName();
                modelCanModify = model.isCanModify();
                modelDeveloperName = model.getDeveloperName();
                modelCardUrl = model.getCardUrl();
                modelMobile = model.getMobile();
                modelNickname = model.getNickname();
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (modelCanModify) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            stringUtilsIsEmptyModelLoupanName = StringUtils.isEmpty(modelLoupanName);
            // INVISIBLE rather than GONE keeps the view's space in the layout when the model
            // cannot be modified.
            modelCanModifyViewVISIBLEViewINVISIBLE = ((modelCanModify) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            stringUtilsIsEmptyModelDeveloperName = StringUtils.isEmpty(modelDeveloperName);
            if ((dirtyFlags & 0x5L) != 0) {
                if (stringUtilsIsEmptyModelLoupanName) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (stringUtilsIsEmptyModelDeveloperName) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A loupan or developer name that StringUtils.isEmpty reports as empty is swapped for
            // a fixed prompt text; otherwise the name itself is shown.
            stringUtilsIsEmptyModelDeveloperNameJavaLangStringModelDeveloperName = ((stringUtilsIsEmptyModelDeveloperName) ? ("选择主营楼盘后，自动关联开发商") : (modelDeveloperName));
            stringUtilsIsEmptyModelLoupanNameJavaLangStringModelLoupanName = ((stringUtilsIsEmptyModelLoupanName) ? ("请选择主营楼盘") : (modelLoupanName));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Both images go through DataBinder helpers, but the head image and the card image use
            // different ones.
            DataBinder.setImageUrl(this.ivHead, modelHeaderUrl);
            TextViewBindingAdapter.setText(this.mboundView10, stringUtilsIsEmptyModelLoupanNameJavaLangStringModelLoupanName);
            TextViewBindingAdapter.setText(this.mboundView11, stringUtilsIsEmptyModelDeveloperNameJavaLangStringModelDeveloperName);
            // The view is hidden or shown on every model pass, so a model switching canModify back
            // and forth is tracked each time.
            this.mboundView13.setVisibility(modelCanModifyViewVISIBLEViewINVISIBLE);
            DataBinder.setCardUrl(this.mboundView14, modelCardUrl);
            TextViewBindingAdapter.setText(this.mboundView3, modelNickname);
            TextViewBindingAdapter.setText(this.mboundView5, modelSex);
            TextViewBindingAdapter.setText(this.mboundView6, modelMobile);
            TextViewBindingAdapter.setText(this.mboundView8, modelAreaName);
        }
        // Mask 0x6 covers setListener (0x2) and invalidateAll (0x4); a model change alone (0x1)
        // skips re-setting the five row listeners. All five rows share one listener, so any
        // per-row behavior depends on the view passed to it.
        if ((dirtyFlags & 0x6L) != 0) {
            this.llCard.setOnClickListener(listener);
            this.llHead.setOnClickListener(listener);
            this.llLoupan.setOnClickListener(listener);
            this.llLoupanArea.setOnClickListener(listener);
            this.llSex.setOnClickListener(listener);
        }
        // The titles are constant, so they are set only on a full invalidation (0x4) and not when
        // the model or listener changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setTitle("个人资料");
            this.mboundView02.setTitle("设置完成");
        }
        // The nested bindings run on every pass; each one applies only what its own dirty bits
        // mark.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView02);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityUserInfoDbBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observable fields tracked; slot 0 is the model
        // registered in setModel.
        super(bindingComponent, root, 1);
        // Slot 0 is the root, slots 1 to 14 are the views bound below, and slots 15 and 16 are the
        // included bindings.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.ivHead = (com.dalretec.doctor.image.fresco.DRImageView) bindings[2];
        // Each bound view's tag is cleared once it is cached in a field; the root is tagged again
        // by setRootTag below.
        this.ivHead.setTag(null);
        this.llCard = (android.widget.LinearLayout) bindings[12];
        this.llCard.setTag(null);
        this.llHead = (android.widget.LinearLayout) bindings[1];
        this.llHead.setTag(null);
        this.llLoupan = (android.widget.LinearLayout) bindings[9];
        this.llLoupan.setTag(null);
        this.llLoupanArea = (android.widget.LinearLayout) bindings[7];
        this.llLoupanArea.setTag(null);
        this.llSex = (android.widget.LinearLayout) bindings[4];
        this.llSex.setTag(null);
        this.mboundView0 = (cn.dalvazo.spot.databinding.TitleBackRedBgLayBinding) bindings[15];
        // Registers the nested binding as a child of this one.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView02 = (cn.dalvazo.spot.databinding.BtnConfirmOvalBinding) bindings[16];
        setContainedBinding(this.mboundView02);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (com.dalretec.doctor.image.fresco.DRImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the views are filled even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: 0x4 alone already satisfies every mask in
                // executeBindings (0x5, 0x6 and 0x4).
                mDirtyFlags = 0x4L;
        }
        // The nested bindings are invalidated too, so hasPendingBindings reports them pending
        // until they run.
        mboundView0.invalidateAll();
        mboundView02.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked first under the lock; the nested bindings are asked only when this
        // one has nothing pending.
        synchronized(this) {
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
        // Only ids 19 and 23 are accepted; any other id returns false, telling the caller this
        // layout has no such variable.
        switch(variableId) {
            case 19 :
                setListener((android.view.View.OnClickListener) variable);
                return true;
            case 23 :
                setModel((cn.dalvazo.spot.module.base.UserModelDB) variable);
                return true;
        }
        return false;
    }

    public void setListener(android.view.View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 limits the next pass to re-setting the row click listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getListener() {
        return mListener;
    }
    public void setModel(cn.dalvazo.spot.module.base.UserModelDB Model) {
        // Moves the change observer from the previous model to the new one before storing it, so
        // later changes inside the model call onFieldChange with slot 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public cn.dalvazo.spot.module.base.UserModelDB getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field, matching the count of 1 passed to the
                // superclass.
                return onChangeModel((cn.dalvazo.spot.module.base.UserModelDB) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(cn.dalvazo.spot.module.base.UserModelDB Model, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the model dirty; changes reported under any other id return
            // false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    
    public static ActivityUserInfoDbBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityUserInfoDbBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityUserInfoDbBinding>inflate(inflater, R.layout.activity_user_info_db, root, attachToRoot, bindingComponent);
    }
    public static ActivityUserInfoDbBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityUserInfoDbBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_user_info_db, null, false), bindingComponent);
    }
    public static ActivityUserInfoDbBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityUserInfoDbBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects views not inflated from this layout before the constructor casts any slot.
        if (!"layout/activity_user_info_db_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUserInfoDbBinding(bindingComponent, view);
    }
}
