/*
 * Abstract activity that inflates a fixed layout and builds a scrolling screen: a header, a sticky
 * indicator and a ViewPager of fragments are handed to a StickyNavLayout, and optional title,
 * bottom, aligned, empty, error, mask and scroll-to-top views come from subclass hooks. onCreate
 * runs setup in a fixed order: intent, layout, view lookup, hooks, header and pager, then the
 * adapter. On the first onStart it switches to the loading state and calls getData;
 * refreshViewByType then shows the content, empty or error layout. Fragments the adapter hands out
 * are cached by position so callers can reach them, and they are removed when pages are destroyed
 * unless needRemoveFromMap returns false.
 */
package com.dalretec.doctor.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.BaseFragment;
import com.dalretec.doctor.ui.R;
import com.dalretec.doctor.ui.listener.OnSingleClickListener;
import com.dalretec.doctor.ui.widget.StickyNavLayout;
import com.dalretec.doctor.ui.widget.UnSpecifiedLinearLayout;
import com.dalretec.doctor.utils.LogUtils;
import com.dalretec.doctor.widget.DRViewPager;

public abstract class BaseTopViewPagerActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    protected ViewPager mViewPager;
    protected StickyNavLayout mStickyNavlayout;
    /**
     * Position-to-fragment cache, filled in getItem and getSelectedFragment and cleared in
     * destroyItem.
     */
    protected SparseArray<BaseFragment> mFragMap;
    protected PagerAdapter mPagerAdapter;
    /**
     * Stays -1 until the adapter first asks for an item; it follows pages the adapter creates,
     * including offscreen ones, so it is not necessarily the visible page.
     */
    protected int mViewPagerCurrentPos = -1;
    protected int mViewPagerLastPos = -1;

    private Context mActivity;

    protected View mTopSuspendLay;

    private RelativeLayout mTitleView;
    private RelativeLayout mRequestBad;
    private RelativeLayout mEmptyLay;
    private RelativeLayout mBottomView;
    private RelativeLayout mMarkLay;
    private RelativeLayout mAlignTopTitle;
    private RelativeLayout mAlignBottomView;
    protected RelativeLayout rootLayout;
    private View mHeaderView;

    private View mScrollToTop;

    public static final int LAY_TYPE_NORMAL = 0;
    public static final int LAY_TYPE_BAD = 1;
    public static final int LAY_TYPE_LOADING = 2;
    /**
     * Written by refreshViewByType and read by it to skip a repeated switch to loading.
     */
    protected int mCurLayType = LAY_TYPE_NORMAL;
    /**
     * Makes the loading state and getData run on the first onStart only, not each time the
     * activity returns from being stopped.
     */
    private boolean hasInitialized = false;

    public BaseTopViewPagerActivity() {
        mFragMap = new SparseArray<BaseFragment>();
    }

    public interface DataGetListener {
        void onDataGet(boolean success);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, and so before BaseActivity calls initIntentParams.
        getExtraIntent(getIntent());
        super.onCreate(savedInstanceState);
        // findView looks up ids from this layout, so it has to come after setContentView.
        setContentView(R.layout.fragment_top_viewpager);
        mActivity = this;
        findView();
        beforeInitView();
        // initView needs mStickyNavlayout from findView, and initViewPager needs the mViewPager
        // that initView creates, so this order must be kept.
        initView();
        initEmptyView(mEmptyLay);
        initRequestBadView(mRequestBad);
        initMarkLay(mMarkLay);
        initAlignTopTitle();
        initAlignBottomView();
        initTitleView();
        initBottomView();
        initViewPager();
    }

    protected void getExtraIntent(Intent intent) {

    }

    @Override
    public void onStart() {
        super.onStart();
        if (!hasInitialized) {
            // The state is set to loading before getData, so the data callback can move it on to
            // normal or bad.
            refreshViewByType(LAY_TYPE_LOADING);
            getData();
            hasInitialized = true;
        }
    }

    private void initView() {
        mHeaderView = createHeaderView();
        if (mHeaderView == null) {
            LogUtils.d("BaseTopViewPagerFragment createHeaderView == null");
            //如果业务方不定义 HeaderView，则使用默认布局
            mHeaderView = new UnSpecifiedLinearLayout(mActivity);
        }
        // The ids below are assigned after the hooks return, so any id a subclass set on its
        // header, indicator or pager is overwritten.
        mHeaderView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        //将 HeaderView 的 id 设置为 sticky_layout_top_view
        mHeaderView.setId(R.id.sticky_layout_top_view);

        mTopSuspendLay = createTopSuspendLay();
        if (mTopSuspendLay == null) {
            LogUtils.d("BaseTopViewPagerFragment createTopSuspendLay == null");
            //如果业务方不定义悬浮的 TopIndicator，则使用默认布局
            mTopSuspendLay = new View(mActivity);
        }
        //将 TopIndicator 的 id 设置为 sticky_layout_indicator
        mTopSuspendLay.setId(R.id.sticky_layout_indicator);

        mViewPager = new DRViewPager(mActivity);
        mViewPager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        //将 ViewPager 的 id 设置为 sticky_layout_viewpager
        mViewPager.setId(R.id.sticky_layout_viewpager);

        // Called only after all three views have their fixed ids.
        mStickyNavlayout.attachToNavContent(mHeaderView, mTopSuspendLay, mViewPager);

        // mScrollToTop is already set here because findView runs before initView.
        if (mScrollToTop != null) {
            mScrollToTop.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    mStickyNavlayout.scrollToTop();
                    setScrollTopVisible(false);
                }
            });
        }

        // Any scroll of the sticky layout hides the mask layout.
        mStickyNavlayout.addOnScrollListener(new StickyNavLayout.OnScrollListener() {
            @Override
            public void onScroll(int scrollX, int scrollY) {
                hideMarkLay();
            }
        });
    }

    protected void hideMarkLay() {
        // The check skips a setVisibility call when the mask layout is already gone.
        if (mMarkLay.getVisibility() != View.GONE) {
            mMarkLay.setVisibility(View.GONE);
        }
    }

    /**
     * 设置返回顶部View的显示和隐藏
     */
    public void setScrollTopVisible(boolean isVisible) {
        if (mScrollToTop != null) {
            mScrollToTop.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    private void initViewPager() {
        if (mViewPager != null) {
            // The adapter is attached only after the pager exists, and afterInitView runs only in
            // that case.
            mPagerAdapter = createViewpagerAdapter();
            mViewPager.setAdapter(mPagerAdapter);
            mViewPager.setOffscreenPageLimit(getOffscreenPageLimit());
            mViewPager.addOnPageChangeListener(this);
            //在初始化 viewpager 相关操作时，添加预留接口
            afterInitView();
        }
    }

    private void findView() {
        rootLayout = findViewById(R.id.root_lay);
        mStickyNavlayout = findViewById(R.id.sticky_nav_layout);
        mAlignTopTitle = findViewById(R.id.my_alin_top_view_pager);
        mAlignBottomView = findViewById(R.id.my_alin_bottom_view_pager);
        mTitleView = findViewById(R.id.my_title);
        mBottomView = findViewById(R.id.my_bottom);
        mRequestBad = findViewById(R.id.request_bad);
        mEmptyLay = findViewById(R.id.empty_lay);
        mMarkLay = findViewById(R.id.mask_lay);
        // buildScrollTopIcon returns null by default, so the icon exists only when a subclass
        // overrides it; it is added to the root layout hidden.
        mScrollToTop = buildScrollTopIcon();
        if (mScrollToTop != null) {
            rootLayout.addView(mScrollToTop);
            setScrollTopVisible(false);
        }
    }

    protected void initEmptyView(RelativeLayout emptyLay) {
    }

    protected void initRequestBadView(RelativeLayout requestBadLay) {
    }

    protected void initMarkLay(RelativeLayout markLay) {
    }

    protected final void initAlignTopTitle() {
        // The hook is called only while the container is empty, so children already present in the
        // layout or added in beforeInitView keep createAlignTopTitle from being used. The three
        // methods below follow the same rule.
        if (mAlignTopTitle.getChildCount() == 0) {
            View tmp = createAlignTopTitle();
            if (tmp != null) {
                mAlignTopTitle.addView(tmp);
            }
        }
    }

    protected final void initAlignBottomView() {
        if (mAlignBottomView.getChildCount() == 0) {
            View tmp = createAlignBottomView();
            if (tmp != null) {
                mAlignBottomView.addView(tmp);
            }
        }
    }

    protected final void initTitleView() {
        if (mTitleView.getChildCount() == 0) {
            View tmp = createTitleView();
            if (tmp != null) {
                mTitleView.addView(tmp);
            }
        }
    }

    protected final void initBottomView() {
        if (mBottomView.getChildCount() == 0) {
            View tmp = createBottomView();
            if (tmp != null) {
                mBottomView.addView(tmp);
            }
        }
    }

    /**
     * 初始化中间部分自定义界面,右扫码的头部TopView
     */
    abstract protected View createHeaderView();

    /**
     * 在 initView 中通过该方法获取悬浮的 TopIndicator
     */
    abstract protected View createTopSuspendLay();

    /**
     * 在 ViewPager 初始化之前会调用的方法
     */
    protected void beforeInitView() {
    }

    /**
     * 在 ViewPager 初始化后调用的方法
     */
    protected void afterInitView() {
    }

    /**
     * 重新加载数据
     */
    abstract protected void getData();

    /*
    * 判断请求的数据是否为空
    * */
    abstract protected boolean isDataEmpty();

    protected View buildScrollTopIcon() {
        return null;
    }

    /**
     * 初始化底部自定义界面,继承这个方法
     */
    protected View createBottomView() {
        return null;
    }

    /**
     * 在 initAlignTopTitle 中通过该方法获取顶部对齐的 View
     */
    protected View createAlignTopTitle() {
        return null;
    }

    /**
     * 在 initAlignBottomView 中通过该方法获取底部对齐的 View
     */
    protected View createAlignBottomView() {
        return null;
    }

    /**
     * 初始化标题自定义界面,继承这个方法
     */
    protected View createTitleView() {
        return null;
    }

    public void pullDownToRefresh() {
        // Reloads data without changing the layout state, unlike the first load in onStart.
        getData();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 创建ViewPager Adapter
     */
    protected PagerAdapter createViewpagerAdapter() {
        // getItem records the position, caches the returned fragment unless that same instance is
        // already stored at any position, and then calls onAfterGetItem. destroyItem removes the
        // cache entry at that position.
        return new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                setViewPagerCurrentPos(position);
                BaseFragment fragment = onViewPagerGetItem(position);
                // 保存每个Fragment到map
                if (fragment != null) {
                    if (mFragMap.indexOfValue(fragment) == -1) {
                        mFragMap.put(position, fragment);
                    }
                }
                onAfterGetItem(position);
                return fragment;
            }

            @Override
            public int getCount() {
                return onViewPagerGetCount();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // When needRemoveFromMap returns false the whole step is skipped, including
                // super.destroyItem, so the adapter does not destroy the page and its cache entry
                // stays.
                if (needRemoveFromMap()) {
                    onViewPagerDestroyItem(container, position, object);
                    super.destroyItem(container, position, object);
                    mFragMap.remove(position);
                }
            }
        };
    }

    /**
     * 获得ViewPager的Adapter的Index对应的Fragment，必须由子类实现
     */
    abstract protected BaseFragment onViewPagerGetItem(int position);

    /**
     * 获取 ViewPager 的 ItemCount
     */
    abstract protected int onViewPagerGetCount();

    /**
     * 获得ViewPager的OffscreenPageLimit，默认 1
     *
     * @return mViewPager limit
     */
    protected int getOffscreenPageLimit() {
        return 1;
    }

    protected final void setViewPagerCurrentPos(int pos) {
        // Starting from -1 and -1: getItem(0) gives last -1 and current 0, getItem(1) gives last 0
        // and current 1, and a second getItem(1) changes nothing.
        if (pos != mViewPagerCurrentPos) {
            mViewPagerLastPos = mViewPagerCurrentPos;
            mViewPagerCurrentPos = pos;
        }
    }

    /**
     * Adapter 获取 Item 之后回调这个方法
     */
    protected void onAfterGetItem(int position) {
    }

    /**
     * 销毁 Item 时，在从 Map 中移除之前回调这个方法
     */
    protected void onViewPagerDestroyItem(ViewGroup container, int position, Object object) {
    }

    /**
     * 是否需要从 Map 中移除某个 Key/Value，默认为 true
     */
    protected boolean needRemoveFromMap() {
        return true;
    }

    protected void refreshViewByType(int type) {
        // Normal hides loading and the error layout, shows the content and shows the empty layout
        // when isDataEmpty is true. Loading hides everything but the overlay. Any other value does
        // nothing here but is still stored as the current state.
        switch (type) {
            case LAY_TYPE_NORMAL:
                dismissLoading();
                mRequestBad.setVisibility(View.GONE);
                mStickyNavlayout.setVisibility(View.VISIBLE);
                refreshEmptyView(isDataEmpty());
                break;
            case LAY_TYPE_BAD:
                dismissLoading();
                // A failed request shows the error layout only when there is no data. With data
                // the content is shown again (loading may have hidden it), although the state
                // still becomes LAY_TYPE_BAD.
                if (isDataEmpty()) {
                    mRequestBad.setVisibility(View.VISIBLE);
                    mStickyNavlayout.setVisibility(View.GONE);
                    refreshEmptyView(false);
                } else {
                    mStickyNavlayout.setVisibility(View.VISIBLE);
                }
                break;
            case LAY_TYPE_LOADING:
                if (mCurLayType == LAY_TYPE_LOADING) {
                    // Returning here skips showLoading and the visibility changes when the state
                    // is already loading; mCurLayType is left as it was.
                    return;
                }
                showLoading();
                mRequestBad.setVisibility(View.GONE);
                mStickyNavlayout.setVisibility(View.GONE);
                refreshEmptyView(false);
                break;
        }
        mCurLayType = type;
    }

    /**
     * onEmptyViewShowed is called on every refresh, including when the empty layout is hidden, but
     * only if the empty layout was found.
     */
    private void refreshEmptyView(boolean visible) {
        if (mEmptyLay != null) {
            mEmptyLay.setVisibility(visible ? View.VISIBLE : View.GONE);
            onEmptyViewShowed(visible);
        }
    }

    protected void onEmptyViewShowed(boolean visible) {
    }

    /**
     * 获取 ViewPager 选中的 Fragment，从Map中取得
     */
    public BaseFragment getSelectedFragment(int index) {
        // A cache miss asks the adapter's instantiateItem, which returns the fragment already in
        // the FragmentManager or creates one through getItem. The result is cached at that index;
        // any exception is printed and null is returned.
        BaseFragment baseFragment = mFragMap.get(index);
        if (baseFragment == null && mViewPager != null) {
            try {
                //instantiateItem(ViewGroup container, int position)方法获得Item,
                //说明这个Item还没初始化，防止getSelectedFragment获取到的值为null
                baseFragment = (BaseFragment) mPagerAdapter.instantiateItem(mViewPager, index);
                mFragMap.put(index, baseFragment);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return baseFragment;
    }

    /**
     * 只从 Map 中获取 Fragment，尚未创建时返回 null
     */
    public BaseFragment getSelectedFragmentFromMap(int index) {
        return mFragMap.get(index);
    }

    /**
     * 获取 ViewPager 显示的 Fragment
     */
    public BaseFragment getCurrentFragment() {
        if (mFragMap != null && mViewPager != null) {
            // The cache lookup uses the pager's selected page, so it can return a fragment that
            // was not yet created through getItem.
            int current = mViewPager.getCurrentItem();
            return getSelectedFragment(current);
        }
        return null;
    }

    /**
     * viewpager设置当前页
     */
    public void setCurrentFragment(int position) {
        // Positions at or past the item count are ignored, as is any call before the adapter has
        // been created.
        if (mPagerAdapter == null || position >= mPagerAdapter.getCount()) {
            return;
        }
        mViewPager.setCurrentItem(position);
    }
}
