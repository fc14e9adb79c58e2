/*
 * Drives a search screen: an edit field bound two-way to searchText, a clear button shown only
 * when that text is non-null, and an empty-state panel that swaps with the results list according
 * to showEmpty. Setters record dirty bits (0x1 listener, 0x2 search text, 0x4 showEmpty, 0x8 full
 * refresh) and request a rebind. executeBindings takes and clears the bits under the lock and
 * touches only the affected views. Typing in etSearch calls setSearchText on this binding itself,
 * so the field and the clear button are refreshed on the next pass. Instances come from inflate or
 * bind, which check the root view's layout tag.
 */
package cn.dalvazo.spot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalvazo.spot.R;

public class ActivitySearchDbBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * tvTel is located by its view id into slot 7 rather than by a binding tag, which is why the
     * constructor leaves its tag alone.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_tel, 7);
    }

    public final EditText etSearch;
    public final ImageView ivClear;
    public final LinearLayout llEmpty;
    private final LinearLayout rootLayout;
    public final RecyclerView rvRecyclerView;
    public final TextView tvCancel;
    public final TextView tvTel;
    public final TextView tvUploadNew;
    /**
     * Pushes the field's text back through the public setter, so an edit also fires
     * notifyPropertyChanged and refreshes ivClear's visibility.
     */
    private InverseBindingListener searchTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // searchText = callbackArg_0
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etSearch);

            ActivitySearchDbBinding.this.setSearchText(callbackArg_0);
        }
    };
    private View.OnClickListener mListener;
    private boolean mShowEmpty;
    private java.lang.String mSearchText;
    /**
     * Starts with all bits set, keeping the binding pending until the constructor's invalidateAll
     * narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public ActivitySearchDbBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed objects: every input is a plain field set through its setter, so
        // onFieldChange never has work to do.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.etSearch = ((EditText) bindings[1]);
        this.etSearch.setTag(null);
        this.ivClear = ((ImageView) bindings[2]);
        this.ivClear.setTag(null);
        this.llEmpty = ((LinearLayout) bindings[5]);
        this.llEmpty.setTag(null);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.rvRecyclerView = ((RecyclerView) bindings[4]);
        this.rvRecyclerView.setTag(null);
        this.tvCancel = ((TextView) bindings[3]);
        this.tvCancel.setTag(null);
        this.tvTel = ((TextView) bindings[7]);
        this.tvUploadNew = ((TextView) bindings[6]);
        this.tvUploadNew.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (19 == variableId) {
            setListener((View.OnClickListener) variable);
        } else if (30 == variableId) {
            setShowEmpty((java.lang.Boolean) variable);
        } else if (29 == variableId) {
            setSearchText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    public View.OnClickListener getListener() {
        return mListener;
    }

    public void setShowEmpty(boolean ShowEmpty) {
        this.mShowEmpty = ShowEmpty;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    public boolean getShowEmpty() {
        return mShowEmpty;
    }

    public void setSearchText(java.lang.String SearchText) {
        this.mSearchText = SearchText;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public java.lang.String getSearchText() {
        return mSearchText;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener listener = mListener;
        int viewVISIBLEViewGONE = 0;
        int viewVISIBLEViewGONE1 = 0;
        boolean showEmpty = mShowEmpty;
        java.lang.String searchText = mSearchText;
        boolean searchTextNull = false;
        int ivClearVisibility = 0;

        // 0xc matches a showEmpty change or a full refresh. Example: showEmpty true gives llEmpty
        // VISIBLE and rvRecyclerView GONE, false swaps them, so exactly one of the two is shown.
        if ((dirtyFlags & 0xcL) != 0) {

            if ((dirtyFlags & 0xcL) != 0) {
                if (showEmpty) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x100L;
                }
            }

            viewVISIBLEViewGONE = ((showEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            viewVISIBLEViewGONE1 = ((showEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0xa matches a searchText change or a full refresh. Example: setSearchText("") gives
        // searchTextNull false, so ivClear is VISIBLE even though the field is empty.
        if ((dirtyFlags & 0xaL) != 0) {

            searchTextNull = searchText == null;
            if ((dirtyFlags & 0xaL) != 0) {
                if (searchTextNull) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            // the clear button is hidden only while there is no search text at all
            ivClearVisibility = ((searchTextNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0x9 matches the listener bit or a full refresh; etSearch gets the listener too, so taps
        // on the field reach the same handler as the buttons.
        if ((dirtyFlags & 0x9L) != 0) {
            this.etSearch.setOnClickListener(listener);
            this.ivClear.setOnClickListener(listener);
            this.tvCancel.setOnClickListener(listener);
            this.tvUploadNew.setOnClickListener(listener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // After typing, the watcher has already set searchText from the field, so this writes
            // the same text back to it.
            TextViewBindingAdapter.setText(this.etSearch, searchText);
            this.ivClear.setVisibility(ivClearVisibility);
        }
        // The watcher is added only on a full refresh, not on each text change, so edits do not
        // stack more watchers.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etSearch, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, searchTextAttrChanged);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.llEmpty.setVisibility(viewVISIBLEViewGONE);
            this.rvRecyclerView.setVisibility(viewVISIBLEViewGONE1);
        }
    }

    public static ActivitySearchDbBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySearchDbBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which builds this binding for the layout and attaches
        // the view to root when attachToRoot is true.
        return DataBindingUtil.<ActivitySearchDbBinding>inflate(inflater, R.layout.activity_search_db, root, attachToRoot, bindingComponent);
    }

    public static ActivitySearchDbBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySearchDbBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container's layout params apply, then binds the detached
        // view.
        return bind(inflater.inflate(R.layout.activity_search_db, null, false), bindingComponent);
    }

    public static ActivitySearchDbBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySearchDbBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's marker with a RuntimeException naming the
        // tag found.
        if (!"layout/activity_search_db_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySearchDbBinding(bindingComponent, view);
    }
}
