/*
 * Drives the login, registration and start-up flows through AppHost against the SpotBackend
 * instance, checking toasts, the verify-code button's countdown, screen changes and what the
 * backend recorded. Each test starts from a reset backend.
 */
package cn.dalvazo.spot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import backend.SpotBackend;
import cn.dalvazo.spot.manager.SPManager;
import cn.dalvazo.spot.module.base.UserManager;
import cn.dalvazo.spot.module.login.LoginDBActivity;
import cn.dalvazo.spot.module.main.MainDBActivity;
import cn.dalvazo.spot.module.register.RegisterDBActivity;

import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Log in and register by SMS code, expired login and event tracking, from the app's start against
 * the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Eleven digits starting with 1, so it passes the app's mobile format check.
     */
    private static final String MOBILE = "13800000001";
    private SpotBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = SpotBackend.shared();
        // The backend is shared across tests, so it is reset to keep users, codes and events from
        // one test out of the next.
        backend.reset();
    }

    @Test
    public void logInWithSmsCode() throws Exception {
        backend.signUp(MOBILE, "张三");
        // Two seconds of the app's clock let start-up screens settle before the first tap.
        AppHost host = AppHost.launch().idle(2000);
        TextView getCode = host.view(R.id.tv_get_verify_code);

        host.click(getCode);
        // An empty phone field gives this toast before any request is sent.
        assertEquals("请输入手机号", AppHost.toast());
        // "1380000" has only 7 digits, so the format check rejects it.
        host.type(host.view(R.id.et_phone_number), "1380000");
        host.click(getCode);
        assertEquals("手机号不合法", AppHost.toast());

        host.type(host.view(R.id.et_phone_number), MOBILE).click(getCode).waitForToast("验证码发送成功，请查收！");
        // Right after a successful send the button reads 59 seconds and stops taking clicks.
        assertEquals("59秒后重发", getCode.getText().toString());
        assertFalse(getCode.isClickable());

        host.click(R.id.tv_login);
        // Tapping login with no code entered gives this toast and stays on the login screen.
        assertEquals("请输入验证码", AppHost.toast());
        String code = backend.lastCode(MOBILE, 1);
        // Enters a six-digit code that is sure to differ from the real one, picking whichever of
        // the two fixed strings the backend did not send.
        host.type(host.view(R.id.et_verify_code), code.equals("000000") ? "111111" : "000000")
                .click(R.id.tv_login).waitForToast("验证码错误或已过期");
        assertEquals(LoginDBActivity.class, host.current().getClass());

        host.type(host.view(R.id.et_verify_code), code).click(R.id.tv_login)
                .waitFor("main screen", () -> host.current() instanceof MainDBActivity);
        // The token the app stored after login must be one the backend still accepts.
        assertTrue(backend.isLive(SPManager.getInstance().getAccessToken()));
    }

    @Test
    public void verifyCodeButtonCountsDownAndComesBackWhenTheRequestFails() throws Exception {
        AppHost host = AppHost.launch().idle(2000);
        TextView getCode = host.view(R.id.tv_get_verify_code);
        // Not registered: the backend refuses a login code and the countdown stops at once.
        host.type(host.view(R.id.et_phone_number), MOBILE).click(getCode).waitForToast("该手机号尚未注册");
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isClickable());

        backend.signUp(MOBILE, "张三");
        host.click(getCode).waitForToast("验证码发送成功，请查收！");
        // Advances the main looper's clock by 30 seconds; countdown ticks may land on either side
        // of that point, so the text can read 29 or 30.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertTrue(getCode.getText().toString().matches("(29|30)秒后重发"));
        // A further 31 seconds brings the total to 61, past the 59-second countdown, so the button
        // is reset.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isClickable());
    }

    @Test
    public void registerFromLogin() throws Exception {
        AppHost host = AppHost.launch().idle(2000);
        host.type(host.view(R.id.et_phone_number), MOBILE).click(R.id.tv_register);
        assertEquals(RegisterDBActivity.class, host.current().getClass());
        // The number typed on the login screen is carried into the register screen's phone field.
        assertEquals(MOBILE, ((TextView) host.view(R.id.et_phone_number)).getText().toString());
        // Another register screen, opened and closed, leaves this one's views to it.
        RegisterDBActivity.launchActivity(host.current());
        // follow starts the second register screen, finish closes it, and the next follow pops it
        // so the first one is on top again.
        host.follow().current().finish();
        host.follow();

        host.click(R.id.tv_finish);
        // Finishing without a name gives this toast before any request.
        assertEquals("请输入名字", AppHost.toast());

        host.type(host.view(R.id.et_name), "李四").click(R.id.tv_get_verify_code).waitForToast("验证码发送成功，请查收！");
        assertEquals("59秒后重发", ((TextView) host.view(R.id.tv_get_verify_code)).getText().toString());
        host.type(host.view(R.id.et_verify_code), backend.lastCode(MOBILE, 2)).click(R.id.tv_finish)
                .waitFor("main screen", () -> host.current() instanceof MainDBActivity);

        // The backend's record of the user must carry the name typed during registration.
        JsonObject user = backend.user(MOBILE);
        assertEquals("李四", user.get("nickname").getAsString());
        assertTrue(backend.isLive(SPManager.getInstance().getAccessToken()));
        // After registration the main screen opens a dialog; waitFor polls until the latest dialog
        // exists and is showing.
        host.waitFor("add-project dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您还未添加项目\n添加项目后才能查看相关数据", ((TextView) dialog.findViewById(R.id.tv_info)).getText().toString());
    }

    @Test
    public void expiredLoginGoesBackToLogin() throws Exception {
        String token = backend.signUp(MOBILE, "张三");
        // The token is expired on the backend before the app starts, so the app's first
        // authenticated request gets rejected.
        backend.expireToken(token);
        // Stored before launch, so the app starts as if already logged in.
        SPManager.getInstance().setAccessToken(token);
        AppHost host = AppHost.launch().idle(2000);
        host.waitFor("login screen", () -> host.current() instanceof LoginDBActivity);
        assertTrue(ShadowToast.showedToast("登录已过期,请重新登录~"));
        // After the rejection the stored token is cleared to the empty string and the cached
        // user's id goes back to 0.
        assertEquals("", SPManager.getInstance().getAccessToken());
        assertEquals(0, UserManager.getInstance().getUser().userId);
    }

    @Test
    public void eventsAreRecordedWithTheirAttributes() throws Exception {
        String token = backend.signUp(MOBILE, "张三");
        SPManager.getInstance().setAccessToken(token);
        AppHost host = AppHost.launch().idle(2000);
        // Events reach the backend from background work, so the test waits in real time until one
        // with id 50001 appears in backend.events.
        host.waitFor("home load event", () -> backend.events.stream().anyMatch(e -> e.get("eventId").getAsInt() == 50001));
        JsonObject event = backend.events.stream().filter(e -> e.get("eventId").getAsInt() == 50001).findFirst().get();
        assertEquals(backend.user(MOBILE).get("userId").getAsInt(), event.get("customerId").getAsInt());
        // attrJson holds a JSON object encoded as a string, so it is parsed a second time to read
        // its fields.
        JsonObject attrs = new com.google.gson.JsonParser().parse(event.get("attrJson").getAsString()).getAsJsonObject();
        assertEquals("1.0.0", attrs.get("appVersion").getAsString());
        // The attributes repeat the user id, and it must match the event's customerId.
        assertEquals(event.get("customerId").getAsInt(), attrs.get("userId").getAsInt());
    }
}
