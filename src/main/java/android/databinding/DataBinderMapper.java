/*
 * Maps layout resource ids and view tags to the binding class of each layout, and data-binding
 * property ids back to their names. getDataBinder switches on a layout id and hands the view and
 * component to that layout's binding class; getLayoutId turns a tag such as
 * "layout/fragment_main_0" into the layout id that getDataBinder expects, with 0 meaning unknown.
 * convertBrIdToString reads a name table whose positions must line up with the integer constants
 * in BR. None of the methods keeps state between calls.
 */
package android.databinding;

import android.view.View;

class DataBinderMapper {

  final static int TARGET_MIN_SDK = 15;

  public DataBinderMapper() {
  }

  /**
   * Each case calls the static bind of one binding class with the same view and component. Binding
   * class names do not always follow the layout name: activity_upload_dev_lou is bound by
   * ActivityUploadInfoBinding. A new layout needs a case here and a matching tag case in
   * getLayoutId, or it gets no binding.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
      switch(layoutId) {
        case  cn.dalvazo.spot.R.layout.activity_edit_project: {
          return cn.dalvazo.spot.databinding.ActivityEditProjectBinding.bind(view, bindingComponent);
        }
        case  cn.dalvazo.spot.R.layout.activity_feed_back: {
          return cn.dalvazo.spot.databinding.ActivityFeedBackBinding.bind(view, bindingComponent);
        }
        case  cn.dalvazo.spot.R.layout.activity_login_db: {
          return cn.dalvazo.spot.databinding.ActivityLoginDbBinding.bind(view, bindingComponent);
        }
        case  cn.dalvazo.spot.R.layout.activity_register_db: {
          return cn.dalvazo.spot.databinding.ActivityRegisterDbBinding.bind(view, bindingComponent);
        }
        case  cn.dalvazo.spot.R.layout.activity_search_db: {
          return cn.dalvazo.spot.databinding.ActivitySearchDbBinding.bind(view, bindingComponent);
        }
        case  cn.dalvazo.spot.R.layout.activity_select_activity: {
          return cn.dalvazo.spot.databinding.ActivitySelectActivityBinding.bind(view, bindingComponent);
        }
        case  cn.dalvazo.spot.R.layout.activity_upload_dev_lou: {
          return cn.dalvazo.spot.databinding.ActivityUploadInfoBinding.bind(view, bindingComponent);
        }
        case  cn.dalvazo.spot.R.layout.activity_user_info_db: {
          return cn.dalvazo.spot.databinding.ActivityUserInfoDbBinding.bind(view, bindingComponent);
        }
        case  cn.dalvazo.spot.R.layout.btn_confirm_oval_db: {
          return cn.dalvazo.spot.databinding.BtnConfirmOvalBinding.bind(view, bindingComponent);
        }
        case  cn.dalvazo.spot.R.layout.fragment_main: {
          return cn.dalvazo.spot.databinding.FragmentMainBinding.bind(view, bindingComponent);
        }
        case  cn.dalvazo.spot.R.layout.fragment_user: {
          return cn.dalvazo.spot.databinding.FragmentUserBinding.bind(view, bindingComponent);
        }
        case  cn.dalvazo.spot.R.layout.item_fragment_main_db: {
          return cn.dalvazo.spot.databinding.LayoutFragmentMainDbBinding.bind(view, bindingComponent);
        }
        case  cn.dalvazo.spot.R.layout.item_project: {
          return cn.dalvazo.spot.databinding.ProjectItemBinding.bind(view, bindingComponent);
        }
        case  cn.dalvazo.spot.R.layout.layout_fragment_main_top_db: {
          return cn.dalvazo.spot.databinding.LayoutFragmentMainTopDbBinding.bind(view, bindingComponent);
        }
        case  cn.dalvazo.spot.R.layout.layout_multiple_select: {
          return cn.dalvazo.spot.databinding.LayoutMultipleSelectBinding.bind(view, bindingComponent);
        }
        case  cn.dalvazo.spot.R.layout.layout_title_db: {
          return cn.dalvazo.spot.databinding.LayoutTitleDbBinding.bind(view, bindingComponent);
        }
        case  cn.dalvazo.spot.R.layout.line_composite_et: {
          return cn.dalvazo.spot.databinding.LineCompositeEtBinding.bind(view, bindingComponent);
        }
        case  cn.dalvazo.spot.R.layout.line_composite_tv: {
          return cn.dalvazo.spot.databinding.LineCompositeTvBinding.bind(view, bindingComponent);
        }
        case  cn.dalvazo.spot.R.layout.title_back_red_bg_lay: {
          return cn.dalvazo.spot.databinding.TitleBackRedBgLayBinding.bind(view, bindingComponent);
        }
    }
    // Any layout id without a case, including the 0 that getLayoutId returns for an unknown tag,
    // ends here, so callers must handle a null binding.
    return null;
  }

  /**
   * Returns null for every input, so this mapper never builds one binding over an array of root
   * views.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
    return null;
  }

  /**
   * Tags have the form "layout/<layout name>_0". A null tag returns 0 before hashCode is called,
   * which keeps the lookup from throwing. For example "layout/fragment_main_0" picks its hash
   * case, passes the equals check and returns R.layout.fragment_main; a tag with an unlisted hash
   * returns 0.
   */
  int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Switching on String.hashCode jumps straight to one candidate. Different strings can share a
    // hash, so each case still confirms the whole tag with equals.
    final int code = tag.hashCode();
    switch(code) {
      case -1335985181: {
        if(tag.equals("layout/item_project_0")) {
          return cn.dalvazo.spot.R.layout.item_project;
        }
        // Breaking instead of falling through means a tag whose hash matches but whose text
        // differs ends at return 0 and is not tried against the other cases.
        break;
      }
      case -1047540768: {
        if(tag.equals("layout/activity_edit_project_0")) {
          return cn.dalvazo.spot.R.layout.activity_edit_project;
        }
        break;
      }
      case -985887980: {
        if(tag.equals("layout/fragment_main_0")) {
          return cn.dalvazo.spot.R.layout.fragment_main;
        }
        break;
      }
      case -779673568: {
        if(tag.equals("layout/activity_register_db_0")) {
          return cn.dalvazo.spot.R.layout.activity_register_db;
        }
        break;
      }
      case -757979400: {
        if(tag.equals("layout/activity_select_activity_0")) {
          return cn.dalvazo.spot.R.layout.activity_select_activity;
        }
        break;
      }
      case -740346714: {
        if(tag.equals("layout/fragment_user_0")) {
          return cn.dalvazo.spot.R.layout.fragment_user;
        }
        break;
      }
      case -616455482: {
        if(tag.equals("layout/layout_title_db_0")) {
          return cn.dalvazo.spot.R.layout.layout_title_db;
        }
        break;
      }
      case -422881925: {
        if(tag.equals("layout/activity_search_db_0")) {
          return cn.dalvazo.spot.R.layout.activity_search_db;
        }
        break;
      }
      case -231969370: {
        if(tag.equals("layout/activity_upload_dev_lou_0")) {
          return cn.dalvazo.spot.R.layout.activity_upload_dev_lou;
        }
        break;
      }
      case -201200267: {
        if(tag.equals("layout/btn_confirm_oval_db_0")) {
          return cn.dalvazo.spot.R.layout.btn_confirm_oval_db;
        }
        break;
      }
      case 71792128: {
        if(tag.equals("layout/layout_fragment_main_top_db_0")) {
          return cn.dalvazo.spot.R.layout.layout_fragment_main_top_db;
        }
        break;
      }
      case 255973751: {
        if(tag.equals("layout/activity_user_info_db_0")) {
          return cn.dalvazo.spot.R.layout.activity_user_info_db;
        }
        break;
      }
      case 473261358: {
        if(tag.equals("layout/activity_feed_back_0")) {
          return cn.dalvazo.spot.R.layout.activity_feed_back;
        }
        break;
      }
      case 739813484: {
        if(tag.equals("layout/layout_multiple_select_0")) {
          return cn.dalvazo.spot.R.layout.layout_multiple_select;
        }
        break;
      }
      case 995745950: {
        if(tag.equals("layout/line_composite_et_0")) {
          return cn.dalvazo.spot.R.layout.line_composite_et;
        }
        break;
      }
      case 996194737: {
        if(tag.equals("layout/line_composite_tv_0")) {
          return cn.dalvazo.spot.R.layout.line_composite_tv;
        }
        break;
      }
      case 1154062869: {
        if(tag.equals("layout/title_back_red_bg_lay_0")) {
          return cn.dalvazo.spot.R.layout.title_back_red_bg_lay;
        }
        break;
      }
      case 1839674637: {
        if(tag.equals("layout/item_fragment_main_db_0")) {
          return cn.dalvazo.spot.R.layout.item_fragment_main_db;
        }
        break;
      }
      case 2134983824: {
        if(tag.equals("layout/activity_login_db_0")) {
          return cn.dalvazo.spot.R.layout.activity_login_db;
        }
        break;
      }
    }
    // 0 is the not-found result; no case returns 0.
    return 0;
  }

  /**
   * Indexes straight into the name table, so BR id n gives the nth name: 23 gives "model" and 0
   * gives "_all". Negative ids and ids of 36 or more return null instead of throwing
   * ArrayIndexOutOfBoundsException.
   */
  String convertBrIdToString(int localId) {
    if (localId < 0 || localId >= InnerBrLookup.sKeys.length) {
      return null;
    }
    return InnerBrLookup.sKeys[localId];
  }

  /**
   * Holding the array in a nested static class means the JVM builds it only when
   * convertBrIdToString first reads it. The order is a contract with BR: entry i must be the name
   * of the BR constant whose value is i, so a new property has to be added at the same position in
   * both.
   */
  private static class InnerBrLookup {
    /**
     * 36 names, alphabetical after "_all", covering indices 0 to 35.
     */
    static String[] sKeys = new String[]{
        "_all"
      , "attributeListener"
      , "buildingStatusListener"
      , "count"
      , "customerAnalyzeListener"
      , "customerAnalyzeModel"
      , "dataReportListener"
      , "dataReportModel"
      , "decorationListener"
      , "devModel"
      , "hasMore"
      , "headerListener"
      , "headerModel"
      , "inListener"
      , "isDev"
      , "isNumberInputType"
      , "leftIcon"
      , "leftText"
      , "leftVisible"
      , "listener"
      , "louModel"
      , "middle"
      , "middleVisible"
      , "model"
      , "right"
      , "rightHint"
      , "rightIcon"
      , "rightText"
      , "rightVisible"
      , "searchText"
      , "showEmpty"
      , "spreadListener"
      , "spreadModel"
      , "startListener"
      , "title"
      , "yearsListener"};
  }
}
