/*
 * Drives the app from launch to the 即将开盘 page behind a home card and checks three things against
 * the backend's HTML pages: the title bar the bridge sets, each kind of link, and back. setUp
 * leaves one signed-up user with one audited project before every test. page() gives the web
 * view's shadow, through which the tests run script, tap links and fire page events. Later steps
 * rely on the page script reading its back and share variables each time a handler runs.
 */
package cn.dalvazo.spot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TextView;

import backend.SpotBackend;
import cn.dalvazo.spot.manager.SPManager;
import cn.dalvazo.spot.module.main.MainDBActivity;
import cn.dalvazo.spot.module.project.ProjectActivity;
import cn.dalvazo.spot.module.web.DRWebActivity;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;

/**
 * The pages the home cards open, with the JS bridge both ways, the app's links and back, from
 * the app's start against the backend stand-in's pages.
 */
@RunWith(RobolectricTestRunner.class)
public class WebTest {

    private static final String MOBILE = "13800000001";
    private SpotBackend backend;
    private int project;

    @Before
    public void setUp() throws Exception {
        // shared() hands back one backend per JVM, so reset() clears whatever earlier tests left
        // before the same mobile is signed up again.
        backend = SpotBackend.shared();
        backend.reset();
        SPManager.getInstance().setAccessToken(backend.signUp(MOBILE, "张三"));
        // 604011 is 60401 * 10 + 1, the first house of the first district of city 604 in the seed
        // data. Its opening date lies in 2099, so the 即将开盘 list includes it, and the project id is
        // carried into every card URL as projectId.
        project = backend.addProject(MOBILE, 604011, "销售经理");
        backend.setProjectAudited(project, true);
    }

    /**
     * Opens the 即将开盘 page from its home card.
     */
    private AppHost openCardPage() throws Exception {
        AppHost host = AppHost.launch().idle(2000);
        host.waitFor("home", () -> host.current() instanceof MainDBActivity && host.visibleTexts().contains("即将开盘楼盘"));
        host.click((View) host.text("即将开盘楼盘").getParent());
        host.waitFor("page", () -> host.current() instanceof DRWebActivity && title(host).equals("即将开盘"));
        return host;
    }

    private static ShadowBrowserWebView page(AppHost host) {
        WebView webView = host.view(R.id.webview);
        return Shadow.extract(webView);
    }

    private static String title(AppHost host) {
        return ((TextView) host.view(R.id.txt_title)).getText().toString();
    }

    @Test
    public void cardPageLoadsWithTitleAndBridge() throws Exception {
        AppHost host = openCardPage();
        WebView webView = host.view(R.id.webview);
        // endsWith keeps the platform's default user agent out of the check and pins only the
        // suffix the app appends.
        assertTrue(webView.getSettings().getUserAgentString().endsWith(" App/DocRabPro/Android AppVersion/1.0.0"));
        assertEquals(View.GONE, host.view(R.id.progress).getVisibility());
        assertEquals(View.GONE, host.view(R.id.img_title_share).getVisibility());
        // The page's own initTitle call reached the native handler and got its answer back.
        host.waitFor("answer", () -> page(host).eval("window.initTitleAnswer") != null
                && page(host).eval("window.initTitleAnswer").contains("\"result\":0"));

        // The app's own initTitle call after a page finishes: the page now asks for the share button.
        page(host).loadUrl("javascript:share=1;");
        // share=1 changes the answer of the page's own initTitle handler, which reads share when
        // it is called. Firing onPageFinished by hand makes the app call initTitle again, so the
        // share button has to appear from that second answer.
        page(host).getWebViewClient().onPageFinished(webView, webView.getUrl());
        host.waitFor("share button", () -> host.view(R.id.img_title_share).getVisibility() == View.VISIBLE);
        assertEquals("即将开盘", title(host));
    }

