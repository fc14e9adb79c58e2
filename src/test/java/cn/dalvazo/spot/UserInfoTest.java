/*
 * Drives the personal info screen through AppHost. Each test signs up a fresh user on the reset
 * backend, stores the token and launches the app, then waits for the home screen and taps the
 * avatar to reach the info screen. From there tests choose area levels, a main house through
 * search, a sex on the wheel, or pictures from a media provider that lives in the test. They then
 * save and check the visible texts, the toasts and the user's record or stored objects on the
 * backend. The provider and the picture tests share the static path list, so those tests clear and
 * refill it before registering the provider.
 */
package cn.dalvazo.spot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import backend.SpotBackend;
import cn.dalvazo.spot.manager.SPManager;
import cn.dalvazo.spot.module.base.UserManager;
import cn.dalvazo.spot.module.main.MainDBActivity;
import cn.dalvazo.spot.module.pop.PopActivity;
import cn.dalvazo.spot.module.select.CityTreeModel;
import cn.dalvazo.spot.module.select.SelectActivity;
import cn.dalvazo.spot.module.upload.UploadDevLouActivity;
import cn.dalvazo.spot.module.userinfo.UserInfoDBActivity;
import cn.dalvazo.spot.module.widget.WheelView;
import cn.dalvazo.spot.search.SearchDBActivity;

