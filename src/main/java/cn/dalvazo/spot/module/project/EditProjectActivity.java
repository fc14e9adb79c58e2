package cn.dalvazo.spot.module.project;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import cn.dalvazo.spot.R;
import cn.dalvazo.spot.config.constant.IRequestCode;
import cn.dalvazo.spot.databinding.ActivityEditProjectBinding;
import cn.dalvazo.spot.module.pop.PopActivity;
import cn.dalvazo.spot.net.controller.ProjectController;
import cn.dalvazo.spot.util.KeyToValuePair;
import cn.dalvazo.spot.util.ToastUtils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.data.observer.DRRequestObserver;
import com.dalretec.doctor.utils.ArrayUtils;

import java.util.ArrayList;

/**
 * Edits one project's info: loads it, lets each picker field open PopActivity for a result, and
 * posts the edited model back.
 */
public class EditProjectActivity extends BaseActivity implements View.OnClickListener {
    public static final String EXTRA_PROJECTNAME = "EXTRA_PROJECTNAME";
    public static final String EXTRA_PROJECTID = "EXTRA_PROJECTID";
    private ActivityEditProjectBinding binding;
    private int mProjectId;
    private String mProjectName;
    private EditProjectModelDB modelDB;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_project);
        initData();
        requestData();
        // Runs once before data arrives so listeners and title are bound; handleData calls it
        // again with the loaded modelDB.
        updateViews();
    }

    private void initData() {
        mProjectName = getIntent().getStringExtra(EXTRA_PROJECTNAME);
        // -1 when the caller omitted the id; it is still sent to both requests.
        mProjectId = getIntent().getIntExtra(EXTRA_PROJECTID, -1);
    }

    private void requestData() {
        showLoading();
        ProjectController
                .getProjectInfo(mProjectId, EditProjectModel.class)
                .subscribe(new DRRequestObserver<EditProjectModel>() {

                    @Override
                    public void handleError(String msg, int msgCode) {
                        dismissLoading();
                        ToastUtils.showShortToast(msg);
                    }

                    @Override
                    public void handleData(EditProjectModel model) {
                        modelDB = EditProjectModelDB.fromModel(model);
                        // Rebinding after the model arrives is what makes the loaded values
                        // appear.
                        updateViews();
                        dismissLoading();
                    }
                });
    }

    private void updateViews() {
        binding.setListener(this);
        // Each request code here must match a case in onActivityResult, or the picked value is
        // dropped.
        binding.setStartListener((v) -> {
            PopActivity.launchActivityWithPopType(this, PopActivity.TYPE.POP_TYPE_LIVING_DATE, IRequestCode.REQ_PROJECT_STARTTIME);
        });
        binding.setInListener((v) -> {
            PopActivity.launchActivityWithPopType(this, PopActivity.TYPE.POP_TYPE_LIVING_DATE, IRequestCode.REQ_PROJECT_INTIME);
        });
        binding.setAttributeListener((v) -> {
            PopActivity.launchActivityWithPopType(this, PopActivity.TYPE.POP_TYPE_PROJECT_ATTR, IRequestCode.REQ_PROJECT_ATTRIBUTE);
        });
        binding.setBuildingStatusListener((v) -> {
            // modelDB is read when clicked, not when the listener is set, so this uses the current
            // selection; it is copied so the picker can pre-check it. Nothing opens before it loads.
            if (modelDB == null) {
                return;
            }
            ArrayList<String> selectedList = new ArrayList<>();
            if (!ArrayUtils.isEmptyList(modelDB.buildingStyles)) {
                selectedList.addAll(modelDB.buildingStyles);
            }
            PopActivity.launchActivityWithPopType(this, PopActivity.TYPE.POP_TYPE_BUILDING_STYLE, selectedList, IRequestCode.REQ_PROJECT_BUILDINGSTYLES);
        });
        binding.setDecorationListener((v) -> {
            if (modelDB == null) {
                return;
            }
            ArrayList<String> selectedList = new ArrayList<>();
            if (!ArrayUtils.isEmptyList(modelDB.decorationStatus)) {
                selectedList.addAll(modelDB.decorationStatus);
            }
            PopActivity.launchActivityWithPopType(this, PopActivity.TYPE.POP_TYPE_DECORATION_STATUS, selectedList, IRequestCode.REQ_PROJECT_DECORATIONSTATUS);
        });
        binding.setYearsListener((v) -> {
            PopActivity.launchActivityWithPopType(this, PopActivity.TYPE.POP_TYPE_PROPERTY_YEARS, IRequestCode.REQ_PROJECT_PROPERTY_YEARS);
        });
        binding.setTitle("编辑" + mProjectName + "项目");
        binding.setModel(modelDB);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_see_more:
                binding.setHasMore(!binding.getHasMore());
                break;
            case R.id.ll_confirm:
                // Before the project info has loaded there is nothing to save.
                if (modelDB != null) {
                    uploadDataToServer();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers, results without extras, or a model not loaded yet: nothing to set.
        if (resultCode != RESULT_OK || data == null || data.getExtras() == null || modelDB == null) {
            return;
        }

        switch (requestCode) {
            case IRequestCode.REQ_PROJECT_STARTTIME:
                // Date pickers return a plain String extra, while the single-wheel pickers below
                // return a serialized KeyToValuePair whose v is stored.
                modelDB.setStartTime(data.getStringExtra("extra_data"));
                break;
            case IRequestCode.REQ_PROJECT_INTIME:
                modelDB.setInTime(data.getStringExtra("extra_data"));
                break;
            case IRequestCode.REQ_PROJECT_ATTRIBUTE:
                KeyToValuePair keyToValuePair = (KeyToValuePair) data.getSerializableExtra("extra_data");
                modelDB.setAttribute(keyToValuePair.v);
                break;
            case IRequestCode.REQ_PROJECT_BUILDINGSTYLES:
                // Multi-select pickers return the whole selection; the setter also rebuilds the
                // joined display text.
                modelDB.setBuildingStyles(data.getStringArrayListExtra("extra_data"));
                break;
            case IRequestCode.REQ_PROJECT_DECORATIONSTATUS:
                modelDB.setDecorationStatus(data.getStringArrayListExtra("extra_data"));
                break;
            case IRequestCode.REQ_PROJECT_PROPERTY_YEARS:
                KeyToValuePair keyToValuePair2 = (KeyToValuePair) data.getSerializableExtra("extra_data");
                modelDB.setYears(keyToValuePair2.v);
                break;
        }
    }

    private void uploadDataToServer() {
        showLoading();
        // toModel parses the numeric text fields, so non-numeric input throws here before the
        // request is sent.
        EditProjectModel model = modelDB.toModel();
        ProjectController.postProjectInfo(mProjectId, model, Object.class)
                .subscribe(new DRRequestObserver<Object>() {
                    @Override
                    public void handleError(String msg, int msgCode) {
                        dismissLoading();
                        ToastUtils.showShortToast(msg);
                    }

                    @Override
                    public void handleData(Object o) {
                        dismissLoading();
                        ToastUtils.showShortToast("修改成功");
                        // The screen closes only after the server accepts the change; on error it
                        // stays open so the user can retry.
                        finish();
                    }
                });
    }

    /**
     * The project id is read with -1 as its default, so callers must pass a real id.
     */
    public static void launchActivity(Activity activity, String projectName, int projectId) {
        Intent intent = new Intent(activity, EditProjectActivity.class);
        intent.putExtra(EXTRA_PROJECTNAME, projectName);
        intent.putExtra(EXTRA_PROJECTID, projectId);
        activity.startActivity(intent);
    }

}
