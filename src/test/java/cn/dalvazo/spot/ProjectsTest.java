/*
 * Exercises the projects list, its city and choice pickers, the house search and the project
 * details form through AppHost. Each test resets the shared SpotBackend, signs a user in and adds
 * projects before launch. openProjects moves from the home tab to the projects screen. List
 * positions count a header row at 0, so the first project row is position 1. Tests assert on rows,
 * toasts and outgoing intents, and after a save on the JSON the backend keeps for the user's
 * projects and details. The label helpers rely on each form row's view structure.
 */
package cn.dalvazo.spot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import backend.SpotBackend;
import cn.dalvazo.spot.manager.SPManager;
import cn.dalvazo.spot.module.main.MainDBActivity;
import cn.dalvazo.spot.module.pop.PopActivity;
import cn.dalvazo.spot.module.project.EditProjectActivity;
import cn.dalvazo.spot.module.project.ProjectActivity;
import cn.dalvazo.spot.module.upload.UploadDevLouActivity;
import cn.dalvazo.spot.module.widget.WheelView;
import cn.dalvazo.spot.search.SearchDBActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Calendar;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The projects screen with its pickers and the house search, and the project details screen,
 * from the app's start against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProjectsTest {

    /**
     * Account key for signUp, addProject and projectsOf; every call in a test must use the same
     * value.
     */
    private static final String MOBILE = "13800000001";
    private SpotBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = SpotBackend.shared();
        backend.reset();
        // Stored before launch so the app starts logged in on the main screen.
        SPManager.getInstance().setAccessToken(backend.signUp(MOBILE, "张三"));
    }

    private AppHost openProjects() throws Exception {
        AppHost host = AppHost.launch().idle(2000);
        // Waits for both the main activity and its home content, so the projects button is there
        // to tap.
        host.waitFor("home", () -> host.current() instanceof MainDBActivity && host.visibleTexts().contains("即将开盘楼盘"));
        host.click(R.id.btn_integral);
        assertEquals(ProjectActivity.class, host.current().getClass());
        // More than one item means at least one project row beside the header row at position 0.
        host.waitFor("project rows", () -> list(host).getAdapter().getItemCount() > 1);
        return host;
    }

    private static RecyclerView list(AppHost host) {
        return host.view(R.id.rv_project);
    }

    private static View row(AppHost host, int position) throws Exception {
        // Scrolling makes the list bind the row; the holder is null until the row is laid out,
        // hence the wait. Callers fetch the row again after any rebind instead of keeping an old
        // view.
        list(host).scrollToPosition(position);
        host.waitFor("row " + position, () -> list(host).findViewHolderForAdapterPosition(position) != null);
        return list(host).findViewHolderForAdapterPosition(position).itemView;
    }

    private static void pickOnWheel(AppHost host, String text) throws Exception {
        WheelView wheel = host.view(R.id.wv_left);
        // The wheel's first child is a vertical LinearLayout with one TextView per entry.
        LinearLayout rows = (LinearLayout) wheel.getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (text.equals(((TextView) rows.getChildAt(i)).getText().toString())) {
                // Scrolls by (i - 1) rows: entry 4 with 40-pixel rows gives 120 pixels, while
                // entry 0 gives a negative offset. It uses this row's height, so entries are
                // assumed equally tall. The 300 ms idle lets the wheel settle before OK.
                wheel.scrollTo(0, (i - 1) * rows.getChildAt(i).getHeight());
                host.idle(300).click(R.id.tv_ok);
                return;
            }
        }
        // A missing entry fails with its text instead of passing without a pick.
        throw new AssertionError("no " + text + " on the wheel");
    }

    private static void pickHouse(AppHost host, String search, String house) throws Exception {
        // Callers must already have opened the search by tapping a row's name.
        assertEquals(SearchDBActivity.class, host.current().getClass());
        host.type(host.view(R.id.et_search), search);
        RecyclerView results = host.view(R.id.rv_recycler_view);
        // Waits for laid-out children as well as the adapter count, so host.text can find the
        // house row.
        host.waitFor("search results", () -> results.getAdapter().getItemCount() > 0 && results.getChildCount() > 0);
        // The tap on the result row hands the house back to the projects screen, where the tests
        // check the row's name.
        host.click((View) host.text(house).getParent());
    }

    @Test
    public void listAddPickCityAndHouseTypeJobAndTick() throws Exception {
        AppHost host = openProjects();
        // No project yet: the header row and one blank row.
        assertEquals(2, list(host).getAdapter().getItemCount());

        host.click(row(host, 1).findViewById(R.id.tv_project_item_name));
        // The house name cannot be chosen before the row has a city.
        assertEquals("请选择楼盘所在城市", AppHost.toast());

        // The city wheel lists the backend's cities (南京 is not among the app's built-in ones).
        host.click(row(host, 1).findViewById(R.id.tv_project_item_city_name));
        assertEquals(PopActivity.class, host.current().getClass());
        pickOnWheel(host, "南京");
        assertEquals("南京", ((TextView) row(host, 1).findViewById(R.id.tv_project_item_city_name)).getText().toString());

        host.click(row(host, 1).findViewById(R.id.tv_project_item_name));
        pickHouse(host, "鼓楼", "鼓楼花园");
        assertEquals("鼓楼花园", ((TextView) row(host, 1).findViewById(R.id.tv_project_item_name)).getText().toString());
        host.type(row(host, 1).findViewById(R.id.et_project_item_duty), "销售经理");

        // Four more rows make five projects plus the header, six items; a fifth tap hits the limit
        // of five and adds nothing.
        for (int i = 0; i < 4; i++) {
            host.click(R.id.tv_right_title_one);
        }
        assertEquals(6, list(host).getAdapter().getItemCount());
        host.click(R.id.tv_right_title_one);
        assertEquals("最多可以添加5个项目", AppHost.toast());
        assertEquals(6, list(host).getAdapter().getItemCount());

        // The tick moves to the tapped row.
        host.click(row(host, 2).findViewById(R.id.iv_project_item_check));
        // The tick state is only visible as the image, so the check compares the drawable's
        // resource id through its shadow.
        assertEquals(R.drawable.ic_check_circle_black_24dp,
                shadowOf(((android.widget.ImageView) row(host, 2).findViewById(R.id.iv_project_item_check)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_uncheck_cricle_black_24dp,
                shadowOf(((android.widget.ImageView) row(host, 1).findViewById(R.id.iv_project_item_check)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void failedLoadShowsRefreshAndAuditedRowsAreLocked() throws Exception {
        // The audited project is added first, so it is row 1 and the open one is row 2.
        int audited = backend.addProject(MOBILE, 604011, "销售经理");
        backend.setProjectAudited(audited, true);
        backend.addProject(MOBILE, 605011, "策划");
        AppHost host = AppHost.launch().idle(2000);
        host.waitFor("home", () -> host.visibleTexts().contains("即将开盘楼盘"));
        // The backend fails only after home has loaded, so just the projects request fails and
        // shows rl_no_net.
        backend.unavailable = true;
        host.click(R.id.btn_integral).waitFor("refresh layout", () -> host.view(R.id.rl_no_net).getVisibility() == View.VISIBLE);
        backend.unavailable = false;
        // bt_refresh retries; header plus two projects gives three items.
        host.click(R.id.bt_refresh).waitFor("rows", () -> list(host).getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, host.view(R.id.rl_no_net).getVisibility());
        // Rows bound again (a new tick) keep their own lock: the open row's duty takes a tap.
        host.click(row(host, 2).findViewById(R.id.iv_project_item_check));
        assertTrue(row(host, 2).findViewById(R.id.et_project_item_duty).isFocusableInTouchMode());

        View row = row(host, 1);
        assertEquals("朝阳花园", ((TextView) row.findViewById(R.id.tv_project_item_name)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.rl_project_item_edit).getVisibility());
        // The audited row's duty field cannot take focus, its city tap shows the unable-edit toast
        // and the screen stays, while its edit button stays visible.
        assertTrue(!row.findViewById(R.id.et_project_item_duty).isFocusable());
        host.click(row.findViewById(R.id.tv_project_item_city_name));
        assertEquals(host.current().getString(R.string.project_unable_edit_item), AppHost.toast());
        assertEquals(ProjectActivity.class, host.current().getClass());

        // The details fail to load: pickers and confirm have nothing to work on, and the form stays.
        backend.unavailable = true;
        // The edit button opens the details form, whose load fails with a toast.
        host.click(row.findViewById(R.id.rl_project_item_edit)).waitFor("load error", () -> ShadowToast.shownToastCount() > 0);
        // With nothing loaded, the pickers, OK and confirm are tapped in turn, and the form must
        // stay open.
        host.click(row(host, "建筑形态")).click(row(host, "入住时间")).click(R.id.tv_ok).click(R.id.ll_confirm);
        assertEquals(EditProjectActivity.class, host.current().getClass());
    }

    @Test
    public void saveChecksRowsAndSendsEveryChangedProject() throws Exception {
        int home = backend.addProject(MOBILE, 604011, "销售经理");
        int other = backend.addProject(MOBILE, 605011, "策划");
        AppHost host = openProjects();
        // Header plus the two added projects.
        assertEquals(3, list(host).getAdapter().getItemCount());

        // Rows bound again (the tick taken off and put back) are no change: nothing is sent.
        host.click(row(host, 1).findViewById(R.id.iv_project_item_check)).click(row(host, 1).findViewById(R.id.iv_project_item_check));
        // Finishing without a real change returns home without the 编辑完成 toast, so nothing was
        // sent.
        host.click(R.id.tv_finish_add_project).waitFor("back home", () -> host.current() instanceof MainDBActivity);
        assertFalse(ShadowToast.showedToast("编辑完成"));
        host.click(R.id.btn_integral).waitFor("rows", () -> list(host).getAdapter().getItemCount() == 3);

        // A change to the project that is not the home project is sent too.
        host.type(row(host, 2).findViewById(R.id.et_project_item_duty), "总监");
        host.click(R.id.tv_finish_add_project).waitFor("back home", () -> host.current() instanceof MainDBActivity);
        assertTrue(ShadowToast.showedToast("编辑完成"));
        // The non-home project's job is read back from the saved list by its id.
        assertEquals("总监", project(backend.projectsOf(MOBILE), other).get("job").getAsString());

        host.click(R.id.btn_integral).waitFor("rows", () -> list(host).getAdapter().getItemCount() == 3);
        // Row 3 gets only a city, so finishing names it by its position in the toast.
        host.click(R.id.tv_right_title_one);
        host.click(row(host, 3).findViewById(R.id.tv_project_item_city_name));
        pickOnWheel(host, "北京");
        host.click(R.id.tv_finish_add_project);
        assertEquals("请补充项目3的信息", AppHost.toast());

        host.click(row(host, 3).findViewById(R.id.tv_project_item_name));
        pickHouse(host, "海淀", "海淀花园");
        host.type(row(host, 3).findViewById(R.id.et_project_item_duty), "经理");
        // Unticking row 1 leaves no home project, which the save refuses.
        host.click(row(host, 1).findViewById(R.id.iv_project_item_check));
        host.click(R.id.tv_finish_add_project);
        assertEquals("请选择首页要展示的项目", AppHost.toast());

        host.click(R.id.tv_right_title_one);
        // A blank row 4 with the tick cannot be the home project.
        host.click(row(host, 4).findViewById(R.id.iv_project_item_check));
        host.click(R.id.tv_finish_add_project);
        assertEquals("请选择填写完整的项目作为首页展示项目", AppHost.toast());

        // Ticking the complete row 3 passes every check, so the save goes through.
        host.click(row(host, 3).findViewById(R.id.iv_project_item_check));
        host.click(R.id.tv_finish_add_project).waitFor("back home", () -> host.current() instanceof MainDBActivity);
        assertTrue(ShadowToast.showedToast("编辑完成"));
        // The home tab reloads (ProjectChangeEvent) and shows the new home project.
        host.waitFor("new home project", () -> host.visibleTexts().contains("海淀花园"));

        JsonArray saved = backend.projectsOf(MOBILE);
        // The blank row 4 is not saved, so only three projects remain.
        assertEquals(3, saved.size());
        assertEquals("总监", project(saved, other).get("job").getAsString());
        // The old home project lost its selection when row 3 took the tick.
        assertTrue(!project(saved, home).get("isSelected").getAsBoolean());

        // Header plus three saved projects.
        host.click(R.id.btn_integral).waitFor("saved rows", () -> list(host).getAdapter().getItemCount() == 4);
        assertEquals("海淀花园", ((TextView) row(host, 3).findViewById(R.id.tv_project_item_name)).getText().toString());
        assertEquals("总监", ((TextView) row(host, 2).findViewById(R.id.et_project_item_duty)).getText().toString());
    }

    private static JsonObject project(JsonArray list, int id) {
        for (int i = 0; i < list.size(); i++) {
            // Linear search by the id field; a missing id fails with an AssertionError naming it
            // rather than a NullPointerException.
            if (list.get(i).getAsJsonObject().get("id").getAsInt() == id) {
                return list.get(i).getAsJsonObject();
            }
        }
        throw new AssertionError("no project " + id);
    }

    @Test
    public void houseSearchFiltersAndOffersItsEntries() throws Exception {
        AppHost host = openProjects();
        host.click(row(host, 1).findViewById(R.id.tv_project_item_city_name));
        pickOnWheel(host, "北京");
        host.click(row(host, 1).findViewById(R.id.tv_project_item_name));
        // Results follow the typed text with no submit step.
        host.type(host.view(R.id.et_search), "花园");
        RecyclerView results = host.view(R.id.rv_recycler_view);
        // Only the city's houses: 朝阳花园 and 海淀花园, not 浦东花园 of 上海.
        host.waitFor("results", () -> results.getAdapter().getItemCount() == 2);
        host.type(host.view(R.id.et_search), "没有的楼盘");
        // With no match the empty layout shows and the list is hidden.
        host.waitFor("empty state", () -> host.view(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, results.getVisibility());

        host.type(host.view(R.id.et_search), "朝阳");
        host.waitFor("result", () -> results.getVisibility() == View.VISIBLE);
        // The clear button empties the field, and an empty field brings back the empty state.
        host.click(R.id.iv_clear);
        assertEquals("", ((TextView) host.view(R.id.et_search)).getText().toString());
        assertEquals(View.VISIBLE, host.view(R.id.ll_empty).getVisibility());

        host.click(R.id.tv_tel);
        // Nothing has been sent out earlier in this test, so the dial is at index 0.
        Intent dial = host.outside.get(0);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + host.current().getString(R.string.hot_tel), dial.getDataString());
        host.click(R.id.tv_upload_new);
        assertEquals(UploadDevLouActivity.class, host.current().getClass());
    }

    @Test
    public void editProjectDetails() throws Exception {
        int id = backend.addProject(MOBILE, 604011, "销售经理");
        backend.setProjectAudited(id, true);
        AppHost host = openProjects();
        host.click(row(host, 1).findViewById(R.id.rl_project_item_edit));
        assertEquals(EditProjectActivity.class, host.current().getClass());
        // Waits for a text from the loaded details, which shows the backend's reply has filled the
        // form.
        host.waitFor("props", () -> host.visibleTexts().contains("北京置业有限公司"));
        // Dates show as year 年, month 月 and day 日.
        assertTrue(host.visibleTexts().contains("2099年5月1日"));

        // Dates: the calendar popup, one year on for the move-in date.
        host.click(row(host, "入住时间"));
        ViewGroup calendar = host.view(R.id.calendar_view);
        for (int i = 0; i < 3; i++) {
            // Each column shows its unit from the start.
            assertTrue(host.visibleTexts().contains(((NumberPicker) calendar.getChildAt(i)).getValue() + "年月日".substring(i, i + 1)));
        }
        NumberPicker year = (NumberPicker) calendar.getChildAt(0);
        // Scrolling up a third of the column's height must move the year away from the current
        // one.
        year.scrollBy(0, -year.getHeight() / 3);
        host.idle(100);
        assertTrue(year.getValue() != Calendar.getInstance().get(Calendar.YEAR));
        // The expected text is built from the picker values the same way the form shows it, with
        // no zero padding.
        String moveIn = year.getValue() + "年" + ((NumberPicker) calendar.getChildAt(1)).getValue() + "月"
                + ((NumberPicker) calendar.getChildAt(2)).getValue() + "日";
        host.click(R.id.tv_ok);
        assertEquals(moveIn, value(host, "入住时间").getText().toString());

        host.click(row(host, "项目属性"));
        pickOnWheel(host, "别墅");
        assertEquals("别墅", value(host, "项目属性").getText().toString());

        // Building styles: at most 3.
        host.click(row(host, "建筑形态"));
        // The fourth pick is refused, so only the first three stay chosen.
        for (String style : new String[]{"多层", "小高层", "高层", "别墅"}) {
            host.click(host.text(style));
        }
        assertEquals("最多可选择3项", AppHost.toast());
        host.click(R.id.tv_ok);
        // Chosen styles are joined with a slash and a space.
        assertEquals("多层/ 小高层/ 高层", value(host, "建筑形态").getText().toString());
        // Opened again, the current choice is ticked: one more tap is refused.
        host.click(row(host, "建筑形态")).click(host.text("洋房"));
        assertEquals("最多可选择3项", AppHost.toast());
        host.click(R.id.tv_cancel);

        // tv_see_more reveals the further rows, such as 装修状况.
        host.click(R.id.tv_see_more);
        assertTrue(host.visibleTexts().contains("装修状况"));
        host.click(row(host, "装修状况"));
        // 豪装 is the third pick and this field allows two.
        host.click(host.text("毛坯")).click(host.text("精装")).click(host.text("豪装"));
        assertEquals("最多可选择2项", AppHost.toast());
        host.click(R.id.tv_ok);
        host.click(row(host, "产权年限"));
        pickOnWheel(host, "50年");
        // 125.7 is typed with a decimal point, which matters under the German locale below.
        host.type(input(host, "总户数"), "1200");
        host.type(input(host, "绿化率"), "35");
        host.type(input(host, "占地面积"), "125.7");

        // The save returns to the projects screen with 修改成功.
        host.click(R.id.ll_confirm).waitFor("saved", () -> ShadowToast.showedToast("修改成功"));
        assertEquals(ProjectActivity.class, host.current().getClass());
        JsonObject props = new JsonParser().parse(backend.projectProps(id)).getAsJsonObject();
        assertEquals(moveIn, props.get("liveTime").getAsString());
        assertEquals("别墅", props.get("houseType").getAsString());
        assertEquals("50年", props.get("years").getAsString());
        // Multi-choice fields are stored as JSON arrays in pick order.
        assertEquals("[\"多层\",\"小高层\",\"高层\"]", props.get("archType").toString());
        assertEquals("[\"毛坯\",\"精装\"]", props.get("decorateType").toString());
        assertEquals(1200, props.get("totalHouse").getAsInt());

        // Read back the same, under a locale with a decimal comma.
        Locale.setDefault(Locale.GERMANY);
        host.click(row(host, 1).findViewById(R.id.rl_project_item_edit));
        host.waitFor("props again", () -> host.visibleTexts().contains("别墅"));
        host.click(R.id.tv_see_more);
        assertTrue(host.visibleTexts().containsAll(java.util.Arrays.asList("50年", "毛坯/ 精装", "1200")));
        // The green rate comes back as the double 35.0 although 35 was typed.
        assertEquals("35.0", input(host, "绿化率").getText().toString());
        assertEquals(moveIn, value(host, "入住时间").getText().toString());

        // Saved again unedited: the values stay as they were.
        host.click(R.id.ll_confirm).waitFor("saved", () -> ShadowToast.showedToast("修改成功"));
        Locale.setDefault(Locale.US);
        props = new JsonParser().parse(backend.projectProps(id)).getAsJsonObject();
        // A delta of 0 demands the exact value, so a comma-parsing slip would fail here.
        assertEquals(125.7, props.get("plateArea").getAsDouble(), 0);
        assertEquals(35, props.get("greenRate").getAsDouble(), 0);
    }

    /**
     * The labelled row of the project details form; a tap on it opens its picker.
     */
    private static View row(AppHost host, String label) {
        // The label TextView's parent is the whole row, which takes the tap.
        return (View) host.text(label).getParent();
    }

    /**
     * The value view of the labelled row of the project details form.
     */
    private static TextView value(AppHost host, String label) {
        // The row's second child is a container whose first child shows the value; in text-entry
        // rows that child is the EditText that input casts to.
        ViewGroup right = (ViewGroup) ((ViewGroup) host.text(label).getParent()).getChildAt(1);
        return (TextView) right.getChildAt(0);
    }

    private static EditText input(AppHost host, String label) {
        return (EditText) value(host, label);
    }
}
