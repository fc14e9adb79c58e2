/*
 * Shows and edits the signed-in user's list of projects, each a city, a building and a job text,
 * and saves the changed rows. onCreate builds the views, loads the project list into
 * projectModelList and refills the shared city map. Row taps come back through ProjectAdapter
 * callbacks, which record the row in updateModeListPosition before opening a picker, and
 * onActivityResult writes the picked city or building into that same row. The finish button
 * validates every row and the chosen home-page row, then sends the changed rows and posts
 * ProjectChangeEvent on success.
 */
package cn.dalvazo.spot.module.project;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dalvazo.spot.R;
import cn.dalvazo.spot.config.constant.BusinessRelatedConstant;
import cn.dalvazo.spot.config.constant.IRequestCode;
import cn.dalvazo.spot.manager.track.DRTrack;
import cn.dalvazo.spot.manager.track.TrackEvent;
import cn.dalvazo.spot.module.pop.PopActivity;
import cn.dalvazo.spot.module.select.CityTreeModel;
import cn.dalvazo.spot.net.controller.CityController;
import cn.dalvazo.spot.net.controller.ProjectController;
import cn.dalvazo.spot.search.SearchDBActivity;
import cn.dalvazo.spot.search.SearchResultModel;
import cn.dalvazo.spot.util.KeyToValuePair;
import cn.dalvazo.spot.util.ToastUtils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.ui.data.observer.DRRequestObserver;
import com.dalretec.doctor.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class ProjectActivity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Request code for the building search; onActivityResult matches it to route the returned
     * SearchResultModel into the row being edited.
     */
    public static final int REQ_LOUPAN = 33;

    private RelativeLayout noNetLayout;
    private RecyclerView rvProject;
    private Button refreshBtn;
    private List<ProjectModel> projectModelList = new ArrayList<>();
    private ProjectAdapter adapter;

    /**
     * Click timestamps used only by checkDoubleCLick; the refresh button and the save request
     * share them.
     */
    private long currentClickTime;
    private long lastClickTime;
    /**
     * Index into projectModelList of the row a picker was opened for, where index 0 is the header;
     * it is set by each item callback and read back in onActivityResult.
     */
    private int updateModeListPosition;


    public static void launchActivity(Context context)
    {
        Intent intent = new Intent(context, ProjectActivity.class);
        context.startActivity(intent);
    }


    /**
     * Both initRecyclerView, which requests the project list, and requestCityData start network
     * calls, and their results may arrive in either order.
     */
    @Override protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project);
        initView();
        // 数据统计
        trackEvent(TrackEvent.Project.EVENT_PROJECT_LOOKING);
        initRecyclerView();
        requestCityData();
    }



    private void initView()
    {
        ImageView ivBack = findViewById(R.id.iv_back);
        TextView tvCenterTitle = findViewById(R.id.tv_center_title);
        TextView tvRightTitleOne = findViewById(R.id.tv_right_title_one);
        TextView tvFinishAddProject = findViewById(R.id.tv_finish_add_project);
        refreshBtn = findViewById(R.id.bt_refresh);
        noNetLayout = findViewById(R.id.rl_no_net);

        tvCenterTitle.setText(getText(R.string.project_title));
        tvRightTitleOne.setVisibility(View.VISIBLE);

        ivBack.setOnClickListener(this);
        tvRightTitleOne.setOnClickListener(this);
        tvFinishAddProject.setOnClickListener(this);
        tvFinishAddProject.setOnClickListener(this);
        // Lets the user retry the project list after a failure, throttled so quick repeated taps
        // send one request.
        refreshBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            @Instrumented
            public void onClick(View v)
            {
                VdsAgent.onClick(this, v);
                if (checkDoubleCLick())
                {
                    requestProjectList();
                }
            }
        });

    }

    private void initRecyclerView()
    {
        rvProject = findViewById(R.id.rv_project);
        // Callback positions index projectModelList directly, because the list holds the header
        // model at 0 just as the adapter shows it.
        adapter = new ProjectAdapter(this, projectModelList, new ProjectAdapter.OnProjectItemClick()
        {
            @Override public void onProjectCityClick(int clickPosition)
            {
                updateModeListPosition = clickPosition;
                // The request code passed here, REQ_CITY, is the one onActivityResult checks for
                // the city result.
                PopActivity.launchActivityWithPopType(ProjectActivity.this,
                                                      PopActivity.TYPE.POP_TYPE_CHOICE_CITY,
                                                      IRequestCode.REQ_CITY);
            }


            @Override public void onProjectNameClick(int clickPosition)
            {
                updateModeListPosition = clickPosition;
                ProjectModel model = projectModelList.get(clickPosition);
                // A cityId of 0 means no city has been picked yet; the building search is scoped
                // by city, so the user is told to pick one first.
                if (model.cityId == 0)
                {
                    ToastUtils.showShortToast("请选择楼盘所在城市");
                }
                else
                {
                    SearchDBActivity.launchActivity(ProjectActivity.this,
                                                    SearchDBActivity.TYPE_LOUPAN,
                                                    model.cityId,
                                                    0,
                                                    0,
                                                    REQ_LOUPAN);
                }
            }


            // The adapter fires this only from the edit area, which the row holder shows only for
            // audited rows.
            @Override public void onProjectEditClick(int clickPosition)
            {
                updateModeListPosition = clickPosition;
                ProjectModel model = projectModelList.get(clickPosition);
                // 数据统计
                trackEvent(TrackEvent.Project.EVENT_PROJECT_EDIT);
                EditProjectActivity.launchActivity(ProjectActivity.this, model.name, model.id);
            }
        });
        rvProject.setLayoutManager(new LinearLayoutManager(this));
        rvProject.setNestedScrollingEnabled(false);
        rvProject.setAdapter(adapter);
        requestProjectList();
    }

    /**
     * 请求项目列表
     */
    private void requestProjectList()
    {
        // On success the list is rebuilt from scratch as header plus rows; on failure the old rows
        // stay and the no-network layout with the refresh button is shown.
        ProjectController.getProjectList().subscribe(new DRRequestObserver<List<ProjectModel>>()
        {

            @Override public void handleError(String msg, int msgCode)
            {
                ToastUtils.showShortToast(msg);
                noNetLayout.setVisibility(View.VISIBLE);
            }


            @Override public void handleData(List<ProjectModel> modelList)
            {
                noNetLayout.setVisibility(View.GONE);
                projectModelList.clear();
                // The header goes first so that list indexes and adapter positions match.
                projectModelList.add(ProjectModel.getHeadModel());
                if (ArrayUtils.isEmptyList(modelList))
                {
                    // An empty or missing result still gives one blank row to fill. Example: the
                    // server returns [] and the list becomes [header, blank], size 2.
                    projectModelList.add(new ProjectModel());
                }
                else
                {
                    projectModelList.addAll(modelList);
                }
                showProjectList(projectModelList);
            }
        });
    }

    private void showProjectList(List<ProjectModel> projectModelList)
    {
        // The adapter's reset also recomputes which row is checked from the models' isSelected
        // flags.
        adapter.reset(projectModelList);
    }

    /**
     * 请求城市列表
     */
    private void requestCityData()
    {
        CityController.getCityList().subscribe(new DRRequestObserver<List<CityTreeModel>>()
        {
            @Override public void handleError(String msg, int msgCode)
            {
                // On failure the city map keeps whatever it held before.
                ToastUtils.showShortToast(msg);
            }


            @Override public void handleData(List<CityTreeModel> model)
            {
                // The city picker's map must already exist in MAPS. It is refilled in place; a
                // repeated cityId keeps the last name, and TreeMap keeps entries ordered by id.
                TreeMap<Integer, String> treeMap = BusinessRelatedConstant.MAPS.get(PopActivity.TYPE.POP_TYPE_CHOICE_CITY);
                treeMap.clear();
                for (CityTreeModel cityTreeModel : model)
                {
                    treeMap.put(cityTreeModel.cityId, cityTreeModel.cityName);
                }
            }
        });
    }


    @Override protected void onActivityResult(int requestCode, int resultCode, final Intent data)
    {
        // Results are used only with RESULT_OK and a non-null extras bundle; a cancelled picker
        // leaves the row as it was.
        if (resultCode == RESULT_OK && data != null && data.getExtras() != null)
        {
            if (requestCode == IRequestCode.REQ_CITY)
            {
                // The city picker returns a KeyToValuePair under "extra_data"; its key and value
                // are stored on the row and only that row is redrawn.
                KeyToValuePair keyToValuePair = (KeyToValuePair) data.getExtras().get("extra_data");
                ProjectModel projectModel = projectModelList.get(updateModeListPosition);
                if (keyToValuePair != null)
                {
                    projectModel.setProjectCityInfo(keyToValuePair.k, keyToValuePair.v);
                    adapter.notifyItemChanged(updateModeListPosition);
                }
            }
            else if (requestCode == REQ_LOUPAN)
            {
                // The building search returns a Serializable SearchResultModel under the same
                // "extra_data" key.
                SearchResultModel searchResultModel = (SearchResultModel) data.getSerializableExtra("extra_data");
                ProjectModel projectModel = projectModelList.get(updateModeListPosition);
                if (searchResultModel != null)
                {
                    projectModel.setProjectInfo(searchResultModel.houseId,
                                                searchResultModel.houseName);
                    adapter.notifyItemChanged(updateModeListPosition);
                }
            }
        }
    }


    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.tv_finish_add_project)
        {
            // 数据统计
            trackEvent(TrackEvent.Project.EVENT_PROJECT_FINISH);
            finishEditProject();
        }
        else if (v.getId() == R.id.tv_right_title_one)
        {
            // The size counts the header, so 6 means five projects. Example: header plus 5 rows
            // gives size 6 and the add is refused with a toast.
            if (projectModelList.size() >= 6)
            {
                ToastUtils.showShortToast("最多可以添加5个项目");
            }
            else
            {
                // 数据统计
                trackEvent(TrackEvent.Project.EVENT_PROJECT_ADD_PROJECT);
                // The model is appended before addItem because addItem announces an insert at the
                // last index of the adapter's list; the scroll then targets the new row.
                projectModelList.add(new ProjectModel());
                adapter.addItem();
                rvProject.smoothScrollToPosition(projectModelList.size() - 1);
            }
        }
        else if (v.getId() == R.id.iv_back)
        {
            finish();
        }
    }

    private void finishEditProject()
    {
        // An empty list is answered by the else branch, which asks for the first project's
        // details.
        if (!ArrayUtils.isEmptyList(projectModelList))
        {
            int selectPosition = adapter.getSelectPosition();
            for (int i = 0; i < projectModelList.size(); i++)
            {
                ProjectModel model = projectModelList.get(i);

                // Selection flags are written row by row as the loop runs, so an early return
                // below leaves the rows after the failing one unchanged.
                model.setSelected(selectPosition == i);
                String showTxt;
                // A row that is partly filled stops the save; completely blank rows pass and are
                // skipped later. Because the header sits at 0, i is already the project's number;
                // for example, an incomplete row at index 2 asks for project 2's details.
                if (!model.isEmptyInfo() && !model.isCompleteInput())
                {
                    showTxt = "请补充项目" + (i) + "的信息";
                    ToastUtils.showShortToast(showTxt);
                    return;
                }
            }

            // -1 means the user unchecked the selected row in the adapter.
            if (selectPosition == -1)
            {
                ToastUtils.showShortToast("请选择首页要展示的项目");
            }
            else
            {
                ProjectModel model = projectModelList.get(selectPosition);
                // The home-page row must hold data; a checked blank row is refused.
                if (model.isEmptyInfo())
                {
                    ToastUtils.showShortToast("请选择填写完整的项目作为首页展示项目");
                }
                else
                {
                    // The request body has the form {"projects": [ProjectCommitInfo, ...]}, with
                    // every filled row that changed.
                    Map<String, Object> map = new HashMap<>();
                    List<ProjectCommitInfo> projects = new ArrayList<>();
                    for (ProjectModel projectModel : projectModelList)
                    {
                        // Only filled rows whose isUpdate flag is set go into the request.
                        if (!projectModel.isEmptyInfo() && projectModel.isUpdate)
                        {
                            projects.add(new ProjectCommitInfo(projectModel));
                        }
                    }
                    if (!ArrayUtils.isEmptyList(projects)) {
                        map.put("projects", projects);
                        saveOfUpdateProject(map);
                    } else {
                        // With nothing changed, the screen closes without a request.
                        finish();
                    }
                }
            }
        }
        else
        {
            ToastUtils.showShortToast("请补充项目1的信息");
        }
    }

    private void saveOfUpdateProject(Map<String, Object> map)
    {
        // This throttle shares its timestamp with the refresh button, so a save within 500 ms of a
        // refresh tap is dropped.
        if (checkDoubleCLick())
        {
            // 保存修改的项目
            ProjectController.saveOfUpdateProject(map, Object.class).subscribe(new DRRequestObserver<Object>()
            {
                @Override public void handleError(String msg, int msgCode)
                {
                    // On failure the screen stays open, so tapping finish again rebuilds and
                    // resends the request.
                    ToastUtils.showShortToast("编辑项目失败，请重新点击设置完成");
                }


                @Override public void handleData(Object drSuccessModel)
                {
                    ToastUtils.showShortToast("编辑完成");
                    // Posting ProjectChangeEvent tells any EventBus subscribers that the projects
                    // changed before this screen closes.
                    EventBus.getDefault().post(new ProjectChangeEvent());
                    ProjectActivity.this.finish();
                }
            });
        }
    }

    /**
     * 防止快速重复点击
     *
     * @return true:可继续执行事件，false:不执行
     */
    private boolean checkDoubleCLick()
    {
        // Passes when more than 500 ms have passed since the last accepted call. Example:
        // lastClickTime 0 lets the first call through; accepted at 1000, a call at 1300 is refused
        // (300 ms), one at 1600 passes (600 ms).
        boolean isCanExec = false;
        currentClickTime = System.currentTimeMillis();
        if (currentClickTime - lastClickTime > 500L)
        {
            lastClickTime = currentClickTime;
            isCanExec = true;
        }
        return isCanExec;
    }


    /**
     * [数据统计]
     */
    private void trackEvent(int eventID)
    {
        // Every analytics event on this screen goes through this one call.
        DRTrack.track(eventID);
    }


}
