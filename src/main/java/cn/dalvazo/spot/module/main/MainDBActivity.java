/*
 * Hosts a screen with two tabs, a main tab and a user tab, each showing a fragment inside a
 * CustomTabHost. onCreate reads EXTRA_FROM into the static mFrom, builds both tabs and then
 * selects the tab named by the TAB_INDEX extra. onNewIntent reselects the tab from the new intent.
 * The current tab is saved and restored under the key "currentTab". Back first returns to the main
 * tab. The static launchers put the extras into an intent, start this activity and then call
 * ActivityManager's finishOtherActivity with this class.
 */
package cn.dalvazo.spot.module.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import cn.dalvazo.spot.R;
import cn.dalvazo.spot.manager.ActivityManager;
import cn.dalvazo.spot.module.widget.CustomTabHost;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.ui.BaseActivity;

public class MainDBActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAB_MAIN = "tab_main";
    private static final String TAB_USER = "tab_user";
    public static final String EXTRA_FROM = "EXTRA_FROM";
    public static final String TAB_INDEX = "tabIndex";
    public static final int TAB_MAIN_INDEX = 0;
    public static final int TAB_USER_INDEX = 1;
    // 注册
    public static final int REGISTER = 1;
    // 登录
    public static final int LOGIN = 2;
    public static final int LOGIN_AUTO = 3;
    /**
     * Static, so every instance shares it, and each onCreate overwrites it; it is -1 when the
     * intent has no EXTRA_FROM. onNewIntent does not update it, so it keeps the value from the
     * intent that created this activity.
     */
    public static int mFrom=-1;
    private TabWidget tabWidget;
    private CustomTabHost mTabHost;
    /**
     * Tab requested by the latest intent; it is applied only by initTab, which must run after
     * initViews has assigned mTabHost.
     */
    private int mTabIndex;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_db);
        initData();
        initViews();
        requestData();

        // Defaults to the main tab; applied through initTab, here and from onNewIntent.
        mTabIndex = getIntent().getIntExtra(TAB_INDEX, TAB_MAIN_INDEX);
        initTab();
    }

    private void initData() {
        mFrom=getIntent().getIntExtra(EXTRA_FROM,-1);
    }

    private void initViews() {
        tabWidget = findViewById(android.R.id.tabs);
        mTabHost = findViewById(android.R.id.tabhost);
        tabWidget.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);//去掉顶部横线

        initTabHost();
    }

    /**
     * The order of the addTab calls sets the tab indexes: the main tab is added first and becomes
     * index 0, and the user tab becomes index 1. These match TAB_MAIN_INDEX and TAB_USER_INDEX, so
     * reordering the calls would make those constants select the wrong tab.
     */
    private void initTabHost() {
        //1. 绑定tabhost和FragmentManager
        mTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        //2. 添加选项卡
        //2.1 项目
        mTabHost.addTab(
                mTabHost.newTabSpec(TAB_MAIN)
                        .setIndicator(getTabIndicator(mResources.getString(R.string.tab_home), R.drawable.selector_tab_main)),
                MainFragment.class, null);
        //2.2 用户
        mTabHost.addTab(
                mTabHost.newTabSpec(TAB_USER)
                        .setIndicator(getTabIndicator(mResources.getString(R.string.tab_user), R.drawable.selector_tab_user)),
                UserDBFragment.class, null);

    }

    /**
     * Inflates with tabWidget as the parent so the layout params resolve, but with attachToRoot
     * false, because the tab host attaches the indicator itself when the tab is added.
     */
    public View getTabIndicator(String tabName, int imgResId) {
        View tabIndicator = mInflater.inflate(R.layout.tab_indicator, tabWidget,false);
        TextView title = tabIndicator.findViewById(R.id.tab_indicator_name);
        title.setText(tabName);
        ImageView icon = tabIndicator.findViewById(R.id.tab_indicator_img);
        icon.setImageResource(imgResId);
        return tabIndicator;
    }

    private void requestData() {

    }

    private void initTab() {
        mTabHost.setCurrentTab(mTabIndex);
    }
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // This key must match the one read in onRestoreInstanceState.
        outState.putInt("currentTab", mTabHost.getCurrentTab());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // A missing key falls back to the main tab.
            mTabHost.setCurrentTab(savedInstanceState.getInt("currentTab", TAB_MAIN_INDEX));
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this intent instead of
        // the one that first launched the activity.
        setIntent(intent);
        mTabIndex = intent.getIntExtra(TAB_INDEX, TAB_MAIN_INDEX);
        initTab();
    }

    @Override
    public void onBackPressed() {
        // Back from any other tab returns to the main tab; only the main tab finishes the activity.
        if (mTabHost.getCurrentTab() == TAB_MAIN_INDEX) {
            finish();
        } else {
            mTabHost.setCurrentTab(TAB_MAIN_INDEX);
        }
    }

    public static void launchActivity(Context context, int from) {
        Intent intent = new Intent(context, MainDBActivity.class);
        intent.putExtra(EXTRA_FROM,from);
        context.startActivity(intent);
        ActivityManager.getInstance().finishOtherActivity(MainDBActivity.class);
    }

    public static void launchActivity(Context context, int tabIndex, int from) {
        // Without TAB_INDEX, as in the other launcher, the activity falls back to TAB_MAIN_INDEX.
        Intent intent = new Intent(context, MainDBActivity.class);
        intent.putExtra(TAB_INDEX, tabIndex);
        intent.putExtra(EXTRA_FROM,from);
        context.startActivity(intent);
        ActivityManager.getInstance().finishOtherActivity(MainDBActivity.class);
    }
}
