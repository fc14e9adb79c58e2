/*
 * Launches the app from a reset backend and checks which screen it settles on: the login screen
 * with no stored token, the main screen with one. start also prints the screen reached and saves a
 * picture of it.
 */
package cn.dalvazo.spot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.SpotBackend;
import cn.dalvazo.spot.manager.SPManager;
import cn.dalvazo.spot.module.login.LoginDBActivity;
import cn.dalvazo.spot.module.main.MainDBActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start on its host. README's start command runs {@link #start()}: it prints the screen
 * the app reaches and writes target/screens/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    private SpotBackend backend;

    /**
     * The start command starts the backend stand-in too.
     */
    @Before
    public void setUp() throws Exception {
        backend = SpotBackend.shared();
        backend.reset();
    }

    @Test
    public void start() throws Exception {
        // Two seconds of app clock let the start-up screens run before the screen is read.
        AppHost host = AppHost.launch().idle(2000);
        System.out.println("Screen reached: " + host.report());
        System.out.println("Picture: " + host.screenshot("start").getAbsolutePath());
        // With no stored token the app must settle on the login screen.
        assertEquals(LoginDBActivity.class, host.current().getClass());
        assertTrue(host.visibleTexts().contains("获取验证码"));
    }

    @Test
    public void storedTokenGoesToMainScreen() throws Exception {
        // signUp returns the new user's token; storing it before launch makes the app start logged
        // in.
        SPManager.getInstance().setAccessToken(backend.signUp("13800000001", "张三"));
        AppHost host = AppHost.launch().idle(2000);
        assertEquals(MainDBActivity.class, host.current().getClass());
        // The user's name is loaded in the background, so it is waited for in real time rather
        // than asserted at once.
        host.waitFor("user name", () -> host.visibleTexts().contains("张三"));
    }
}
