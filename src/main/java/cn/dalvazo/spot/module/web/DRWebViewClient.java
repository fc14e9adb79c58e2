/*
 * Jsbridge web view client type that DRWebActivity extends anonymously for link, SSL and
 * page-finish handling.
 */
package cn.dalvazo.spot.module.web;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

/**
 * function:重写类
 */
public class DRWebViewClient extends BridgeWebViewClient {

    public DRWebViewClient(BridgeWebView webView) {
        super(webView);

    }
}
