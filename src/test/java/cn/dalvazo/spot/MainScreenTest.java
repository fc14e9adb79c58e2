/*
 * Drives the logged-in main screen through AppHost against a shared SpotBackend. setUp resets the
 * backend and stores a fresh sign-up token before any launch. Each test first sets backend data,
 * such as figures, projects, releases or availability, then starts the app and waits on visible
 * texts. It then clicks through and asserts the activity, dialog, toast or outgoing intent that
 * follows. The pixel helpers draw the real screen to check the verified mark and arrow directions,
 * and setUp and tearDown both empty the APK folder that the update tests depend on.
 */
package cn.dalvazo.spot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import backend.SpotBackend;
import cn.dalvazo.spot.config.appconfig.AppConfig;
import cn.dalvazo.spot.manager.SPManager;
import cn.dalvazo.spot.module.feedback.FeedBackActivity;
import cn.dalvazo.spot.module.login.LoginDBActivity;
import cn.dalvazo.spot.module.main.MainDBActivity;
import cn.dalvazo.spot.module.main.MainFragmentEvent;
import cn.dalvazo.spot.module.project.ProjectActivity;
import cn.dalvazo.spot.module.project.ProjectChangeEvent;
import cn.dalvazo.spot.module.update.DRNotificationManager;
import cn.dalvazo.spot.module.upload.UploadDevLouActivity;
import cn.dalvazo.spot.module.userinfo.UserInfoDBActivity;
import cn.dalvazo.spot.module.web.DRWebActivity;

import com.dalretec.doctor.image.fresco.DRImageView;

