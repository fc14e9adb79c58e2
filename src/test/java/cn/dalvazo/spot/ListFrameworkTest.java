/*
 * Exercises the in-house list framework the way a caller uses it. ItemAccessor and an anonymous
 * DRAbsBaseListDataAccessor subclass serve pages from an in-memory server list and an optional
 * local copy, and Recorder captures what they deliver or the error they report. The list tests
 * wrap TextAdapter in a DRHeaderAndFooterRecyclerView with header and footer views and data rows,
 * then check row order, span sizes and debounced clicks. WaterfallFragment puts the same accessor
 * and adapter into a staggered two-column fragment that loads its next page at the end. Item
 * equality by id lets whole lists be compared against items(from, to).
 */
package cn.dalvazo.spot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;
import com.dalretec.doctor.ui.base.recycler.BaseWaterfallRecyclerFragment;
import com.dalretec.doctor.ui.data.base.DRAbsBaseListDataAccessor;
import com.dalretec.doctor.ui.data.base.DRBaseListDataAccessor;
import com.dalretec.doctor.ui.data.base.DataMessage;
import com.dalretec.doctor.ui.data.entity.DRListModel;
import com.dalretec.doctor.ui.data.entity.DRModel;
import com.dalretec.doctor.ui.data.observer.DRAbstractRequestCallBack;
import com.dalretec.doctor.ui.widget.recycler.DRHeaderAndFooterRecyclerView;
import com.dalretec.doctor.ui.widget.recycler.DRWrapRecyclerAdapter;
import com.dalretec.doctor.ui.widget.recycler.adapter.DRViewHolder;
import com.dalretec.doctor.ui.widget.recycler.adapter.HeaderSpanSizeLookup;
import com.dalretec.doctor.ui.widget.recycler.adapter.listener.DebouncedOnClickListener;
import com.dalretec.doctor.ui.widget.recycler.adapter.listener.DebouncedOnLongClickListener;
import com.dalretec.doctor.utils.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import rx.Observable;
import rx.Observer;

/**
 * The in-house list framework as a caller uses it: paged loading through the list accessors, the
 * header and footer list, and the waterfall recycler fragment.
 */
@RunWith(RobolectricTestRunner.class)
public class ListFrameworkTest {

    /**
     * Equality and hash use id alone, so separately built lists compare equal. The paging test
     * relies on this when page 2 repeats item 3.
     */
    public static class Item extends DRModel {
        final int id;

        Item(int id) {
            this.id = id;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Item && ((Item) o).id == id;
        }

        @Override
        public int hashCode() {
            return id;
        }
    }

    /**
     * findList returns a new list, so whatever the accessor does to it leaves the page's own items
     * unchanged.
     */
    public static class Page extends DRListModel {
        final List<Item> items;

        Page(List<Item> items) {
            this.items = items;
        }

        @Override
        public List findList() {
            return new ArrayList<>(items);
        }
    }

