/*
 * Drives the app from the home screen into two rows of the user tab, fills in their forms, and
 * checks both the toasts the app shows and what SpotBackend recorded. setUp resets the shared
 * backend and signs one user up, then stores the returned token in SPManager so the app starts
 * already signed in as that user. openUserTabRow launches the app, waits for the home list, and
 * opens a row. field and find locate a shown input by its hint, because both tabs of the report
 * form use the same hints.
 */
package cn.dalvazo.spot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import backend.SpotBackend;
import cn.dalvazo.spot.manager.SPManager;
import cn.dalvazo.spot.module.feedback.FeedBackActivity;
import cn.dalvazo.spot.module.main.MainDBActivity;
import cn.dalvazo.spot.module.upload.UploadDevLouActivity;

import android.support.design.widget.TabLayout;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Feedback and the report of a new house or developer, from the user tab against the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private static final String MOBILE = "13800000001";
    private SpotBackend backend;
    private int userId;

    @Before
    public void setUp() throws Exception {
        // The backend is one shared object, so reset clears the feedback and submission lists left
        // by earlier tests before the user is added.
        backend = SpotBackend.shared();
        backend.reset();
        // The token is set before any launch, so every request the app makes carries it; userId is
        // read back so the test can check that tie later.
        SPManager.getInstance().setAccessToken(backend.signUp(MOBILE, "张三"));
        userId = backend.user(MOBILE).get("userId").getAsInt();
    }

    private AppHost openUserTabRow(int row) throws Exception {
        // idle(2000) lets start-up run, and waitFor polls until the main activity shows the home
        // heading, so the tab click never lands on a half-built screen.
        AppHost host = AppHost.launch().idle(2000);
        host.waitFor("home", () -> host.current() instanceof MainDBActivity && host.visibleTexts().contains("即将开盘楼盘"));
        host.click((View) host.text("我的").getParent()).click(row);
        return host;
    }

    @Test
    public void feedbackIsSentAndRecorded() throws Exception {
        AppHost host = openUserTabRow(R.id.rl_feed_back);
        assertEquals(FeedBackActivity.class, host.current().getClass());
        // Confirming with an empty field must be refused before any request is made: the toast is
        // checked and the backend list stays empty.
        host.click(R.id.ll_confirm);
        assertEquals("抱歉，留言不能为空。", AppHost.toast());
        assertTrue(backend.feedback.isEmpty());

        // waitFor holds until the screen has closed back to MainDBActivity, and only then are the
        // toast and the recorded entry checked.
        host.type(host.view(R.id.et_feedback), "希望增加户型图").click(R.id.ll_confirm)
                .waitFor("closed", () -> host.current() instanceof MainDBActivity);
        assertTrue(ShadowToast.showedToast("你的反馈已收到，非常感谢~"));
        assertEquals(1, backend.feedback.size());
        assertEquals("希望增加户型图", backend.feedback.get(0).get("advise").getAsString());
        // The recorded userId matching the signed-up user shows the request carried the token set
        // in setUp.
        assertEquals(userId, backend.feedback.get(0).get("userId").getAsInt());
    }

    /**
     * The shown input with this hint.
     */
    private static EditText field(AppHost host, String hint) {
        return find(host.current().getWindow().getDecorView(), hint);
    }

    /**
     * Depth-first search in child order that returns the first match, or null when there is none.
     * A hidden view ends its whole branch, so inputs on the tab not shown are skipped even though
     * they carry the same hint. String.valueOf turns a missing hint into "null", so equals never
     * throws.
     */
    private static EditText find(View view, String hint) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof EditText && hint.equals(String.valueOf(((EditText) view).getHint()))) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = find(((ViewGroup) view).getChildAt(i), hint);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void reportNewDeveloperOrHouse() throws Exception {
        AppHost host = openUserTabRow(R.id.rl_submit_new);
        assertEquals(UploadDevLouActivity.class, host.current().getClass());
        // Every field except the phone is filled, so confirming is refused with the empty-content
        // toast.
        host.type(field(host, "名称"), "华城地产").type(field(host, "地址"), "北京朝阳区").type(field(host, "联系人"), "王五");
        host.click(R.id.ll_confirm);
        assertEquals("内容不能为空", AppHost.toast());

        // The house tab keeps its own fields.
        TabLayout tabs = host.view(R.id.tab_layout);
        // follow is called after each tab switch so the switch settles before fields are read; the
        // house tab starts empty, and the developer tab still holds its name afterwards.
        tabs.getTabAt(1).select();
        host.follow();
        assertEquals("", field(host, "名称").getText().toString());
        host.type(field(host, "名称"), "华城花园");
        tabs.getTabAt(0).select();
        host.follow();
        assertEquals("华城地产", field(host, "名称").getText().toString());

        // With the phone filled, the developer report goes through, and the backend stores it as
        // type 1.
        host.type(field(host, "联系电话"), "13900000000").click(R.id.ll_confirm)
                .waitFor("closed", () -> host.current() instanceof MainDBActivity);
        assertTrue(ShadowToast.showedToast("新增成功"));
        JsonObject report = backend.submissions.get(0);
        assertEquals("华城地产", report.get("name").getAsString());
        assertEquals(1, report.get("type").getAsInt());
        assertEquals("北京朝阳区", report.get("address").getAsString());
        assertEquals("王五", report.get("contact").getAsString());
        assertEquals("13900000000", report.get("phone").getAsString());

        // The row is opened again for a house report on tab 1. The wait is on the backend list
        // itself, and this report is stored as type 2.
        host.click(R.id.rl_submit_new);
        ((TabLayout) host.view(R.id.tab_layout)).getTabAt(1).select();
        host.follow().type(field(host, "名称"), "华城花园").type(field(host, "地址"), "北京海淀区")
                .type(field(host, "联系人"), "赵六").type(field(host, "联系电话"), "13900000001").click(R.id.ll_confirm)
                .waitFor("house reported", () -> backend.submissions.size() == 2);
        assertEquals(2, backend.submissions.get(1).get("type").getAsInt());
        assertEquals("华城花园", backend.submissions.get(1).get("name").getAsString());
    }
}
