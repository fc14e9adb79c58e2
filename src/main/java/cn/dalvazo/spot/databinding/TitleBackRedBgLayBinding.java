/*
 * Binds a title bar layout to one String variable that is shown in its title TextView, and exposes
 * a divider view by id only. setTitle stores the text, sets dirty bit 0x1 while holding the
 * object's lock, and requests a rebind. executeBindings clears the bits and copies the title into
 * the TextView when bit 0x1 or the invalidate-all bit 0x2 is set. Instances come from the static
 * inflate or bind methods, which require this layout's root tag.
 */
package cn.dalvazo.spot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dalvazo.spot.R;

public class TitleBackRedBgLayBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The divider has an id but no binding expression, so it takes slot 2, after the root
        // (slot 0) and the title (slot 1).
        sViewsWithIds.put(R.id.view_horizontal, 2);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView txtTitle;
    @NonNull
    public final View viewHorizontal;
    // variables
    @Nullable
    private String mTitle;

    public TitleBackRedBgLayBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots in total; the root and the title are tagged bound views whose tags are
        // cleared after mapping, while the divider found by id keeps its tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtTitle = (TextView) bindings[1];
        this.txtTitle.setTag(null);
        this.viewHorizontal = (View) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 sits above the title bit and is included in mask 0x3, so the first pass
                // after construction writes the title even while it is still null.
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
        // Id 34 matches the id setTitle passes to notifyPropertyChanged; a non-String value fails
        // the cast, and any other id changes nothing and returns false.
        switch (variableId) {
            
                case 34 :
                    setTitle((String) variable);
                    break;
            
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock lets a setTitle call made during this pass
        // set a fresh bit and schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;

        // The TextView is written only when the title bit or the invalidate-all bit is set; for
        // example, a snapshot of 0x1 gives 0x1 & 0x3 = 1, so the new title is applied.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtTitle, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
    flag mapping end*/

    @NonNull
    public static TitleBackRedBgLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TitleBackRedBgLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (TitleBackRedBgLayBinding) DataBindingUtil.inflate(inflater, R.layout.title_back_red_bg_lay, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TitleBackRedBgLayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TitleBackRedBgLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent and then checked by bind against the expected
        // root tag.
        return bind(inflater.inflate(R.layout.title_back_red_bg_lay, null, false), bindingComponent);
    }
    @NonNull
    public static TitleBackRedBgLayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TitleBackRedBgLayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root whose tag differs, including one with no tag, is rejected with a
        // RuntimeException that includes the tag it carried.
        if (!"layout/title_back_red_bg_lay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TitleBackRedBgLayBinding(bindingComponent, view);
    }
}
