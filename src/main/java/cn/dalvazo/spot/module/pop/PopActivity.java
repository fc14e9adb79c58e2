/*
 * A popup activity anchored to the bottom of the screen at full display width. It reads an integer
 * type from its launch Intent and adds one matching view to its container: a date picker, a wheel
 * picker, or a multiple-choice panel. The hosted view sets the result and calls finish. The static
 * launchers build the Intent and go through openActivity, which starts the popup only if the
 * tracked current activity is not already a PopActivity. finish is overridden so that every close
 * plays the exit animation that matches the entry animation in openActivity.
 */
package cn.dalvazo.spot.module.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import cn.dalvazo.spot.R;

import com.dalretec.doctor.ui.BaseActivity;
import cn.dalvazo.spot.manager.ActivityManager;

import java.util.ArrayList;

public class PopActivity extends BaseActivity{

    /**
     * Intent extra key for the popup type; initViews reads it with -1 as the missing value.
     */
    public static final String POPTYPE = "POPTYPE";
    /**
     * Intent extra key for the preselected strings; only the building-style and decoration-status
     * cases read it.
     */
    public static final String SELECTED_ITEMS = "SELECTED_ITEMS";

    /**
     * Popup type codes dispatched by the switch in initViews. CHOICE_SHI and CHOICE_TING are
     * passed to the wheel view for the huxing popup.
     */
    public static class TYPE{
        public static final int POP_TYPE_TAKE_PHOTO        = 1; //拍照
        public static final int POP_TYPE_CELL_TAG          = 2; //标签
        public static final int POP_TYPE_CHOICE_HOUSETYLE  = 3; //选择户型
        public static final int POP_TYPE_SEX               = 4; //性别
        public static final int POP_TYPE_SHARE             = 5; //分享
        public static final int POP_TYPE_CHOICE_HOUSE_PROPERTY   = 6; //物业类型
        public static final int POP_TYPE_CHOICE_HUXING   = 7; // 户型选择
        public static final int POP_TYPE_CHOICE_DIRECTION   = 8; //物业方向
        public static final int POP_TYPE_CHOICE_DATE   = 9; //时间选择器
        public static final int POP_TYPE_CHOICE_YEARS   = 10; //年限选择器
        public static final int POP_TYPE_CHOICE_CITY = 11; //城市选择器
        public static final int POP_TYPE_SHARE_PIC = 12; //分享海报
        public static final int POP_TYPE_CHOICE_SHI    = 13; // 几室
        public static final int POP_TYPE_CHOICE_TING    = 14; // 几厅
        public static final int POP_TYPE_KEY = 15;    // 钥匙状态
        public static final int POP_TYPE_SCENE = 16;    // 现场状态
        public static final int POP_TYPE_FLOOR_STATUS = 17;    // 楼层状态
        public static final int POP_TYPE_BUILDING_STYLE = 18;    // 建筑形式
        public static final int POP_TYPE_DECORATION_STATUS = 19;    // 装修状况
        public static final int POP_TYPE_PROPERTY_YEARS = 20;   //物业年限
        public static final int POP_TYPE_LIVING_DATE = 21;    // 拎包入住
        public static final int POP_TYPE_PROJECT_ATTR = 22;      //项目属性
    }

    /**
     * Extra keys for returned data. POP_EXTRA_DATA carries the result of both the date picker and
     * the multiple-choice panel.
     */
    public static class EXTRA{
        public static final String POP_EXTRA_DATA = "extra_data";
        public static final String POP_EXTRA_DATA_SHI = "extra_data_shi";
        public static final String POP_EXTRA_DATA_TING = "extra_data_ting";

    }

