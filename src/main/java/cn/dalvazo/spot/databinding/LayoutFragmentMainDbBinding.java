/*
 * Binds a layout with a title, three count columns and an optional left icon to three inputs: a
 * click listener, a left icon drawable and a content model. Each setter stores its value, sets one
 * bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits
 * under the object lock and updates only the views that depend on the changed inputs. The static
 * inflate and bind methods build an instance from the item_fragment_main_db layout or from a view
 * already inflated from it.
 */
package cn.dalvazo.spot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalvazo.spot.R;

/**
 * Holds final references to the 19 views found at construction and the latest value of each input;
 * views are written only in executeBindings.
 */
public class LayoutFragmentMainDbBinding extends ViewDataBinding {

    /**
     * Stays null, so mapBindings has no included layouts to resolve.
     */
    private static final IncludedLayouts sIncludes;

    /**
     * Stays null, so every view is found by its position in the bindings array, not by an id
     * lookup.
     */
    private static final SparseIntArray sViewsWithIds;

    // views
    public final ImageView ivIcon;

    /**
     * Gets the shared click listener, as do layoutMiddle and layoutRight.
     */
    public final LinearLayout layoutLeft;

    /**
     * Visible only when no left icon is set and hidden whenever ivIcon is shown, so after a bind
     * exactly one of the two is visible.
     */
    public final LinearLayout layoutLeftTop;

    public final LinearLayout layoutMiddle;

    public final LinearLayout layoutRight;

    /**
     * Root of the layout, at index 0 of the mapped views.
     */
    private final LinearLayout mboundView0;

    /**
     * Counter badge in the middle column; it shows the model's second counter.
     */
    private final TextView mboundView13;

    /**
     * Counter badge in the right column; it shows the model's third counter.
     */
    private final TextView mboundView18;

    /**
     * Counter badge in the left column; it shows the model's first counter.
     */
    private final TextView mboundView8;

    public final TextView tvLeftBottom;

    public final TextView tvLeftTopCount;

    public final TextView tvLeftTopName;

    public final TextView tvMiddleBottom;

    public final TextView tvMiddleTopCount;

    public final TextView tvMiddleTopName;

    public final TextView tvRightBottom;

    public final TextView tvRightTopCount;

    public final TextView tvRightTopName;

    public final TextView tvTitle;

    // variables
    private android.view.View.OnClickListener mListener;

    /**
     * A null value hides ivIcon and shows layoutLeftTop instead.
     */
    private android.graphics.drawable.Drawable mLeftIcon;

    /**
     * May be null; executeBindings then uses default values for every model-driven view.
     */
    private cn.dalvazo.spot.module.main.MainFragmentContentModelDB mModel;

