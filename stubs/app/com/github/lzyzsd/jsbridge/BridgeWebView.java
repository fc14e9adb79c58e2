/*
 * Messages here travel through an added JavaScript interface and javascript: URLs, whereas
 * JsBridge uses its own URL scheme and a message queue fetched from the page. Calls made before a
 * page finishes are sent at once rather than held until the bridge script loads. A message without
 * a handler name is dropped, where JsBridge would pass it to its default handler.
 */
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for JsBridge's BridgeWebView (not served here), with a bridge of its own.
 *
 * Page to native: the injected script calls DRBridgeNative.send(json). Native to page:
 * javascript:WebViewJavascriptBridge._receive(json). A message is
 * {"handlerName", "data", "callbackId"} for a call and {"responseId", "responseData"} for its
 * answer. Pages use WebViewJavascriptBridge.registerHandler(name, fn(data, respond)) and
 * callHandler(name, data, fn(answer)); the script fires WebViewJavascriptBridgeReady on document.
 */
public class BridgeWebView extends WebView {

    static final String NATIVE_NAME = "DRBridgeNative";

    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var handlers={},callbacks={},seq=0;"
            + "function post(m){" + NATIVE_NAME + ".send(JSON.stringify(m));}"
            + "window.WebViewJavascriptBridge={"
            + "init:function(){},"
            + "registerHandler:function(n,f){handlers[n]=f;},"
            + "callHandler:function(n,d,cb){var m={handlerName:n,data:d};"
            + "if(cb){m.callbackId='js_'+(++seq);callbacks[m.callbackId]=cb;}post(m);},"
            + "_receive:function(m){if(m.responseId){var cb=callbacks[m.responseId];delete callbacks[m.responseId];"
            + "if(cb)cb(m.responseData);return;}var h=handlers[m.handlerName];if(!h)return;"
            + "h(m.data,function(r){if(m.callbackId)post({responseId:m.callbackId,responseData:r});});}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private int seq;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativePort(), NATIVE_NAME);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    void injectBridge() {
        loadUrl("javascript:" + BRIDGE_JS);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            if (callBack != null) {
                String callbackId = "native_" + (++seq);
                callbacks.put(callbackId, callBack);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException ignore) {
        }
        sendToPage(message);
    }

    private void sendToPage(JSONObject message) {
        loadUrl("javascript:WebViewJavascriptBridge._receive(" + message + ");");
    }

    /**
     * Handles one message from the page on the UI thread.
     */
    void receive(String json) {
        try {
            final JSONObject message = new JSONObject(json);
            if (message.has("responseId")) {
                CallBackFunction callBack = callbacks.remove(message.getString("responseId"));
                if (callBack != null) {
                    callBack.onCallBack(message.optString("responseData", null));
                }
                return;
            }
            BridgeHandler handler = handlers.get(message.optString("handlerName"));
            if (handler == null) {
                return;
            }
            final String callbackId = message.optString("callbackId", null);
            handler.handler(message.optString("data", null), data -> {
                if (callbackId == null) {
                    return;
                }
                JSONObject response = new JSONObject();
                try {
                    response.put("responseId", callbackId);
                    response.put("responseData", data);
                } catch (JSONException ignore) {
                }
                sendToPage(response);
            });
        } catch (JSONException ignore) {
        }
    }

    private class NativePort {
        @JavascriptInterface
        public void send(final String json) {
            post(() -> receive(json));
        }
    }
}
