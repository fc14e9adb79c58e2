/*
 * Runs the home screen: it loads the user profile and then the home content from the server, binds
 * both into a data-bound layout, and gates every data section behind project checks. Control
 * starts in inflateMainView, which wires pull-to-refresh and calls requestUserData. A successful
 * user fetch rebuilds mainHeadModelDB and handles the entry source, then may call
 * requestContentData, which fills that same header model, binds the section models and installs
 * click listeners. Those listeners read mainHeadModelDB and currentProjectModel at click time.
 * EventBus messages re-run parts of the chain, with registration tied to onCreate and onDestroy.
 */
package cn.dalvazo.spot.module.main;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dalvazo.spot.R;
import cn.dalvazo.spot.databinding.FragmentMainBinding;
import cn.dalvazo.spot.manager.track.DRTrack;
import cn.dalvazo.spot.manager.track.TrackEvent;
import cn.dalvazo.spot.module.base.DRUserModel;
import cn.dalvazo.spot.module.base.IEventMsg;
import cn.dalvazo.spot.module.base.UserManager;
import cn.dalvazo.spot.module.main.model.InitInfoModel;
import cn.dalvazo.spot.module.project.ProjectActivity;
import cn.dalvazo.spot.module.project.ProjectChangeEvent;
import cn.dalvazo.spot.module.update.AppUpdateManager;
import cn.dalvazo.spot.module.update.HomeDialogManager;
import cn.dalvazo.spot.module.userinfo.UserInfoDBActivity;
import cn.dalvazo.spot.module.web.DRWebActivity;
import cn.dalvazo.spot.net.controller.InitController;
import cn.dalvazo.spot.net.controller.ProjectController;
import cn.dalvazo.spot.net.controller.UserController;
import cn.dalvazo.spot.util.DialogUtil;
import cn.dalvazo.spot.util.DisplayUtil;
import com.dalretec.doctor.utils.LogUtils;
import cn.dalvazo.spot.util.ToastUtils;

