/*
 * Connects the main-screen layout to one header model and three content models, each with its own
 * click listener. The root is a pull-to-refresh container holding four containers, and each
 * container holds an included layout with its own binding. Each setter stores its value, sets one
 * bit in mDirtyFlags, notifies observers and asks for a rebind. executeBindings takes and clears
 * those bits, then passes only the changed listeners and models down to the included bindings and
 * flushes them. Only the header model is observed for its own field changes, so a change inside it
 * sets the same bit as calling setHeaderModel again.
 */
package cn.dalvazo.spot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dalvazo.spot.R;
import cn.dalvazo.spot.module.main.MainFragmentContentModelDB;
import cn.dalvazo.spot.module.main.MainHeadModelDB;

public class FragmentMainBinding extends android.databinding.ViewDataBinding  {

    /**
     * Describes which included layouts sit inside which parent slot, so mapBindings can create
     * their bindings and place them in the bindings array.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots in all: slot 0 is the root, slots 1 to 4 are the containers, and slots 5 to 8
        // hold the included bindings created inside them.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(9);
        // Container slot 1 holds the header include, whose binding goes to slot 5. Containers 2, 3
        // and 4 each hold an item include, in slots 6, 7 and 8.
        sIncludes.setIncludes(1, 
            new String[] {"layout_fragment_main_top_db"},
            new int[] {5},
            new int[] {cn.dalvazo.spot.R.layout.layout_fragment_main_top_db});
        sIncludes.setIncludes(3, 
            new String[] {"item_fragment_main_db"},
            new int[] {7},
            new int[] {cn.dalvazo.spot.R.layout.item_fragment_main_db});
        sIncludes.setIncludes(2, 
            new String[] {"item_fragment_main_db"},
            new int[] {6},
            new int[] {cn.dalvazo.spot.R.layout.item_fragment_main_db});
        sIncludes.setIncludes(4, 
            new String[] {"item_fragment_main_db"},
            new int[] {8},
            new int[] {cn.dalvazo.spot.R.layout.item_fragment_main_db});
        // No views need to be found by id here, because every view this class uses is reached
        // through a binding tag or an include.
        sViewsWithIds = null;
    }
    public final android.widget.LinearLayout llSpread;
    public final android.widget.LinearLayout llStoreManager;
    public final android.widget.LinearLayout llSuperBrainManager;
    /**
     * The container of the header include; it is kept only so that its tag can be cleared.
     */
    private final android.widget.LinearLayout mboundView1;
    private final LayoutFragmentMainTopDbBinding mboundView11;
    private final LayoutFragmentMainDbBinding mboundView2;
    private final LayoutFragmentMainDbBinding mboundView3;
    private final LayoutFragmentMainDbBinding mboundView4;
    public final android.support.v4.widget.SwipeRefreshLayout srlMain;
    private View.OnClickListener mHeaderListener;
    private View.OnClickListener mCustomerAnalyzeListener;
    private View.OnClickListener mDataReportListener;
    private MainHeadModelDB mHeaderModel;
    private MainFragmentContentModelDB mDataReportModel;
    private MainFragmentContentModelDB mCustomerAnalyzeModel;
    private View.OnClickListener mSpreadListener;
    private MainFragmentContentModelDB mSpreadModel;

