/*
 * Three-column picker where the user chooses a city, then one of its districts, then optionally a
 * plate, and the choice goes back to the caller through setResult. The city tree comes from the
 * UserManager cache, or from CityController when the cache is null, and fills the left column.
 * Each column's click handler resets the selections below it, refills the next column from the
 * chosen node and reveals it. Picking a plate, or confirming with tv_right after a district, ends
 * the screen with the selected levels as SelectItemModel extras.
 */
package cn.dalvazo.spot.module.select;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.dalvazo.spot.R;
import cn.dalvazo.spot.databinding.ActivitySelectActivityBinding;
import cn.dalvazo.spot.module.base.UserManager;
import cn.dalvazo.spot.net.controller.CityController;
import cn.dalvazo.spot.util.ToastUtils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.data.observer.DRRequestObserver;

import java.util.ArrayList;
import java.util.List;

public class SelectActivity extends BaseActivity implements View.OnClickListener {

    private ActivitySelectActivityBinding binding;

    private RecyclerView rvRecyclerViewLeft;
    private ObservableArrayList<SelectItemModel> leftList = new ObservableArrayList<>();

    private RecyclerView rvRecyclerViewMiddle;
    private ObservableArrayList<SelectItemModel> middleList = new ObservableArrayList<>();

    private RecyclerView rvRecyclerViewRight;
    private ObservableArrayList<SelectItemModel> rightList = new ObservableArrayList<>();

    /**
     * Row positions in each column index straight into this tree. leftList is built in the same
     * order as mCityTreeList, middleList follows the selected city's districts and rightList the
     * selected district's plates.
     */
    private List<CityTreeModel> mCityTreeList = new ArrayList<>();
    /**
     * Current selection per level. A deeper field is set only while the ones above it are, and
     * each reset clears the levels below.
     */
    private CityTreeModel selectCityTreeModel;
    private CityTreeModel.DistrictTreeModel selectDistrictTreeModel;
    private CityTreeModel.PlateTreeModel selectPlateTreeModel;

