/*
 * Search screen that queries the server as the user types and returns the tapped result to the
 * screen that opened it. A caller starts it through launchActivity with a search type and city,
 * district and plate ids, which initData reads. Each non-empty text change then calls requestData,
 * whose response replaces mList, the same list the adapter shows. Tapping a row puts that
 * SearchResultModel into the result intent under EXTRA_DATA with RESULT_OK and finishes. Only
 * TYPE_LOUPAN triggers a request.
 */
package cn.dalvazo.spot.search;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.dalvazo.spot.R;
import cn.dalvazo.spot.databinding.ActivitySearchDbBinding;
import cn.dalvazo.spot.module.base.DRUserModel;
import cn.dalvazo.spot.module.upload.UploadDevLouActivity;
import cn.dalvazo.spot.net.controller.HouseController;
import cn.dalvazo.spot.util.ToastUtils;

import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.data.observer.DRRequestObserver;
import com.dalretec.doctor.utils.StringUtils;

import java.util.List;

/**
 * 整体下拉选择搜索页
 */
public class SearchDBActivity extends BaseActivity implements View.OnClickListener {
    public static final int TYPE_LOUPAN = 1;

    public static final String SEARCH_TYPE = "mSearchType";
    public static final String CITY_ID = "cityId";
    public static final String DISTRICT_ID = "districtId";
    public static final String PLATE_ID = "plateId";
    public static final String EXTRA_DATA = "extra_data";

    private RecyclerView mRecyclerView;
    private SearchAdapter mSearchAdapter;
    /**
     * This list is handed to SearchAdapter as its backing list, so clearing or filling it here
     * changes what the adapter shows once notified.
     */
    private List<SearchResultModel> mList = new ObservableArrayList<>();
    private int mSearchType;
    private int cityId;
    private int districtId;
    private int plateId;
    private DRUserModel user;
    private ActivitySearchDbBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_db);
        // Runs before initViews so the search type and ids are set before any text change can
        // start a request.
        initData();
        initViews();
    }

    /**
     * 初始化整体 不同的搜索类型需要的数据
     */
    private void initData() {
        // A missing extra gives -1, which matches no case, so the ids stay 0 and no search is ever
        // sent.
        mSearchType = getIntent().getIntExtra(SEARCH_TYPE, -1);
        switch (mSearchType) {
            case TYPE_LOUPAN:
                cityId = getIntent().getIntExtra(CITY_ID, 0);
                districtId = getIntent().getIntExtra(DISTRICT_ID, 0);
                plateId = getIntent().getIntExtra(PLATE_ID, 0);
                break;
            default:
                break;
        }
    }

    private void initViews() {
        LinearLayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView = binding.rvRecyclerView;
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mSearchAdapter = new SearchAdapter(mList);
        mSearchAdapter.setmCallBack(new SearchAdapter.CallBack() {
            @Override
            public void callback(int position) {
                // Reads the shared list at the tapped position; the model is Serializable, which
                // lets putExtra carry it back to the caller.
                SearchResultModel searchResultModel = mList.get(position);
                Intent intent = new Intent();
                intent.putExtra(EXTRA_DATA, searchResultModel);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mRecyclerView.setAdapter(mSearchAdapter);

        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field, including through iv_clear, sets the empty state and sends
                // no request. Every other change sends one request with the whole current text, so
                // typing "ab" sends "a" and then "ab".
                if (StringUtils.isEmpty(s.toString())) {
                    binding.setShowEmpty(true);
                } else {
                    binding.setShowEmpty(false);
                    requestData(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Hands this activity to the layout as its click listener, so view clicks land in onClick
        // below.
        binding.setListener(this);
    }

    private void requestData(String info) {
        switch (mSearchType) {
            case TYPE_LOUPAN:
                searchLoupanList(info);
                break;
            default:
                break;
        }
    }

    private void searchLoupanList(String info) {
        HouseController.getSearchList(cityId, districtId, plateId, info).subscribe(new DRRequestObserver<List<SearchResultModel>>() {

            @Override
            public void handleError(String msg, int msgCode) {
                ToastUtils.showShortToast(msg);
            }

            @Override
            public void handleData(List<SearchResultModel> list) {
                // The old results are cleared first so each response replaces the previous one
                // instead of appending to it.
                mList.clear();
                if (list.size() > 0) {
                    binding.setShowEmpty(false);
                    mList.addAll(list);
                    binding.rvRecyclerView.getAdapter().notifyDataSetChanged();
                } else {
                    binding.setShowEmpty(true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_tel:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                // ACTION_DIAL opens the dialer with the hot_tel number filled in and does not
                // place the call itself.
                intent.setData(Uri.parse("tel:" + getResources().getString(R.string.hot_tel)));
                startActivity(intent);
                break;
            case R.id.iv_clear:
                // Setting empty text triggers onTextChanged, which switches to the empty state.
                binding.etSearch.setText("");
                break;
            case R.id.tv_upload_new:
                // 楼盘信息上报页
                UploadDevLouActivity.launchActivity(this);
                break;
            default:
                break;
        }
    }

    /**
     * Starts the screen for a result. When a row is tapped, the caller gets EXTRA_DATA in
     * onActivityResult under requestCode; when the screen closes any other way, it gets
     * RESULT_CANCELED.
     */
    public static void launchActivity(Activity activity, int type, int cityId, int districtId, int plateId, int requestCode) {
        Intent intent = new Intent(activity, SearchDBActivity.class);
        intent.putExtra(SEARCH_TYPE, type);
        intent.putExtra(CITY_ID, cityId);
        intent.putExtra(DISTRICT_ID, districtId);
        intent.putExtra(PLATE_ID, plateId);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    public void finish() {
        // Every exit goes through finish, including a row tap and cancel. The soft keyboard is
        // hidden from whichever view holds focus before the activity closes; with no focused view
        // there is nothing to hide.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View v = getCurrentFocus();
        if (imm != null && v != null)
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        super.finish();
    }

}
