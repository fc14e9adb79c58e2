/*
 * Edits the signed-in user's profile through mModel, which is built from UserManager's user and
 * bound to the layout. Each click opens a picker: the image gallery, the sex pop-up, the area
 * select or the house search. onActivityResult then writes the picked values into mModel. Confirm
 * runs a chain of steps: fetch cloud upload credentials, upload the avatar if it is a local path,
 * then the card if it is a local path, then post the merged fields. Each step calls the next only
 * on success. Any failure shows a toast and hides the loading indicator, and a successful save
 * posts a MainFragmentEvent and closes the screen.
 */
package cn.dalvazo.spot.module.userinfo;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;

import cn.dalvazo.spot.R;
import cn.dalvazo.spot.config.appconfig.AppConfig;
import cn.dalvazo.spot.databinding.ActivityUserInfoDbBinding;
import cn.dalvazo.spot.manager.track.DRTrack;
import cn.dalvazo.spot.manager.track.TrackEvent;
import cn.dalvazo.spot.module.base.DRSuccessModel;
import cn.dalvazo.spot.module.base.UserManager;
import cn.dalvazo.spot.module.base.UserModelDB;
import cn.dalvazo.spot.module.main.MainFragmentEvent;
import cn.dalvazo.spot.module.pop.PopActivity;
import cn.dalvazo.spot.module.select.SelectActivity;
import cn.dalvazo.spot.module.select.SelectItemModel;
import cn.dalvazo.spot.module.upload.UploadDevLouActivity;
import cn.dalvazo.spot.net.controller.FileController;
import cn.dalvazo.spot.net.controller.UserController;
import cn.dalvazo.spot.search.SearchDBActivity;
import cn.dalvazo.spot.search.SearchResultModel;
import cn.dalvazo.spot.thirdparty.aliyun.ALiCloud;
import cn.dalvazo.spot.thirdparty.aliyun.AliCloudModel;
import cn.dalvazo.spot.thirdparty.aliyun.DRAliCloudUploader;
import cn.dalvazo.spot.util.DialogUtil;
import cn.dalvazo.spot.util.ImageUtils;
import cn.dalvazo.spot.util.KeyToValuePair;
import cn.dalvazo.spot.util.ToastUtils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.image.selector.MultiImageSelector;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.data.observer.DRRequestObserver;
import com.dalretec.doctor.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置-个人信息
 */
