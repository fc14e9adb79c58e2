/*
 * Binds a title bar made of a root RelativeLayout, a back ImageView and two TextViews to three
 * variables: a click listener, a middle text and a right text. Each setter stores its value, sets
 * one dirty bit under the object's lock and asks for a rebind. executeBindings later takes and
 * clears all the bits at once, and writes to a view only when that view's bit or the rebind-all
 * bit is set. bind checks the root's tag before it builds an instance, and the constructor marks
 * everything dirty so that the first pass writes all three values.
 */
package cn.dalvazo.spot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dalvazo.spot.R;

/**
 * Binds layout_title_db: a back icon and a right text that share the click listener, and the
 * middle title. Bit 0x1 is the listener, 0x2 the middle text, 0x4 the right text, and 0x8 means
 * rebind everything.
 */
public class LayoutTitleDbBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvMiddle;
    @NonNull
    public final TextView tvRight;
    // variables
    @Nullable
    private View.OnClickListener mListener;
    @Nullable
    private String mMiddle;
    @Nullable
    private String mRight;

    public LayoutTitleDbBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable fields are watched, which is why onFieldChange always answers
        // false.
        super(bindingComponent, root, 0);
        // The 4 is the number of bound views, so bindings holds the root at index 0 and the three
        // child views at indexes 1 to 3; each view's tag is cleared once it is captured.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivBack = (ImageView) bindings[1];
        this.ivBack.setTag(null);
        this.tvMiddle = (TextView) bindings[2];
        this.tvMiddle.setTag(null);
        this.tvRight = (TextView) bindings[3];
        this.tvRight.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR: bit 0x8 alone selects all three writes in
                // executeBindings, because each of its masks, 0x9, 0xa and 0xc, includes 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a setter or from invalidateAll, means executeBindings
            // still has views to update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell the variable does not belong to this
        // layout; a value of the wrong type fails the cast with a ClassCastException.
        switch (variableId) {
            case 19 :
                setListener((View.OnClickListener) variable);
                break;
            case 21 :
                setMiddle((String) variable);
                break;
            case 24 :
                setRight((String) variable);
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
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers with the same id that setVariable maps to this setter, then schedules
        // the view update.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    public void setMiddle(@Nullable String Middle) {
        this.mMiddle = Middle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    public void setRight(@Nullable String Right) {
        this.mRight = Right;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset in one locked step, so a setter that runs during this
        // pass marks its bit again and gets another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after only setMiddle, dirtyFlags is 0x2; 0x2 & 0x9 and 0x2 & 0xc are both 0,
        // while 0x2 & 0xa is 0x2, so only tvMiddle is written.
        if ((dirtyFlags & 0x9L) != 0) {
            // The back icon and the right text receive the same listener, so clicks on either
            // reach one handler.
            this.ivBack.setOnClickListener(mListener);
            this.tvRight.setOnClickListener(mListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMiddle, mMiddle);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRight, mRight);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static LayoutTitleDbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates layout_title_db through DataBindingUtil with its default component and casts
        // the binding it returns.
        return (LayoutTitleDbBinding) DataBindingUtil.inflate(inflater, R.layout.layout_title_db, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutTitleDbBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root whose tag is exactly this layout marker is accepted; any other view,
        // including one with a null tag, throws.
        if (!"layout/layout_title_db_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutTitleDbBinding(bindingComponent, view);
    }
}
