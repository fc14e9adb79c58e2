/*
 * Connects the upload form layout to two UploadDevLouModelDB models and an isDev flag, keeping two
 * included layouts, a tab layout and eight text fields in step with them. Setters record what
 * changed as bits in mDirtyFlags and request a rebind, and executeBindings later takes those bits
 * and refreshes only the affected views. In the other direction, the inverse listeners copy user
 * edits from mboundView2 to mboundView5 into the dev model and from mboundView7 to mboundView10
 * into the lou model. Instances come from the static inflate and bind factories, which check the
 * root view's tag before building one.
 */
package cn.dalvazo.spot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.dalvazo.spot.R;
import cn.dalvazo.spot.module.upload.UploadDevLouModelDB;

public class ActivityUploadInfoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits, read and written only inside synchronized (this) so setters on other
     * threads and executeBindings do not lose each other's bits.
     */
    private long mDirtyFlags;
    private UploadDevLouModelDB mDevModel;
    private boolean mIsDev;
    private View.OnClickListener mListener;
    private UploadDevLouModelDB mLouModel;
    /**
     * Two-way listeners, one per EditText, each installed as a text watcher during a full rebind
     * and writing the field's current text into one model property.
     */
    private InverseBindingListener mboundView10androidTextAttrChanged;
    private InverseBindingListener mboundView2androidTextAttrChanged;
    private InverseBindingListener mboundView3androidTextAttrChanged;
    private InverseBindingListener mboundView4androidTextAttrChanged;
    private InverseBindingListener mboundView5androidTextAttrChanged;
    private InverseBindingListener mboundView7androidTextAttrChanged;
    private InverseBindingListener mboundView8androidTextAttrChanged;
    private InverseBindingListener mboundView9androidTextAttrChanged;
    /**
     * Child binding of the included title layout; its invalidation, pending state and execution
     * are forwarded from this binding.
     */
    private final TitleBackRedBgLayBinding mboundView0;
    private final LinearLayout mboundView01;
    private final BtnConfirmOvalBinding mboundView02;
    private final LinearLayout mboundView1;
    private final EditText mboundView10;
    private final EditText mboundView2;
    private final EditText mboundView3;
    private final EditText mboundView4;
    private final EditText mboundView5;
    private final LinearLayout mboundView6;
    private final EditText mboundView7;
    private final EditText mboundView8;
    private final EditText mboundView9;
    public final TabLayout tabLayout;

    public ActivityUploadInfoBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 passed to super matches the two observed slots used by updateRegistration: 0 for
        // the lou model and 1 for the dev model.
        super(bindingComponent, root, 2);
        // Each listener reads the model field at the moment of the edit, so it follows later
        // setLouModel or setDevModel calls, and an edit made while that model is null is dropped.
        this.mboundView10androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(ActivityUploadInfoBinding.this.mboundView10);
                UploadDevLouModelDB louModel = ActivityUploadInfoBinding.this.mLouModel;
                if (louModel != null) {
                    louModel.setTel(text);
                }
            }
        };
        this.mboundView2androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(ActivityUploadInfoBinding.this.mboundView2);
                UploadDevLouModelDB devModel = ActivityUploadInfoBinding.this.mDevModel;
                if (devModel != null) {
                    devModel.setName(text);
                }
            }
        };
        this.mboundView3androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(ActivityUploadInfoBinding.this.mboundView3);
                UploadDevLouModelDB devModel = ActivityUploadInfoBinding.this.mDevModel;
                if (devModel != null) {
                    devModel.setAddress(text);
                }
            }
        };
        this.mboundView4androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(ActivityUploadInfoBinding.this.mboundView4);
                UploadDevLouModelDB devModel = ActivityUploadInfoBinding.this.mDevModel;
                if (devModel != null) {
                    devModel.setContact(text);
                }
            }
        };
        this.mboundView5androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(ActivityUploadInfoBinding.this.mboundView5);
                UploadDevLouModelDB devModel = ActivityUploadInfoBinding.this.mDevModel;
                if (devModel != null) {
                    devModel.setTel(text);
                }
            }
        };
        this.mboundView7androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(ActivityUploadInfoBinding.this.mboundView7);
                UploadDevLouModelDB louModel = ActivityUploadInfoBinding.this.mLouModel;
                if (louModel != null) {
                    louModel.setName(text);
                }
            }
        };
        this.mboundView8androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(ActivityUploadInfoBinding.this.mboundView8);
                UploadDevLouModelDB louModel = ActivityUploadInfoBinding.this.mLouModel;
                if (louModel != null) {
                    louModel.setAddress(text);
                }
            }
        };
        this.mboundView9androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(ActivityUploadInfoBinding.this.mboundView9);
                UploadDevLouModelDB louModel = ActivityUploadInfoBinding.this.mLouModel;
                if (louModel != null) {
                    louModel.setContact(text);
                }
            }
        };
        // Start with every bit set; invalidateAll at the end of the constructor narrows this to
        // the full-rebind bit.
        this.mDirtyFlags = -1;
        // mapBindings fills 14 slots: 0 to 10 are the tagged views bound here, 11 and 12 the
        // included layouts, and 13 the tab layout registered in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.mboundView0 = (TitleBackRedBgLayBinding) bindings[11];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        // Clearing the binding tags lets these views carry ordinary tags after mapping has found
        // them.
        this.mboundView01.setTag((Object) null);
        this.mboundView02 = (BtnConfirmOvalBinding) bindings[12];
        setContainedBinding(this.mboundView02);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag((Object) null);
        this.mboundView10 = (EditText) bindings[10];
        this.mboundView10.setTag((Object) null);
        this.mboundView2 = (EditText) bindings[2];
        this.mboundView2.setTag((Object) null);
        this.mboundView3 = (EditText) bindings[3];
        this.mboundView3.setTag((Object) null);
        this.mboundView4 = (EditText) bindings[4];
        this.mboundView4.setTag((Object) null);
        this.mboundView5 = (EditText) bindings[5];
        this.mboundView5.setTag((Object) null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag((Object) null);
        this.mboundView7 = (EditText) bindings[7];
        this.mboundView7.setTag((Object) null);
        this.mboundView8 = (EditText) bindings[8];
        this.mboundView8.setTag((Object) null);
        this.mboundView9 = (EditText) bindings[9];
        this.mboundView9.setTag((Object) null);
        this.tabLayout = (TabLayout) bindings[13];
        // Tags the root with this binding so data binding can find it from the view later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Forces a complete pass: the local flags become only the full-rebind bit, and both included
     * bindings are invalidated too so their titles are set again.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16;
        }
        this.mboundView0.invalidateAll();
        this.mboundView02.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true if any local bit is still set or if either included binding has work pending,
     * because executeBindings also runs theirs.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.mboundView0.hasPendingBindings() || this.mboundView02.hasPendingBindings();
    }

    /**
     * Routes a variable id to its setter and returns false for any id it does not handle. For id
     * 14 the value is unboxed, so a null Boolean throws NullPointerException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 9:
                setDevModel((UploadDevLouModelDB) variable);
                break;
            case 14:
                setIsDev((Boolean) variable);
                break;
            case 19:
                setListener((View.OnClickListener) variable);
                break;
            case 20:
                setLouModel((UploadDevLouModelDB) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Marks the isDev bit so the next pass recomputes the visibility of the two containers.
     */
    public void setIsDev(boolean IsDev) {
        this.mIsDev = IsDev;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public boolean getIsDev() {
        return this.mIsDev;
    }

    public void setLouModel(UploadDevLouModelDB LouModel) {
        // Observes the new lou model in slot 0 (and drops the old one), so a notification from it
        // reaches onFieldChange with localFieldId 0.
        updateRegistration(0, LouModel);
        this.mLouModel = LouModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public UploadDevLouModelDB getLouModel() {
        return this.mLouModel;
    }

    public void setListener(View.OnClickListener Listener) {
        this.mListener = Listener;
    }

    public View.OnClickListener getListener() {
        return this.mListener;
    }

    public void setDevModel(UploadDevLouModelDB DevModel) {
        // Same as setLouModel but in slot 1 with dirty bit 2, so the dev fields are refreshed on
        // the next pass.
        updateRegistration(1, DevModel);
        this.mDevModel = DevModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public UploadDevLouModelDB getDevModel() {
        return this.mDevModel;
    }

    /**
     * Called for a notification from an observed model; the slot number chosen in
     * updateRegistration picks the handler.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLouModel((UploadDevLouModelDB) object, fieldId);
            case 1:
                return onChangeDevModel((UploadDevLouModelDB) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0 marks the lou fields dirty and returns true; any other field id returns false
     * and leaves the flags as they are.
     */
    private boolean onChangeLouModel(UploadDevLouModelDB LouModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeDevModel(UploadDevLouModelDB DevModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    // Dirty bits: 1 = louModel, 2 = devModel, 4 = isDev, 16 = full rebind
    protected void executeBindings() {
        long dirtyFlags;
        // Copying then clearing the flags under the lock means a setter that runs during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean isDev = this.mIsDev;
        UploadDevLouModelDB louModel = this.mLouModel;
        String louModelTel = null;
        int isDevViewVISIBLEViewGONE = 0;
        String louModelName = null;
        String louModelContact = null;
        int isDevViewGONEViewVISIBLE = 0;
        String devModelName = null;
        String devModelAddress = null;
        String devModelContact = null;
        String devModelTel = null;
        UploadDevLouModelDB devModel = this.mDevModel;
        String louModelAddress = null;
        // 20 is the isDev bit plus the full-rebind bit, so visibility is worked out on the first
        // pass and on every isDev change.
        if ((20 & dirtyFlags) != 0) {
            if ((20 & dirtyFlags) != 0) {
                if (isDev) {
                    dirtyFlags |= 64;
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 32;
                    dirtyFlags |= 128;
                }
            }
            // isDev true gives mboundView1 View.VISIBLE (0) and mboundView6 View.GONE (8); false
            // gives mboundView1 GONE and leaves mboundView6 at 0, visible.
            if (isDev) {
                isDevViewVISIBLEViewGONE = 0;
            } else {
                isDevViewVISIBLEViewGONE = 8;
            }
            if (isDev) {
                isDevViewGONEViewVISIBLE = 8;
            }
        }
        // 17 is the lou bit plus the full-rebind bit. If the model is null, the strings stay null
        // and are still passed to the fields below.
        if ((17 & dirtyFlags) != 0 && louModel != null) {
            louModelContact = louModel.getContact();
            louModelName = louModel.getName();
            louModelTel = louModel.getTel();
            louModelAddress = louModel.getAddress();
        }
        // 18 is the dev bit plus the full-rebind bit, handled the same way as the lou block.
        // Example: setDevModel after the first pass leaves flags at 2, so this block runs and the
        // lou and watcher blocks are skipped.
        if ((18 & dirtyFlags) != 0 && devModel != null) {
            devModelName = devModel.getName();
            devModelAddress = devModel.getAddress();
            devModelTel = devModel.getTel();
            devModelContact = devModel.getContact();
        }
        // Titles and text watchers are set only on a full rebind, so each watcher is installed
        // once rather than on every model change.
        if ((16 & dirtyFlags) != 0) {
            this.mboundView0.setTitle("新增信息");
            this.mboundView02.setTitle("提交");
            TextViewBindingAdapter.setTextWatcher(this.mboundView10, null, null, null, this.mboundView10androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, this.mboundView2androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, null, null, null, this.mboundView3androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView4, null, null, null, this.mboundView4androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView5, null, null, null, this.mboundView5androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView7, null, null, null, this.mboundView7androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView8, null, null, null, this.mboundView8androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView9, null, null, null, this.mboundView9androidTextAttrChanged);
        }
        // On the first pass isDev is still false, so mboundView1 starts hidden and mboundView6
        // shown.
        if ((20 & dirtyFlags) != 0) {
            this.mboundView1.setVisibility(isDevViewVISIBLEViewGONE);
            this.mboundView6.setVisibility(isDevViewGONEViewVISIBLE);
        }
        // Writes the lou model back into its fields, which fires the watchers above; they copy the
        // same values into the same model.
        if ((17 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, louModelTel);
            TextViewBindingAdapter.setText(this.mboundView7, louModelName);
            TextViewBindingAdapter.setText(this.mboundView8, louModelAddress);
            TextViewBindingAdapter.setText(this.mboundView9, louModelContact);
        }
        if ((18 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, devModelName);
            TextViewBindingAdapter.setText(this.mboundView3, devModelAddress);
            TextViewBindingAdapter.setText(this.mboundView4, devModelContact);
            TextViewBindingAdapter.setText(this.mboundView5, devModelTel);
        }
        // The included bindings run after the titles are set on them, so they show the new text in
        // this same pass.
        executeBindingsOn(this.mboundView0);
        executeBindingsOn(this.mboundView02);
    }

    /**
     * With a parent, inflation goes through DataBindingUtil and the layout resource decides the
     * binding class.
     */
    public static ActivityUploadInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUploadInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityUploadInfoBinding) DataBindingUtil.inflate(inflater, R.layout.activity_upload_dev_lou, root, attachToRoot, bindingComponent);
    }

    public static ActivityUploadInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Without a parent, the view is inflated detached and then handed to bind, which checks its
     * tag.
     */
    public static ActivityUploadInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_upload_dev_lou, null, false), bindingComponent);
    }

    public static ActivityUploadInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a root carrying this layout's data-binding tag; any other view, or one with no
     * tag, makes this throw a RuntimeException naming the tag found.
     */
    public static ActivityUploadInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_upload_dev_lou_0".equals(view.getTag())) {
            return new ActivityUploadInfoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Records, for the 14-slot layout, which slots hold included layouts; both includes sit
        // under slot 0, the root LinearLayout.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The two include names pair by position with slots 11 and 12 and with their layout
        // resources, so the three arrays must stay the same length and in the same order.
        sIncludes.setIncludes(0, new String[]{"title_back_red_bg_lay", "btn_confirm_oval_db"}, new int[]{11, 12}, new int[]{R.layout.title_back_red_bg_lay, R.layout.btn_confirm_oval_db});
        sViewsWithIds = new SparseIntArray();
        // The tab layout has an id but no binding expression, so it is found by id and placed in
        // slot 13.
        sViewsWithIds.put(R.id.tab_layout, 13);
    }
}