import java.io.File;
import java.nio.file.Files;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen against the backend stand-in, logged in: home tab, card taps, app update and
 * user tab.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainScreenTest {

    /**
     * Account key for signUp, addProject and setUserAudited, so every call in a test must pass
     * this same value.
     */
    private static final String MOBILE = "13800000001";
    /**
     * House id given to addProject and setSpread; the tests expect its project to show under the
     * house name 朝阳花园.
     */
    private static final int HOUSE = 604011;
    /**
     * Folder the app downloads update packages into; the update tests look for dr_1.1.0.apk here.
     */
    private static final File APK_DIR = new File(AppConfig.APK_PATH);
    private SpotBackend backend;

    @Before
    public void setUp() throws Exception {
        // One backend instance serves every test, so reset must run before signUp or projects and
        // releases from an earlier test would still be there.
        backend = SpotBackend.shared();
        backend.reset();
        // Clears packages left by a test that ended before its tearDown, since a leftover file
        // lets the app install without downloading.
        deleteApks();
        // The token is stored before launch so the app opens straight on the main screen instead
        // of the login screen.
        SPManager.getInstance().setAccessToken(backend.signUp(MOBILE, "张三"));
    }

    @After
    public void tearDown() {
        // JUnit runs this after every test, passing or failing.
        deleteApks();
    }

    private static void deleteApks() {
        // listFiles gives null when the folder is missing, which the loop condition turns into
        // zero passes; the folder is removed after its files because only an empty folder can be
        // deleted.
        File[] files = APK_DIR.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            files[i].delete();
        }
        APK_DIR.delete();
    }

    private AppHost start() throws Exception {
        // The two-second idle lets startup requests run before the wait for the home content
        // begins.
        AppHost host = AppHost.launch().idle(2000);
        host.waitFor("home content", () -> host.visibleTexts().contains("即将开盘楼盘"));
        return host;
    }

    private static View column(AppHost host, String cardTitle, int column) {
        // The card title's parent holds that card's columns, so the id is looked up inside one
        // card and cannot match the same id in another card.
        return ((View) host.text(cardTitle).getParent()).findViewById(column);
    }

    private static Dialog dialog() {
        // Passes only when a dialog exists and is still showing, so callers always get a live
        // dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    @Test
    public void homeTabShowsUserProjectAndFigures() throws Exception {
        backend.addProject(MOBILE, HOUSE, "销售经理");
        // Spread figures 12, 0 and 3; the assert below expects the zero to read 暂无 rather than 0.
        backend.setSpread(HOUSE, 12, 0, 3);
        AppHost host = start();
        assertTrue(host.visibleTexts().containsAll(java.util.Arrays.asList("张三", "销售经理", "朝阳花园")));
        // Spread card: zero shows 暂无; data report: one house of the city opens later.
        assertTrue(host.visibleTexts().containsAll(java.util.Arrays.asList("12", "暂无", "3", "人", "2", "即将开盘楼盘")));
        DRImageView photo = host.view(R.id.iv_photo);
        // The avatar arrives asynchronously through the image hierarchy, so this waits rather than
        // asserting at once.
        host.waitFor("avatar", () -> photo.getHierarchy().hasImage());
        ImageView verified = host.view(R.id.iv_verified);
        // The user is not audited yet, so the mark stays hidden until setUserAudited and a
        // refresh.
        assertEquals(View.GONE, verified.getVisibility());

        // Pull to refresh reloads the user and the figures.
        backend.setSpread(HOUSE, 0, 5, 0);
        backend.setUserAudited(MOBILE, true);
        View refresh = photo;
        // Walks up from the avatar to its nearest SwipeRefreshLayout ancestor; the loop relies on
        // one existing above it.
        while (!(refresh instanceof android.support.v4.widget.SwipeRefreshLayout)) {
            refresh = (View) refresh.getParent();
        }
        pullDown(host, refresh);
        // Waiting for 12 to disappear as well as 5 to appear proves the old figures were replaced
        // rather than kept beside the new ones.
        host.waitFor("refreshed figures", () -> host.visibleTexts().contains("5") && !host.visibleTexts().contains("12"));
        assertEquals(View.VISIBLE, verified.getVisibility());
        // The mark stands out from the red header it sits on.
        Bitmap mark = onScreen(verified);
        // Takes the top-left pixel as background and the centre as the mark; equal colours would
        // mean the mark cannot be seen against the header.
        assertTrue(mark.getPixel(mark.getWidth() / 2, mark.getHeight() / 2) != mark.getPixel(0, 0));

        // A saved project change reloads the figures; MainFragmentEvent(HEADER_CONTENT) reloads both.
        backend.setSpread(HOUSE, 7, 5, 0);
        EventBus.getDefault().post(new ProjectChangeEvent());
        host.waitFor("figures after project change", () -> host.visibleTexts().contains("7"));
        backend.setSpread(HOUSE, 8, 5, 0);
        EventBus.getDefault().post(new MainFragmentEvent(MainFragmentEvent.HEADER_CONTENT));
        host.waitFor("figures after event", () -> host.visibleTexts().contains("8"));

        host.click(R.id.iv_photo);
        assertEquals(UserInfoDBActivity.class, host.current().getClass());
        host.current().finish();
        // follow() lets the host return to the main screen after finish, so the click lands there.
        host.follow().click(R.id.btn_integral);
        assertEquals(ProjectActivity.class, host.current().getClass());
        // On the projects screen the back arrow must point left.
        assertFalse(pointsRight(host.view(R.id.iv_back)));
    }

    /**
     * The view as it shows on the screen, drawn with everything under it.
     */
    private static Bitmap onScreen(View view) {
        // Draws the whole root view, so overlapping views and backgrounds appear as on screen; the
        // native graphics mode set on the class is what makes this produce real pixels.
        View root = view.getRootView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        android.graphics.Rect shown = new android.graphics.Rect();
        view.getGlobalVisibleRect(shown);
        // Crops to the part of the view that is actually visible; a view with no visible area
        // gives zero width or height, which createBitmap rejects with an exception.
        return Bitmap.createBitmap(screen, shown.left, shown.top, shown.width(), shown.height());
    }

    /**
     * An arrow is a triangle, so most of its area lies on the side it points away from.
     */
    private static boolean pointsRight(View arrow) {
        Bitmap shown = onScreen(arrow);
        // Counts each pixel that differs from the top-left corner: +1 in the left half and -1 in
        // the right. For width 9, width / 2 is 4, so columns 0–3 add and 4–8 subtract. A
        // right-pointing arrow has its wide base on the left, so the sum comes out positive.
        int balance = 0;
        for (int x = 0; x < shown.getWidth(); x++) {
            for (int y = 0; y < shown.getHeight(); y++) {
                if (shown.getPixel(x, y) != shown.getPixel(0, 0)) {
                    balance += x < shown.getWidth() / 2 ? 1 : -1;
                }
            }
        }
        return balance > 0;
    }

    /**
     * The support library's SwipeRefreshLayout calls its listener when a pull ends past the
     * threshold; its spinner animation does not run on this host, so the pull is completed here.
     */
    private static void pullDown(AppHost host, View refreshLayout) throws Exception {
        // Reads the private mListener field by reflection and calls onRefresh directly, so this
        // depends on the support library keeping that field name.
        java.lang.reflect.Field listener = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(refreshLayout)).onRefresh();
        // Returns control to the host so the reload started by onRefresh can run before the caller
        // waits on it.
        host.follow();
    }

    @Test
    public void cardTapsNeedAProjectThenItsAudit() throws Exception {
        AppHost host = start();
        // No project yet: a tap on any card column opens the add-project dialog checked on the
        // next line.
        host.click(column(host, "数据报告", R.id.layout_left));
        assertEquals("您还未添加项目\n添加项目后才能查看相关数据", host.text("您还未添加项目\n添加项目后才能查看相关数据").getText().toString());
        host.click("忽略");
        // 忽略 closes the dialog and the main screen stays.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        host.click(column(host, "客户分析", R.id.layout_middle)).click("添加项目");
        assertEquals(ProjectActivity.class, host.current().getClass());
        host.current().finish();
        host.follow();

        // With a project under audit, the dialog offers the hot line.
        int project = backend.addProject(MOBILE, HOUSE, "销售经理");
        // The new project is still under audit; HEADER_CONTENT makes the home tab load it without
        // a restart.
        EventBus.getDefault().post(new MainFragmentEvent(MainFragmentEvent.HEADER_CONTENT));
        host.waitFor("project", () -> host.visibleTexts().contains("销售经理"));
        host.click(column(host, "客户分析", R.id.layout_left));
        // Polls both that the dialog is showing and its text, because the audit state needs a
        // backend reply before the dialog appears.
        host.waitFor("audit dialog", () -> host.visibleTexts().size() > 0 && ShadowDialog.getLatestDialog().isShowing()
                && ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_info)).getText().toString().startsWith("项目正在审核中"));
        host.click("拨打电话");
        // host.outside collects intents sent out of the app; the last one is the dial started by
        // this tap.
        Intent dial = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + RuntimeEnvironment.getApplication().getString(R.string.hot_tel), dial.getDataString());

        // Audited: the page opens; the house-type ranking and the spread card are not ready yet.
        backend.setProjectAudited(project, true);
        // Once audited, these two columns answer with the same toast and open no screen.
        host.click(column(host, "数据报告", R.id.layout_right)).waitForToast("敬请期待哦~");
        host.click(column(host, "本案数据", R.id.layout_middle)).waitForToast("敬请期待哦~");
        host.click(column(host, "数据报告", R.id.layout_left))
                .waitFor("web page", () -> host.current() instanceof DRWebActivity);
        // The page URL carries the id that addProject returned.
        assertTrue(host.current().getIntent().getStringExtra("extra_url").contains("/propertydev/h5/opening?projectId=" + project));
    }

    @Test
    public void updateIsOfferedDownloadedAndInstalled() throws Exception {
        // Any bytes will do for the package; the test checks the download only by its length.
        byte[] apk = Files.readAllBytes(new File("target/resources.ap_").toPath());
        backend.publishRelease("1.1.0", "1.0.0", "发现新版本", "1. 修复问题", apk);
        AppHost host = start();
        host.waitFor("update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = dialog();
        assertEquals("发现新版本", host.text("发现新版本").getText().toString());
        assertEquals("1. 修复问题", host.text("1. 修复问题").getText().toString());
        // This release leaves the dialog cancelable, unlike the forced release in the next test.
        assertTrue(shadowOf(dialog).isCancelable());

        host.click("更新");
        assertTrue(ShadowToast.showedToast("开始下载 ..."));
        // The installer intent goes out only after the download ends, so this wait covers the
        // whole transfer.
        host.waitFor("installer", () -> !host.outside.isEmpty());
        Intent install = host.outside.get(0);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File downloaded = new File(APK_DIR, "dr_1.1.0.apk");
        // The app installs from a file URI of dr_<version>.apk inside APK_DIR.
        assertEquals("file://" + downloaded.getAbsolutePath(), install.getDataString());
        assertEquals(apk.length, downloaded.length());
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The download progress is shown under the notification id NOTIFY_ID_DOWNLOAD.
        assertNotNull(shadowOf(notifications).getNotification(DRNotificationManager.NOTIFY_ID_DOWNLOAD));

        // Next start: the package is there, so it is installed without a new download.
        AppHost again = start();
        again.waitFor("update dialog", () -> ShadowDialog.getLatestDialog().isShowing());
        again.click("更新");
        again.waitFor("installer", () -> !again.outside.isEmpty());
        // apkDownloads counts package fetches; a count of 1 shows the second start installed from
        // the file on disk.
        assertEquals(1, backend.apkDownloads.get());
    }

    @Test
    public void forcedUpdateCannotBeCancelledAndSecondTapWaitsForTheDownload() throws Exception {
        // The test expects this release to arrive as a forced update, so the dialog must not be
        // cancelable.
        backend.publishRelease("1.2.0", "1.1.0", "重要更新", "", Files.readAllBytes(new File("target/resources.ap_").toPath()));
        // The three-second delay keeps the first download running while the second start taps 更新.
        backend.apkDelayMillis = 3000;
        AppHost host = start();
        host.waitFor("update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(shadowOf(dialog()).isCancelable());
        host.click("更新");
        assertTrue(ShadowToast.showedToast("开始下载 ..."));

        AppHost again = start();
        again.waitFor("update dialog", () -> ShadowDialog.getLatestDialog().isShowing());
        again.click("更新");
        // The second tap finds the download already running and only reports it instead of
        // starting another.
        assertTrue(ShadowToast.showedToast("正在下载中 ..."));
        // Either host may send the installer, so the wait accepts either one.
        host.waitFor("installer", () -> !host.outside.isEmpty() || !again.outside.isEmpty());
    }

    @Test
    public void userTabShowsUserAndItsRows() throws Exception {
        backend.addProject(MOBILE, HOUSE, "销售经理");
        AppHost host = start();
        // The bottom bar holds both tabs; a tap on 我的 opens the user tab.
        assertEquals(2, ((android.widget.TabWidget) host.view(android.R.id.tabs)).getTabCount());
        // The label's parent is the tab indicator, which takes the tap.
        host.click((View) host.text("我的").getParent());
        // The project line joins the house name and the job with a hyphen.
        assertTrue(host.visibleTexts().containsAll(java.util.Arrays.asList("张三", "朝阳花园-销售经理", "测试包 版本: 1.0.0")));
        // The feedback row's arrow must point right, the opposite of the back arrow checked on the
        // projects screen.
        assertTrue(pointsRight(host.view(R.id.user_feedback)));
        ImageView blur = host.view(R.id.iv_blur);
        // The blurred avatar is set later than the screen, hence the wait.
        host.waitFor("blurred avatar", () -> blur.getDrawable() != null);

        host.click(R.id.rl_hot_line);
        assertEquals("客服电话：" + RuntimeEnvironment.getApplication().getString(R.string.hot_tel),
                ((android.widget.TextView) dialog().findViewById(R.id.tv_info)).getText().toString());
        host.click("拨打电话");
        // Nothing was sent out earlier in this test, so the dial is at index 0.
        assertEquals(Intent.ACTION_DIAL, host.outside.get(0).getAction());

        // Screens and rows pair by index; each opened screen is finished and the host follows back
        // before the next row.
        Class<?>[] screens = {FeedBackActivity.class, UploadDevLouActivity.class};
        int[] rows = {R.id.rl_feed_back, R.id.rl_submit_new};
        for (int i = 0; i < rows.length; i++) {
            host.click(rows[i]);
            assertEquals(screens[i], host.current().getClass());
            host.current().finish();
            host.follow();
        }
        // Personal info saved: the user is reloaded and the header keeps its project line.
        int loads = backend.events.size();
        host.click(R.id.user_image_layout).click(R.id.ll_confirm);
        host.waitFor("project line after the reload", () -> host.current() instanceof MainDBActivity
                && backend.events.size() > loads && host.visibleTexts().contains("朝阳花园-销售经理"));

        // A failed logout keeps the login; a successful one ends it.
        String token = SPManager.getInstance().getAccessToken();
        // While unavailable is set the backend fails requests, so this logout fails and the stored
        // token must stay unchanged.
        backend.unavailable = true;
        host.click(R.id.user_exit).waitFor("logout error", () -> ShadowToast.shownToastCount() > 0);
        assertEquals(token, SPManager.getInstance().getAccessToken());
        backend.unavailable = false;
        host.click(R.id.user_exit).waitFor("login screen", () -> host.current() instanceof LoginDBActivity);
        assertTrue(ShadowToast.showedToast("退出成功"));
        assertEquals("", SPManager.getInstance().getAccessToken());
        // isLive shows the backend ended the session too, not only the app clearing its stored
        // token.
        assertFalse(backend.isLive(token));
    }
}