    /**
     * Pending-work bits: 0x1 listener, 0x2 left icon, 0x4 model, 0x8 all. Higher bits are set only
     * in executeBindings's local copy to record which branch a value took. The field starts as all
     * ones until the constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1;


    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    public LayoutFragmentMainDbBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Returns the 19 marked views indexed by position, and each cast below must match that
        // order; for example, index 3 is the icon and index 1 the title.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.ivIcon = (ImageView) bindings[3];
        // Clearing the tag that mapping relied on leaves the view's tag free for other use.
        this.ivIcon.setTag(null);
        this.layoutLeft = (LinearLayout) bindings[2];
        this.layoutLeft.setTag(null);
        this.layoutLeftTop = (LinearLayout) bindings[4];
        this.layoutLeftTop.setTag(null);
        this.layoutMiddle = (LinearLayout) bindings[9];
        this.layoutMiddle.setTag(null);
        this.layoutRight = (LinearLayout) bindings[14];
        this.layoutRight.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView18 = (TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.tvLeftBottom = (TextView) bindings[7];
        this.tvLeftBottom.setTag(null);
        this.tvLeftTopCount = (TextView) bindings[5];
        this.tvLeftTopCount.setTag(null);
        this.tvLeftTopName = (TextView) bindings[6];
        this.tvLeftTopName.setTag(null);
        this.tvMiddleBottom = (TextView) bindings[12];
        this.tvMiddleBottom.setTag(null);
        this.tvMiddleTopCount = (TextView) bindings[10];
        this.tvMiddleTopCount.setTag(null);
        this.tvMiddleTopName = (TextView) bindings[11];
        this.tvMiddleTopName.setTag(null);
        this.tvRightBottom = (TextView) bindings[17];
        this.tvRightBottom.setTag(null);
        this.tvRightTopCount = (TextView) bindings[15];
        this.tvRightTopCount.setTag(null);
        this.tvRightTopName = (TextView) bindings[16];
        this.tvRightTopName.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        // Links the root view to this binding so it can be found from the view later.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings writes every view even if no setter
        // is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x8 alone matches every mask tested in executeBindings
                // (0x9, 0xa, 0xc), so no other bit is needed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit set by a setter or by invalidateAll still waits for
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Id 19 goes to the listener, 16 to the icon and 23 to the model; any other id returns
        // false and changes nothing. A value of the wrong type throws ClassCastException at the
        // cast.
        boolean variableSet = true;
        switch (variableId) {
            case 19 :
                setListener((android.view.View.OnClickListener) variable);
                break;
            case 16 :
                setLeftIcon((android.graphics.drawable.Drawable) variable);
                break;
            case 23 :
                setModel((cn.dalvazo.spot.module.main.MainFragmentContentModelDB) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setListener(android.view.View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x1 makes the next pass reapply only the three click listeners, through mask
            // 0x9.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getListener() {
        return mListener;
    }

    public void setLeftIcon(android.graphics.drawable.Drawable LeftIcon) {
        this.mLeftIcon = LeftIcon;
        synchronized(this) {
            // Bit 0x2 makes the next pass redo the icon and the two left-side visibilities,
            // through mask 0xa.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public android.graphics.drawable.Drawable getLeftIcon() {
        return mLeftIcon;
    }

    public void setModel(cn.dalvazo.spot.module.main.MainFragmentContentModelDB Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x4 makes the next pass redo every model-driven text and visibility, through
            // mask 0xc.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public cn.dalvazo.spot.module.main.MainFragmentContentModelDB getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the constructor registers no observable fields; only the setters
        // and invalidateAll cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under one lock means a setter that runs while views are
        // being written sets a fresh bit and gets another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String leftNum = null;
        java.lang.String middleUnit = null;
        int middleDesVisibility = 0;
        // Inputs are read once into locals; the rest of the method uses only these copies.
        android.view.View.OnClickListener listener = mListener;
        int firstDotVisibility = 0;
        android.graphics.drawable.Drawable leftIcon = mLeftIcon;
        boolean firstDotOver999 = false;
        java.lang.String leftUnit = null;
        boolean secondDotOver999 = false;
        int thirdDotVisibility = 0;
        java.lang.String title = null;
        java.lang.String rightUnit = null;
        int secondDotNum = 0;
        java.lang.String rightDes = null;
        java.lang.String firstDotNumText = null;
        int thirdDotNum = 0;
        boolean thirdDotOver999 = false;
        int layoutLeftTopVisibility = 0;
        java.lang.String rightNum = null;
        cn.dalvazo.spot.module.main.MainFragmentContentModelDB model = mModel;
        java.lang.String middleNum = null;
        int secondDotVisibility = 0;
        java.lang.String middleDes = null;
        boolean firstDotShown = false;
        boolean thirdDotShown = false;
        int leftDesVisibility = 0;
        int firstDotNum = 0;
        int ivIconVisibility = 0;
        java.lang.String leftDes = null;
        java.lang.String thirdDotNumText = null;
        boolean secondDotShown = false;
        int rightDesVisibility = 0;
        java.lang.String secondDotText = null;
        java.lang.String firstDotText = null;
        java.lang.String thirdDotText = null;
        java.lang.String secondDotNumText = null;

        // A non-null icon gives ivIcon VISIBLE and layoutLeftTop GONE; a null icon gives the
        // reverse.
        if ((dirtyFlags & 0xaL) != 0) {

                // read leftIcon == null
                boolean leftIconJavaLangObjectNull = (leftIcon) == (null);

                // read !(leftIcon == null)
                boolean leftIconJavaLangObjectNotNull = !(leftIconJavaLangObjectNull);
                // Records which way the null test went as a bit in the local dirtyFlags copy; the
                // field itself is not touched.
                if((dirtyFlags & 0xaL) != 0) {
                    if(leftIconJavaLangObjectNull) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0xaL) != 0) {
                    if(leftIconJavaLangObjectNotNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // read leftIcon == null ? View.GONE : View.VISIBLE
                ivIconVisibility = ((leftIconJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read !(leftIcon == null) ? View.GONE : View.VISIBLE
                layoutLeftTopVisibility = ((leftIconJavaLangObjectNotNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0xcL) != 0) {

                // With a null model every string stays null, each counter stays 0 and each shown
                // flag stays false. All three badges and all three description views are then
                // GONE, and the title, number and unit views get null text.
                if (model != null) {
                    // read model.leftNum
                    leftNum = model.leftNum;
                    // read model.middleUnit
                    middleUnit = model.middleUnit;
                    // read model.leftUnit
                    leftUnit = model.leftUnit;
                    // read model.title
                    title = model.title;
                    // read model.rightUnit
                    rightUnit = model.rightUnit;
                    // read model.secondDotNum
                    secondDotNum = model.secondDotNum;
                    // read model.rightDes
                    rightDes = model.rightDes;
                    // read model.thirdDotNum
                    thirdDotNum = model.thirdDotNum;
                    // read model.rightNum
                    rightNum = model.rightNum;
                    // read model.middleNum
                    middleNum = model.middleNum;
                    // read model.middleDes
                    middleDes = model.middleDes;
                    // read model.showFirstDot
                    firstDotShown = model.isShowFirstDot();
                    // read model.showThirdDot
                    thirdDotShown = model.isShowThirdDot();
                    // read model.firstDotNum
                    firstDotNum = model.firstDotNum;
                    // read model.leftDes
                    leftDes = model.leftDes;
                    // read model.showSecondDot
                    secondDotShown = model.isShowSecondDot();
                }
                // Records the shown-flag results as bits in the local copy, as was done for the
                // icon.
                if((dirtyFlags & 0xcL) != 0) {
                    if(firstDotShown) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0xcL) != 0) {
                    if(thirdDotShown) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0xcL) != 0) {
                    if(secondDotShown) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                // read firstDotNum > 999
                firstDotOver999 = firstDotNum > 999;
                // read secondDotNum > 999
                secondDotOver999 = secondDotNum > 999;
                // read rightDes == null
                boolean rightDesJavaLangObjectNull = (rightDes) == (null);
                // read thirdDotNum > 999
                thirdDotOver999 = thirdDotNum > 999;
                // read middleDes == null
                boolean middleDesJavaLangObjectNull = (middleDes) == (null);
                // read firstDotShown ? View.VISIBLE : View.GONE
                firstDotVisibility = ((firstDotShown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read thirdDotShown ? View.VISIBLE : View.GONE
                thirdDotVisibility = ((thirdDotShown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read leftDes == null
                boolean leftDesJavaLangObjectNull = (leftDes) == (null);
                // read secondDotShown ? View.VISIBLE : View.GONE
                secondDotVisibility = ((secondDotShown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // A counter above 999 sets its over bit; otherwise the bit tested below requests
            // decimal text. For example, secondDotNum 1000 sets 0x200000 and the badge shows
            // "···", while 999 sets 0x100000 and it shows "999".
            if((dirtyFlags & 0xcL) != 0) {
                if(secondDotOver999) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(rightDesJavaLangObjectNull) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(thirdDotOver999) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            // A null middleDes makes tvMiddleBottom GONE; leftDes and rightDes are handled the
            // same way for their columns.
            if((dirtyFlags & 0xcL) != 0) {
                if(middleDesJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(firstDotOver999) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(leftDesJavaLangObjectNull) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }


                // read rightDes == null ? View.GONE : View.VISIBLE
                rightDesVisibility = ((rightDesJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read middleDes == null ? View.GONE : View.VISIBLE
                middleDesVisibility = ((middleDesJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read leftDes == null ? View.GONE : View.VISIBLE
                leftDesVisibility = ((leftDesJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Builds the decimal string only when the count is at most 999 and so will be shown; a
        // negative count such as -5 also passes and shows "-5".
        if((dirtyFlags & 0x400000L) != 0) {
            // read String.valueOf(firstDotNum)
            firstDotNumText = java.lang.String.valueOf(firstDotNum);
        }
        if((dirtyFlags & 0x1000000L) != 0) {
            // read String.valueOf(thirdDotNum)
            thirdDotNumText = java.lang.String.valueOf(thirdDotNum);
        }
        if((dirtyFlags & 0x100000L) != 0) {
            // read String.valueOf(secondDotNum)
            secondDotNumText = java.lang.String.valueOf(secondDotNum);
        }
        // Picks "···" or the decimal string for each counter, using the flags and strings from the
        // model pass above.
        if ((dirtyFlags & 0xcL) != 0) {

                // read secondDotOver999 ? "···" : String.valueOf(secondDotNum)
                secondDotText = ((secondDotOver999) ? ("···") : (secondDotNumText));
                // read firstDotOver999 ? "···" : String.valueOf(firstDotNum)
                firstDotText = ((firstDotOver999) ? ("···") : (firstDotNumText));
                // read thirdDotOver999 ? "···" : String.valueOf(thirdDotNum)
                thirdDotText = ((thirdDotOver999) ? ("···") : (thirdDotNumText));
        }
        // Runs on an icon change or a full invalidate; a null drawable clears the image, and the
        // view is GONE anyway.
        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivIcon, leftIcon);
            this.ivIcon.setVisibility(ivIconVisibility);
            this.layoutLeftTop.setVisibility(layoutLeftTopVisibility);
        }
        // One listener serves all three columns; it receives the clicked column view as its
        // argument.
        if ((dirtyFlags & 0x9L) != 0) {

            this.layoutLeft.setOnClickListener(listener);
            this.layoutMiddle.setOnClickListener(listener);
            this.layoutRight.setOnClickListener(listener);
        }
        // The number, unit and title views have no visibility binding, so they stay as the layout
        // defines them and only their text changes.
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, secondDotText);
            this.mboundView13.setVisibility(secondDotVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, thirdDotText);
            this.mboundView18.setVisibility(thirdDotVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, firstDotText);
            this.mboundView8.setVisibility(firstDotVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLeftBottom, leftDes);
            this.tvLeftBottom.setVisibility(leftDesVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLeftTopCount, leftNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLeftTopName, leftUnit);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMiddleBottom, middleDes);
            this.tvMiddleBottom.setVisibility(middleDesVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMiddleTopCount, middleNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMiddleTopName, middleUnit);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRightBottom, rightDes);
            this.tvRightBottom.setVisibility(rightDesVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRightTopCount, rightNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRightTopName, rightUnit);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, title);
        }
    }

    public static LayoutFragmentMainDbBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutFragmentMainDbBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflation goes through DataBindingUtil, which creates this binding for the layout; root
        // supplies layout params and is the parent only when attachToRoot is true.
        return (LayoutFragmentMainDbBinding) DataBindingUtil.inflate(inflater, R.layout.item_fragment_main_db, root, attachToRoot, bindingComponent);
    }

    public static LayoutFragmentMainDbBinding inflate(LayoutInflater inflater) {
        // Uses the app-wide default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutFragmentMainDbBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root element's layout params have no parent to resolve
        // against, then binds the result through the tag check in bind.
        return bind(inflater.inflate(R.layout.item_fragment_main_db, null, false), bindingComponent);
    }

    public static LayoutFragmentMainDbBinding bind(View view) {
        // Uses the app-wide default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutFragmentMainDbBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view must carry the tag set on this layout's root; a view with no tag or another tag
        // fails with a RuntimeException that names the tag found.
        if (!"layout/item_fragment_main_db_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutFragmentMainDbBinding(bindingComponent, view);
    }
}
