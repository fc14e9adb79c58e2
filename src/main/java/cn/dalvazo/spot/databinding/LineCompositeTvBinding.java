/*
 * Binds a row layout made of a left label, a right text with a hint, an optional right icon and
 * one shared click listener to five variables. Each setter stores its value, sets its own bit in
 * mDirtyFlags while holding the object's lock, notifies property listeners and requests a rebind.
 * executeBindings later takes a snapshot of the bits, clears them, and pushes only the changed
 * values into the views. setVariable routes values by numeric id to the same setters. The static
 * inflate and bind methods build an instance only for a root whose tag names this layout.
 */
package cn.dalvazo.spot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalvazo.spot.R;

public class LineCompositeTvBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    
    // views
    @NonNull
    public final LinearLayout llHead;
    @NonNull
    public final LinearLayout llRight;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final ImageView mboundView4;
    // variables
    @Nullable
    private String mLeftText;
    @Nullable
    private View.OnClickListener mListener;
    @Nullable
    private String mRightHint;
    @Nullable
    private Drawable mRightIcon;
    @Nullable
    private String mRightText;

    public LineCompositeTvBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The five slots follow the casts below: 0 is the row root, 1 the left TextView, 2 the
        // right container, 3 the right TextView that takes both hint and text, and 4 the icon.
        // sIncludes and sViewsWithIds are null because every slot is a bound view found by its
        // tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.llHead = (LinearLayout) bindings[0];
        // Each bound view's tag is cleared once it has been mapped, and setRootTag then tags the
        // root with this binding; invalidateAll at the end schedules the first full pass.
        this.llHead.setTag(null);
        this.llRight = (LinearLayout) bindings[2];
        this.llRight.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x20 is the bit above the five variable bits, and every mask in executeBindings includes
        // it, so this single value makes every view update on the next pass.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value and the 0x20 left
            // by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match those each setter passes to notifyPropertyChanged. An unknown id changes
        // nothing and returns false, and a value of the wrong type fails the cast with
        // ClassCastException.
        switch (variableId) {
            
                case 17 :
                    setLeftText((String) variable);
                    break;
                case 19 :
                    setListener((android.view.View.OnClickListener) variable);
                    break;
                case 25 :
                    setRightHint((String) variable);
                    break;
                case 26 :
                    setRightIcon((android.graphics.drawable.Drawable) variable);
                    break;
                case 27 :
                    setRightText((String) variable);
                    break;
            
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setLeftText(@Nullable String LeftText) {
        this.mLeftText = LeftText;
        synchronized(this) {
            // Bit 0x1 is tested by mask 0x21 in executeBindings, so only the left TextView is
            // refreshed for this change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public String getLeftText() {
        return mLeftText;
    }
    public void setListener(@Nullable View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getListener() {
        return mListener;
    }
    public void setRightHint(@Nullable String RightHint) {
        this.mRightHint = RightHint;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Nullable
    public String getRightHint() {
        return mRightHint;
    }
    public void setRightIcon(@Nullable Drawable RightIcon) {
        this.mRightIcon = RightIcon;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Nullable
    public Drawable getRightIcon() {
        return mRightIcon;
    }
    public void setRightText(@Nullable String RightText) {
        this.mRightText = RightText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Nullable
    public String getRightText() {
        return mRightText;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared in one locked step, so a setter that runs during this pass
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read into locals once so that every view in this pass sees the same values.
        java.lang.String leftText = mLeftText;
        android.view.View.OnClickListener listener = mListener;
        java.lang.String rightHint = mRightHint;
        android.graphics.drawable.Drawable rightIcon = mRightIcon;
        int rightIconJavaLangObjectNullMboundView4AndroidViewVISIBLEMboundView4AndroidViewGONE = 0;
        java.lang.String rightText = mRightText;

        // Mask 0x28 is the rightIcon bit 0x8 plus the invalidate-all bit 0x20. For example, after
        // setRightIcon(null) the snapshot is 0x8, 0x8 & 0x28 is nonzero, and the icon is set to
        // GONE; a non-null drawable gives VISIBLE.
        if ((dirtyFlags & 0x28L) != 0) {
                // the right icon is hidden when no drawable is set
                if (rightIcon == null) {
                    dirtyFlags |= 0x80L;
                    rightIconJavaLangObjectNullMboundView4AndroidViewVISIBLEMboundView4AndroidViewGONE = View.GONE;
                } else {
                    dirtyFlags |= 0x40L;
                    rightIconJavaLangObjectNullMboundView4AndroidViewVISIBLEMboundView4AndroidViewGONE = View.VISIBLE;
                }
        }

        if ((dirtyFlags & 0x22L) != 0) {
            // The same listener, or null, goes to both the whole row and the right container, so a
            // click on either reaches one handler.
            this.llHead.setOnClickListener(listener);
            this.llRight.setOnClickListener(listener);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, leftText);
        }
        // The hint (bit 0x4) and the text (bit 0x10) of the right TextView have separate bits, so
        // changing one does not reapply the other.
        if ((dirtyFlags & 0x24L) != 0) {
            this.mboundView3.setHint(rightHint);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, rightText);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // The drawable and the visibility are applied together from the same null test, so an
            // icon is never shown empty or hidden while holding a drawable.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView4, rightIcon);
            this.mboundView4.setVisibility(rightIconJavaLangObjectNullMboundView4AndroidViewVISIBLEMboundView4AndroidViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): leftText
        flag 1 (0x2L): listener
        flag 2 (0x4L): rightHint
        flag 3 (0x8L): rightIcon
        flag 4 (0x10L): rightText
    flag mapping end*/

    @NonNull
    public static LineCompositeTvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LineCompositeTvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the given parent and returns the binding it
        // created for it, which is cast to this class.
        return (LineCompositeTvBinding) DataBindingUtil.inflate(inflater, R.layout.line_composite_tv, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LineCompositeTvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LineCompositeTvBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent, so parent layout params are not applied; the
        // result is checked and wrapped through bind.
        return bind(inflater.inflate(R.layout.line_composite_tv, null, false), bindingComponent);
    }
    @NonNull
    public static LineCompositeTvBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LineCompositeTvBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one without this tag, is rejected with a RuntimeException
        // that includes the tag it carried.
        if (!"layout/line_composite_tv_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LineCompositeTvBinding(bindingComponent, view);
    }
}
