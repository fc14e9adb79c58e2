/*
 * Exercises in-house views under Robolectric with native graphics on a fixed 360x640dp xhdpi
 * screen, so pixel sizes and drawn bitmaps are real. PagerActivity and Page build a
 * BaseTopViewPagerActivity with a 300 px header and tall scrolling pages. drag feeds them
 * synthetic touch streams, and shownTexts collects the text of visible views. render measures,
 * lays out and draws a view into a bitmap so the arrow and heat map tests can check pixel colours.
 * The photo and heat map tests poll the main looper under a time limit, because their results
 * appear only after several looper turns.
 */
package cn.dalvazo.spot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import backend.SpotBackend;

import com.dalretec.doctor.image.BaseTaskListener;
import com.dalretec.doctor.image.DRImageLoader;
import com.dalretec.doctor.image.fresco.DRPhotoView;
import com.dalretec.doctor.image.model.DRImageInfo;
import com.dalretec.doctor.ui.BaseFragment;
import com.dalretec.doctor.ui.base.BaseTopViewPagerActivity;
import com.dalretec.doctor.ui.widget.StickyNavLayout;
import com.dalretec.doctor.widget.ShapeArrowView;
import com.growingio.android.sdk.circle.heatmap.HeatMapView;
import com.growingio.android.sdk.circle.heatmap.HeatPoint;
import com.growingio.android.sdk.model.HeatGroup;
import com.growingio.android.sdk.model.HeatValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * In-house screens and views as a caller uses them: the sticky pager activity, the shape arrow
 * view, the photo view and the heat map.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InHouseViewsTest {

    /**
     * Each page is a ScrollView holding a 3000 px TextView, far taller than the screen, so the
     * page can scroll. The ScrollView is tagged with its own text so the test can find the first
     * page's list.
     */
    public static class Page extends BaseFragment {
        @Override
        public View inflateMainView(LayoutInflater inflater, ViewGroup container) {
            TextView text = new TextView(inflater.getContext());
            text.setText(getArguments().getString("text"));
            text.setHeight(3000);
            ScrollView list = new ScrollView(inflater.getContext());
            list.setTag(getArguments().getString("text"));
            list.addView(text);
            return list;
        }
    }

    /**
     * A caller's sticky pager: a 300 px header, a 100 px indicator and two pages.
     */
    public static class PagerActivity extends BaseTopViewPagerActivity {
        /**
         * isDataEmpty returns this flag, and the test flips it to see how each layout type treats
         * missing data.
         */
        boolean empty;

        @Override
        protected View createHeaderView() {
            TextView header = new TextView(this);
            header.setText("头部");
            header.setHeight(300);
            return header;
        }

        @Override
        protected View createTopSuspendLay() {
            TextView indicator = new TextView(this);
            indicator.setText("指示器");
            indicator.setHeight(100);
            indicator.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return indicator;
        }

        @Override
        protected void getData() {
            // The normal layout is shown at once, with no loading step, so the pages are present
            // as soon as setup returns.
            refreshViewByType(LAY_TYPE_NORMAL);
        }

        @Override
        protected boolean isDataEmpty() {
            return empty;
        }

        @Override
        protected BaseFragment onViewPagerGetItem(int position) {
            Page page = new Page();
            android.os.Bundle args = new android.os.Bundle();
            // Position 0 gets the first page's text and any other position the second;
            // onViewPagerGetCount limits the pager to 2 pages.
            args.putString("text", position == 0 ? "第一页" : "第二页");
            page.setArguments(args);
            return page;
        }

        @Override
        protected int onViewPagerGetCount() {
            return 2;
        }

        /**
         * Gives the test a way to call refreshViewByType, to switch between the normal, loading
         * and bad layouts.
         */
        void show(int type) {
            refreshViewByType(type);
        }
    }

    /**
     * Sends one ACTION_DOWN at x 100, then ten ACTION_MOVE events 10 ms apart stepping evenly from
     * fromY to toY, then ACTION_UP at 120 ms. For example, a drag from 800 to 200 moves 60 px per
     * step. Times are based on uptime so they match the clock the views read.
     */
    private static void drag(View view, int fromY, int toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    private static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /**
     * A hidden view ends its branch, so only text on views that are shown is collected.
     */
    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    @Test
    public void stickyPagerKeepsTheIndicatorAtTheTop() {
        // visible() attaches the window so views get real sizes, and idling runs the posted layout
        // and page work.
        PagerActivity activity = Robolectric.buildActivity(PagerActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper();
        StickyNavLayout sticky = activity.findViewById(com.dalretec.doctor.ui.R.id.sticky_nav_layout);
        View indicator = activity.findViewById(com.dalretec.doctor.ui.R.id.sticky_layout_indicator);
        assertTrue(shownTexts(sticky).containsAll(Arrays.asList("头部", "指示器", "第一页")));

        // A 600 px upward drag is more than the 300 px header, so the layout scrolls exactly the
        // header height and stops. The indicator's top then equals the scroll offset, which keeps
        // it pinned at the top of what is visible.
        drag(sticky, 800, 200);
        ShadowLooper.idleMainLooper();
        assertEquals(300, sticky.getScrollY());
        assertEquals(sticky.getScrollY(), indicator.getTop());
        // A long downward drag brings the whole header back, to scroll 0.
        drag(sticky, 200, 900);
        assertEquals(0, sticky.getScrollY());

        // With the page's list scrolled down, a downward drag scrolls the list and the header stays away.
        drag(sticky, 800, 200);
        ScrollView list = sticky.findViewWithTag("第一页");
        // With the list already 500 px down, a 300 px downward drag should move the list and leave
        // the header hidden at 300.
        list.scrollTo(0, 500);
        drag(sticky, 200, 500);
        assertEquals(300, sticky.getScrollY());
        // The list started at 500, so a value under 300 shows the drag went into the list and not
        // into the header.
        assertTrue(String.valueOf(list.getScrollY()), list.getScrollY() < 300);
        // Once the list is at its top, the next downward drag brings the header back.
        drag(sticky, 200, 900);
        // Idling for a second lets the list's fling settle at its top. Only then does the second
        // downward drag move the header back.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, list.getScrollY());
        drag(sticky, 200, 900);
        assertEquals(0, sticky.getScrollY());

        ViewPager pager = activity.findViewById(com.dalretec.doctor.ui.R.id.sticky_layout_viewpager);
        // Switches to the second page; idling lets the pager lay it out before its text is
        // collected.
        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        assertTrue(shownTexts(pager).contains("第二页"));

        // With empty data, the bad layout hides the sticky layout and loading hides the bad view.
        // The normal layout shows the sticky layout and the empty view together.
        activity.empty = true;
        activity.show(BaseTopViewPagerActivity.LAY_TYPE_BAD);
        assertEquals(View.VISIBLE, activity.findViewById(com.dalretec.doctor.ui.R.id.request_bad).getVisibility());
        assertEquals(View.GONE, sticky.getVisibility());
        activity.show(BaseTopViewPagerActivity.LAY_TYPE_LOADING);
        assertEquals(View.GONE, activity.findViewById(com.dalretec.doctor.ui.R.id.request_bad).getVisibility());
        activity.show(BaseTopViewPagerActivity.LAY_TYPE_NORMAL);
        assertEquals(View.VISIBLE, sticky.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(com.dalretec.doctor.ui.R.id.empty_lay).getVisibility());
        // A reload that fails while there is data shows the content again.
        activity.empty = false;
        // Going from loading to bad while data exists leaves the sticky content visible.
        activity.show(BaseTopViewPagerActivity.LAY_TYPE_LOADING);
        activity.show(BaseTopViewPagerActivity.LAY_TYPE_BAD);
        assertEquals(View.VISIBLE, sticky.getVisibility());
    }

    /**
     * EXACTLY specs force the view to exactly w by h. It is laid out at the origin and drawn into
     * an ARGB_8888 bitmap, where undrawn pixels keep alpha 0.
     */
    private static Bitmap render(View view, int w, int h) {
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static ShapeArrowView arrowView(Activity activity, String side) throws Exception {
        // The arrow is 20 px wide and 20 px high, with 8 px corners and an opaque fill. The side
        // is passed as its attribute value, such as "right" or "left".
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(com.dalretec.doctor.widget.R.attr.arrowLocationT, side)
                .addAttribute(com.dalretec.doctor.widget.R.attr.arrowWidthT, "20px")
                .addAttribute(com.dalretec.doctor.widget.R.attr.arrowHeightT, "20px")
                .addAttribute(com.dalretec.doctor.widget.R.attr.radiusT, "8px")
                .addAttribute(com.dalretec.doctor.widget.R.attr.solidColorT, "#FF3F51B5")
                .build();
        return new ShapeArrowView(activity, attrs);
    }

    @Test
    public void shapeArrowViewDrawsItsArrowOnTheGivenSide() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The same colour as solidColorT, as an int, so getPixel results compare exactly.
        int fill = 0xff3f51b5;
        // In a 100x60 view with a right arrow, the centre (50,30) is filled. So is (95,30), which
        // lies in the last 20 px on the arrow's middle line. The point (95,5), above the arrow,
        // stays transparent.
        Bitmap right = render(arrowView(activity, "right"), 100, 60);
        assertEquals(fill, right.getPixel(50, 30));
        assertEquals(fill, right.getPixel(95, 30));
        assertEquals(0, Color.alpha(right.getPixel(95, 5)));

        // The left arrow mirrors this: (4,30) is on the arrow, (4,5) is transparent, and the body
        // at (95,30) is fully opaque.
        Bitmap left = render(arrowView(activity, "left"), 100, 60);
        assertEquals(fill, left.getPixel(4, 30));
        assertEquals(0, Color.alpha(left.getPixel(4, 5)));
        assertTrue(Color.alpha(left.getPixel(95, 30)) == 255);
    }

    @Test
    public void photoViewLoadsThroughTheImageLoaderAndZooms() throws Exception {
        // The shared backend is obtained before the image URL is requested, so it exists when the
        // loader asks for the image.
        SpotBackend.shared();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        DRPhotoView photo = new DRPhotoView(activity);
        activity.setContentView(photo, new FrameLayout.LayoutParams(720, 720));
        // A one-element array lets the anonymous listener hand its result back to this method.
        final DRImageInfo[] ready = new DRImageInfo[1];
        DRImageLoader.loadUrl(photo, "http://127.0.0.1:18080/static/avatar.png", null, new BaseTaskListener() {
            @Override
            public void onRawImageReady(DRImageInfo imageInfo) {
                ready[0] = imageInfo;
            }
        });
        // Polls for up to 10 s. The sleep gives the loader time to work, and idling runs the
        // main-thread callbacks it posts, until onRawImageReady has fired.
        long end = System.currentTimeMillis() + 10000;
        while (ready[0] == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertTrue(photo.getHierarchy().hasImage());
        assertTrue(ready[0] != null && ready[0].width > 0);

        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[0].id = 0;
        props[1].id = 1;
        // Two fingers at y 200 spread apart: 400, then 520, then 640, then 700 px apart, 20 ms per
        // step. That is a 1.75 times spread, enough to expect a scale above 1.2.
        float[][] steps = {{160, 560}, {100, 620}, {40, 680}, {10, 710}};
        for (int i = 0; i < steps.length; i++) {
            MotionEvent.PointerCoords a = new MotionEvent.PointerCoords();
            MotionEvent.PointerCoords b = new MotionEvent.PointerCoords();
            a.x = steps[i][0];
            a.y = 200;
            b.x = steps[i][1];
            b.y = 200;
            // The first step sends ACTION_DOWN for pointer 0 alone, then ACTION_POINTER_DOWN with
            // index 1 shifted into the action's pointer-index bits. Later steps are ACTION_MOVE
            // carrying both pointers.
            int action = i == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
            if (i == 0) {
                photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, props, new MotionEvent.PointerCoords[]{a}, 0, 0, 1, 1, 0, 0, 0, 0));
            }
            photo.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20 + 10, action, 2, props, new MotionEvent.PointerCoords[]{a, b}, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        assertTrue(String.valueOf(photo.getScale()), photo.getScale() > 1.2f);
    }

    @Test
    public void heatMapDrawsACircleOverEachViewAndRefreshes() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        // The hot view sits at the top left and the cold view 400 px lower. The heat map covers
        // the whole page on top of both.
        FrameLayout page = new FrameLayout(activity);
        TextView hot = new TextView(activity);
        TextView cold = new TextView(activity);
        page.addView(hot, new FrameLayout.LayoutParams(100, 100));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(100, 100);
        lp.topMargin = 400;
        page.addView(cold, lp);
        HeatMapView heatMap = new HeatMapView(activity);
        page.addView(heatMap, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.setContentView(page);

        // An empty group array makes the map show its no-data toast instead of drawing.
        heatMap.setHeatData(new HeatGroup[0]);
        assertEquals("当前页面尚无热图数据", ShadowToast.getTextOfLatestToast());

        // The group's values 60 and 6 match the counts given to the two points, so one point is
        // the most used and the other the least.
        heatMap.setHeatData(new HeatGroup[]{new HeatGroup(new HeatValue(60), new HeatValue(6))});
        HeatPoint hotPoint = new HeatPoint(hot, 60);
        HeatPoint coldPoint = new HeatPoint(cold, 6);
        heatMap.setPoints(new ArrayList<>(Arrays.asList(hotPoint, coldPoint)));
        long end = System.currentTimeMillis() + 10000;
        // Circles are added as children of the map after a number of looper turns, so this polls
        // for up to 10 s until both exist.
        while (heatMap.getChildCount() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertEquals(2, heatMap.getChildCount());
        Bitmap screen = render(page, 720, 1280);
        // The circle over the most used view is red at its centre, the other one blue.
        int hotCentre = screen.getPixel(50, 50);
        int coldCentre = screen.getPixel(50, 450);
        assertTrue(Integer.toHexString(hotCentre), Color.red(hotCentre) > Color.blue(hotCentre));
        assertTrue(Integer.toHexString(coldCentre), Color.blue(coldCentre) > Color.red(coldCentre));

        // A point no longer given is dropped on the next refresh.
        heatMap.setPoints(new ArrayList<>(Arrays.asList(hotPoint)));
        // Idling 50 ms lets the running refresh see the shorter point list.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        assertEquals(1, heatMap.getChildCount());
        // Points follow their views as the refresh keeps running.
        hot.setTranslationY(200);
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        // Expected 175: the view's 200 px move, plus 50, minus 75, within 1 px.
        assertEquals(200 + 50 - 75, heatMap.getChildAt(0).getTranslationY(), 1f);
    }
}
