/*
 * Form screen for submitting either a developer or a property record, switched by two tabs. It
 * keeps one bound model per tab (types 1 and 2), and the selected tab decides both which form the
 * layout shows and which model the confirm click checks and uploads. The upload shows a loading
 * state, sends the four fields with a type code through UserController, and closes the screen only
 * when the server reports success.
 */
package cn.dalvazo.spot.module.upload;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.View;

import cn.dalvazo.spot.R;
import cn.dalvazo.spot.databinding.ActivityUploadInfoBinding;
import cn.dalvazo.spot.module.base.DRSuccessModel;
import cn.dalvazo.spot.net.controller.UserController;
import cn.dalvazo.spot.util.ToastUtils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.data.observer.DRRequestObserver;
import com.dalretec.doctor.utils.StringUtils;

/**
 *  上传开发商/楼盘
 */
public class UploadDevLouActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAB_INDEX = "TAB_INDEX";
    /**
     * 0 means the developer tab; any other value is handled as the property tab.
     */
    private int mCurrentIndex;
    private TabLayout mTabLayout;
    private UploadDevLouModelDB devModelDB;
    private UploadDevLouModelDB louModelDB;
    private ActivityUploadInfoBinding binding;
    private TabLayout.Tab devTabItem;
    private TabLayout.Tab louTabItem;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_upload_dev_lou);
        initData();
        initViews();
    }

    private void initData() {
        // Missing extra defaults to 0, so the plain launchActivity opens on the developer tab; a
        // value of 5 would still select the second tab.
        mCurrentIndex = getIntent().getIntExtra(TAB_INDEX, 0);
        // Two separate models keep each tab's typed input when the user switches back and forth.
        devModelDB = new UploadDevLouModelDB(1);
        louModelDB = new UploadDevLouModelDB(2);
    }

    private void initViews() {

        binding.setDevModel(devModelDB);
        binding.setLouModel(louModelDB);
        binding.setIsDev(mCurrentIndex == 0);
        binding.setListener(this);
        mTabLayout = binding.tabLayout;
        devTabItem = mTabLayout.newTab().setText("开发商");
        louTabItem = mTabLayout.newTab().setText("楼盘");
        mTabLayout.addTab(devTabItem);
        mTabLayout.addTab(louTabItem);
        // Select runs before the listener is added, so the initial state comes from setIsDev
        // above, not from onTabSelected.
        mTabLayout.getTabAt(mCurrentIndex == 0 ? 0 : 1).select();
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Compares against the tab objects created here, so only the first tab counts as
                // developer.
                boolean isDev = tab.equals(devTabItem);
                binding.setIsDev(isDev);
                mCurrentIndex = isDev ? 0 : 1;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.ll_confirm:
                // Both branches run the same check and upload on the model that matches the active
                // tab.
                if (mCurrentIndex == 0) {//开发商
                    if (checkParams(devModelDB)) {
                        uploadInfo(devModelDB);
                    } else {
                        ToastUtils.showShortToast("内容不能为空");
                    }
                } else {//楼盘
                    if (checkParams(louModelDB)) {
                        uploadInfo(louModelDB);
                    } else {
                        ToastUtils.showShortToast("内容不能为空");
                    }
                }
                break;
        }
    }

    /**
     * Every one of the four fields must be non-empty by StringUtils.isEmpty; the first empty one
     * returns false.
     */
    private boolean checkParams(UploadDevLouModelDB modelDB) {
        if (StringUtils.isEmpty(modelDB.getName())) return false;
        if (StringUtils.isEmpty(modelDB.getAddress())) return false;
        if (StringUtils.isEmpty(modelDB.getContact())) return false;
        if (StringUtils.isEmpty(modelDB.getTel())) return false;
        return true;
    }

    private void uploadInfo(UploadDevLouModelDB modelDB) {
        showLoading();
        // The type argument is taken from the tab (1 developer, 2 property), not from the model's
        // own type field.
        UserController.getUploadNew(modelDB.getName(), mCurrentIndex == 0 ? 1 : 2, modelDB.getAddress(), modelDB.getContact(), modelDB.getTel(), DRSuccessModel.class)
                .subscribe(new DRRequestObserver<DRSuccessModel>() {
                    @Override
                    public void handleError(String msg, int msgCode) {
                        // Shows the message from the error callback and ends loading.
                        ToastUtils.showShortToast(msg);
                        dismissLoading();
                    }

                    @Override
                    public void handleData(DRSuccessModel model) {
                        dismissLoading();
                        // A reply whose success flag is false leaves the screen open so the user
                        // can try again.
                        if (model.isSuccess()) {
                            ToastUtils.showShortToast("新增成功");
                            finish();
                        } else {
                            ToastUtils.showShortToast("上传失败，请重试");
                        }
                    }
                });
    }

    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, UploadDevLouActivity.class);
        context.startActivity(intent);
    }

    /**
     * tabIndex 0 opens the developer tab; any other number opens the property tab.
     */
    public static void launchActivity(Context context, int tabIndex) {
        Intent intent = new Intent(context, UploadDevLouActivity.class);
        intent.putExtra(TAB_INDEX, tabIndex);
        context.startActivity(intent);
    }
}