    public static final String RESULT_EXTRA_CITY = "CITY";
    public static final String RESULT_EXTRA_DISTRICT = "DISTRICT";
    public static final String RESULT_EXTRA_PLATE = "PLATE";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_activity);
        // initViews must run before requestData, because setData (which may run at once with
        // cached data) uses the left column's adapter.
        initData();
        initViews();
        requestData();
    }

    private void initData() {

    }

    private void initViews() {

        LinearLayoutManager linearLayoutManagerLeft = new LinearLayoutManager(this);
        linearLayoutManagerLeft.setOrientation(LinearLayoutManager.VERTICAL);
        rvRecyclerViewLeft = binding.rvRecyclerViewLeft;
        rvRecyclerViewLeft.setLayoutManager(linearLayoutManagerLeft);
        // Clicking a city clears every level, empties both lower columns and fills the middle one
        // with that city's districts. The right column is refreshed too so its old plates
        // disappear.
        rvRecyclerViewLeft.setAdapter(new SelectListAdapter(this, leftList)
                .setItemClickListener((position, itemView) -> {
                    //重置下各自的选择项
                    selectCityTreeModel = null;
                    selectDistrictTreeModel = null;
                    selectPlateTreeModel = null;

                    //设置是否显示区域
                    binding.setMiddleVisible(true);
                    middleList.clear();
                    rightList.clear();

                    //数据绑定和更新
                    selectCityTreeModel = mCityTreeList.get(position);
                    List<CityTreeModel.DistrictTreeModel> list = selectCityTreeModel.list;
                    for (CityTreeModel.DistrictTreeModel model : list) {
                        middleList.add(model.toSelectItemModel());
                    }
                    // These two fields are assigned further down in initViews; the handler can use
                    // them because it runs only on a click after setup.
                    rvRecyclerViewMiddle.getAdapter().notifyDataSetChanged();
                    rvRecyclerViewRight.getAdapter().notifyDataSetChanged();
                }));

        rvRecyclerViewMiddle = binding.rvRecyclerViewMiddle;
        LinearLayoutManager linearLayoutManagerMiddle = new LinearLayoutManager(this);
        linearLayoutManagerMiddle.setOrientation(LinearLayoutManager.VERTICAL);
        rvRecyclerViewMiddle.setLayoutManager(linearLayoutManagerMiddle);
        rvRecyclerViewMiddle.setAdapter(new SelectListAdapter(this, middleList)
                .setItemClickListener((position, itemView) -> {
                    selectDistrictTreeModel = null;
                    selectPlateTreeModel = null;
                    binding.setRightVisible(true);
                    rightList.clear();
                    // Relies on a selected city, which exists here because the middle column gets
                    // rows only after a city click.
                    selectDistrictTreeModel = selectCityTreeModel.list.get(position);
                    List<CityTreeModel.PlateTreeModel> list = selectDistrictTreeModel.list;
                    for (CityTreeModel.PlateTreeModel model : list) {
                        rightList.add(model.toSelectItemModel());
                    }
                    rvRecyclerViewRight.getAdapter().notifyDataSetChanged();
                }));

        rvRecyclerViewRight = binding.rvRecyclerViewRight;
        LinearLayoutManager linearLayoutManagerRight = new LinearLayoutManager(this);
        linearLayoutManagerRight.setOrientation(LinearLayoutManager.VERTICAL);
        rvRecyclerViewRight.setLayoutManager(linearLayoutManagerRight);
        rvRecyclerViewRight.setAdapter(new SelectListAdapter(this, rightList)
                .setItemClickListener((position, itemView) -> {
                    // Choosing a plate completes the selection and returns at once with all three
                    // levels.
                    selectPlateTreeModel = null;
                    selectPlateTreeModel = selectDistrictTreeModel.list.get(position);

                    setResultData();

                }));

        // All columns start hidden; setData shows the left one once data arrives, and each click
        // reveals the next.
        binding.setLeftVisible(false);
        binding.setMiddleVisible(false);
        binding.setRightVisible(false);

        binding.setListener(this);
    }


    private void requestData() {
        List<CityTreeModel> cityTreeList = UserManager.getInstance().getCityTree();
        // A non-null cached tree is used without a request. Otherwise the network result is used,
        // and an error only shows a toast and leaves the columns hidden.
        if (cityTreeList != null) {
            setData(cityTreeList);
        } else {
            CityController.getCityTree()
                    .subscribe(new DRRequestObserver<List<CityTreeModel>>() {
                        @Override
                        public void handleError(String msg, int msgCode) {
                            ToastUtils.showShortToast(msg);
                        }

                        @Override
                        public void handleData(List<CityTreeModel> cityTreeList) {
                            setData(cityTreeList);
                        }
                    });
        }
    }

    private void setData(List<CityTreeModel> cityTreeList) {
        this.mCityTreeList.clear();
        // The field now refers to the caller's list object; each city is then mapped to a left row
        // in the same order.
        this.mCityTreeList = cityTreeList;
        for (CityTreeModel city : this.mCityTreeList) {
            leftList.add(city.toSelectItemModel());
        }
        binding.setLeftVisible(true);
        rvRecyclerViewLeft.getAdapter().notifyDataSetChanged();
    }


    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Confirming needs at least a district and the plate is optional, so a result sent
                // from here may lack the PLATE extra.
                if (selectDistrictTreeModel == null) {
                    ToastUtils.showShortToast("请选择区域");
                } else {
                    setResultData();
                }
                break;
        }
    }

    /**
     * Adds an extra under the CITY, DISTRICT or PLATE key for each level that is selected, then
     * finishes with RESULT_OK. The caller reads these extras as SelectItemModel objects.
     */
    private void setResultData() {
        Intent intent = new Intent();
        if (selectCityTreeModel != null) {
            intent.putExtra(RESULT_EXTRA_CITY, selectCityTreeModel.toSelectItemModel());
        }
        if (selectDistrictTreeModel != null) {
            intent.putExtra(RESULT_EXTRA_DISTRICT, selectDistrictTreeModel.toSelectItemModel());
        }

        if (selectPlateTreeModel != null) {
            intent.putExtra(RESULT_EXTRA_PLATE, selectPlateTreeModel.toSelectItemModel());
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The caller receives the selection in onActivityResult under this requestCode.
     */
    public static void launchActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SelectActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

}
