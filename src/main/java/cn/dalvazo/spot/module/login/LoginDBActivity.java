/*
 * Phone-number login with an SMS verification code. A LoginModelDB bound into the layout holds the
 * number and code that the click handler reads. Each click first passes a double-click guard, then
 * requests a code, opens registration with a shared-element transition, or logs in. Requesting a
 * code starts a 60-second countdown: a CancelRunnable is reposted on the handler every second,
 * showing the remaining seconds on the button and disabling it, and a failed request cancels it
 * early. A successful login stores the access token, opens the main screen and finishes this one.
 */
package cn.dalvazo.spot.module.login;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.widget.TextView;

import cn.dalvazo.spot.R;
import cn.dalvazo.spot.databinding.ActivityLoginDbBinding;
import cn.dalvazo.spot.manager.ActivityManager;
import cn.dalvazo.spot.manager.SPManager;
import cn.dalvazo.spot.module.base.DRAccessTokenModel;
import cn.dalvazo.spot.module.base.DRSuccessModel;
import cn.dalvazo.spot.module.main.MainDBActivity;
import cn.dalvazo.spot.module.register.RegisterDBActivity;
import cn.dalvazo.spot.module.thread.CancelRunnable;
import cn.dalvazo.spot.net.controller.SmsController;
import cn.dalvazo.spot.net.controller.UserController;
import cn.dalvazo.spot.util.ToastUtils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.data.observer.DRRequestObserver;
import com.dalretec.doctor.utils.RegexUtil;
import com.dalretec.doctor.utils.StringUtils;

public class LoginDBActivity extends BaseActivity implements View.OnClickListener {

    private ActivityLoginDbBinding binding;

    private LoginModelDB mModel;

    /**
     * Sent as the type argument of every verification-code request made from this screen.
     */
    public static final int VERIFY_CODE_TYPE = 1;

    /**
     * Created with the activity and drives the countdown ticks; onDestroy removes any pending
     * tick.
     */
    private Handler handler = new Handler();

    /**
     * Cached from the binding so the countdown can toggle its selected and clickable state.
     */
    private TextView tvGetVerifyCode;

    public static void launchActivity(Context context) {
        ActivityManager.getInstance().finishOtherActivity(LoginDBActivity.class);
        Intent intent = new Intent(context, LoginDBActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login_db);

        initViews();


        // This runs after initViews has already called overridePendingTransition(0, fade_out); the
        // later call sets the pending transition to none.
        overridePendingTransition(0, 0);
    }

