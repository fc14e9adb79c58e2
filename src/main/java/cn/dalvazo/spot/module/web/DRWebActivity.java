/*
 * Shows a web page given by URL in a jsbridge WebView, under a title bar whose title and share
 * button the page can set through bridge calls. onCreate reads the URL, builds the views,
 * configures the WebView and its clients, registers the bridge handlers, then loads. An empty URL
 * finishes the activity at once. A back press first asks the page through the "goBack" bridge
 * call, while a delayed InnerHandler message goes back on its own if no answer arrives in time.
 */
package cn.dalvazo.spot.module.web;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.dalvazo.spot.R;
import cn.dalvazo.spot.manager.DRRouterManager;
import cn.dalvazo.spot.util.AppUtils;
import com.dalretec.doctor.utils.LogUtils;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.growingio.android.sdk.agent.VdsAgent;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.listener.OnSingleClickListener;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * function:浏览任意url  for jsbridge
 */
public class DRWebActivity extends BaseActivity {

    /**
     * Intent extra key: launchActivity writes the URL under it and getIntentData reads it back.
     */
    private final static String EXTRA_URL = "extra_url";
    /**
     * Message codes handled by InnerHandler; MSG_GO_BACK doubles as the marker that a back press
     * is still waiting for the page.
     */
    private final static int MSG_DISMISS_PROGRESS = 1;
    private final static int MSG_GO_BACK = 2;

    /**
     * The URL travels as an intent extra; a null or empty URL makes the started activity close
     * itself in loadUrl.
     */
    public static void launchActivity(Context context, String url) {
        Intent intent = new Intent(context, DRWebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    private String mLoadUrl;
    private BridgeWebView mWebView;
    private ProgressBar mProgress;
    private ImageView mTitleShareImage;
    /**
     * When true, the next page finish hides the progress bar and resets this flag to false.
     */
    private boolean isReload;
    private String urlTitle;
    /**
     * Created in initHandler before any page loads, because onProgressChanged and clickBack post
     * to it.
     */
    private InnerHandler handler;
    /**
     * Milliseconds the page has to answer "goBack" before the fallback message moves back by
     * itself.
     */
    private final static int JS_CALLBACK_TIME = 100;
    private TextView titleTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so mLoadUrl is already set while the base class initialises;
        // the later steps need views before init, and handlers registered before loadUrl so the
        // page can call them.
        getIntentData(getIntent());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initView();
        initHandler();
        init();
        registerJsHandler();
        loadUrl();
    }

    /**
     * Request codes checked in onActivityResult; both end in doShareCallBack.
     */
    private final static int REQ_SHARE_LINK = 20009;
    private final static int REQ_SHARE_PIC = 20010;
    /**
     * Callback from the latest sharePic or shareLink call, answered later by doShareCallBack;
     * cleared in onDestroy so no late result reaches a destroyed page.
     */
    private CallBackFunction callBackFunction;


    private void loadUrl() {
        if (TextUtils.isEmpty(mLoadUrl)) {
            finish();
        } else {
            mWebView.loadUrl(mLoadUrl);
        }
    }

    @Override
    protected void onDestroy() {
        callBackFunction = null;
        if (mWebView != null) {
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    private void getIntentData(Intent intent) {
        mLoadUrl = intent.getStringExtra(EXTRA_URL);

    }

    private void initView() {
        mWebView = findViewById(R.id.webview);
        titleTxt = findViewById(R.id.txt_title);
        mProgress = findViewById(R.id.progress);
        mTitleShareImage = findViewById(R.id.img_title_share);
        mTitleShareImage.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                callJSGetShareData();
            }
        });

    }

    private void initHandler() {
        handler = new InnerHandler(this);
    }

