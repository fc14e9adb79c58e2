/*
 * Binds a three-column selection screen: a title bar from an included layout plus left, middle and
 * right RecyclerViews, with the middle and right lists each paired with a divider. Setters store a
 * listener or a visibility flag, set a bit in a shared dirty mask under the object lock and
 * request a rebind. executeBindings then snapshots and clears that mask and pushes only the
 * changed values to the views and the title binding. The static inflate and bind methods create
 * instances, and bind accepts only a root view that carries the expected layout tag.
 */
package cn.dalvazo.spot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.dalvazo.spot.R;

public class ActivitySelectActivityBinding extends ViewDataBinding {
    /**
     * Declares one included layout under the root (index 0), and its binding is placed in slot 6
     * of the seven mapped entries.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because no view is looked up by id; every view is reached by its slot in the mapped
     * array.
     */
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"layout_title_db"}, new int[]{6}, new int[]{R.layout.layout_title_db});
        sViewsWithIds = null;
    }
    
    /**
     * Bits are 0x1 listener, 0x2 left, 0x4 right, 0x8 middle and 0x10 full rebind; after
     * construction every access happens inside synchronized(this).
     */
    private long mDirtyFlags;
    private final View middleDivider;
    private final View rightDivider;
    public final RecyclerView rvRecyclerViewLeft;
    public final RecyclerView rvRecyclerViewMiddle;
    public final RecyclerView rvRecyclerViewRight;
    private final LayoutTitleDbBinding layoutTitleDb;
    private final LinearLayout rootLayout;
    private View.OnClickListener mListener;
    private boolean mLeftVisible;
    private boolean mRightVisible;
    private boolean mMiddleVisible;
    
    public ActivitySelectActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // The slots are 0 root, 1 left list, 2 middle divider, 3 middle list, 4 right divider, 5
        // right list and 6 title binding, and the casts below depend on this order.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.layoutTitleDb = (LayoutTitleDbBinding)bindings[6];
        // Registers the title binding as a child of this binding.
        this.setContainedBinding(this.layoutTitleDb);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.middleDivider = (View)bindings[2];
        this.middleDivider.setTag(null);
        this.rightDivider = (View)bindings[4];
        this.rightDivider.setTag(null);
        this.rvRecyclerViewLeft = (RecyclerView)bindings[1];
        this.rvRecyclerViewLeft.setTag(null);
        this.rvRecyclerViewMiddle = (RecyclerView)bindings[3];
        this.rvRecyclerViewMiddle.setTag(null);
        this.rvRecyclerViewRight = (RecyclerView)bindings[5];
        this.rvRecyclerViewRight.setTag(null);
        this.setRootTag(root);
        // Marks everything dirty so the first executeBindings sets the visibilities, the listener
        // and the title texts.
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The mask is assigned rather than ORed because 0x10 alone is enough: every mask
            // tested in executeBindings includes 0x10, so for example 0x10 & 0x12 is nonzero and
            // the left list is refreshed too.
            this.mDirtyFlags = 16;
        }
        this.layoutTitleDb.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work when only the included title binding has changes.
        if (this.layoutTitleDb.hasPendingBindings() == true) {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 19:
                this.setListener((View.OnClickListener)variable);
                break;
            case 18:
                this.setLeftVisible((Boolean)variable);
                break;
            case 28:
                this.setRightVisible((Boolean)variable);
                break;
            case 22:
                this.setMiddleVisible((Boolean)variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
    
    /**
     * Each setter follows the same steps: store the value, set its dirty bit under the lock,
     * notify with its id, then request a rebind.
     */
    public void setListener(View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    
    public View.OnClickListener getListener() {
        return this.mListener;
    }
    
    public void setLeftVisible(boolean LeftVisible) {
        this.mLeftVisible = LeftVisible;
        synchronized (this) {
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    
    public boolean getLeftVisible() {
        return this.mLeftVisible;
    }
    
    public void setRightVisible(boolean RightVisible) {
        this.mRightVisible = RightVisible;
        synchronized (this) {
            mDirtyFlags |= 0x4;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    
    public boolean getRightVisible() {
        return this.mRightVisible;
    }
    
    public void setMiddleVisible(boolean MiddleVisible) {
        this.mMiddleVisible = MiddleVisible;
        synchronized (this) {
            mDirtyFlags |= 0x8;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    
    public boolean getMiddleVisible() {
        return this.mMiddleVisible;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int leftVisibleViewInvisible = 0;
        android.view.View.OnClickListener listener = null;
        int rightVisibleViewInvisible = 0;
        boolean leftVisible = false;
        boolean rightVisible = false;
        int middleVisibleViewInvisible = 0;
        boolean middleVisible = false;
        synchronized (this) {
            // Reading and clearing the mask in one locked step means a setter that runs during
            // this pass sets its bit for the next pass and is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        listener = this.mListener;
        leftVisible = this.mLeftVisible;
        rightVisible = this.mRightVisible;
        middleVisible = this.mMiddleVisible;
        // Runs when the left flag or the full-rebind flag is set. For example,
        // setLeftVisible(false) leaves 0x2; 0x2 & 0x12 is nonzero, so the left list becomes
        // INVISIBLE, which keeps its space in the row, unlike GONE.
        if ((dirtyFlags & 0x12) != 0) {
            if ((dirtyFlags & 0x12) != 0) {
                if(leftVisible) {
                    dirtyFlags |= 0x40;
                } else { dirtyFlags |= 0x20;}
            }
            leftVisibleViewInvisible = leftVisible ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x14) != 0) {
            if ((dirtyFlags & 0x14) != 0) {
                if(rightVisible) {
                    dirtyFlags |= 0x400;
                } else { dirtyFlags |= 0x200;}
            }
            rightVisibleViewInvisible = rightVisible ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x18) != 0) {
            if ((dirtyFlags & 0x18) != 0) {
                if(middleVisible) {
                    dirtyFlags |= 0x100;
                } else { dirtyFlags |= 0x80;}
            }
            middleVisibleViewInvisible = middleVisible ? View.VISIBLE : View.INVISIBLE;
        }
        // Forwards the listener only when it changed or on a full rebind; if no listener was ever
        // set, null is passed.
        if ((dirtyFlags & 0x11) != 0) {
            this.layoutTitleDb.setListener(listener);
        }
        // Static title texts, set only on a full rebind
        if ((dirtyFlags & 0x10) != 0) {
            this.layoutTitleDb.setMiddle("选择区域板块");
            this.layoutTitleDb.setRight("确定");
        }
        // The middle divider and list always share one visibility, and so do the right pair below.
        if ((dirtyFlags & 0x18) != 0) {
            this.middleDivider.setVisibility(middleVisibleViewInvisible);
            this.rvRecyclerViewMiddle.setVisibility(middleVisibleViewInvisible);
        }
        if ((dirtyFlags & 0x14) != 0) {
            this.rightDivider.setVisibility(rightVisibleViewInvisible);
            this.rvRecyclerViewRight.setVisibility(rightVisibleViewInvisible);
        }
        if ((dirtyFlags & 0x12) != 0) {
            // The left list has no divider, so it is the only view switched here.
            this.rvRecyclerViewLeft.setVisibility(leftVisibleViewInvisible);
        }
        // Runs the title binding's pending updates in the same pass, after the setters above have
        // queued them.
        ViewDataBinding.executeBindingsOn(this.layoutTitleDb);
    }
    
    public static ActivitySelectActivityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Overloads without a component use the default component from DataBindingUtil.
        return ActivitySelectActivityBinding.inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    
    public static ActivitySelectActivityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, DataBindingComponent bindingComponent) {
        // The cast is on the result of DataBindingUtil.inflate for this layout id.
        return (ActivitySelectActivityBinding)DataBindingUtil.<ActivitySelectActivityBinding>inflate(layoutInflater, R.layout.activity_select_activity, viewGroup, attachToParent, bindingComponent);
    }
    
    public static ActivitySelectActivityBinding inflate(LayoutInflater layoutInflater) {
        return ActivitySelectActivityBinding.inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    public static ActivitySelectActivityBinding inflate(LayoutInflater layoutInflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the tag check still applies.
        return ActivitySelectActivityBinding.bind(layoutInflater.inflate(R.layout.activity_select_activity, null, false), bindingComponent);
    }
    
    public static ActivitySelectActivityBinding bind(View view) {
        return ActivitySelectActivityBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    public static ActivitySelectActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag also fails, since equals on the literal returns false, and the message
        // reports the tag that was found.
        if (!"layout/activity_select_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySelectActivityBinding(bindingComponent, view);
    }
    
}