    private void initViews() {
        mModel = new LoginModelDB();

        // Initial button text, "Get verification code", the same text stop() restores.
        binding.setCount("获取验证码");
        binding.setListener(this);
        binding.setModel(mModel);
        tvGetVerifyCode = binding.tvGetVerifyCode;
        overridePendingTransition(0, android.R.anim.fade_out);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this,v);
        // A click rejected by the double-click guard is dropped after the analytics hook has
        // already seen it.
        if (!checkDoubleClick())
            return;
        switch (v.getId()) {
            case R.id.tv_get_verify_code:
                // A code is requested only for a non-empty number that passes
                // RegexUtil.isMobileSimple; otherwise checkPhoneNumber shows the reason in a
                // toast.
                if (checkPhoneNumber(mModel.phoneNumber))
                    requestVerifyCode();
                break;
            case R.id.tv_register:
                // No validation happens here: the number, possibly empty or null, is forwarded to
                // registration as "extra_phoneNum".
                gotoRegister(mModel.phoneNumber);
                break;
            case R.id.tv_login:
                if (checkLogin(mModel.phoneNumber, mModel.verifyCode))
                    login();
                break;
        }
    }


    private void requestVerifyCode() {
        // The countdown starts before the request is sent, so the button is disabled at once. An
        // error, or a reply with isSuccess false, rolls the countdown back by force-cancelling it
        // and removing the queued tick.
        startCount();
        SmsController.getVerifyCode(mModel.phoneNumber, VERIFY_CODE_TYPE, DRSuccessModel.class)
                .subscribe(new DRRequestObserver<DRSuccessModel>() {

                    @Override
                    public void handleError(String msg, int msgCode) {
                        ToastUtils.showShortToast(msg);
                        mCancelRunnable.forceCancel();
                        handler.removeCallbacks(mCancelRunnable);
                    }

                    @Override
                    public void handleData(DRSuccessModel model) {
                        if (model.isSuccess()) {
                            ToastUtils.showShortToast("验证码发送成功，请查收！");
                        } else {
                            ToastUtils.showShortToast("验证码发送失败，请重试！");
                            mCancelRunnable.forceCancel();
                            handler.removeCallbacks(mCancelRunnable);
                        }
                    }
                });
    }

    private void startCount() {
        // A zero delay still posts the first tick to the looper instead of running it here.
        handler.postDelayed(mCancelRunnable, 0);
    }

    /**
     * mCount lives in the callback object, so it persists across ticks and goes back to 60 on
     * completion or cancel. Trace: the first tick takes 60 to 59 and shows "59 seconds until
     * resend", ticks then repeat every second down to 0, and the following tick finds 0, calls
     * stop and resets the count, about 60 s after the start.
     */
    CancelRunnable mCancelRunnable = new CancelRunnable(new CancelRunnable.CallBack() {

        private int mCount = 60;

        @Override
        public void onExecute() {
            if (mCount > 0) {
                mCount--;
                start();
            } else {
                stop();
                mCount = 60;
            }
        }

        @Override
        public void onCancel() {
            stop();
            // Together with the counter reset, clearing cancel returns the runnable to its
            // starting state for the next request.
            mCancelRunnable.cancel = false;
            mCount = 60;
        }

        private void start() {
            // The button stays selected and unclickable while counting; stop() reverses both.
            tvGetVerifyCode.setSelected(true);
            tvGetVerifyCode.setClickable(false);

            binding.setCount(mCount + "秒后重发");
            handler.postDelayed(mCancelRunnable, 1000);
        }

        private void stop() {
            tvGetVerifyCode.setClickable(true);
            tvGetVerifyCode.setSelected(false);

            binding.setCount("获取验证码");
        }
    });


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void gotoRegister(String phoneNumber) {
        Intent intent = new Intent(this, RegisterDBActivity.class);
        intent.putExtra("extra_phoneNum", phoneNumber);

        // Shared-element transition of tvApp under the name "appName"; the registration layout
        // needs a view with the same transition name for the element to animate across.
        ActivityOptionsCompat activityOptions =
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                        this,
                        binding.tvApp,
                        "appName");

        startActivity(intent, activityOptions.toBundle());
    }

    private boolean checkPhoneNumber(String phoneNumber) {
        if (StringUtils.isEmpty(phoneNumber)) {
            ToastUtils.showShortToast("请输入手机号");
        } else if (!RegexUtil.isMobileSimple(phoneNumber)) {
            ToastUtils.showShortToast("手机号不合法");
        } else {
            return true;
        }
        return false;
    }

    private boolean checkLogin(String phoneNumber, String verifyCode) {
        // The phone check comes first, so a bad number shows only the phone toast. The code is
        // checked only for emptiness, not for length or format.
        if (checkPhoneNumber(phoneNumber)) {
            if (StringUtils.isEmpty(verifyCode)) {
                ToastUtils.showShortToast("请输入验证码");
            } else {
                return true;
            }
        }
        return false;
    }

    private void login() {
        // No loading indicator is shown. On success the token is stored before the main screen is
        // launched with the LOGIN flag; on error only a toast appears and the inputs are kept.
        UserController.getLogin(mModel.phoneNumber, mModel.verifyCode, DRAccessTokenModel.class)
                .subscribe(new DRRequestObserver<DRAccessTokenModel>() {
                    @Override
                    public void handleError(String msg, int msgCode) {
                        ToastUtils.showShortToast(msg);
                    }

                    @Override
                    public void handleData(DRAccessTokenModel model) {
                        SPManager.getInstance().setAccessToken(model.accessToken);

                        MainDBActivity.launchActivity(LoginDBActivity.this, MainDBActivity.LOGIN);

                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the queued tick stops the countdown from touching the button and binding after
        // the activity is destroyed.
        handler.removeCallbacks(mCancelRunnable);
    }

}