    public FragmentMainBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot; setHeaderModel uses it as local field id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.llSpread = (android.widget.LinearLayout) bindings[2];
        // Clears the marker tag that mapBindings used to find this view, which leaves the view's
        // tag free for other code.
        this.llSpread.setTag(null);
        this.llStoreManager = (android.widget.LinearLayout) bindings[3];
        this.llStoreManager.setTag(null);
        this.llSuperBrainManager = (android.widget.LinearLayout) bindings[4];
        this.llSuperBrainManager.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (LayoutFragmentMainTopDbBinding) bindings[5];
        // Makes the included binding a child of this one, so it can be invalidated and executed
        // from here.
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (LayoutFragmentMainDbBinding) bindings[6];
        setContainedBinding(this.mboundView2);
        this.mboundView3 = (LayoutFragmentMainDbBinding) bindings[7];
        setContainedBinding(this.mboundView3);
        this.mboundView4 = (LayoutFragmentMainDbBinding) bindings[8];
        setContainedBinding(this.mboundView4);
        this.srlMain = (android.support.v4.widget.SwipeRefreshLayout) bindings[0];
        this.srlMain.setTag(null);
        // Stores this binding on the root view, so the binding can be looked up again from that
        // view.
        setRootTag(root);
        // Marks everything dirty so the first pass pushes every value, even ones that are still
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is flag 8, which no setter sets. Every mask in executeBindings includes
                // 0x100, so after this call all eight pushes run on the next pass.
                mDirtyFlags = 0x100L;
        }
        // The included bindings are invalidated too, so their own views refresh even if the values
        // handed to them are unchanged.
        mboundView11.invalidateAll();
        mboundView2.invalidateAll();
        mboundView3.invalidateAll();
        mboundView4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work counts if this binding or any of the four included bindings still has
            // dirty bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Sends a variable id to its typed setter. An unknown id returns false and changes
        // nothing, while a value of the wrong type makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (11 == variableId) {
            setHeaderListener((View.OnClickListener) variable);
        }
        else if (4 == variableId) {
            setCustomerAnalyzeListener((View.OnClickListener) variable);
        }
        else if (6 == variableId) {
            setDataReportListener((View.OnClickListener) variable);
        }
        else if (12 == variableId) {
            setHeaderModel((MainHeadModelDB) variable);
        }
        else if (7 == variableId) {
            setDataReportModel((MainFragmentContentModelDB) variable);
        }
        else if (5 == variableId) {
            setCustomerAnalyzeModel((MainFragmentContentModelDB) variable);
        }
        else if (31 == variableId) {
            setSpreadListener((View.OnClickListener) variable);
        }
        else if (32 == variableId) {
            setSpreadModel((MainFragmentContentModelDB) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHeaderListener(View.OnClickListener HeaderListener) {
        this.mHeaderListener = HeaderListener;
        synchronized(this) {
            // Flag 1 only; executeBindings uses it to push this listener into the header include.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public View.OnClickListener getHeaderListener() {
        return mHeaderListener;
    }
    public void setCustomerAnalyzeListener(View.OnClickListener CustomerAnalyzeListener) {
        this.mCustomerAnalyzeListener = CustomerAnalyzeListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public View.OnClickListener getCustomerAnalyzeListener() {
        return mCustomerAnalyzeListener;
    }
    public void setDataReportListener(View.OnClickListener DataReportListener) {
        this.mDataReportListener = DataReportListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public View.OnClickListener getDataReportListener() {
        return mDataReportListener;
    }
    public void setHeaderModel(MainHeadModelDB HeaderModel) {
        // Swaps the object observed in slot 0. The previous header model stops reporting changes
        // here, and a null model leaves slot 0 unobserved.
        updateRegistration(0, HeaderModel);
        this.mHeaderModel = HeaderModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public MainHeadModelDB getHeaderModel() {
        return mHeaderModel;
    }
    public void setDataReportModel(MainFragmentContentModelDB DataReportModel) {
        this.mDataReportModel = DataReportModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public MainFragmentContentModelDB getDataReportModel() {
        return mDataReportModel;
    }
    public void setCustomerAnalyzeModel(MainFragmentContentModelDB CustomerAnalyzeModel) {
        this.mCustomerAnalyzeModel = CustomerAnalyzeModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public MainFragmentContentModelDB getCustomerAnalyzeModel() {
        return mCustomerAnalyzeModel;
    }
    public void setSpreadListener(View.OnClickListener SpreadListener) {
        this.mSpreadListener = SpreadListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public View.OnClickListener getSpreadListener() {
        return mSpreadListener;
    }
    public void setSpreadModel(MainFragmentContentModelDB SpreadModel) {
        this.mSpreadModel = SpreadModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    public MainFragmentContentModelDB getSpreadModel() {
        return mSpreadModel;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only one ever registered, so any other local field id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderModel((MainHeadModelDB) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderModel(MainHeadModelDB HeaderModel, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the header model dirty. Other ids return false, so they
            // schedule no rebind.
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
        // The bits are read and cleared under the lock, so a setter that runs during this pass
        // sets its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Fields are copied into locals once, so this pass uses one consistent set of values even
        // if a setter changes a field meanwhile.
        android.view.View.OnClickListener headerListener = mHeaderListener;
        android.view.View.OnClickListener customerAnalyzeListener = mCustomerAnalyzeListener;
        android.view.View.OnClickListener dataReportListener = mDataReportListener;
        MainHeadModelDB headerModel = mHeaderModel;
        MainFragmentContentModelDB dataReportModel = mDataReportModel;
        MainFragmentContentModelDB customerAnalyzeModel = mCustomerAnalyzeModel;
        android.view.View.OnClickListener spreadListener = mSpreadListener;
        MainFragmentContentModelDB spreadModel = mSpreadModel;
        // Each mask pairs one flag with the invalidate-all flag 0x100. For example,
        // setSpreadListener sets 0x40, and 0x140 & 0x40 is not zero, so only
        // mboundView2.setListener runs here. The header check fails because 0x102 & 0x40 is zero.
        if ((dirtyFlags & 0x102L) != 0) {
            this.mboundView11.setListener(headerListener);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            this.mboundView11.setModel(headerModel);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            this.mboundView2.setListener(spreadListener);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            this.mboundView2.setModel(spreadModel);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            this.mboundView3.setListener(customerAnalyzeListener);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            this.mboundView3.setModel(customerAnalyzeModel);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            this.mboundView4.setListener(dataReportListener);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            this.mboundView4.setModel(dataReportModel);
        }
        // Runs the included bindings now, so the values just handed to them reach their views in
        // this same pass.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView4);
    }

    public static FragmentMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component when the caller passes none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (FragmentMainBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_main, root, attachToRoot,
                bindingComponent);
    }

    public static FragmentMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMainBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks and binds the new view.
        return bind(inflater.inflate(R.layout.fragment_main, null, false), bindingComponent);
    }

    public static FragmentMainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root of fragment_main carries this tag. A view from another layout, or one with no
        // tag, makes this throw before any binding is made.
        if (!"layout/fragment_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMainBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerModel
        flag 1 (0x2L): headerListener
        flag 2 (0x4L): customerAnalyzeListener
        flag 3 (0x8L): dataReportListener
        flag 4 (0x10L): dataReportModel
        flag 5 (0x20L): customerAnalyzeModel
        flag 6 (0x40L): spreadListener
        flag 7 (0x80L): spreadModel
        flag 8 (0x100L): null
    flag mapping end*/
}