import com.dalretec.doctor.ui.BaseFragment;
import com.dalretec.doctor.ui.data.observer.DRRequestObserver;
import com.dalretec.doctor.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends BaseFragment implements View.OnClickListener{

    public static final int REQUIST_PROJECT = 304;
    private SwipeRefreshLayout mSrlMain;
    private int from = 2;
    private String specialUrl = "";

    private FragmentMainBinding binding;
    /**
     * Stays null until the first successful user fetch, and setHeaderData replaces it on every
     * user fetch. requestContentData then fills the same object, so content always lands on the
     * latest header model.
     */
    private MainHeadModelDB mainHeadModelDB;
    /**
     * Set only after a content fetch succeeds. The click handlers read its projectId when the user
     * taps, not when the listener is installed.
     */
    private InitInfoModel.CurrentProjectModel currentProjectModel;

    public static MainFragment newInstance(int from) {
        MainFragment fragment = new MainFragment();
        // The value goes straight into the field rather than into fragment arguments.
        fragment.from = from;
        return fragment;
    }

    @Override
    public View inflateMainView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment framework adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.fragment_main, container, false);
        initView();
        // Passing true starts the full chain: user data first, then content data.
        requestUserData(true);
        return binding.getRoot();
    }

    private void initView() {
        mSrlMain = binding.srlMain;
        // A pull reloads both the header and the content. The spinner is stopped by whichever
        // request in the chain finishes last or fails.
        mSrlMain.setOnRefreshListener(() -> {
            mSrlMain.setRefreshing(true);
            requestUserData(true);
        });
        int white = ContextCompat.getColor(getContext(), R.color.white);
        int base = ContextCompat.getColor(getContext(), R.color.app_base_color);
        mSrlMain.setColorSchemeColors(white);
        mSrlMain.setProgressBackgroundColorSchemeColor(base);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * isRefreshContent decides whether content follows the user fetch. When it does, the content
     * callback stops the spinner. When it does not, the spinner is stopped here. Either way an
     * error stops it at once.
     */
    private void requestUserData(boolean isRefreshContent) {
        UserController.getUserInfo(DRUserModel.class)
                .subscribe(new DRRequestObserver<DRUserModel>() {
                    @Override
                    public void handleError(String errorMsg, int errorCode) {
                        ToastUtils.showShortToast(errorMsg);
                        mSrlMain.setRefreshing(false);
                    }

                    @Override
                    public void handleData(DRUserModel model) {
                        // Copies devInfo from the old header model into the new user model,
                        // because setHeaderData is about to replace that header model. A null
                        // devInfo becomes an empty string. On the first load there is no old
                        // model, so nothing is copied.
                        if(mainHeadModelDB!=null){
                            model.setDevInfo(mainHeadModelDB.getDevInfo() == null ? "" : mainHeadModelDB.getDevInfo());
                        }
                        // The user must be stored before handleFromEvent runs, because
                        // trackRegisterEvent reads the user back from UserManager.
                        UserManager.getInstance().setUser(model);
                        setHeaderData(model);
                        trackEvent(TrackEvent.MainFragment.EVENT_MAIN);
                        handleFromEvent();
                        if (isRefreshContent) {
                            requestContentData();
                        } else {
                            mSrlMain.setRefreshing(false);
                        }
                    }
                });
    }

    private void trackEvent(int eventCode) {
        DRTrack.track(eventCode);
    }

    /**
     * Sends the phone number and nickname with the event. It depends on UserManager already
     * holding the user set in requestUserData.
     */
    private void trackRegisterEvent(int eventCode) {
        Map<String, Object> map = new HashMap<>();
        DRUserModel user = UserManager.getInstance().getUser();
        map.put("telNo",user.tel);
        map.put("name",user.nickName);
        DRTrack.track(eventCode,map);
    }

    /**
     * Acts on the static entry source once per arrival. LOGIN tracks a login and shows the update
     * dialog. REGISTER prompts to add a project, shows the update dialog and tracks the
     * registration. LOGIN_AUTO only shows the update dialog. Any exception is printed and
     * swallowed, so the content request that follows still runs.
     */
    private void handleFromEvent() {
        try {
            if (MainDBActivity.mFrom == MainDBActivity.LOGIN) {
                trackEvent(TrackEvent.LOGIN.EVENT_LOGIN);
                showUpdateDialog();
            } else if (MainDBActivity.mFrom == MainDBActivity.REGISTER) {
                showAddProjectDialog();
                showUpdateDialog();
                trackRegisterEvent(TrackEvent.REGISTER.EVENT_REGISTER);//注册进入
            } else if (MainDBActivity.mFrom == MainDBActivity.LOGIN_AUTO) {
                showUpdateDialog();
            }
            // 最后设置过来的入口为无出入口 防止已经弹出添加项目对话框再下拉刷新还弹出
            MainDBActivity.mFrom = -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setHeaderData(DRUserModel userModel) {
        // Builds a fresh header model, which discards any content data merged into the previous
        // one.
        mainHeadModelDB = MainHeadModelDB.fromUserModel(userModel);
    }

    /**
     * handlerData dereferences mainHeadModelDB, so this expects at least one user fetch to have
     * succeeded first.
     */
    private void requestContentData() {
        InitController.getContentInfo(InitInfoModel.class)
                .subscribe(new DRRequestObserver<InitInfoModel>() {
                    @Override
                    public void handleError(String errorMsg, int errorCode) {
                        ToastUtils.showShortToast(errorMsg);
                        mSrlMain.setRefreshing(false);
                    }

                    @Override
                    public void handleData(InitInfoModel contentModel) {
                        // Listeners are bound before currentProjectModel is assigned. This works
                        // because they read the field only when clicked.
                        handlerData(contentModel);
                        DisplayUtil.init(getContext());
                        contentModel.writeUser();
                        currentProjectModel = contentModel.currentProject;
                        mSrlMain.setRefreshing(false);
                    }
                });
    }

    private void handlerData(InitInfoModel contentModel) {
        // Merges the content into the header model built from the user data, then binds the
        // result.
        mainHeadModelDB.fromContentModel(contentModel);
        binding.setHeaderModel(mainHeadModelDB);
        binding.setHeaderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.iv_photo) {
                    UserInfoDBActivity.launchActivity(getActivity());
                } else if (v.getId() == R.id.btn_integral) {
                    // The button that opens the project screen sends the add-project tracking
                    // event.
                    trackEvent(TrackEvent.MainFragment.EVENT_MAIN_ADD_PROJECT);
                    ProjectActivity.launchActivity(getActivity());
                }
            }
        });
        binding.setDataReportModel(contentModel.toDataReportModel());
        binding.setCustomerAnalyzeModel(contentModel.toCustomerAnalysisModel());
        binding.setSpreadModel(contentModel.toSpreadModel());

        // Each of the three cells sends its own tracking event before handleClick. Only the right
        // cell passes true, which shows a toast instead of opening its URL.
        binding.setDataReportListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.layout_left:
                        trackEvent(TrackEvent.MainFragment.EVENT_MAIN_OPENING);
                        handleClick(contentModel.dataReport.openingUrl,false);
                        break;
                    case R.id.layout_middle:
                        trackEvent(TrackEvent.MainFragment.EVENT_MAIN_LOUPAN_LOOKING_RANK);
                        handleClick(contentModel.dataReport.browsingRankUrl,false);
                        break;
                    case R.id.layout_right:
                        trackEvent(TrackEvent.MainFragment.EVENT_MAIN_HUXINF_LOOKING_RANK);
                        // The right cell checks for null and zero projects here. handleClick would
                        // otherwise hit a null header model before its own check.
                        if(mainHeadModelDB == null || mainHeadModelDB.getTotalProjectCount() == 0){
                            showAddProjectDialog();
                        }else {
                            handleClick( contentModel.dataReport.lookingRankUrl,true);
                        }
                        break;
                }
            }
        });
        // All three cells open plain web pages through handleClick, each with its own URL from
        // customerAnalysis.
        binding.setCustomerAnalyzeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.layout_left:
                        trackEvent(TrackEvent.MainFragment.EVENT_MAIN_LIVING);
                        handleClick(contentModel.customerAnalysis.livingPlaceUrl,false);
                        break;
                    case R.id.layout_middle:
                        trackEvent(TrackEvent.MainFragment.EVENT_MAIN_WORKING);
                        handleClick(contentModel.customerAnalysis.workingPlaceUrl,false);
                        break;
                    case R.id.layout_right:
                        trackEvent(TrackEvent.MainFragment.EVENT_MAIN_COMPET);
                        handleClick(contentModel.customerAnalysis.browsingOthersUrl,false);
                        break;
                }
            }
        });
        binding.setSpreadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the same gate as handleClick but with no URL. An approved project only gets
                // a toast, and an unapproved one gets the review dialog.
                if (mainHeadModelDB.getTotalProjectCount() == 0) {
                    showAddProjectDialog();
                } else {
                    ProjectController.getValidityCheck(currentProjectModel.projectId, ValidityCheckModel.class)
                            .subscribe(new DRRequestObserver<ValidityCheckModel>() {
                                @Override
                                public void handleError(String errorMsg, int errorCode) {
                                    ToastUtils.showShortToast(errorMsg);
                                    LogUtils.d("qian--handleError--");
                                }

                                @Override
                                public void handleData(ValidityCheckModel validityCheckModel) {
                                    // The same debug tag is logged on both success and error.
                                    LogUtils.d("qian--handleError--");
                                    if (validityCheckModel.isCanOpen) {
                                        ToastUtils.showShortToast("敬请期待哦~");
                                    } else {
                                        SpannableString spannableString = getDialogContent();
                                        DialogUtil.showDialog(getActivity(), "",
                                                spannableString,
                                                "忽略", "拨打电话",
                                                dialog -> {
                                                    dialog.dismiss();
                                                },
                                                dialog -> {
                                                    Intent intent = new Intent();
                                                    intent.setAction(Intent.ACTION_DIAL);
                                                    intent.setData(Uri.parse("tel:" + getResources().getString(R.string.hot_tel)));
                                                    startActivity(intent);
                                                    dialog.dismiss();
                                                });
                                    }
                                }
                            });
                }
            }
        });
    }

    /**
     * Applies two gates before showing a report. With zero projects it prompts the user to add
     * one. Otherwise it asks the server whether the current project may be opened. If it may, a
     * special URL only shows a toast and any other URL opens in the web activity. If it may not, a
     * dialog shows the review message with the support hotline.
     */
    private void handleClick(String url, final boolean isSpecialUrl) {
        if (mainHeadModelDB.getTotalProjectCount() == 0) {
            showAddProjectDialog();
        } else {
            // Requires currentProjectModel, so it only works after a content fetch has succeeded.
            ProjectController.getValidityCheck(currentProjectModel.projectId, ValidityCheckModel.class)
                    .subscribe(new DRRequestObserver<ValidityCheckModel>() {
                        @Override
                        public void handleError(String errorMsg, int errorCode) {
                            ToastUtils.showShortToast(errorMsg);
                            LogUtils.d("qian--handleError--");
                        }

                        @Override
                        public void handleData(ValidityCheckModel validityCheckModel) {
                            LogUtils.d("qian--handleError--");
                            if (validityCheckModel.isCanOpen) {
                                if (isSpecialUrl) {
                                    ToastUtils.showShortToast("敬请期待哦~");
                                }else{
                                    DRWebActivity.launchActivity(getContext(),url);
                                }
                            } else {
                                SpannableString spannableString = getDialogContent();
                                DialogUtil.showDialog(getActivity(), "",
                                        spannableString,
                                        "忽略", "拨打电话",
                                        dialog -> {
                                            dialog.dismiss();
                                        },
                                        dialog -> {
                                            // ACTION_DIAL opens the dialer with the number already
                                            // filled in. It does not place the call, so no call
                                            // permission is needed.
                                            Intent intent = new Intent();
                                            intent.setAction(Intent.ACTION_DIAL);
                                            intent.setData(Uri.parse("tel:" + getResources().getString(R.string.hot_tel)));
                                            startActivity(intent);
                                            dialog.dismiss();
                                        });
                            }
                        }
                    });
        }
    }

    private void showAddProjectDialog() {
        // The left button only closes the dialog, and the right button opens the project screen
        // before closing it.
        DialogUtil.showDialog(getActivity(), "",
                new SpannableString("您还未添加项目\n添加项目后才能查看相关数据"),
                "忽略", "添加项目", dialog -> {
                    dialog.dismiss();
                },
                dialog -> {
                    ProjectActivity.launchActivity(getActivity());
                    dialog.dismiss();
                });
    }

    /**
     * Highlights the hotline number in the app's base colour. The fixed prefix contains no "1", so
     * indexOf finds the first "1" inside the appended number, and the span runs from there to the
     * end. For example, a hotline "400-1234" would leave "400-" uncoloured and colour "1234".
     */
    final SpannableString getDialogContent() {
        String content = "项目正在审核中\n如需快速查看,请联系客服\n"+getContext().getResources().getString(R.string.hot_tel);
        int color = ContextCompat.getColor(getContext(), R.color.app_base_color);
        int start = content.indexOf("1");
        int end = content.length();

        return StringUtils.getColorSpan(content, color, start, end);
    }

    /**
     * Scans the codes in order and acts on the first one it recognises, then stops. Unknown codes
     * are skipped. For example, [CONTENT, HEADER] only reloads content. HEADER reloads the user
     * without content, which also stops the spinner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUnReadMsg(MainFragmentEvent event) {
        List<Integer> list = event.getList();
        for (int i : list) {
            if(i == MainFragmentEvent.HEADER){
                requestUserData(false);
                break;
            }else if(i == MainFragmentEvent.CONTENT) {
                requestContentData();
                break;
            }else if(i == MainFragmentEvent.HEADER_CONTENT){//获取所有数据
                requestUserData(true);
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps the subscriptions for the
        // fragment's whole lifetime, not just while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The dialog manager is initialised with a context before the update manager is registered,
     * and start runs after both.
     */
    private void showUpdateDialog() {
        HomeDialogManager.getInstance().init(getContext());
        HomeDialogManager.getInstance().register(AppUpdateManager.getInstance());
        HomeDialogManager.getInstance().start();
    }

    /**
     * With no threadMode given, EventBus calls this on the posting thread. Only ProjectChangeEvent
     * is handled; other IEventMsg types are ignored. A project change reloads only the content,
     * not the user data.
     */
    @Subscribe
    public void onEventMainThread(IEventMsg envent) {
        if (envent instanceof ProjectChangeEvent) {
            requestContentData();
        }
    }

}
