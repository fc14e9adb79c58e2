/*
 * Registration screen where the user enters a name, a phone number (optionally prefilled from the
 * launching intent) and an SMS code, then submits to get an access token. Input lives in a
 * RegisterModelDB bound to the layout. Clicks go through onClick, which validates before calling
 * the SMS or register request. Requesting a code starts a one-second countdown on the shared
 * handler that disables the code button, and a failed request cancels it. A successful
 * registration saves the token, opens the main screen and closes this one.
 */
package cn.dalvazo.spot.module.register;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import cn.dalvazo.spot.R;
import cn.dalvazo.spot.databinding.ActivityRegisterDbBinding;
import cn.dalvazo.spot.manager.SPManager;
import cn.dalvazo.spot.module.base.DRAccessTokenModel;
import cn.dalvazo.spot.module.base.DRSuccessModel;
import cn.dalvazo.spot.module.login.RegisterModelDB;
import cn.dalvazo.spot.module.main.MainDBActivity;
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

public class RegisterDBActivity extends BaseActivity implements View.OnClickListener {

    public static final String EXTRA_PHONENUM = "extra_phoneNum";
    /**
     * Passed to SmsController.getVerifyCode as the code type for this screen's requests.
     */
    public static final int VERIFY_CODE_TYPE = 2;
    private TextView tvGetVerifyCode;
    private ActivityRegisterDbBinding binding;
    private RegisterModelDB model;
    private String phoneNum;
    /**
     * Bound to the looper of the thread that builds the activity, so countdown ticks posted here
     * run on that thread and can update views.
     */
    private Handler handler = new Handler();


    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, RegisterDBActivity.class);
        context.startActivity(intent);
    }

    public static void launchActivity(Context context, String phoneNumber) {
        Intent intent = new Intent(context, RegisterDBActivity.class);
        intent.putExtra(EXTRA_PHONENUM, phoneNumber);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register_db);
        initViews();
        // Runs after initViews because model is created there; when launched without the extra,
        // phoneNum is null and the model receives null.
        phoneNum = getIntent().getStringExtra(EXTRA_PHONENUM);
        model.setPhoneNumber(phoneNum);
    }

    private void initViews() {
        model = new RegisterModelDB();
        tvGetVerifyCode = binding.tvGetVerifyCode;
        binding.setListener(this);
        binding.setCount("获取验证码");
        binding.setModel(model);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // 双击判断
        if (!checkDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back: // 返回
                finish();
                break;

            case R.id.tv_get_verify_code: // 获取验证码
                if (checkPhoneNumber(model.getPhoneNumber())) {
                    requestVerifyCode();
                }
                break;

            case R.id.tv_finish: // 登录
                if (checkLogin(model)) {
                    login();
                }
                break;
        }
    }

    /**
     * Drives the resend countdown, one tick per onExecute call. Starting from 60, the first call
     * shows "59秒后重发" and reposts itself one second later. The call that brings mCount to 0 shows
     * "0秒后重发", and the next one restores the "获取验证码" label, makes the button clickable again and
     * resets mCount to 60.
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
            mCancelRunnable.cancel = false;
            mCount = 60;
        }

        private void start() {
            // Selected styling plus setClickable(false) keep the button inert while the countdown
            // text shows.
            tvGetVerifyCode.setSelected(true);
            binding.tvGetVerifyCode.setClickable(false);
            binding.setCount(mCount + "秒后重发");
            handler.postDelayed(mCancelRunnable, 1000);
        }

        private void stop() {
            binding.tvGetVerifyCode.setClickable(true);
            binding.tvGetVerifyCode.setSelected(false);
            binding.setCount("获取验证码");
        }
    });

    private void startCount() {
        handler.postDelayed(mCancelRunnable, 0);
    }

    private void requestVerifyCode() {
        // The countdown starts before the request is sent, so the button is disabled at once; both
        // failure paths below undo it.
        startCount();
        SmsController.getVerifyCode(model.getPhoneNumber(), VERIFY_CODE_TYPE, DRSuccessModel.class)
                .subscribe(new DRRequestObserver<DRSuccessModel>() {

                    @Override
                    public void handleError(String msg, int msgCode) {
                        ToastUtils.showShortToast(msg);
                        // Besides cancelling, the tick already queued on the handler is removed so
                        // it cannot repost itself.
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

    /**
     * Returns true only for a non-empty number that passes RegexUtil.isMobileSimple; otherwise it
     * shows a toast naming the problem.
     */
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

    /**
     * Checks name, then phone, then code, and stops at the first failure, so only one toast shows;
     * the phone toast comes from checkPhoneNumber.
     */
    private boolean checkLogin(RegisterModelDB model) {
        if (StringUtils.isEmpty(model.getName())) {
            ToastUtils.showShortToast("请输入名字");
        } else if (checkPhoneNumber(model.getPhoneNumber())) {
            if (StringUtils.isEmpty(model.getVerifyCode())) {
                ToastUtils.showShortToast("请输入验证码");
            } else {
                return true;
            }
        }
        return false;
    }

    private void login() {
        UserController.getRegister(model.getName(), model.getPhoneNumber(), model.getVerifyCode(), DRAccessTokenModel.class)
                .subscribe(new DRRequestObserver<DRAccessTokenModel>() {
                    @Override
                    public void handleError(String msg, int msgCode) {
                        ToastUtils.showShortToast(msg);
                    }

                    @Override
                    public void handleData(DRAccessTokenModel model) {
                        // The token is saved before MainDBActivity is launched with the REGISTER
                        // flag, and this screen then finishes so Back does not return to it.
                        SPManager.getInstance().setAccessToken(model.accessToken);
                        MainDBActivity.launchActivity(RegisterDBActivity.this, MainDBActivity.REGISTER);
                        finish();
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued countdown tick so it does not run against the binding of a destroyed
        // activity.
        handler.removeCallbacks(mCancelRunnable);
    }
}