    @Test
    public void linksOfEachKind() throws Exception {
        AppHost host = openCardPage();
        page(host).tapLink("电话咨询");
        host.follow();
        assertEquals(Intent.ACTION_DIAL, host.outside.get(0).getAction());
        assertEquals("tel:4008000000", host.outside.get(0).getDataString());

        page(host).tapLink("打开楼盘");
        host.follow();
        assertEquals(Intent.ACTION_VIEW, host.outside.get(1).getAction());
        assertEquals("house://house/" + project, host.outside.get(1).getDataString());

        page(host).tapLink("楼盘浏览排名");
        host.waitFor("page in place", () -> title(host).equals("楼盘浏览排名"));
        assertEquals(DRWebActivity.class, host.current().getClass());

        page(host).tapLink("我的项目");
        host.follow();
        assertEquals(ProjectActivity.class, host.current().getClass());

        // A main-screen link opens the tab it names; a new intent to that screen switches again.
        host.current().finish();
        host.follow();
        page(host).tapLink("个人中心");
        host.follow();
        assertEquals(MainDBActivity.TAB_USER_INDEX, ((TabHost) host.view(android.R.id.tabhost)).getCurrentTab());
        // onNewIntent is protected in Activity, so it is called by reflection. getDeclaredMethod
        // finds it only because MainDBActivity declares its own override.
        Method onNewIntent = MainDBActivity.class.getDeclaredMethod("onNewIntent", Intent.class);
        onNewIntent.setAccessible(true);
        onNewIntent.invoke(host.current(), new Intent().putExtra(MainDBActivity.TAB_INDEX, MainDBActivity.TAB_MAIN_INDEX));
        assertEquals(MainDBActivity.TAB_MAIN_INDEX, ((TabHost) host.view(android.R.id.tabhost)).getCurrentTab());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void backAsThePageDecides() throws Exception {
        AppHost host = openCardPage();
        // No history: the screen closes.
        host.current().onBackPressed();
        host.follow();
        assertEquals(MainDBActivity.class, host.current().getClass());

        // With history, the page answers backAction 0: the web view goes back.
        host.click((View) host.text("即将开盘楼盘").getParent());
        host.waitFor("page", () -> host.current() instanceof DRWebActivity && title(host).equals("即将开盘"));
        page(host).tapLink("楼盘浏览排名");
        host.waitFor("second page", () -> title(host).equals("楼盘浏览排名"));
        // The page's goBack handler answers backAction 0 because back defaults to '0' when the URL
        // has no back parameter, so the web view returns to the 即将开盘 page.
        host.current().onBackPressed();
        host.waitFor("back in the page", () -> title(host).equals("即将开盘"));
        assertEquals(DRWebActivity.class, host.current().getClass());

        // backAction 1 closes the screen.
        page(host).tapLink("楼盘浏览排名");
        host.waitFor("second page", () -> title(host).equals("楼盘浏览排名"));
        // goBack reads back on every call, so after this the next answer is backAction 1.
        page(host).loadUrl("javascript:back='1';");
        host.current().onBackPressed();
        host.waitFor("closed", () -> host.current() instanceof MainDBActivity);

        // No answer within 100 ms: the web view goes back by itself, and a later answer is dropped.
        host.click((View) host.text("即将开盘楼盘").getParent());
        host.waitFor("page", () -> host.current() instanceof DRWebActivity && title(host).equals("即将开盘"));
        page(host).tapLink("楼盘浏览排名");
        host.waitFor("second page", () -> title(host).equals("楼盘浏览排名"));
        // second is the URL of the first 楼盘浏览排名 page. Tapping the same link again means one step
        // back lands on second, while a second step would leave it.
        String second = ((WebView) host.view(R.id.webview)).getUrl();
        page(host).tapLink("楼盘浏览排名");
        // Registering goBack again replaces the handler the page set up with one that never
        // responds, so the app's goBack call stays unanswered.
        page(host).loadUrl("javascript:back='none';WebViewJavascriptBridge.registerHandler('goBack',function(){});");
        host.current().onBackPressed();
        Field callbacks = BridgeWebView.class.getDeclaredField("callbacks");
        callbacks.setAccessible(true);
        List<CallBackFunction> unanswered = new ArrayList<>(((Map<String, CallBackFunction>) callbacks.get(host.view(R.id.webview))).values());
        // 150 ms outlasts the app's 100 ms wait, so the fallback goBack has already moved the web
        // view back to second.
        host.idle(150);
        assertEquals(second, ((WebView) host.view(R.id.webview)).getUrl());
        // If the app still acted on a late backAction 0, the web view would step back again and
        // leave second.
        for (CallBackFunction late : unanswered) {
            late.onCallBack("{\"result\":0,\"data\":{\"backAction\":0}}");
        }
        assertEquals(second, ((WebView) host.view(R.id.webview)).getUrl());
        assertEquals(DRWebActivity.class, host.current().getClass());
    }
}