    private FrameLayout mContainer;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop);

        mContainer = findViewById(R.id.popContainer);
        // Bottom gravity, together with a width equal to the display width (in pixels), makes the
        // window a full-width bottom sheet.
        getWindow().setGravity(Gravity.BOTTOM);//设置位置
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Display display = getWindowManager().getDefaultDisplay();
        lp.width = display.getWidth();
        getWindow().setAttributes(lp);
        initViews();
    }

    private void initViews(){
        final Intent intent = getIntent();
        // With no Intent or no valid type there is nothing to show, so the popup closes at once
        // through the animated finish.
        if(intent == null){
            finish();
            return;
        }
        int popType = intent.getIntExtra(POPTYPE, -1);
        if(popType == -1){
            finish();
            return;
        }
        switch (popType){
            case TYPE.POP_TYPE_CHOICE_DATE: //选择时间
                // true means future dates are rejected when OK is pressed.
                PopTimePickerView popTimePickerView = new PopTimePickerView(this, true);
                mContainer.addView(popTimePickerView);
                break;
            case TYPE.POP_TYPE_LIVING_DATE: //拎包入住的时间
                // false means any date is accepted.
                PopTimePickerView popLivingTimePickerView = new PopTimePickerView(this, false);
                mContainer.addView(popLivingTimePickerView);
                break;
            case TYPE.POP_TYPE_CELL_TAG://标签
            case TYPE.POP_TYPE_SEX://性别
            case TYPE.POP_TYPE_CHOICE_HOUSE_PROPERTY://物业类型
            case TYPE.POP_TYPE_CHOICE_DIRECTION:    //物业方向
            case TYPE.POP_TYPE_CHOICE_YEARS: // 选择年限
            case TYPE.POP_TYPE_CHOICE_CITY: // 选择城市
            case TYPE.POP_TYPE_KEY: // 钥匙情况
            case TYPE.POP_TYPE_FLOOR_STATUS:    //楼层状态
            case TYPE.POP_TYPE_SCENE:  // 现场
            case TYPE.POP_TYPE_PROPERTY_YEARS: //物业年限
            case TYPE.POP_TYPE_PROJECT_ATTR:    //项目属性
                // One wheel view serves all these types; setPopType decides its content.
                PopWheelView wheelView = new PopWheelView(this);
                wheelView.setPopType(popType);
                mContainer.addView(wheelView);
                break;
            case TYPE.POP_TYPE_CHOICE_HUXING:
                PopWheelView wheelView2 = new PopWheelView(this);
                // Passes the SHI and TING codes to the wheel view used for huxing selection.
                wheelView2.setHuXingType(TYPE.POP_TYPE_CHOICE_SHI, TYPE.POP_TYPE_CHOICE_TING);
                mContainer.addView(wheelView2);
                break;
            case TYPE.POP_TYPE_BUILDING_STYLE:
                // The previous selection comes from SELECTED_ITEMS. It is null when launched
                // through the overload without selectedItems, and MultipleSelectView accepts null.
                MultipleSelectView buidView = new MultipleSelectView(this, MultipleSelectView.TYPE_BUILD_STYLE, intent.getStringArrayListExtra(SELECTED_ITEMS));
                mContainer.addView(buidView);
                break;
            case TYPE.POP_TYPE_DECORATION_STATUS:
                MultipleSelectView decorationView = new MultipleSelectView(this, MultipleSelectView.TYPE_DECORATION_STATUS, intent.getStringArrayListExtra(SELECTED_ITEMS));
                mContainer.addView(decorationView);
                break;
        }

    }


    /**
     * Any result from an activity this popup started also closes the popup.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }

    /**
     * All close paths (cancel, OK, and an invalid launch) pass through here, so the
     * push_bottom_out exit animation always runs.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, R.anim.push_bottom_out);
    }


    /**
     * 根据弹窗类型启动PopActivity
     * @param context
     * @param popType
     */
    public static void launchActivityWithPopType(Context context, int popType, int reqCode){
        Intent intent = new Intent(context, PopActivity.class);
        intent.putExtra(PopActivity.POPTYPE, popType);
        openActivity(context, intent, reqCode);
    }

    /**
     * 根据弹窗类型启动PopActivity
     * @param context
     * @param popType
     */
    public static void launchActivityWithPopType(Context context, int popType, ArrayList<String> selectedItems, int reqCode){
        Intent intent = new Intent(context, PopActivity.class);
        intent.putExtra(PopActivity.POPTYPE, popType);
        intent.putStringArrayListExtra(PopActivity.SELECTED_ITEMS, selectedItems);
        openActivity(context, intent, reqCode);
    }

    /**
     * Starts nothing if the tracked current activity is already a PopActivity, so popups do not
     * stack; it also starts nothing if context is not an Activity. Example: reqCode 5 uses
     * startActivityForResult and the caller gets the result; reqCode 0 uses startActivity, so no
     * result is delivered. The enter animation pairs with the one in finish.
     */
    public static void openActivity(Context context, Intent intent, int reqCode) {
        BaseActivity baseActivity = ActivityManager.getInstance().getCurrentActivity();
        if((baseActivity instanceof PopActivity) == false && context instanceof Activity){
            if(reqCode > 0){
                ((Activity)context).startActivityForResult(intent, reqCode);
            }else{
                context.startActivity(intent);
            }

            ((Activity) context).overridePendingTransition(R.anim.push_bottom_in, android.R.anim.fade_out);
        }
    }
}
