/*
 * Shows the current user's profile page through FragmentUserBinding. A fresh MainHeadModelDB is
 * built from UserManager's user when the activity is created, whenever the hidden state changes,
 * and when a UserFragmentEvent containing HEADER arrives over EventBus. The fragment registers
 * with EventBus in onCreate and unregisters in onDestroy. Clicks open the profile, feedback or
 * upload screens, offer to dial the hotline, or log out. Logging out calls UserController and, on
 * success, clears the access token, replaces the stored user with an empty one and opens the login
 * screen.
 */
package cn.dalvazo.spot.module.main;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dalvazo.spot.R;
import cn.dalvazo.spot.databinding.FragmentUserBinding;
import cn.dalvazo.spot.manager.SPManager;
import cn.dalvazo.spot.module.base.DRSuccessModel;
import cn.dalvazo.spot.module.base.DRUserModel;
import cn.dalvazo.spot.module.base.UserManager;
import cn.dalvazo.spot.module.feedback.FeedBackActivity;
import cn.dalvazo.spot.module.login.LoginDBActivity;
import cn.dalvazo.spot.module.upload.UploadDevLouActivity;
import cn.dalvazo.spot.module.userinfo.UserInfoDBActivity;
import cn.dalvazo.spot.net.controller.UserController;
import cn.dalvazo.spot.util.DialogUtil;
import cn.dalvazo.spot.util.ToastUtils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.ui.BaseFragment;
import com.dalretec.doctor.ui.data.observer.DRRequestObserver;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserDBFragment extends BaseFragment implements View.OnClickListener {
    private FragmentUserBinding binding;

    public static UserDBFragment newInstance() {

        return new UserDBFragment();
    }

    @Override
    public View inflateMainView(LayoutInflater inflater, ViewGroup container) {
        // Takes the inflater from container's context, so container must be non-null here.
        binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()),
                R.layout.fragment_user, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The hidden flag is ignored, so the model is rebuilt both when the fragment is hidden and
        // when it is shown again.
        initData();
    }

    /**
     * Besides building the model, this binds the click listener; refreshData rebuilds only the
     * model.
     */
    private void initData() {
            binding.setListener(this);
        DRUserModel user = UserManager.getInstance().getUser();
        MainHeadModelDB mainHeadModelDB = MainHeadModelDB.fromUserModel(user);
        // fromUserModel leaves devInfo out, so it is set here and in refreshData.
        mainHeadModelDB.setDevInfo(user.devInfo);
        binding.setModel(mainHeadModelDB);
    }

    private void refreshData() {
        DRUserModel user = UserManager.getInstance().getUser();
        MainHeadModelDB mainHeadModelDB = MainHeadModelDB.fromUserModel(user);
        mainHeadModelDB.setDevInfo(user.devInfo);
        binding.setModel(mainHeadModelDB);

    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Ids not listed below are ignored.
        switch (view.getId()) {
            case R.id.user_image_layout:
                UserInfoDBActivity.launchActivity(getActivity());
                break;
            case R.id.rl_feed_back:
                FeedBackActivity.launchActivity(getContext());
                break;
            case R.id.rl_submit_new:
                UploadDevLouActivity.launchActivity(getContext());
                break;
            case R.id.rl_hot_line:
                showDialog();
                break;
            case R.id.user_exit:
                logout();
                break;

        }
    }

    /**
     * exit
     */
    private void logout() {
        // handleError shows the message passed with the error. A response whose success flag is
        // false shows the retry toast and leaves the token and user unchanged. On success, the
        // token and user are cleared before the login screen opens, so later getUser calls see an
        // empty DRUserModel.
        UserController.getLogout(DRSuccessModel.class)
                .subscribe(new DRRequestObserver<DRSuccessModel>() {
                    @Override
                    public void handleError(String msg, int msgCode) {
                        ToastUtils.showShortToast(msg);
                    }

                    @Override
                    public void handleData(DRSuccessModel admin) {
                        if (admin.isSuccess()) {
                            ToastUtils.showShortToast("退出成功");
                            //清空accessToken
                            SPManager.getInstance().setAccessToken("");
                            UserManager.getInstance().setUser(new DRUserModel());
                            LoginDBActivity.launchActivity(UserDBFragment.this.getContext());
                        } else {
                            ToastUtils.showShortToast("退出失败，请重试");

                        }
                    }
                });
    }

    private void showDialog() {
        // The callback builds an ACTION_DIAL intent with "tel:" plus the hot_tel string. This
        // opens the dialer with the number filled in but does not place the call. The callback
        // then dismisses the dialog.
        DialogUtil.showDialog(getContext(), "客服电话：" + getResources().getString(R.string.hot_tel), "取消", "拨打电话", new DialogUtil.CallBack() {
            @Override
            public void callBack(Dialog dialog) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + getResources().getString(R.string.hot_tel)));
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }
    /**
     * Runs on the main thread, so it can rebind views directly. One refresh happens even if HEADER
     * appears several times, because the loop breaks. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataProfile(UserFragmentEvent event){
        List<Integer> list=event.getList();
        for(Integer i:list){
            if(i==UserFragmentEvent.HEADER){
                //更新头像，name

                refreshData();
                break;
            }
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events are delivered only between these two
        // callbacks.
        EventBus.getDefault().register(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
