/*
 * Binds the edit-project screen's views, in both directions, to an EditProjectModelDB, a title
 * string, a hasMore flag and seven click listeners. Each setter stores its value, sets its own bit
 * in mDirtyFlags under the object lock and requests a rebind. executeBindings later takes and
 * clears those bits and pushes only the matching values into the plain views and into the included
 * row bindings. User edits flow back through the inverse listeners, which read an EditText's text
 * or a row's right text and write it into whatever model is current. The 0x400 bit, set by
 * invalidateAll, makes a pass also install the labels, hints, icons and text listeners.
 */
package cn.dalvazo.spot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dalvazo.spot.R;
import cn.dalvazo.spot.module.project.EditProjectModelDB;

/**
 * Holds the binding for the activity_edit_project layout. The layout's 26 slots hold plain views,
 * kept here as fields, and included layouts. Each included layout is wrapped by its own child
 * binding, which this class feeds values to and then executes.
 */
public class ActivityEditProjectBinding extends android.databinding.ViewDataBinding  {

    /**
     * Tells mapBindings which slots are includes. For each parent slot index it gives the include
     * tags, the binding-array slots their child bindings land in, and the layouts to inflate.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression, mapped to the slot where mapBindings puts
     * them.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 26 matches the array size passed to mapBindings in the constructor. Every slot index
        // used in this class, 0 to 25, has to stay below it.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(26);
        // The root, slot 0, includes the title bar, and its child binding lands in slot 8, which
        // the constructor reads as mboundView0.
        sIncludes.setIncludes(0, 
            new String[] {"title_back_red_bg_lay"},
            new int[] {8},
            new int[] {R.layout.title_back_red_bg_lay});
        // Slot 5 is the section that hasMore shows or hides. Its seven rows land in slots 17 to
        // 23, which the constructor reads as mboundView51 to mboundView57 in the same order.
        sIncludes.setIncludes(5, 
            new String[] {"line_composite_tv", "line_composite_et", "line_composite_et", "line_composite_et", "line_composite_et", "line_composite_et", "line_composite_tv"},
            new int[] {17, 18, 19, 20, 21, 22, 23},
            new int[] {R.layout.line_composite_tv, R.layout.line_composite_et, R.layout.line_composite_et, R.layout.line_composite_et, R.layout.line_composite_et, R.layout.line_composite_et, R.layout.line_composite_tv});
        // Slot 1 holds the rows that are always visible, in slots 9 to 16 (mboundView11 to
        // mboundView18). The confirm button binding lands in slot 24 (mboundView19), out of
        // sequence with the rows, so check the constructor's indices when rows are added or moved.
        sIncludes.setIncludes(1, 
            new String[] {"line_composite_et", "line_composite_et", "line_composite_tv", "line_composite_tv", "line_composite_et", "line_composite_et", "line_composite_tv", "line_composite_tv", "btn_confirm_oval_db"},
            new int[] {9, 10, 11, 12, 13, 14, 15, 16, 24},
            new int[] {R.layout.line_composite_et, R.layout.line_composite_et, R.layout.line_composite_tv, R.layout.line_composite_tv, R.layout.line_composite_et, R.layout.line_composite_et, R.layout.line_composite_tv, R.layout.line_composite_tv, R.layout.btn_confirm_oval_db});
        // ll_head has an id but nothing bound to it; it is found at slot 25 only so that llHead
        // can be exposed.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_head, 25);
    }
    // views
    public final android.widget.EditText etInput;
    /**
     * Public handle to the header layout; nothing in this class writes to it after construction.
     */
    public final android.widget.LinearLayout llHead;
    /**
     * Every child binding field below follows the same life cycle. It is registered with
     * setContainedBinding, invalidated together with this binding, checked in hasPendingBindings
     * and executed at the end of executeBindings. A new include has to be added to all four
     * places.
     */
    private final cn.dalvazo.spot.databinding.TitleBackRedBgLayBinding mboundView0;
    /**
     * Root LinearLayout at slot 0. The name mboundView0 went to the included title binding, so the
     * root itself carries the extra 1.
     */
    private final android.widget.LinearLayout mboundView01;
    private final android.widget.LinearLayout mboundView1;
    private final cn.dalvazo.spot.databinding.LineCompositeEtBinding mboundView11;
    private final cn.dalvazo.spot.databinding.LineCompositeEtBinding mboundView12;
    private final cn.dalvazo.spot.databinding.LineCompositeTvBinding mboundView13;
    private final cn.dalvazo.spot.databinding.LineCompositeTvBinding mboundView14;
    private final cn.dalvazo.spot.databinding.LineCompositeEtBinding mboundView15;
    private final cn.dalvazo.spot.databinding.LineCompositeEtBinding mboundView16;
    private final cn.dalvazo.spot.databinding.LineCompositeTvBinding mboundView17;
    private final cn.dalvazo.spot.databinding.LineCompositeTvBinding mboundView18;
    private final cn.dalvazo.spot.databinding.BtnConfirmOvalBinding mboundView19;
    /**
     * EditTexts at slots 2 and 3, two-way bound to model.from and model.to through their own text
     * listeners.
     */
    private final android.widget.EditText mboundView2;
    private final android.widget.EditText mboundView3;
    /**
     * Plain view at slot 4. Its visibility is driven by hasMore together with mboundView5.
     */
    private final android.view.View mboundView4;
    private final android.widget.LinearLayout mboundView5;
    private final cn.dalvazo.spot.databinding.LineCompositeTvBinding mboundView51;
    private final cn.dalvazo.spot.databinding.LineCompositeEtBinding mboundView52;
    private final cn.dalvazo.spot.databinding.LineCompositeEtBinding mboundView53;
    private final cn.dalvazo.spot.databinding.LineCompositeEtBinding mboundView54;
    private final cn.dalvazo.spot.databinding.LineCompositeEtBinding mboundView55;
    private final cn.dalvazo.spot.databinding.LineCompositeEtBinding mboundView56;
    private final cn.dalvazo.spot.databinding.LineCompositeTvBinding mboundView57;
    /**
     * Toggle text at slot 7. Its text and right drawable come from hasMore, and its click handler
     * comes from mListener.
     */
    public final android.widget.TextView tvSeeMore;
    // variables
    private android.view.View.OnClickListener mListener;
    private java.lang.String mTitle;
    private android.view.View.OnClickListener mInListener;
    private android.view.View.OnClickListener mYearsListener;
    private android.view.View.OnClickListener mAttributeListener;
    private android.view.View.OnClickListener mDecorationListener;
    private android.view.View.OnClickListener mStartListener;
    private android.view.View.OnClickListener mBuildingStatusListener;
    /**
     * The only observed variable. setModel registers it in local field slot 0, so change
     * notifications from the model arrive in onChangeModel.
     */
    private EditProjectModelDB mModel;
    /**
     * Expanded state. true makes mboundView4 and mboundView5 VISIBLE, and false makes them GONE.
     */
    private boolean mHasMore;
    // listeners
    private android.databinding.InverseBindingListener mOldRightTextListener11;
    private android.databinding.InverseBindingListener mOldRightTextListener13;
    private android.databinding.InverseBindingListener mOldRightTextListener12;
    private android.databinding.InverseBindingListener mOldRightTextListener14;
    private android.databinding.InverseBindingListener mOldRightTextListener52;
    private android.databinding.InverseBindingListener mOldRightTextListener51;
    private android.databinding.InverseBindingListener mOldRightTextListener53;
    private android.databinding.InverseBindingListener mOldRightTextListener54;
    private android.databinding.InverseBindingListener mOldRightTextListener55;
    private android.databinding.InverseBindingListener mOldRightTextListener17;
    private android.databinding.InverseBindingListener mOldRightTextListener18;
    private android.databinding.InverseBindingListener mOldRightTextListener16;
    private android.databinding.InverseBindingListener mOldRightTextListener15;
    private android.databinding.InverseBindingListener mOldRightTextListener56;
    private android.databinding.InverseBindingListener mOldRightTextListener57;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener etInputTextListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.houseDesc
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etInput);
            // localize variables for thread safety
            EditProjectModelDB model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;

            // The model is copied into a local before the test, so a concurrent setModel cannot
            // turn it null between the check and the write. When no model is set, the typed text
            // is not stored anywhere. The view keeps that text until a pass with bit 0x1
            // overwrites it from the model.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                // Direct field write, so no model setter runs and this binding sets no dirty bit.
                // The other views therefore are not rebound because of this edit.
                model.houseDesc = callbackArg_0;
            }
        }
    };
    private android.databinding.InverseBindingListener mboundView2TextListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.from
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            EditProjectModelDB model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                // Stores the edit in model.from; executeBindings reads this field back into
                // mboundView2 on the next pass that carries bit 0x1.
                model.from = callbackArg_0;
            }
        }
    };
    private android.databinding.InverseBindingListener mboundView3TextListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.to
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            EditProjectModelDB model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                // Same pattern for model.to, which executeBindings reads back into mboundView3.
                model.to = callbackArg_0;
            }
        }
    };
    /**
     * Row listeners. Each reads getRightText from one child row binding and writes the result into
     * the model. setBindingInverseListener in executeBindings attaches each of them to its row.
     */
    private android.databinding.ViewDataBinding.PropertyChangedInverseListener mboundView11RightTextListener = new android.databinding.ViewDataBinding.PropertyChangedInverseListener(27) {
        @Override
        public void onChange() {
            // Inverse of model.developerName
            java.lang.String callbackArg_0 = mboundView11.getRightText();
            // localize variables for thread safety
            EditProjectModelDB model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                // Like the EditText listeners, this field write sets no dirty bit on this binding.
                model.developerName = callbackArg_0;
            }
        }
    };
    private android.databinding.ViewDataBinding.PropertyChangedInverseListener mboundView12RightTextListener = new android.databinding.ViewDataBinding.PropertyChangedInverseListener(27) {
        @Override
        public void onChange() {
            // Inverse of model.houseAddress
            java.lang.String callbackArg_0 = mboundView12.getRightText();
            // localize variables for thread safety
            EditProjectModelDB model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.houseAddress = callbackArg_0;
            }
        }
    };
    private android.databinding.ViewDataBinding.PropertyChangedInverseListener mboundView13RightTextListener = new android.databinding.ViewDataBinding.PropertyChangedInverseListener(27) {
        @Override
        public void onChange() {
            // Inverse of model.startTime
            java.lang.String callbackArg_0 = mboundView13.getRightText();
            // localize variables for thread safety
            EditProjectModelDB model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                // This row, and the attribute, building-styles, decoration and years rows, store
                // their value through a model setter instead of a field. Any side effects belong
                // to the model. A notification with field id 0 would set bit 0x1 here, and that
                // rebinds every model-driven view, this row included.
                model.setStartTime(callbackArg_0);
            }
        }
    };
    private android.databinding.ViewDataBinding.PropertyChangedInverseListener mboundView14RightTextListener = new android.databinding.ViewDataBinding.PropertyChangedInverseListener(27) {
        @Override
        public void onChange() {
            // Inverse of model.inTime
            java.lang.String callbackArg_0 = mboundView14.getRightText();
            // localize variables for thread safety
            EditProjectModelDB model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                // Goes through setInTime; executeBindings reads the value back with getInTime.
                model.setInTime(callbackArg_0);
            }
        }
    };
    private android.databinding.ViewDataBinding.PropertyChangedInverseListener mboundView15RightTextListener = new android.databinding.ViewDataBinding.PropertyChangedInverseListener(27) {
        @Override
        public void onChange() {
            // Inverse of model.groundArea
            java.lang.String callbackArg_0 = mboundView15.getRightText();
            // localize variables for thread safety
            EditProjectModelDB model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.groundArea = callbackArg_0;
            }
        }
    };
    private android.databinding.ViewDataBinding.PropertyChangedInverseListener mboundView16RightTextListener = new android.databinding.ViewDataBinding.PropertyChangedInverseListener(27) {
        @Override
        public void onChange() {
            // Inverse of model.buildingArea
            java.lang.String callbackArg_0 = mboundView16.getRightText();
            // localize variables for thread safety
            EditProjectModelDB model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.buildingArea = callbackArg_0;
            }
        }
    };
    private android.databinding.ViewDataBinding.PropertyChangedInverseListener mboundView17RightTextListener = new android.databinding.ViewDataBinding.PropertyChangedInverseListener(27) {
        @Override
        public void onChange() {
            // Inverse of model.attribute
            java.lang.String callbackArg_0 = mboundView17.getRightText();
            // localize variables for thread safety
            EditProjectModelDB model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                // Written through setAttribute and read back through getAttribute in
                // executeBindings.
                model.setAttribute(callbackArg_0);
            }
        }
    };
    private android.databinding.ViewDataBinding.PropertyChangedInverseListener mboundView18RightTextListener = new android.databinding.ViewDataBinding.PropertyChangedInverseListener(27) {
        @Override
        public void onChange() {
            // Inverse of model.buildingStylesContent
            java.lang.String callbackArg_0 = mboundView18.getRightText();
            // localize variables for thread safety
            EditProjectModelDB model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                // Written through setBuildingStylesContent and read back through
                // getBuildingStylesContent.
                model.setBuildingStylesContent(callbackArg_0);
            }
        }
    };
    private android.databinding.ViewDataBinding.PropertyChangedInverseListener mboundView51RightTextListener = new android.databinding.ViewDataBinding.PropertyChangedInverseListener(27) {
        @Override
        public void onChange() {
            // Inverse of model.decorationStatusContent
            java.lang.String callbackArg_0 = mboundView51.getRightText();
            // localize variables for thread safety
            EditProjectModelDB model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                // Written through setDecorationStatusContent and read back through
                // getDecorationStatusContent.
                model.setDecorationStatusContent(callbackArg_0);
            }
        }
    };
    private android.databinding.ViewDataBinding.PropertyChangedInverseListener mboundView52RightTextListener = new android.databinding.ViewDataBinding.PropertyChangedInverseListener(27) {
        @Override
        public void onChange() {
            // Inverse of model.totalNumber
            java.lang.String callbackArg_0 = mboundView52.getRightText();
            // localize variables for thread safety
            EditProjectModelDB model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                // The row is switched to number input in the full pass, but no parsing happens
                // here. The model keeps the text exactly as the row returns it.
                model.totalNumber = callbackArg_0;
            }
        }
    };
    private android.databinding.ViewDataBinding.PropertyChangedInverseListener mboundView53RightTextListener = new android.databinding.ViewDataBinding.PropertyChangedInverseListener(27) {
        @Override
        public void onChange() {
            // Inverse of model.currentHumber
            java.lang.String callbackArg_0 = mboundView53.getRightText();
            // localize variables for thread safety
            EditProjectModelDB model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                // Stored as plain text in model.currentHumber, the field that executeBindings
                // pushes back into mboundView53.
                model.currentHumber = callbackArg_0;
            }
        }
    };
    private android.databinding.ViewDataBinding.PropertyChangedInverseListener mboundView54RightTextListener = new android.databinding.ViewDataBinding.PropertyChangedInverseListener(27) {
        @Override
        public void onChange() {
            // Inverse of model.volumeRate
            java.lang.String callbackArg_0 = mboundView54.getRightText();
            // localize variables for thread safety
            EditProjectModelDB model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.volumeRate = callbackArg_0;
            }
        }
    };
    private android.databinding.ViewDataBinding.PropertyChangedInverseListener mboundView55RightTextListener = new android.databinding.ViewDataBinding.PropertyChangedInverseListener(27) {
        @Override
        public void onChange() {
            // Inverse of model.greenRate
            java.lang.String callbackArg_0 = mboundView55.getRightText();
            // localize variables for thread safety
            EditProjectModelDB model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.greenRate = callbackArg_0;
            }
        }
    };
    private android.databinding.ViewDataBinding.PropertyChangedInverseListener mboundView56RightTextListener = new android.databinding.ViewDataBinding.PropertyChangedInverseListener(27) {
        @Override
        public void onChange() {
            // Inverse of model.floorDesc
            java.lang.String callbackArg_0 = mboundView56.getRightText();
            // localize variables for thread safety
            EditProjectModelDB model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.floorDesc = callbackArg_0;
            }
        }
    };
    private android.databinding.ViewDataBinding.PropertyChangedInverseListener mboundView57RightTextListener = new android.databinding.ViewDataBinding.PropertyChangedInverseListener(27) {
        @Override
        public void onChange() {
            // Inverse of model.years
            java.lang.String callbackArg_0 = mboundView57.getRightText();
            // localize variables for thread safety
            EditProjectModelDB model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                // Written through setYears and read back through getYears.
                model.setYears(callbackArg_0);
            }
        }
    };

    /**
     * Pulls all 26 views and child bindings out of root in a single walk and keeps them in final
     * fields. It then marks everything dirty, so the first executeBindings fills the whole screen.
     */
    public ActivityEditProjectBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot, which setModel uses for the model at local id 0.
        super(bindingComponent, root, 1);
        // The indices used below follow sIncludes and sViewsWithIds. Slot 6 (etInput) and slot 7
        // (tvSeeMore) are plain views, so they appear in neither table.
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.etInput = (android.widget.EditText) bindings[6];
        this.etInput.setTag(null);
        this.llHead = (android.widget.LinearLayout) bindings[25];
        this.mboundView0 = (cn.dalvazo.spot.databinding.TitleBackRedBgLayBinding) bindings[8];
        // setContainedBinding ties the child to this binding. Every include field gets this call
        // right after its cast.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (cn.dalvazo.spot.databinding.LineCompositeEtBinding) bindings[9];
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (cn.dalvazo.spot.databinding.LineCompositeEtBinding) bindings[10];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (cn.dalvazo.spot.databinding.LineCompositeTvBinding) bindings[11];
        setContainedBinding(this.mboundView13);
        this.mboundView14 = (cn.dalvazo.spot.databinding.LineCompositeTvBinding) bindings[12];
        setContainedBinding(this.mboundView14);
        this.mboundView15 = (cn.dalvazo.spot.databinding.LineCompositeEtBinding) bindings[13];
        setContainedBinding(this.mboundView15);
        this.mboundView16 = (cn.dalvazo.spot.databinding.LineCompositeEtBinding) bindings[14];
        setContainedBinding(this.mboundView16);
        this.mboundView17 = (cn.dalvazo.spot.databinding.LineCompositeTvBinding) bindings[15];
        setContainedBinding(this.mboundView17);
        this.mboundView18 = (cn.dalvazo.spot.databinding.LineCompositeTvBinding) bindings[16];
        setContainedBinding(this.mboundView18);
        this.mboundView19 = (cn.dalvazo.spot.databinding.BtnConfirmOvalBinding) bindings[24];
        setContainedBinding(this.mboundView19);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView51 = (cn.dalvazo.spot.databinding.LineCompositeTvBinding) bindings[17];
        setContainedBinding(this.mboundView51);
        this.mboundView52 = (cn.dalvazo.spot.databinding.LineCompositeEtBinding) bindings[18];
        setContainedBinding(this.mboundView52);
        this.mboundView53 = (cn.dalvazo.spot.databinding.LineCompositeEtBinding) bindings[19];
        setContainedBinding(this.mboundView53);
        this.mboundView54 = (cn.dalvazo.spot.databinding.LineCompositeEtBinding) bindings[20];
        setContainedBinding(this.mboundView54);
        this.mboundView55 = (cn.dalvazo.spot.databinding.LineCompositeEtBinding) bindings[21];
        setContainedBinding(this.mboundView55);
        this.mboundView56 = (cn.dalvazo.spot.databinding.LineCompositeEtBinding) bindings[22];
        setContainedBinding(this.mboundView56);
        this.mboundView57 = (cn.dalvazo.spot.databinding.LineCompositeTvBinding) bindings[23];
        setContainedBinding(this.mboundView57);
        this.tvSeeMore = (android.widget.TextView) bindings[7];
        this.tvSeeMore.setTag(null);
        // Attaches this binding to the root view's tag.
        setRootTag(root);
        // Runs last, so every field it touches has already been assigned. It sets 0x400 and
        // schedules the first full pass.
        invalidateAll();
    }

    /**
     * Replaces the dirty flags with 0x400 rather than adding to them. Every mask tested in
     * executeBindings contains 0x400, so the next pass redoes every section. It then invalidates
     * each child and schedules a pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting drops any single pending bits, but no update is lost. For example, a
                // pending 0x80 from setStartListener is still applied, because the 0x480 test in
                // executeBindings also matches 0x400.
                mDirtyFlags = 0x400L;
        }
        // Children are invalidated outside the lock, in the same order that executeBindings runs
        // them.
        mboundView0.invalidateAll();
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        mboundView14.invalidateAll();
        mboundView15.invalidateAll();
        mboundView16.invalidateAll();
        mboundView17.invalidateAll();
        mboundView18.invalidateAll();
        mboundView51.invalidateAll();
        mboundView52.invalidateAll();
        mboundView53.invalidateAll();
        mboundView54.invalidateAll();
        mboundView55.invalidateAll();
        mboundView56.invalidateAll();
        mboundView57.invalidateAll();
        mboundView19.invalidateAll();
        // Only schedules the pass; the views change when executeBindings runs.
        requestRebind();
    }

    /**
     * True if this binding or any of its seventeen children still has work. The checks stop at the
     * first one that does.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock because the setters update mDirtyFlags from whichever thread
            // calls them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        if (mboundView14.hasPendingBindings()) {
            return true;
        }
        if (mboundView15.hasPendingBindings()) {
            return true;
        }
        if (mboundView16.hasPendingBindings()) {
            return true;
        }
        if (mboundView17.hasPendingBindings()) {
            return true;
        }
        if (mboundView18.hasPendingBindings()) {
            return true;
        }
        if (mboundView51.hasPendingBindings()) {
            return true;
        }
        if (mboundView52.hasPendingBindings()) {
            return true;
        }
        if (mboundView53.hasPendingBindings()) {
            return true;
        }
        if (mboundView54.hasPendingBindings()) {
            return true;
        }
        if (mboundView55.hasPendingBindings()) {
            return true;
        }
        if (mboundView56.hasPendingBindings()) {
            return true;
        }
        if (mboundView57.hasPendingBindings()) {
            return true;
        }
        if (mboundView19.hasPendingBindings()) {
            return true;
        }
        // Reached only when neither this binding nor any child has pending work.
        return false;
    }

    /**
     * Routes a variable to its setter by numeric id and returns whether the id belongs to this
     * layout. An unknown id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            // Each case id is the same number its setter passes to notifyPropertyChanged. For
            // example, 19 reaches setListener, which announces 19 again.
            case 19 :
                setListener((android.view.View.OnClickListener) variable);
                break;
            case 34 :
                setTitle((java.lang.String) variable);
                break;
            case 13 :
                setInListener((android.view.View.OnClickListener) variable);
                break;
            case 35 :
                setYearsListener((android.view.View.OnClickListener) variable);
                break;
            case 1 :
                setAttributeListener((android.view.View.OnClickListener) variable);
                break;
            case 8 :
                setDecorationListener((android.view.View.OnClickListener) variable);
                break;
            case 33 :
                setStartListener((android.view.View.OnClickListener) variable);
                break;
            case 2 :
                setBuildingStatusListener((android.view.View.OnClickListener) variable);
                break;
            case 23 :
                // A value of the wrong type fails the cast with ClassCastException before any
                // field or flag changes.
                setModel((EditProjectModelDB) variable);
                break;
            case 10 :
                // The Boolean is unboxed for setHasMore(boolean), so passing null throws
                // NullPointerException.
                setHasMore((java.lang.Boolean) variable);
                break;
            // Unknown id: no field, flag or rebind is touched.
            default:
                variableSet = false;
                break;
        }

        return variableSet;
    }

    /**
     * Stores the click handler for the see-more toggle. Bit 0x2 makes the next pass call
     * tvSeeMore.setOnClickListener through the 0x402 test.
     */
    public void setListener(android.view.View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // The lock guards only the flag update. The field write above happens outside it, and
            // executeBindings reads the field after taking the flags.
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding hear about the change under id 19 before the rebind is
        // requested.
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getListener() {
        return mListener;
    }
    /**
     * Title for the included title bar. Bit 0x4 matches the 0x404 test, which calls
     * mboundView0.setTitle.
     */
    public void setTitle(java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public java.lang.String getTitle() {
        return mTitle;
    }
    /**
     * Bit 0x8 matches the 0x408 test, which hands this listener to row mboundView14.
     */
    public void setInListener(android.view.View.OnClickListener InListener) {
        this.mInListener = InListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getInListener() {
        return mInListener;
    }
    /**
     * Bit 0x10 matches the 0x410 test, which hands this listener to row mboundView57.
     */
    public void setYearsListener(android.view.View.OnClickListener YearsListener) {
        this.mYearsListener = YearsListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getYearsListener() {
        return mYearsListener;
    }
    /**
     * Bit 0x20 matches the 0x420 test, which hands this listener to row mboundView17.
     */
    public void setAttributeListener(android.view.View.OnClickListener AttributeListener) {
        this.mAttributeListener = AttributeListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getAttributeListener() {
        return mAttributeListener;
    }
    /**
     * Bit 0x40 matches the 0x440 test, which hands this listener to row mboundView51.
     */
    public void setDecorationListener(android.view.View.OnClickListener DecorationListener) {
        this.mDecorationListener = DecorationListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getDecorationListener() {
        return mDecorationListener;
    }
    /**
     * Bit 0x80 matches the 0x480 test, which hands this listener to row mboundView13.
     */
    public void setStartListener(android.view.View.OnClickListener StartListener) {
        this.mStartListener = StartListener;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getStartListener() {
        return mStartListener;
    }
    /**
     * Bit 0x100 matches the 0x500 test, which hands this listener to row mboundView18.
     */
    public void setBuildingStatusListener(android.view.View.OnClickListener BuildingStatusListener) {
        this.mBuildingStatusListener = BuildingStatusListener;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getBuildingStatusListener() {
        return mBuildingStatusListener;
    }
    /**
     * Switches the observed model and marks bit 0x1, so every model-bound view is refreshed. null
     * is accepted: the model strings then stay null in executeBindings, and null is written into
     * every one of those views.
     */
    public void setModel(EditProjectModelDB Model) {
        // Moves the slot-0 observation from the previous model to this one, so that only the
        // current model's notifications reach onChangeModel.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public EditProjectModelDB getModel() {
        return mModel;
    }
    /**
     * Bit 0x200 is, besides 0x400, the only bit the 0x600 tests pick up. It therefore refreshes
     * only the toggle and the two views whose visibility it sets.
     */
    public void setHasMore(boolean HasMore) {
        this.mHasMore = HasMore;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public boolean getHasMore() {
        return mHasMore;
    }

    /**
     * Called when an observed object notifies. Only local id 0, the model, is handled; any other
     * id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((EditProjectModelDB) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the model dirty and returns true, which lets a rebind follow. A
     * notification for any other field id returns false and leaves the views as they are.
     */
    private boolean onChangeModel(EditProjectModelDB Model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Takes a snapshot of the dirty bits and variables and works out the derived values. It then
     * applies each group of view updates whose mask overlaps the snapshot, and finally executes
     * every child binding.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A setter that runs during this pass
        // sets its bit again and causes another pass, so its update is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String hasMoreText = null;
        // Variables are read once into locals, so the whole pass works from one set of values even
        // if a setter runs meanwhile.
        android.view.View.OnClickListener listener = mListener;
        java.lang.String modelBuildingStylesContent = null;
        java.lang.String modelYears = null;
        java.lang.String modelAttribute = null;
        java.lang.String title = mTitle;
        java.lang.String modelFrom = null;
        android.view.View.OnClickListener inListener = mInListener;
        android.view.View.OnClickListener yearsListener = mYearsListener;
        android.view.View.OnClickListener attributeListener = mAttributeListener;
        Drawable hasMoreDrawableRight = null;
        java.lang.String modelTo = null;
        android.view.View.OnClickListener decorationListener = mDecorationListener;
        android.view.View.OnClickListener startListener = mStartListener;
        java.lang.String modelFloorDesc = null;
        java.lang.String modelStartTime = null;
        java.lang.String modelHouseDesc = null;
        java.lang.String modelTotalNumber = null;
        android.view.View.OnClickListener buildingStatusListener = mBuildingStatusListener;
        java.lang.String modelDecorationStatusContent = null;
        java.lang.String modelGroundArea = null;
        int hasMoreVisibility = 0;
        java.lang.String modelInTime = null;
        java.lang.String modelVolumeRate = null;
        EditProjectModelDB model = mModel;
        boolean hasMore = mHasMore;
        java.lang.String modelDeveloperName = null;
        java.lang.String modelBuildingArea = null;
        java.lang.String modelHouseAddress = null;
        java.lang.String modelCurrentHumber = null;
        java.lang.String modelGreenRate = null;

        // 0x401 is the model bit plus the full-rebind bit. With a null model every string stays
        // null, and the later 0x401 block writes null into every model-bound view.
        if ((dirtyFlags & 0x401L) != 0) {



                // Some values are read through getters and others straight from fields. The getter
                // ones are exactly those that the inverse listeners write through setters.
                if (model != null) {
                    // read model.buildingStylesContent
                    modelBuildingStylesContent = model.getBuildingStylesContent();
                    // read model.years
                    modelYears = model.getYears();
                    // read model.attribute
                    modelAttribute = model.getAttribute();
                    // read model.from
                    modelFrom = model.from;
                    // read model.to
                    modelTo = model.to;
                    // read model.floorDesc
                    modelFloorDesc = model.floorDesc;
                    // read model.startTime
                    modelStartTime = model.getStartTime();
                    // read model.houseDesc
                    modelHouseDesc = model.houseDesc;
                    // read model.totalNumber
                    modelTotalNumber = model.totalNumber;
                    // read model.decorationStatusContent
                    modelDecorationStatusContent = model.getDecorationStatusContent();
                    // read model.groundArea
                    modelGroundArea = model.groundArea;
                    // read model.inTime
                    modelInTime = model.getInTime();
                    // read model.volumeRate
                    modelVolumeRate = model.volumeRate;
                    // read model.developerName
                    modelDeveloperName = model.developerName;
                    // read model.buildingArea
                    modelBuildingArea = model.buildingArea;
                    // read model.houseAddress
                    modelHouseAddress = model.houseAddress;
                    // read model.currentHumber
                    modelCurrentHumber = model.currentHumber;
                    // read model.greenRate
                    modelGreenRate = model.greenRate;
                }
        }
        // 0x600 is hasMore's bit 0x200 plus 0x400. With hasMore true, the toggle gets the first
        // literal and ic_expand_less_24dp, and the section becomes VISIBLE. With false, it gets
        // the second literal, ic_expand_more_24dp, and GONE.
        if ((dirtyFlags & 0x600L) != 0) {
            if ((dirtyFlags & 0x600L) != 0) {
                if (hasMore) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
            }

                // read hasMore ? collapse text : see-more text
                hasMoreText = ((hasMore) ? ("收起") : ("查看更多信息"));
                // read hasMore ? ic_expand_less_24dp : ic_expand_more_24dp
                hasMoreDrawableRight = ((hasMore) ? (getDrawableFromResource(tvSeeMore, R.drawable.ic_expand_less_24dp)) : (getDrawableFromResource(tvSeeMore, R.drawable.ic_expand_more_24dp)));
                // read hasMore ? View.VISIBLE : View.GONE
                hasMoreVisibility = ((hasMore) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x401L) != 0) {
            // All eighteen model-bound views are set in this one block. Any change to the model,
            // even to a single field, therefore rewrites every one of them.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etInput, modelHouseDesc);
            this.mboundView11.setRightText(modelDeveloperName);
            this.mboundView12.setRightText(modelHouseAddress);
            this.mboundView13.setRightText(modelStartTime);
            this.mboundView14.setRightText(modelInTime);
            this.mboundView15.setRightText(modelGroundArea);
            this.mboundView16.setRightText(modelBuildingArea);
            this.mboundView17.setRightText(modelAttribute);
            this.mboundView18.setRightText(modelBuildingStylesContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelFrom);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelTo);
            this.mboundView51.setRightText(modelDecorationStatusContent);
            this.mboundView52.setRightText(modelTotalNumber);
            this.mboundView53.setRightText(modelCurrentHumber);
            this.mboundView54.setRightText(modelVolumeRate);
            this.mboundView55.setRightText(modelGreenRate);
            this.mboundView56.setRightText(modelFloorDesc);
            this.mboundView57.setRightText(modelYears);
        }
        // Setup that runs only when 0x400 is present: row labels, hints, icons, number input and
        // the two-way listeners. It comes after the model block, so on each full pass the texts
        // are set before the watchers and inverse listeners are attached.
        if ((dirtyFlags & 0x400L) != 0) {
            // The three nulls leave out the before-change, on-change and after-change hooks, so
            // only the inverse listener hears about edits.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInput, null, null, null, etInputTextListener);
            this.mboundView11.setLeftText("开发商");
            this.mboundView11.setRightHint("请输入开发商名称");
            // Passes the listener recorded last time as the one being replaced. On the first pass
            // the mOldRightTextListener fields are still null, because they are filled in only
            // near the end of this method.
            setBindingInverseListener(this.mboundView11, mOldRightTextListener11, mboundView11RightTextListener);
            this.mboundView12.setLeftText("楼盘地址");
            this.mboundView12.setRightHint("请输入楼盘地址");
            setBindingInverseListener(this.mboundView12, mOldRightTextListener12, mboundView12RightTextListener);
            this.mboundView13.setLeftText("开盘时间");
            this.mboundView13.setRightHint("请选择开盘时间");
            // The rows that get the arrow icon (13, 14, 17, 18, 51 and 57) are exactly the six
            // rows that receive click listeners in the blocks further down.
            this.mboundView13.setRightIcon(getDrawableFromResource(getRoot(), R.drawable.icon_arrow));
            setBindingInverseListener(this.mboundView13, mOldRightTextListener13, mboundView13RightTextListener);
            this.mboundView14.setLeftText("入住时间");
            this.mboundView14.setRightHint("请选择入住时间");
            this.mboundView14.setRightIcon(getDrawableFromResource(getRoot(), R.drawable.icon_arrow));
            setBindingInverseListener(this.mboundView14, mOldRightTextListener14, mboundView14RightTextListener);
            // Number input is turned on for rows 15, 16, 52, 53, 54 and 55. The other rows keep
            // whatever input type their own binding uses by default.
            this.mboundView15.setIsNumberInputType(true);
            this.mboundView15.setLeftText("占地面积");
            this.mboundView15.setRightHint("请输入占地面积");
            this.mboundView15.setRightIcon(getDrawableFromResource(getRoot(), R.drawable.ic_pingmi));
            setBindingInverseListener(this.mboundView15, mOldRightTextListener15, mboundView15RightTextListener);
            this.mboundView16.setIsNumberInputType(true);
            this.mboundView16.setLeftText("建筑面积");
            this.mboundView16.setRightHint("请输入建筑面积");
            this.mboundView16.setRightIcon(getDrawableFromResource(getRoot(), R.drawable.ic_pingmi));
            setBindingInverseListener(this.mboundView16, mOldRightTextListener16, mboundView16RightTextListener);
            this.mboundView17.setLeftText("项目属性");
            this.mboundView17.setRightHint("请选择项目属性");
            this.mboundView17.setRightIcon(getDrawableFromResource(getRoot(), R.drawable.icon_arrow));
            setBindingInverseListener(this.mboundView17, mOldRightTextListener17, mboundView17RightTextListener);
            this.mboundView18.setLeftText("建筑形态");
            this.mboundView18.setRightHint("请选择建筑形态");
            this.mboundView18.setRightIcon(getDrawableFromResource(getRoot(), R.drawable.icon_arrow));
            setBindingInverseListener(this.mboundView18, mOldRightTextListener18, mboundView18RightTextListener);
            // The confirm button's text is fixed here; this binding gives it no click listener.
            this.mboundView19.setTitle("确认");
            // Same text-watcher pattern as etInput, for the two EditTexts bound to model.from and
            // model.to.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, mboundView2TextListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, null, null, null, mboundView3TextListener);
            this.mboundView51.setLeftText("装修状况");
            this.mboundView51.setRightHint("请选择装修状况");
            this.mboundView51.setRightIcon(getDrawableFromResource(getRoot(), R.drawable.icon_arrow));
            setBindingInverseListener(this.mboundView51, mOldRightTextListener51, mboundView51RightTextListener);
            this.mboundView52.setIsNumberInputType(true);
            this.mboundView52.setLeftText("总户数");
            this.mboundView52.setRightHint("请输入总户数");
            this.mboundView52.setRightIcon(getDrawableFromResource(getRoot(), R.drawable.icon_hu));
            setBindingInverseListener(this.mboundView52, mOldRightTextListener52, mboundView52RightTextListener);
            this.mboundView53.setIsNumberInputType(true);
            this.mboundView53.setLeftText("当期户数");
            this.mboundView53.setRightHint("请输入当期户数");
            this.mboundView53.setRightIcon(getDrawableFromResource(getRoot(), R.drawable.icon_hu));
            setBindingInverseListener(this.mboundView53, mOldRightTextListener53, mboundView53RightTextListener);
            this.mboundView54.setIsNumberInputType(true);
            this.mboundView54.setLeftText("容积率");
            this.mboundView54.setRightHint("请输入容积率");
            // Rows 54 and 56 are set up without a right icon, unlike the other input rows.
            setBindingInverseListener(this.mboundView54, mOldRightTextListener54, mboundView54RightTextListener);
            this.mboundView55.setIsNumberInputType(true);
            this.mboundView55.setLeftText("绿化率");
            this.mboundView55.setRightHint("请输入绿化率");
            this.mboundView55.setRightIcon(getDrawableFromResource(getRoot(), R.drawable.icon_percent));
            setBindingInverseListener(this.mboundView55, mOldRightTextListener55, mboundView55RightTextListener);
            this.mboundView56.setLeftText("楼层状况");
            this.mboundView56.setRightHint("请输入楼层状况");
            setBindingInverseListener(this.mboundView56, mOldRightTextListener56, mboundView56RightTextListener);
            this.mboundView57.setLeftText("产权年限");
            this.mboundView57.setRightHint("请选择产权年限");
            this.mboundView57.setRightIcon(getDrawableFromResource(getRoot(), R.drawable.icon_arrow));
            setBindingInverseListener(this.mboundView57, mOldRightTextListener57, mboundView57RightTextListener);
        }
        // Each of these blocks is guarded by one variable's bit plus 0x400. A single setter call
        // therefore refreshes only its own view, while the first pass or invalidateAll refreshes
        // all of them.
        if ((dirtyFlags & 0x404L) != 0) {
            this.mboundView0.setTitle(title);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            this.mboundView13.setListener(startListener);
        }
        if ((dirtyFlags & 0x408L) != 0) {
            this.mboundView14.setListener(inListener);
        }
        if ((dirtyFlags & 0x420L) != 0) {
            this.mboundView17.setListener(attributeListener);
        }
        // The listener stored by setBuildingStatusListener goes to row mboundView18.
        if ((dirtyFlags & 0x500L) != 0) {
            this.mboundView18.setListener(buildingStatusListener);
        }
        // mboundView4 and mboundView5 share one visibility value, so they appear and disappear
        // together. The toggle's drawable and text change in the same block.
        if ((dirtyFlags & 0x600L) != 0) {
            this.mboundView4.setVisibility(hasMoreVisibility);
            this.mboundView5.setVisibility(hasMoreVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.tvSeeMore, hasMoreDrawableRight);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSeeMore, hasMoreText);
        }
        if ((dirtyFlags & 0x440L) != 0) {
            this.mboundView51.setListener(decorationListener);
        }
        if ((dirtyFlags & 0x410L) != 0) {
            this.mboundView57.setListener(yearsListener);
        }
        // This class never changes hasMore by itself. The expanded state moves only when
        // setHasMore, or setVariable with id 10, is called.
        if ((dirtyFlags & 0x402L) != 0) {
            this.tvSeeMore.setOnClickListener(listener);
        }
        // Recorded after the listeners were attached above, so the next full pass hands these to
        // setBindingInverseListener as the old ones. The listener fields are never reassigned in
        // this class, so from the second pass on, the old and new listeners are the same objects.
        if ((dirtyFlags & 0x400L) != 0) {
            this.mOldRightTextListener11 = mboundView11RightTextListener;
            this.mOldRightTextListener12 = mboundView12RightTextListener;
            this.mOldRightTextListener13 = mboundView13RightTextListener;
            this.mOldRightTextListener14 = mboundView14RightTextListener;
            this.mOldRightTextListener15 = mboundView15RightTextListener;
            this.mOldRightTextListener16 = mboundView16RightTextListener;
            this.mOldRightTextListener17 = mboundView17RightTextListener;
            this.mOldRightTextListener18 = mboundView18RightTextListener;
            this.mOldRightTextListener51 = mboundView51RightTextListener;
            this.mOldRightTextListener52 = mboundView52RightTextListener;
            this.mOldRightTextListener53 = mboundView53RightTextListener;
            this.mOldRightTextListener54 = mboundView54RightTextListener;
            this.mOldRightTextListener55 = mboundView55RightTextListener;
            this.mOldRightTextListener56 = mboundView56RightTextListener;
            this.mOldRightTextListener57 = mboundView57RightTextListener;
        }
        // Children run after this binding has pushed their inputs (texts, hints, icons and
        // listeners), so those values take effect in this same pass.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView13);
        executeBindingsOn(mboundView14);
        executeBindingsOn(mboundView15);
        executeBindingsOn(mboundView16);
        executeBindingsOn(mboundView17);
        executeBindingsOn(mboundView18);
        executeBindingsOn(mboundView51);
        executeBindingsOn(mboundView52);
        executeBindingsOn(mboundView53);
        executeBindingsOn(mboundView54);
        executeBindingsOn(mboundView55);
        executeBindingsOn(mboundView56);
        executeBindingsOn(mboundView57);
        executeBindingsOn(mboundView19);
    }

    /**
     * Uses the default DataBindingComponent. Whether the inflated view is attached to root follows
     * attachToRoot.
     */
    public static ActivityEditProjectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEditProjectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil returning this class for the activity_edit_project
        // layout.
        return (ActivityEditProjectBinding) DataBindingUtil.inflate(inflater, R.layout.activity_edit_project, root,
                attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, using the default DataBindingComponent.
     */
    public static ActivityEditProjectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEditProjectBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflating with a null parent means the layout's root gets no layout params from a parent
        // and is not attached anywhere. The result then goes through the same tag check as bind.
        return bind(inflater.inflate(R.layout.activity_edit_project, null, false), bindingComponent);
    }

    public static ActivityEditProjectBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that is already inflated. The tag check rejects a root from another layout
     * before any field is assigned.
     */
    public static ActivityEditProjectBinding bind(View view, DataBindingComponent bindingComponent) {
        // The literal is compared against the tag, so a view with no tag fails the check instead
        // of throwing NullPointerException.
        if (!"layout/activity_edit_project_0".equals(view.getTag())) {
            // The message includes the tag that was found, which may be null.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Each call builds a new binding, so binding the same view twice gives two binding objects
        // over one view tree.
        return new ActivityEditProjectBinding(bindingComponent, view);
    }

    // dirty flag: bits 0-9 are the variables in setter order, 0x400L means rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