import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.image.selector.MultiImageSelectorActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The personal info screen: area, main house, sex, pictures and save with the avatar upload, from
 * the app's start against the backend stand-in and its object store.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserInfoTest {

    /**
     * Used both to sign up and to read the user's record back after a save.
     */
    private static final String MOBILE = "13800000001";
    private SpotBackend backend;

    /**
     * The device's media store: the pictures that the picker lists.
     */
    public static class Pictures extends ContentProvider {
        /**
         * Static so a test can fill it before Robolectric creates the provider. Its order is the
         * order of the picker's rows, which pick relies on.
         */
        static final List<String> PATHS = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query returns all paths in one DATA column, whatever projection, selection or
            // order is asked for.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : PATHS) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        /**
         * Writes are ignored: insert gives null, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        backend = SpotBackend.shared();
        // Reset runs before sign-up, so the user is created on the reset state.
        backend.reset();
        // The token is stored before launch, so the app starts with this user's access token.
        SPManager.getInstance().setAccessToken(backend.signUp(MOBILE, "张三"));
    }

    private AppHost openUserInfo() throws Exception {
        // Waits for both the home activity and one of its section texts, so the home data has
        // arrived before the avatar is tapped.
        AppHost host = AppHost.launch().idle(2000);
        host.waitFor("home", () -> host.current() instanceof MainDBActivity && host.visibleTexts().contains("即将开盘楼盘"));
        host.click(R.id.iv_photo);
        assertEquals(UserInfoDBActivity.class, host.current().getClass());
        return host;
    }

    private static void clickRow(AppHost host, String text) throws Exception {
        // Rows arrive asynchronously, so the text is awaited before the view that shows it is
        // clicked.
        host.waitFor(text, () -> host.visibleTexts().contains(text));
        host.click(host.text(text));
    }

    @Test
    public void areaTreeLoadsAndReturnsTheChosenLevels() throws Exception {
        AppHost host = openUserInfo();
        host.click(R.id.ll_loupan_area);
        assertEquals(SelectActivity.class, host.current().getClass());
        clickRow(host, "北京");
        assertTrue(host.visibleTexts().containsAll(java.util.Arrays.asList("朝阳区", "海淀区")));
        // Confirming before a district is chosen shows a toast and keeps the list open.
        host.click(R.id.tv_right);
        assertEquals("请选择区域", AppHost.toast());
        clickRow(host, "朝阳区");
        clickRow(host, "望京");
        // Choosing the third level returns on its own, with the three names joined by spaces.
        assertEquals(UserInfoDBActivity.class, host.current().getClass());
        assertTrue(host.visibleTexts().contains("北京 朝阳区 望京"));

        // The title's confirm returns the city and the district.
        host.click(R.id.ll_loupan_area);
        clickRow(host, "上海");
        clickRow(host, "徐汇区");
        host.click(R.id.tv_right);
        // Confirming after two levels leaves the third name empty, hence the trailing space in "上海
        // 徐汇区 ".
        assertTrue(host.visibleTexts().contains("上海 徐汇区 "));

        // Saved, the area is the user's.
        host.click(R.id.ll_confirm).waitFor("saved", () -> ShadowToast.showedToast("修改信息成功"));
        // The record stores city and district names only after the save toast.
        assertEquals("上海", backend.user(MOBILE).get("majorHouseCityName").getAsString());
        assertEquals("徐汇区", backend.user(MOBILE).get("majorHouseDistrictName").getAsString());
    }

    @Test
    public void storedAreaTreeIsUsedWithoutARequest() throws Exception {
        CityTreeModel city = new CityTreeModel();
        city.cityId = 999;
        city.cityName = "样例市";
        // A single stored city with id 999 is saved before launch.
        UserManager.getInstance().saveCityTree(Collections.singletonList(city));
        AppHost host = openUserInfo();
        host.click(R.id.ll_loupan_area);
        host.waitFor("stored tree", () -> host.visibleTexts().contains("样例市"));
        // 北京 is missing, so the list came from the stored tree rather than a fetched one.
        assertTrue(!host.visibleTexts().contains("北京"));
    }

    @Test
    public void mainHouseNeedsAnAreaAndBringsItsDeveloper() throws Exception {
        AppHost host = openUserInfo();
        host.click(R.id.ll_loupan);
        // Without an area, tapping the house row shows a toast and no search opens.
        assertEquals("请选择楼盘所在区域", AppHost.toast());

        host.click(R.id.ll_loupan_area);
        clickRow(host, "北京");
        clickRow(host, "朝阳区");
        host.click(R.id.tv_right);
        host.click(R.id.ll_loupan);
        assertEquals(SearchDBActivity.class, host.current().getClass());
        host.type(host.view(R.id.et_search), "朝阳");
        host.waitFor("results", () -> host.visibleTexts().contains("朝阳公馆"));
        // 海淀 houses are not in the chosen district.
        assertTrue(!host.visibleTexts().contains("海淀花园"));
        // The row, not its text, takes the click.
        host.click((View) host.text("朝阳花园").getParent());
        assertTrue(host.visibleTexts().containsAll(java.util.Arrays.asList("朝阳花园", "北京置业有限公司")));
        // A new area clears the house and its developer.
        host.click(R.id.ll_loupan_area);
        clickRow(host, "北京");
        clickRow(host, "朝阳区");
        host.click(R.id.tv_right);
        // Choosing an area again resets the house and developer fields to their prompts.
        assertTrue(host.visibleTexts().containsAll(java.util.Arrays.asList("请选择主营楼盘", "选择主营楼盘后，自动关联开发商")));

        // A house without developer: the dialog offers to report it.
        host.click(R.id.ll_loupan);
        host.type(host.view(R.id.et_search), "朝阳");
        host.waitFor("results", () -> host.visibleTexts().contains("朝阳公馆"));
        host.click((View) host.text("朝阳公馆").getParent());
        // Choosing a house that has no developer opens a dialog, whose button leads to the upload
        // screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        host.click("新增信息");
        assertEquals(UploadDevLouActivity.class, host.current().getClass());
    }

    @Test
    public void sexFromTheWheel() throws Exception {
        AppHost host = openUserInfo();
        host.click(R.id.ll_sex);
        assertEquals(PopActivity.class, host.current().getClass());
        WheelView wheel = host.view(R.id.wv_left);
        // The wheel's first child holds the item views. Scrolling by the height of the one at
        // index 2 moves the selection one row, to the option shown as 女.
        View second = ((android.view.ViewGroup) wheel.getChildAt(0)).getChildAt(2);
        wheel.scrollTo(0, second.getHeight());
        // The pause lets the wheel settle on its new row before OK is pressed.
        host.idle(300).click(R.id.tv_ok);
        assertEquals(UserInfoDBActivity.class, host.current().getClass());
        assertTrue(host.visibleTexts().contains("女"));
        host.click(R.id.ll_confirm).waitFor("saved", () -> ShadowToast.showedToast("修改信息成功"));
        // The choice shown as 女 is saved as gender 2.
        assertEquals(2, backend.user(MOBILE).get("gender").getAsInt());
    }

    private static String picture(String name, int color) throws Exception {
        // Writes a 200 by 200 JPEG of one colour into the public pictures folder. The returned
        // absolute path is what the provider lists as DATA.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    private static void pick(AppHost host, int row, String path) throws Exception {
        host.click(row);
        assertEquals(MultiImageSelectorActivity.class, host.current().getClass());
        // The grid holds one cell before the pictures, so it has more children than paths once
        // loaded. The same offset makes the index the path's position plus one.
        host.waitFor("pictures", () -> findGrid(host).getChildCount() > Pictures.PATHS.size());
        int index = Pictures.PATHS.indexOf(path) + 1;
        findGrid(host).performItemClick(findGrid(host).getChildAt(index), index, index);
        host.follow();
        // With one picture chosen, the confirm button's text reads 确定(1/1).
        host.click(host.text("确定(1/1)"));
    }

    private static GridView findGrid(AppHost host) {
        // Found by position: the second child of the content view's first child. A layout change
        // there breaks this lookup.
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) host.current().findViewById(android.R.id.content)).getChildAt(0);
        return (GridView) root.getChildAt(1);
    }

    @Test
    public void picturesAreShownUploadedAndSaved() throws Exception {
        Pictures.PATHS.clear();
        Pictures.PATHS.add(picture("avatar.jpg", Color.GREEN));
        Pictures.PATHS.add(picture("card.jpg", Color.YELLOW));
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        AppHost host = openUserInfo();

        pick(host, R.id.ll_head, Pictures.PATHS.get(0));
        assertEquals(UserInfoDBActivity.class, host.current().getClass());
        pick(host, R.id.ll_card, Pictures.PATHS.get(1));
        DRImageView head = (DRImageView) ((android.view.ViewGroup) host.view(R.id.ll_head)).getChildAt(1);
        // Head and card place their image views at different child positions, 1 and 2.
        DRImageView card = (DRImageView) ((android.view.ViewGroup) host.view(R.id.ll_card)).getChildAt(2);
        // Both picked pictures show before the screen is saved.
        host.waitFor("picked pictures", () -> near(centre(head), Color.GREEN) && near(centre(card), Color.YELLOW));

        host.click(R.id.ll_confirm).waitFor("saved", () -> ShadowToast.showedToast("修改信息成功"));
        // A successful save closes the screen and returns to the main activity.
        host.waitFor("closed", () -> host.current() instanceof MainDBActivity);
        String[] fields = {"avatarUrl", "cardUrl"};
        int[] colors = {Color.GREEN, Color.YELLOW};
        for (int i = 0; i < fields.length; i++) {
            String url = backend.user(MOBILE).get(fields[i]).getAsString();
            assertTrue(url, url.startsWith("http://127.0.0.1:18080/spot-oss/avatar/"));
            // The object key is the URL with the store's base prefix removed, for example avatar/
            // followed by the file name.
            byte[] stored = backend.object(url.substring("http://127.0.0.1:18080/spot-oss/".length()));
            assertNotNull(stored);
            Bitmap uploaded = android.graphics.BitmapFactory.decodeByteArray(stored, 0, stored.length);
            // The stored image must still show the picked colour at its centre after upload.
            assertTrue(near(uploaded.getPixel(uploaded.getWidth() / 2, uploaded.getHeight() / 2), colors[i]));
        }
    }

    private static int centre(View view) {
        // The view must already be laid out with a nonzero size, or the bitmap cannot be created.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    private static boolean near(int pixel, int color) {
        // Each channel must differ by less than 60, and alpha is ignored. Pure green against the
        // pixel (10, 240, 5) differs by 10, 15 and 5, so it passes.
        return Math.abs(Color.red(pixel) - Color.red(color)) < 60 && Math.abs(Color.green(pixel) - Color.green(color)) < 60
                && Math.abs(Color.blue(pixel) - Color.blue(color)) < 60;
    }

    @Test
    public void failedUploadKeepsTheScreen() throws Exception {
        Pictures.PATHS.clear();
        Pictures.PATHS.add(picture("avatar.jpg", Color.GREEN));
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        AppHost host = openUserInfo();
        pick(host, R.id.ll_head, Pictures.PATHS.get(0));
        // Set after the pick, so only the upload made by the save fails.
        backend.objectStoreDown = true;
        host.click(R.id.ll_confirm);
        host.waitFor("upload failure", () -> ShadowToast.showedToast("上传阿里云失败，请重试"));
        // After the upload failure toast, the info screen stays open for another try.
        assertEquals(UserInfoDBActivity.class, host.current().getClass());
    }
}
