/*
 * Binds a single-line form row: a left label, an edit field with hint, text and input type, and a
 * right-side container with an optional icon and a click listener. Each of the six variables has a
 * setter that stores the value, sets its own bit in mDirtyFlags and requests a rebind.
 * executeBindings then updates only the views tied to the bits it finds. The edit field's text is
 * two-way: a text watcher installed on a full pass calls inputTextChangedListener, which pushes
 * the typed text into rightText through setRightText. No observable objects are registered, so
 * every update comes through the setters.
 */
package cn.dalvazo.spot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public class LineCompositeEtBinding extends ViewDataBinding {
    private  static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private  static final android.util.SparseIntArray sViewsWithIds = null;
    public final android.widget.EditText etInput;
    public final android.widget.LinearLayout llHead;
    public final android.widget.LinearLayout llRight;
    private final android.widget.TextView mboundView1;
    private final android.widget.ImageView mboundView4;
    private java.lang.String mLeftText;
    private android.view.View.OnClickListener mListener;
    private java.lang.String mRightHint;
    private android.graphics.drawable.Drawable mRightIcon;
    private java.lang.String mRightText;
    private boolean mIsNumberInputType;
    // Writes text typed into etInput back to rightText
    private android.databinding.InverseBindingListener inputTextChangedListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each edit of etInput. Going through setRightText rather than assigning the
            // field also sets bit 0x10 and notifies id 27, so observers of rightText see the typed
            // text.
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etInput);
            java.lang.String currentRightText = mRightText;
            setRightText(callbackArg_0);
        }
    };
    /**
     * Bits 0x1 to 0x20 mark leftText, listener, rightHint, rightIcon, rightText and
     * isNumberInputType, in that order, and 0x40 a full invalidation. The initial -1 sets them all
     * before the first pass.
     */
    private long mDirtyFlags = -1L;

    public LineCompositeEtBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five tagged views at indexes 0 to 4; index 0, llHead, is the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.etInput = (android.widget.EditText) bindings[3];
        this.etInput.setTag(null);
        this.llHead = (android.widget.LinearLayout) bindings[0];
        this.llHead.setTag(null);
        this.llRight = (android.widget.LinearLayout) bindings[2];
        this.llRight.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x40 is part of every mask in executeBindings, so a full invalidation refreshes
                // every view and also installs the text watcher.
                mDirtyFlags = 0x40L;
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
        boolean variableSet = true;
        // 26: rightIcon
        if (26 == variableId) {
            setRightIcon((android.graphics.drawable.Drawable) variable);
        }
        // 17: leftText
        else if (17 == variableId) {
            setLeftText((java.lang.String) variable);
        }
        // 19: listener
        else if (19 == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        // 27: rightText
        else if (27 == variableId) {
            setRightText((java.lang.String) variable);
        }
        // 25: rightHint
        else if (25 == variableId) {
            setRightHint((java.lang.String) variable);
        }
        // 15: isNumberInputType
        else if (15 == variableId) {
            // The value is unboxed into setIsNumberInputType(boolean), so passing null for this id
            // throws a NullPointerException.
            setIsNumberInputType((java.lang.Boolean) variable);
        }
        else {
            // Unknown ids leave every field unchanged and return false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setLeftText(java.lang.String LeftText) {
        this.mLeftText = LeftText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public java.lang.String getLeftText() {
        return mLeftText;
    }
    public void setListener(android.view.View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getListener() {
        return mListener;
    }
    public void setRightHint(java.lang.String RightHint) {
        this.mRightHint = RightHint;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    public java.lang.String getRightHint() {
        return mRightHint;
    }
    public void setRightIcon(android.graphics.drawable.Drawable RightIcon) {
        this.mRightIcon = RightIcon;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public android.graphics.drawable.Drawable getRightIcon() {
        return mRightIcon;
    }
    public void setRightText(java.lang.String RightText) {
        // Called both by callers and by the edit field's listener; either way bit 0x10 makes the
        // next pass write the value into etInput.
        this.mRightText = RightText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public java.lang.String getRightText() {
        return mRightText;
    }
    public void setIsNumberInputType(boolean IsNumberInputType) {
        this.mIsNumberInputType = IsNumberInputType;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public boolean getIsNumberInputType() {
        return mIsNumberInputType;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read into a local once, so the whole pass uses one consistent set of
        // values.
        java.lang.String leftText = mLeftText;
        android.view.View.OnClickListener listener = mListener;
        java.lang.String rightHint = mRightHint;
        android.graphics.drawable.Drawable rightIcon = mRightIcon;
        java.lang.String rightText = mRightText;
        boolean isNumberInputType = mIsNumberInputType;
        boolean rightIconJavaLangObjectNull = false;
        int rightIconVisibility = 0;
        int inputTypeValue = 0;

        // Entered for a rightIcon change (0x8) or a full invalidation (0x40). Example:
        // setRightIcon(null) leaves flags 0x8 and sets rightIconVisibility to GONE, so the icon
        // view is cleared and hidden; a non-null drawable makes it VISIBLE.
        if ((dirtyFlags & 0x48L) != 0) {

                    if (rightIcon ==  null) {
                        rightIconJavaLangObjectNull = true;
                    }
                    else {
                        rightIconJavaLangObjectNull = false;
                    }
            if((dirtyFlags & 0x48L) != 0) {
                if(rightIconJavaLangObjectNull) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }


                        // read rightIcon==null ? View.GONE : View.VISIBLE
                        rightIconVisibility = rightIconJavaLangObjectNull ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Bit 0x20 or 0x40 chooses the input type: true gives TYPE_CLASS_PHONE and false gives
        // TYPE_CLASS_TEXT. Because the field starts false, the first pass applies TEXT unless a
        // setter ran.
        if ((dirtyFlags & 0x60L) != 0) {

                if (isNumberInputType) {
                        dirtyFlags |= 0x100L;
                }
                else{
                        dirtyFlags |= 0x80L;
                }


                // read isNumberInputType ? InputType.TYPE_CLASS_PHONE : InputType.TYPE_CLASS_TEXT
                inputTypeValue = (isNumberInputType) ? ((android.text.InputType.TYPE_CLASS_PHONE)) : ((android.text.InputType.TYPE_CLASS_TEXT));
        }
        if ((dirtyFlags & 0x44L) != 0) {

            this.etInput.setHint(rightHint);
        }
        // The input type is applied only when the build SDK level is at least 3, even if its bit
        // is set.
        if ((dirtyFlags & 0x60L) != 0 && getBuildSdkInt() >= 3) {

            this.etInput.setInputType(inputTypeValue);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            // Runs on bit 0x10 or 0x40, so typed text that comes back through setRightText is also
            // written here on the next pass.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etInput, rightText);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Installs the watcher only on a full invalidation, such as the one from the
            // constructor, so changes to single variables never add it again. The three null
            // callbacks leave the inverse listener as the only active hook.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputTextChangedListener);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            // Only llRight receives the listener. The label and the icon view get no click handler
            // here.
            this.llRight.setOnClickListener(listener);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            // The left label has no public field and is filled only from leftText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, leftText);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            // The drawable and the visibility are set together, so a null icon is both cleared and
            // taken out of the row's layout.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView4, rightIcon);
            this.mboundView4.setVisibility(rightIconVisibility);
        }
    }

    public static LineCompositeEtBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LineCompositeEtBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (LineCompositeEtBinding)android.databinding.DataBindingUtil.<LineCompositeEtBinding>inflate(inflater, cn.dalvazo.spot.R.layout.line_composite_et, root, attachToRoot, bindingComponent);
    }
    public static LineCompositeEtBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LineCompositeEtBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflated without a parent and routed through bind, so the layout tag is checked.
        return bind(inflater.inflate(cn.dalvazo.spot.R.layout.line_composite_et, null, false), bindingComponent);
    }
    public static LineCompositeEtBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LineCompositeEtBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root from any other layout fails with a RuntimeException that shows its tag.
        if (!"layout/line_composite_et_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LineCompositeEtBinding(bindingComponent, view);
    }
}
