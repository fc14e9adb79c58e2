/*
 * Binds the top header of the main fragment's layout to a MainHeadModelDB model and a click
 * listener. The model's project, name and developer strings fill the button and two text views.
 * Its header URL goes to the photo view through DataBinder.setImageUrl, and its verified flag
 * shows or hides an image. Setters record change bits in mDirtyFlags under the object lock and
 * request a rebind. executeBindings later takes and clears those bits and updates only the views
 * whose bits are set, and the model is observed, so its own property notifications also mark it
 * dirty.
 */
package cn.dalvazo.spot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalvazo.spot.module.main.MainHeadModelDB;

import com.dalretec.doctor.image.fresco.DRImageView;

public class LayoutFragmentMainTopDbBinding extends ViewDataBinding {
    private  static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private  static final android.util.SparseIntArray sViewsWithIds = null;
    public final Button btnIntegral;
    public final DRImageView ivPhoto;
    private final LinearLayout mboundView0;
    private final ImageView mboundView2;
    public final TextView tvDeveloperInfo;
    public final TextView tvName;
    private MainHeadModelDB mModel;
    private View.OnClickListener mListener;
    /**
     * Bit 0x1 marks the model as changed, 0x2 the listener and 0x4 a full invalidation. Starting
     * at -1 sets every bit, so hasPendingBindings is true before the first pass.
     */
    private long mDirtyFlags = -1L;

    public LayoutFragmentMainTopDbBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument, 1, reserves one observed-field slot, which the model uses at local id
        // 0 in setModel and onFieldChange.
        super(bindingComponent, root, 1);
        // Finds the six tagged views of the layout by their binding tags, at indexes 0 to 5, since
        // there are no includes and no views found only by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnIntegral = (Button) bindings[5];
        // Each view's binding tag is cleared once its reference is held in a field.
        this.btnIntegral.setTag(null);
        this.ivPhoto = (DRImageView) bindings[1];
        this.ivPhoto.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvDeveloperInfo = (TextView) bindings[4];
        this.tvDeveloperInfo.setTag(null);
        this.tvName = (TextView) bindings[3];
        this.tvName.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x4 falls inside both the model mask 0x5 and the listener mask 0x6, so the next
                // pass reapplies every view.
                mDirtyFlags = 0x4L;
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
        // Starts as true and is cleared only for ids other than listener (19) and model (23), so a
        // caller setting variables by id learns whether this layout has that variable.
        boolean variableSet = true;
        // 19: listener
        if (19 == variableId) {
            setListener((View.OnClickListener) variable);
        }
        // 23: model
        else if (23 == variableId) {
            setModel((cn.dalvazo.spot.module.main.MainHeadModelDB) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public View.OnClickListener getListener() {
        return mListener;
    }
    public void setModel(MainHeadModelDB Model) {
        // Moves the change observation from the previous model to this one before storing it.
        // Later notifications from the new model then arrive at onFieldChange with local id 0.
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
                // Slot 0 is the only observed field, registered in setModel.
                return onChangeModel((cn.dalvazo.spot.module.main.MainHeadModelDB) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(MainHeadModelDB Model, int fieldId) {
        switch (fieldId) {
            // 0: any property of the model changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                // Returning true reports that the model bit is set and a rebind is due. Any other
                // field id leaves the flags unchanged and returns false.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together under the lock means a setter that runs
            // during this pass sets fresh bits and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelProjectInfo = null;
        android.view.View.OnClickListener listener = mListener;
        java.lang.String modelNameInfo = null;
        // Reading the fields once keeps the whole pass on one listener and one model, even if a
        // setter runs meanwhile.
        cn.dalvazo.spot.module.main.MainHeadModelDB model = mModel;
        java.lang.String modelHeaderURL = null;
        boolean modelIsVerified = false;
        java.lang.String modelDevInfo = null;
        int modelVisibility = 0;

        // Entered when the model bit 0x1 or the full-invalidation bit 0x4 is set. A listener-only
        // change, with flags 0x2, skips reading the model.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null model every string stays null and modelIsVerified stays false, so
                // the texts are cleared and the image is hidden.
                if (model != null) {
                    // read model.projectInfo
                    modelProjectInfo = model.getProjectInfo();
                    // read model.nameInfo
                    modelNameInfo = model.getNameInfo();
                    // read model.headerURL
                    modelHeaderURL = model.getHeaderURL();
                    // read model.isVerified
                    modelIsVerified = model.isVerified();
                    // read model.devInfo
                    modelDevInfo = model.getDevInfo();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(modelIsVerified) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }


                // read model.isVerified ? View.VISIBLE : View.GONE
                modelVisibility = modelIsVerified ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // One listener receives clicks on both the button and the photo view.
            this.btnIntegral.setOnClickListener(listener);
            this.ivPhoto.setOnClickListener(listener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.btnIntegral, modelProjectInfo);
            cn.dalvazo.spot.module.databind.DataBinder.setImageUrl(this.ivPhoto, modelHeaderURL);
            // Example: isVerified true gives VISIBLE, while false or a null model gives GONE, so
            // the image then takes no space in the layout.
            this.mboundView2.setVisibility(modelVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeveloperInfo, modelDevInfo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, modelNameInfo);
        }
    }

    public static LayoutFragmentMainTopDbBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutFragmentMainTopDbBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (LayoutFragmentMainTopDbBinding)android.databinding.DataBindingUtil.<LayoutFragmentMainTopDbBinding>inflate(inflater, cn.dalvazo.spot.R.layout.layout_fragment_main_top_db, root, attachToRoot, bindingComponent);
    }
    public static LayoutFragmentMainTopDbBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutFragmentMainTopDbBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the root's layout tag is checked.
        return bind(inflater.inflate(cn.dalvazo.spot.R.layout.layout_fragment_main_top_db, null, false), bindingComponent);
    }
    public static LayoutFragmentMainTopDbBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutFragmentMainTopDbBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag. A view inflated from another layout fails
        // here with a RuntimeException that shows the tag it has.
        if (!"layout/layout_fragment_main_top_db_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutFragmentMainTopDbBinding(bindingComponent, view);
    }
}