    /**
     * Both ends are inclusive: items(1, 3) gives 1, 2 and 3, and from greater than to gives an
     * empty list.
     */
    private static List<Item> items(int from, int to) {
        List<Item> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(new Item(i));
        }
        return list;
    }

    /**
     * A caller's accessor: pages of its "server" and an optional local copy.
     */
    public static class ItemAccessor extends DRBaseListDataAccessor<Page, Item> {
        final List<List<Item>> server = new ArrayList<>();
        List<Item> local;
        int serverCalls;

        /**
         * Returning false tells the accessor nothing was delivered. Otherwise the local copy is
         * delivered at once, because Observable.just emits during subscribe.
         */
        @Override
        protected boolean getDataFromDb(Observer<Page> observer) {
            if (local == null) {
                return false;
            }
            Observable.just(new Page(local)).subscribe(observer);
            return true;
        }

        /**
         * Counts each request. getPage(append) gives a 1-based page number, and any page past the
         * stored ones returns an empty page; for example, with two pages stored, page 3 is empty.
         */
        @Override
        protected void getDataFromServer(Observer<Page> observer, boolean append) {
            serverCalls++;
            int page = getPage(append);
            Observable.just(new Page(page <= server.size() ? server.get(page - 1) : new ArrayList<>())).subscribe(observer);
        }

        @Override
        protected String getDataSPkey() {
            return "items";
        }

        @Override
        protected void afterAppendNewData(List<Item> data, int status) {
        }

        @Override
        protected void afterResetData(List<Item> data, int status) {
        }

        @Override
        public void unSubscribe() {
        }
    }

    /**
     * Keeps each delivered DataMessage in order, plus the last error message and code.
     */
    static class Recorder extends DRAbstractRequestCallBack<Page> {
        final List<DataMessage<Page>> pages = new ArrayList<>();
        String error;
        int errorCode;

        @Override
        public void handleNext(DataMessage<Page> dataMessage) {
            pages.add(dataMessage);
        }

        @Override
        public void handleError(String errMsg, int errCode) {
            error = errMsg;
            errorCode = errCode;
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pagedLoadingFromServerOrLocalWithoutDuplicates() {
        ItemAccessor accessor = new ItemAccessor();
        accessor.server.add(items(1, 3));
        accessor.server.add(items(3, 5));
        Recorder first = new Recorder();
        // No stamp yet: stale, so the server.
        accessor.getData(first);
        assertEquals(1, accessor.serverCalls);
        assertEquals(3, first.pages.get(0).returnNum);
        assertEquals(items(1, 3), accessor.list);

        Recorder next = new Recorder();
        // Page 2 returns items 3 to 5. Item 3 is already held, so appendNum is 2 and the list
        // becomes 1 to 5.
        accessor.getNextData(next);
        assertEquals(3, next.pages.get(0).returnNum);
        assertEquals(2, next.pages.get(0).appendNum);
        assertEquals(items(1, 5), accessor.list);

        // Stamped just now and local data exists: the local copy, no request.
        ItemAccessor fresh = new ItemAccessor();
        fresh.local = items(7, 8);
        Recorder local = new Recorder();
        fresh.getData(local);
        assertEquals(0, fresh.serverCalls);
        assertEquals(items(7, 8), fresh.list);

        // Stale again: the server, and the local copy too.
        SPUtils.getInstance().putLongValue("items", System.currentTimeMillis() - 16 * 60 * 1000);
        fresh.server.add(items(9, 9));
        fresh.server.add(items(10, 11));
        fresh.getData(new Recorder());
        assertEquals(1, fresh.serverCalls);
        // Both deliveries are one reset: the next page asked for is page 2.
        fresh.getNextData(new Recorder());
        assertEquals(items(10, 11), fresh.list.subList(2, 4));
    }

    @Test
    public void offlineWithoutLocalDataGivesTheNetworkError() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network and no local copy, getData must report an error and never reach
        // the server.
        shadowOf(cm).setActiveNetworkInfo(null);
        ItemAccessor accessor = new ItemAccessor();
        Recorder recorder = new Recorder();
        accessor.getData(recorder);
        // The error arrives through the main looper, so this polls for up to 5 s.
        long end = System.currentTimeMillis() + 5000;
        while (recorder.error == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        assertEquals(-100, recorder.errorCode);
        assertEquals("你的网络不太给力哦~", recorder.error);
        assertEquals(0, accessor.serverCalls);

        // The other accessor asks its own subclass about the network and reads local data offline.
        final boolean[] online = {false};
        // Online status is read from the flag, and getDataFromServer throws while offline, so any
        // offline request fails the test.
        DRAbsBaseListDataAccessor<Page, Item> abs = new DRAbsBaseListDataAccessor<Page, Item>() {
            @Override
            protected boolean isNetworkConnected() {
                return online[0];
            }

            @Override
            protected boolean getDataFromDb(Observer<Page> observer) {
                Observable.just(new Page(items(1, 2))).subscribe(observer);
                return true;
            }

            @Override
            protected void getDataFromServer(Observer<Page> observer, boolean append) {
                if (!online[0]) {
                    throw new AssertionError("offline");
                }
                // getPage(append) is evaluated first; when it isn't 1, getPage() is read for the
                // second check. Page 1 gives [9], page 2 gives [10, 11], and later pages are
                // empty.
                Observable.just(new Page(getPage(append) == 1 ? items(9, 9) : getPage() == 2 ? items(10, 11) : new ArrayList<>())).subscribe(observer);
            }

            @Override
            protected void afterAppendNewData(List<Item> data, int status) {
            }

            @Override
            protected void afterResetData(List<Item> data, int status) {
            }

            @Override
            public void unSubscribe() {
            }
        };
        Recorder offline = new Recorder();
        abs.getData(offline);
        // Offline, the two local items are delivered.
        assertEquals(2, offline.pages.get(0).totalNum);

        // Online and stale: the server and the local copy both reset; page 2 comes next.
        online[0] = true;
        abs.getData(new Recorder());
        // As with ItemAccessor, the server and local deliveries make one reset, so the next page
        // requested is 2.
        abs.getNextData(new Recorder());
        assertEquals(items(10, 11), abs.list.subList(2, 4));
    }

    /**
     * The caller's adapter: one text row an item.
     */
    public static class TextAdapter extends BaseRecyclerAdapter<Item> {
        /**
         * Records each holder reported as attached through this adapter, to check which rows reach
         * it.
         */
        final List<RecyclerView.ViewHolder> attached = new ArrayList<>();

        public TextAdapter(Context context, List<Item> list) {
            super(context, list);
        }

        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            attached.add(holder);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            // A fixed 120 px height gives every row a known size.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("item " + mList.get(position).id);
        }
    }

    /**
     * A header or footer data row, built by the list through its bound holder class.
     */
    public static class NoteHolder extends DRViewHolder<DRModel> {
        TextView text;

        public NoteHolder(Context context, ViewGroup parent) {
            // A new TextView is the item view, and findView keeps it as text. bindTo writes the
            // model's type so each data row can be told apart.
            super(context, parent, new TextView(context));
        }

        @Override
        public void findView(View itemView) {
            text = (TextView) itemView;
        }

        @Override
        public void bindTo(DRModel value, int position) {
            text.setText("note " + value.adapterItemType);
        }
    }

    private static TextView label(String text) {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        view.setText(text);
        return view;
    }

    /**
     * adapterItemType selects the holder class bound to that type with bindViewHolder.
     */
    private static DRModel note(int type) {
        DRModel model = new DRModel();
        model.adapterItemType = type;
        return model;
    }

    @Test
    public void headerAndFooterListInOrderWithSpansAndDebouncedClicks() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DRHeaderAndFooterRecyclerView list = new DRHeaderAndFooterRecyclerView(activity);
        GridLayoutManager grid = new GridLayoutManager(activity, 2);
        list.setLayoutManager(grid);
        TextAdapter adapter = new TextAdapter(activity, items(1, 3));
        list.setAdapter(adapter);
        // Types -10 and -11 are bound to NoteHolder before the notes are added, so rows of those
        // types can be built.
        list.bindViewHolder(-10, NoteHolder.class);
        list.bindViewHolder(-11, NoteHolder.class);
        list.addHeaderView(label("header view"));
        list.addHeaderData(note(-10));
        list.addFooterData(note(-11));
        list.addFooterView(label("footer view 1"));
        list.addFooterView(label("footer view 2"));
        DRWrapRecyclerAdapter wrap = list.getWrapAdapter();
        // The lookup is given the wrapper and the span count 2, so header and footer rows can span
        // the full width.
        grid.setSpanSizeLookup(new HeaderSpanSizeLookup(wrap, 2));
        activity.setContentView(list, new FrameLayout.LayoutParams(720, 4000));
        ShadowLooper.idleMainLooper();
        // Measuring and laying out at 720x4000 puts all eight rows on screen, so every adapter
        // position has a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);

        List<String> shown = new ArrayList<>();
        for (int i = 0; i < wrap.getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            shown.add(((TextView) row).getText().toString());
        }
        assertEquals(Arrays.asList("header view", "note -10", "item 1", "item 2", "item 3", "note -11",
                "footer view 1", "footer view 2"), shown);
        // Position 0, the header view, spans both columns; position 2, the first item, spans one;
        // position 7, the last footer, spans both.
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(2));
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(7));
        // The wrapped adapter hears of its own rows alone.
        assertEquals(3, adapter.attached.size());
        for (RecyclerView.ViewHolder holder : adapter.attached) {
            assertTrue(((TextView) holder.itemView).getText().toString().startsWith("item"));
        }

        final List<Integer> clicks = new ArrayList<>();
        DebouncedOnClickListener onClick = new DebouncedOnClickListener() {
            @Override
            public boolean onDebouncedClick(View view, int position) {
                clicks.add(position);
                return true;
            }
        };
        // Clicks at 2 and then 3, back to back: the second falls inside the debounce window and is
        // dropped. Idling 600 ms moves the clock past the window, so the click at 4 is taken.
        onClick.onItemClick(2, list.getChildAt(2));
        onClick.onItemClick(3, list.getChildAt(3));
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        onClick.onItemClick(4, list.getChildAt(4));
        assertEquals(Arrays.asList(2, 4), clicks);
        DebouncedOnLongClickListener onLongClick = new DebouncedOnLongClickListener() {
            @Override
            public boolean onDebouncedClick(View view, int position) {
                return true;
            }
        };
        // The first long click is handled, and an immediate repeat is refused.
        assertTrue(onLongClick.onLongItemClicked(2, list.getChildAt(2)));
        assertTrue(!onLongClick.onLongItemClicked(2, list.getChildAt(2)));
    }

    @Test
    public void staggeredHeaderViewsComeBackAfterScrollingAway() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DRHeaderAndFooterRecyclerView list = new DRHeaderAndFooterRecyclerView(activity);
        list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        list.setAdapter(new TextAdapter(activity, items(1, 60)));
        list.addHeaderView(label("header 1"));
        list.addHeaderView(label("header 2"));
        activity.setContentView(list, new FrameLayout.LayoutParams(720, 1000));
        ShadowLooper.idleMainLooper();
        // Two headers plus 60 items make 62 rows, so position 61 is the last row and the headers
        // scroll out of view.
        list.scrollToPosition(61);
        ShadowLooper.idleMainLooper();
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        // Position 0 holds a ViewGroup containing the header views; its first child must still be
        // the first header after scrolling away and back.
        assertEquals("header 1", ((TextView) ((ViewGroup) list.findViewHolderForAdapterPosition(0).itemView).getChildAt(0)).getText().toString());
    }

    /**
     * A caller's waterfall: two staggered columns of ItemAccessor pages of 20.
     */
    public static class WaterfallFragment extends BaseWaterfallRecyclerFragment<ItemAccessor, TextAdapter> {
        @Override
        protected ItemAccessor createDataAccessor() {
            ItemAccessor accessor = new ItemAccessor();
            accessor.server.add(items(1, 20));
            accessor.server.add(items(21, 40));
            return accessor;
        }

        @Override
        protected TextAdapter createAdapter(List list) {
            return new TextAdapter(getContext(), list);
        }

        ItemAccessor accessor() {
            return mDataAccessor;
        }
    }

    public static class HostActivity extends FragmentActivity {
        WaterfallFragment fragment = new WaterfallFragment();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(View.generateViewId());
            setContentView(container);
            // commitNow adds the fragment at once, so its view exists when setup returns.
            getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
        }
    }

    @Test
    public void waterfallFragmentShowsTwoColumnsAndLoadsTheNextPageAtTheEnd() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = (RecyclerView) activity.fragment.getView();
        StaggeredGridLayoutManager layout = (StaggeredGridLayoutManager) list.getLayoutManager();
        assertEquals(2, layout.getSpanCount());
        assertEquals(20, list.getAdapter().getItemCount());
        // The first two rows sit in different columns, 0 and 1.
        assertEquals(0, ((StaggeredGridLayoutManager.LayoutParams) list.getChildAt(0).getLayoutParams()).getSpanIndex());
        assertEquals(1, ((StaggeredGridLayoutManager.LayoutParams) list.getChildAt(1).getLayoutParams()).getSpanIndex());

        // Scrolling to the last row and then 10 px further reaches the end, which loads page 2: 40
        // items after two server calls.
        list.scrollToPosition(19);
        list.scrollBy(0, 10);
        ShadowLooper.idleMainLooper();
        assertEquals(40, list.getAdapter().getItemCount());
        assertEquals(2, activity.fragment.accessor().serverCalls);
    }
}