public class UserInfoDBActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes that keep the pickers' results apart in onActivityResult. Each value must
     * differ from the others, or one picker's result would be handled as another's.
     */
    public static final int REQ_HEAD = 20;
    public static final int REQ_CARD = 21;
    public static final int REQ_LOUPAN = 23;
    public static final int REQ_PLOUPAN_AREA = 24;
    public static final int REQ_SEX = 25;

    /**
     * Fixed paths that receive the compressed copies before upload. Each new upload overwrites the
     * file left at the same path by the last one.
     */
    public static final String HEADERURLTEMP = AppConfig.IMAGE_PATH + "image_100.jpg";
    public static final String CARDURLTEMP = AppConfig.IMAGE_PATH + "image_1000.jpg";

    private ActivityUserInfoDbBinding binding;
    /**
     * Holds every edit made on this screen. Nothing reaches the server until the confirm chain
     * posts it.
     */
    private UserModelDB mModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initData runs, because initData sets the model on it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_info_db);
        initData();
        initViews();

        DRTrack.track(TrackEvent.USERINFO.EVNET_USER_INFO_BROSWER);
    }

    private void initData() {

        mModel = UserModelDB.fromDRUserModel(UserManager.getInstance().getUser());
        binding.setModel(mModel);
    }

    private void initViews() {
        binding.setListener(this);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the analytics agent before the click is handled.
        VdsAgent.onClick(this, v);

        switch (v.getId()) {
            case R.id.ll_head:

                openPickImageGallery(1, REQ_HEAD);
                break;
            case R.id.ll_sex:

                PopActivity.launchActivityWithPopType(this, PopActivity.TYPE.POP_TYPE_SEX, REQ_SEX);
                break;
            case R.id.ll_loupan_area:

                SelectActivity.launchActivity(this, REQ_PLOUPAN_AREA);

                break;
            case R.id.ll_loupan:

                // A house search needs a city. A loupan city id of 0 means no area has been chosen
                // yet, so the user is told to pick one first.
                if (mModel.getLoupanCityId() == 0) {
                    ToastUtils.showShortToast("请选择楼盘所在区域");
                    break;
                }
                SearchDBActivity.launchActivity(UserInfoDBActivity.this, SearchDBActivity.TYPE_LOUPAN, mModel.getLoupanCityId(), mModel.getLoupanDistrictId(), mModel.getLoupanPlateId(), REQ_LOUPAN);
                break;
            case R.id.ll_card:

                openPickImageGallery(1, REQ_CARD);
                break;
            case R.id.ll_confirm:

                startUpload();
                break;
            default:
                break;
        }
    }

    private void startUpload() {

        // The loading indicator stays up across the whole chain. Every exit path, whether success
        // or failure, dismisses it.
        showLoading();
        // Upload credentials are fetched first. Both image uploads reuse the same ALiCloud object
        // built from them.
        FileController.getAvatar().subscribe(new DRRequestObserver<AliCloudModel>() {
            @Override
            public void handleError(String msg, int msgCode) {

                ToastUtils.showShortToast(msg);
                dismissLoading();
            }

            @Override
            public void handleData(AliCloudModel aliCloudModel) {

                ALiCloud aLiCloud = ALiCloud.fromAliCloudModel(aliCloudModel);
                uploadHeaderUrl(aLiCloud);

            }
        });
    }

    private void uploadHeaderUrl(ALiCloud aLiCloud) {

        //Upload header
        if (!mModel.getHeaderUrl().startsWith("http")) {
            // A URL that starts with http is already remote, so nothing is uploaded. Only a local
            // path picked in the gallery is compressed into HEADERURLTEMP and uploaded.
            ImageUtils.compressImage(mModel.getHeaderUrl(), HEADERURLTEMP, 30);
            List<KeyToValuePair> list = new ArrayList<>();
            // The list holds a single image, so the callback reads the first entry of uriList as
            // that image's uploaded address.
            list.add(new KeyToValuePair(0, HEADERURLTEMP));
            new DRAliCloudUploader(this, aLiCloud, list, (resultCode, uriList) -> {
                // Only SUCCESS counts. Any other code stops the save and hides the loading
                // indicator.
                if (resultCode == DRAliCloudUploader.SUCCESS) {

                    // The remote address replaces the local path, so the later post sends the
                    // address instead of the path.
                    mModel.setHeaderUrl(uriList.get(0));

                    // The card step starts from inside the success callback. This keeps the steps
                    // in order: the card is only handled after the avatar is done.
                    uploadCardUrl(aLiCloud);
                } else {
                    // The uploader calls back on its own thread; the loading view is a view of
                    // this screen, so it is hidden on the UI thread.
                    runOnUiThread(() -> {
                        dismissLoading();
                        ToastUtils.showShortToast("上传阿里云失败，请重试");
                    });
                }
            }).uploadPicSyn();
        } else {  //Upload without header
            uploadCardUrl(aLiCloud);
        }
    }

    private void uploadCardUrl(ALiCloud aLiCloud) {

        //Upload card, when one was picked
        if (!StringUtils.isEmpty(mModel.getCardUrl()) && !mModel.getCardUrl().startsWith("http")) {
            // The card is optional. An empty card URL, or one that already starts with http, skips
            // straight to the post.
            ImageUtils.compressImage(mModel.getCardUrl(), CARDURLTEMP, 30);
            List<KeyToValuePair> list = new ArrayList<>();
            list.add(new KeyToValuePair(0, CARDURLTEMP));
            new DRAliCloudUploader(this, aLiCloud, list, (resultCode, uriList) -> {
                if (resultCode == DRAliCloudUploader.SUCCESS) {
                    // Like the avatar, the card's remote address replaces its local path before
                    // the map is built.
                    mModel.setCardUrl(uriList.get(0));
                    uploadUserInfoToServer();
                } else {
                    runOnUiThread(() -> {
                        dismissLoading();
                        ToastUtils.showShortToast("上传阿里云失败，请重试");
                    });
                }
            }).uploadPicSyn();
        } else {  //Upload without card
            uploadUserInfoToServer();
        }
    }


    private void uploadUserInfoToServer() {

        // The map is built only at this point, so it carries the remote addresses set by the
        // upload steps.
        UserController.postUserInfo(UploadUserInfoModel.fromUserModel(mModel).toMap())
                .subscribe(new DRRequestObserver<DRSuccessModel>() {
                    @Override
                    public void handleError(String msg, int msgCode) {
                        ToastUtils.showShortToast(msg);
                        dismissLoading();
                    }

                    @Override
                    public void handleData(DRSuccessModel drSuccessModel) {

                        // A response that arrives but is not marked as a success counts as a
                        // failure. In that case the screen stays open so the user can retry.
                        if (drSuccessModel.isSuccess()) {
                            ToastUtils.showShortToast("修改信息成功");
                            dismissLoading();

                            // Notifies subscribers of MainFragmentEvent that the profile was
                            // saved, before this screen closes.
                            EventBus.getDefault().post(new MainFragmentEvent(MainFragmentEvent.HEADER_CONTENT));
                            finish();
                        } else {
                            ToastUtils.showShortToast("修改信息失败，请重试");
                            dismissLoading();
                        }
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled picker, or a result with no extras, is ignored and leaves mModel unchanged.
        if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {

            switch (requestCode) {
                case REQ_HEAD:  //选择头像

                    // The gallery returns its picks under select_result, and only the first is
                    // read because the count was 1. The local path is stored here, so the confirm
                    // chain sees it does not start with http and uploads it.
                    ArrayList<String> toUploadHeaderPaths = data.getExtras().getStringArrayList("select_result");
                    mModel.setHeaderUrl(toUploadHeaderPaths.get(0));

                    break;
                case REQ_CARD:  //选择名片

                    ArrayList<String> toUploadCardPaths = data.getExtras().getStringArrayList("select_result");
                    mModel.setCardUrl(toUploadCardPaths.get(0));
                    break;
                case REQ_PLOUPAN_AREA:  //选择楼盘所在区域

                    //清空开发商楼盘
                    mModel.clearDevelopInfo();
                    //清空楼盘
                    mModel.clearLoupanInfo();

                    // Each level missing from the result is reset to id 0 and an empty name. This
                    // way, a coarser selection drops any finer level left over from an earlier
                    // pick.
                    if (data.hasExtra("CITY")) {
                        SelectItemModel cityItemModel = (SelectItemModel) data.getSerializableExtra("CITY");
                        mModel.setLoupanCityId(cityItemModel.id);
                        mModel.setLoupanCityName(cityItemModel.name);
                    } else {
                        mModel.setLoupanCityId(0);
                        mModel.setLoupanCityName("");
                    }

                    if (data.hasExtra("DISTRICT")) {
                        SelectItemModel districtItemModel = (SelectItemModel) data.getSerializableExtra("DISTRICT");
                        mModel.setLoupanDistrictId(districtItemModel.id);
                        mModel.setLoupanDistrictName(districtItemModel.name);
                    } else {
                        mModel.setLoupanDistrictId(0);
                        mModel.setLoupanDistrictName("");
                    }

                    // With no plate, the area name built below ends in a trailing space. For
                    // example, city A and district B give "A B ".
                    if (data.hasExtra("PLATE")) {
                        SelectItemModel plateItemModel = (SelectItemModel) data.getSerializableExtra("PLATE");
                        mModel.setLoupanPlateId(plateItemModel.id);
                        mModel.setLoupanPlateName(plateItemModel.name);
                    } else {
                        mModel.setLoupanPlateId(0);
                        mModel.setLoupanPlateName("");
                    }

                    //update area
                    mModel.setAreaName(mModel.getLoupanCityName() + " " + mModel.getLoupanDistrictName() + " " + mModel.getLoupanPlateName());
                    break;
                case REQ_LOUPAN://选择楼盘

                    //清空开发商楼盘
                    mModel.clearDevelopInfo();

                    // The house search returns a SearchResultModel under extra_data. Its id and
                    // name become the user's major house.
                    SearchResultModel searchResultModel = (SearchResultModel) data.getSerializableExtra("extra_data");

                    mModel.setLoupanId(searchResultModel.houseId);
                    mModel.setLoupanName(searchResultModel.houseName);

                    // If the result has no developer, the developer name stays cleared and a
                    // dialog is shown instead. The dialog's callback opens UploadDevLouActivity
                    // and then dismisses the dialog.
                    if (!StringUtils.isEmpty(searchResultModel.developer)) {
                        mModel.setDeveloperName(searchResultModel.developer);
                    } else {
                        DialogUtil.showDialog(UserInfoDBActivity.this, "你的主营楼盘\n还没有对应的所属开发商", "忽略", "新增信息",
                                (dialog) -> {
                                    UploadDevLouActivity.launchActivity(UserInfoDBActivity.this);
                                    dialog.dismiss();
                                });
                    }
                    break;
                case REQ_SEX://选择性别
                    // The sex pop-up returns a KeyToValuePair. Its k becomes the sex id that is
                    // later sent as gender, and its v becomes the display text.
                    KeyToValuePair keyToValuePair = (KeyToValuePair) data.getSerializableExtra("extra_data");
                    mModel.setSexId(keyToValuePair.k);
                    mModel.setSex(keyToValuePair.v);
                    break;
                default:
                    break;

            }
        }
    }

    private void openPickImageGallery(int max, int requestCode) {

        // The camera is offered as a source, and count caps the number of picks. Both callers pass
        // 1.
        MultiImageSelector.create()
                .showCamera(true)
                .count(max)
                .multi()
                .start(this, requestCode);
    }

    /**
     * Starts the screen with no extras, since the screen reads the user from UserManager itself.
     */
    public static void launchActivity(Context context) {

        Intent intent = new Intent(context, UserInfoDBActivity.class);
        context.startActivity(intent);
    }
}