    private void init() {
        CookieManager.getInstance().setAcceptCookie(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);// 设置此属性，可任意比例缩放。
        mWebView.getSettings().setLoadWithOverviewMode(true);// H5自适应屏幕宽度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);//设置视频自动播放
        }
        // Appends app markers to the default agent, e.g. "<default> App/DocRabPro/Android
        // AppVersion/<version name>", so pages can tell they run inside the app.
        mWebView.getSettings().setUserAgentString(mWebView.getSettings().getUserAgentString()+" App/DocRabPro/Android" + " AppVersion/" + AppUtils.getVersionName());
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);//滚动条风格，为0就是不给滚动条一点空间
        mWebView.setWebViewClient(new DRWebViewClient(mWebView) {

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Starts as true so the WebView does not load the URL itself; only the fallback
                // branch lets the bridge client decide.
                boolean overridden = true;
                // Clears the old title so it does not linger until onReceivedTitle or initTitle
                // sets a new one.
                titleTxt.setText("");
                if (url.startsWith("tel:")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                } else if (url.startsWith("http:") || url.startsWith("https:")) {
                    // Web links stay inside this WebView rather than opening an outside browser.
                    webView.loadUrl(url);
                } else if (url.startsWith("rabbit")) {
                    // Links starting with "rabbit" go to the in-app router instead of the WebView.
                    DRRouterManager.open(DRWebActivity.this, url);
                } else {
                    if (url.startsWith("intent")) {// 如果是intent协议
                        try {
                            // The link names the intent itself; like a browser, only a browsable
                            // activity of any app may take it.
                            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Other schemes go to the bridge client, which also recognises the
                        // bridge's own message URLs.
                        overridden = super.shouldOverrideUrlLoading(webView, url);
                    }
                }
                return overridden;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                // Cancelling the handler stops loading any page whose certificate check failed.
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // After each finished page the progress bar may be hidden and the title state is
                // fetched again from the page.
                initWebNavBtn();
                refreshTitleView();
            }
        });

        VdsAgent.setWebChromeClient(mWebView, new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // At 100 the bar is hidden through the handler; handleMessage drops queued
                // duplicates, so repeated 100 events hide it once.
                if (progress == 100) {
                    view.requestFocus();
                    Message msg = handler.obtainMessage(MSG_DISMISS_PROGRESS);
                    msg.obj = view.getUrl();
                    handler.sendMessage(msg);
                } else {
                    mProgress.setVisibility(View.VISIBLE);
                    mProgress.setProgress(progress);
                }
                super.onProgressChanged(view, progress);
            }

            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (view.getUrl().endsWith(title)) {
                    title = "";
                }
                urlTitle = title;
                titleTxt.setText(urlTitle);
            }

            @SuppressWarnings("unused")
            public void openFileChooser(android.webkit.ValueCallback<Uri> valueCallback, String acceptType) {
            }

            @SuppressWarnings("unused")
            public void openFileChooser(android.webkit.ValueCallback<Uri> valueCallback) {
            }

            @SuppressWarnings("unused")
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String string1) {
            }

            // js log callback
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                String msg = consoleMessage.message();
                LogUtils.d("qian--onConsoleMessage--" + msg);
                // Returning true marks the console message as handled after it is logged.
                return true;
            }
        });
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are handed to an outside app through ACTION_VIEW; if no app can take
                // the URL the exception is logged and nothing else happens.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        mWebView.requestFocus(View.FOCUS_DOWN);
    }

    private void refreshTitleView() {
        // The share button stays hidden until the page replies with isShowShare set to 1.
        mTitleShareImage.setVisibility(View.GONE);
        // The reply is parsed by setTitleStatus, e.g. {"data":{"title":"Home","isShowShare":1}}.
        mWebView.callHandler("initTitle", "", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                setTitleStatus(data);
            }
        });
    }

    private void initWebNavBtn() {
        if (isReload) {
            stopLoading();
            isReload = false;
        }
    }

    private void stopLoading() {
        mProgress.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        clickBack(null);

    }

    @Override
    public void clickBack(final View view) {
        // With web history, a fallback MSG_GO_BACK is queued first and then the page is asked.
        // Removing earlier messages keeps one pending fallback: presses at 0 and 50 ms leave only
        // the one due at 150 ms.
        if (mWebView.canGoBack()) {
            handler.removeMessages(MSG_GO_BACK);
            handler.sendEmptyMessageDelayed(MSG_GO_BACK, JS_CALLBACK_TIME);
            callJsGoBack(view);
        } else {
            // Without web history the base class back handling runs.
            super.clickBack(view);
        }
    }

    private void callJSGetShareData(){
        // The reply is parsed as {"result":0,"data":{"type":1 or 2,...}}; a non-zero result is
        // ignored and parse errors are only logged.
        mWebView.callHandler("getShareData", "", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int result = jsonObject.optInt("result");
                    if (result == 0) {
                        JSONObject dataObject = jsonObject.optJSONObject("data");
                        int type = dataObject.optInt("type");
                        if (type == 1) {//share link

                        } else if (type == 2) {//share pic
                            String picUrl = dataObject.optString("picData");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void callJsGoBack(final View view) {
        mWebView.callHandler("goBack", "", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                // An answer after the fallback has already gone back is dropped.
                if (!handler.hasMessages(MSG_GO_BACK)) {
                    return;
                }
                // Removing the pending fallback claims this back press, so InnerHandler does not
                // also go back.
                handler.removeMessages(MSG_GO_BACK);
                try{
                    JSONObject jsonObject = new JSONObject(data);
                    int result = jsonObject.optInt("result");
                    if (result == 0) {
                        JSONObject dataObject = jsonObject.optJSONObject("data");
                        int backAction = dataObject.optInt("backAction");
                        // A backAction of 1 leaves the page through the base class; any other
                        // value, including a missing one read as 0, goes back in web history.
                        if (backAction == 1) {
                            DRWebActivity.super.clickBack(view);
                        } else {
                            mWebView.goBack();
                        }
                    } else { // 失败的话 webview执行返回
                        mWebView.goBack();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    DRWebActivity.super.clickBack(view);
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_SHARE_LINK:
                case REQ_SHARE_PIC:
                    // A missing "result" extra counts as 1 and is passed on to the page unchanged.
                    int result = data.getIntExtra("result", 1);
                    doShareCallBack(result);
                    break;
            }
        }
    }

    /**
     * Builds e.g. {"result":0,"msg":"share callback","data":"{}"}, where "data" is the string
     * "{}", and sends it only if a share call left a callback.
     */
    private void doShareCallBack(int result) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result", result);
            jsonObject.put("msg", "share callback");
            jsonObject.put("data", "{}");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (callBackFunction != null) {
            callBackFunction.onCallBack(jsonObject.toString());
        }
    }

    private void registerJsHandler() {
        // The share handlers keep the page's callback so a result arriving later through
        // onActivityResult can be answered.
        mWebView.registerHandler("sharePic", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                callBackFunction = function;
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String picUrl = jsonObject.optString("picData");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
        mWebView.registerHandler("shareLink", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                callBackFunction = function;
                try {
                    JSONObject jsonObject = new JSONObject(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        });

        // Lets the page push title state at any time; it is answered at once through
        // sendBackResult.
        mWebView.registerHandler("initTitle", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                setTitleStatus(data);
                sendBackResult(function);

            }

        });
    }

    /**
     * Null or empty data is ignored; a reply without a "data" object throws inside the try and is
     * only logged. The title changes only when "title" is present, and a missing isShowShare reads
     * as 0, which hides the share button.
     */
    private void setTitleStatus(String data) {
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject dataJson = new JSONObject(data).optJSONObject("data");
                int isShowShare = dataJson.optInt("isShowShare");
                if (dataJson.has("title")) {
                    titleTxt.setText(dataJson.getString("title"));
                }
                mTitleShareImage.setVisibility(isShowShare == 1 ? View.VISIBLE : View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replies {"result":0,"msg":"","data":{"success":true}} through the given callback.
     */
    private void sendBackResult(CallBackFunction function) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result", 0);
            jsonObject.put("msg", "");
            JSONObject dataObject = new JSONObject();
            dataObject.put("success", true);
            jsonObject.put("data", dataObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        function.onCallBack(jsonObject.toString());
    }

    /**
     * Holds the activity weakly so delayed messages do not keep a closed activity alive; it runs
     * on the looper of the thread that creates it, which is the main thread because initHandler is
     * called from onCreate.
     */
    private static class InnerHandler extends Handler {
        private final WeakReference<DRWebActivity> wTarget;

        InnerHandler(DRWebActivity target) {
            wTarget = new WeakReference<>(target);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DRWebActivity wInstance = wTarget.get();
            // Once the activity has been collected, queued messages are dropped.
            if (wInstance == null || Thread.currentThread().isInterrupted()) {
                return;
            }
            switch (msg.what) {
                case MSG_DISMISS_PROGRESS:
                    // Drops further queued dismiss messages so several 100% events collapse into
                    // one.
                    removeMessages(MSG_DISMISS_PROGRESS);
                    //加载完成
                    wInstance.stopLoading();
                    break;
                case MSG_GO_BACK:
                    removeMessages(MSG_GO_BACK);
                    // The fallback when the page did not answer in time: go back in web history if
                    // possible, otherwise close the activity.
                    if (wInstance.mWebView.canGoBack()) {
                        wInstance.mWebView.goBack();
                    } else {
                        wInstance.finish();
                    }
                    break;
            }
        }
    }
}
