/*
 * Binds a row layout in which a single click listener variable is applied to the check icon, the
 * edit container and two TextViews. Four more views are exposed only as fields found by id.
 * setListener stores the listener, sets dirty bit 0x1 while holding the object's lock, and
 * requests a rebind. executeBindings takes a snapshot of the bits, clears them, and reassigns the
 * listener when bit 0x1 or the invalidate-all bit 0x2 is set. The static inflate and bind methods
 * accept only a root tagged for this layout.
 */
package cn.dalvazo.spot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dalvazo.spot.R;

public class ProjectItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views that have an id but no binding expression get slots 5 to 8 here, after the bound
        // views in slots 0 to 4; mapBindings finds these by id rather than by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_project_item_redline, 5);
        sViewsWithIds.put(R.id.tv_project_item_num, 6);
        sViewsWithIds.put(R.id.tv_project_item_check_info, 7);
        sViewsWithIds.put(R.id.et_project_item_duty, 8);
    }

    // views
    @NonNull
    public final EditText etProjectItemDuty;
    @NonNull
    public final AppCompatImageView ivProjectItemCheck;
    @NonNull
    public final RelativeLayout rlProjectItemEdit;
    @NonNull
    public final TextView tvProjectItemCheckInfo;
    @NonNull
    public final TextView tvProjectItemCityName;
    @NonNull
    public final TextView tvProjectItemName;
    @NonNull
    public final TextView tvProjectItemNum;
    @NonNull
    public final View vProjectItemRedline;
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private View.OnClickListener mListener;

    public ProjectItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // Views from the id table (slots 5 to 8) keep their tags, while the tagged bound views in
        // slots 0 to 4 have their tags cleared after mapping.
        this.etProjectItemDuty = (EditText) bindings[8];
        this.ivProjectItemCheck = (AppCompatImageView) bindings[1];
        this.ivProjectItemCheck.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlProjectItemEdit = (RelativeLayout) bindings[4];
        this.rlProjectItemEdit.setTag(null);
        this.tvProjectItemCheckInfo = (TextView) bindings[7];
        this.tvProjectItemCityName = (TextView) bindings[2];
        this.tvProjectItemCityName.setTag(null);
        this.tvProjectItemName = (TextView) bindings[3];
        this.tvProjectItemName.setTag(null);
        this.tvProjectItemNum = (TextView) bindings[6];
        this.vProjectItemRedline = (View) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit besides the listener bit, and mask 0x3 in executeBindings
                // covers both, so this forces the listener to be set again on the next pass.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 19 is known here, matching the id setListener passes to notifyPropertyChanged;
        // any other id changes nothing and returns false.
        switch (variableId) {
            
                case 19 :
                    setListener((android.view.View.OnClickListener) variable);
                    break;
            
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setListener(@Nullable View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Setting bit 0x1 marks only the listener as changed; requestRebind then schedules
            // executeBindings to apply it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getListener() {
        return mListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits in one locked step means a setListener call made during
        // the pass sets a new bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener listener = mListener;

        // All four views share one listener, so it has to tell clicks apart by the View it
        // receives; passing null removes the click handler from all four at once.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivProjectItemCheck.setOnClickListener(listener);
            this.rlProjectItemEdit.setOnClickListener(listener);
            this.tvProjectItemCityName.setOnClickListener(listener);
            this.tvProjectItemName.setOnClickListener(listener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
    flag mapping end*/

    @NonNull
    public static ProjectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ProjectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ProjectItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_project, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ProjectItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ProjectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent and then goes through bind, so the root tag
        // check still applies.
        return bind(inflater.inflate(R.layout.item_project, null, false), bindingComponent);
    }
    @NonNull
    public static ProjectItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ProjectItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root inflated from any other layout carries a different tag and is rejected with a
        // RuntimeException that includes the tag it carried.
        if (!"layout/item_project_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProjectItemBinding(bindingComponent, view);
    }
}
