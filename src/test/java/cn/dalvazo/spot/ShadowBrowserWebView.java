/*
 * Plays the browser for a WebView under Robolectric. A load fetches the URL's body and reports it
 * to the app's clients: page started, progress 100, the title if one is found, then page finished.
 * Each script block runs in a fresh Rhino scope that already holds a small window/document event
 * API. The scope and the fetched HTML outlive the load, so eval, javascript: URLs and tapLink all
 * act on the page opened last. When the app has registered an interface named DRBridgeNative,
 * scripts can call its send through a reflective bridge.
 */
package cn.dalvazo.spot;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * The host has no browser engine, so this one plays it for the WebView: it fetches an http(s)
 * page, reports its start, progress, title and finish to the app's clients, runs the page's
 * scripts in a JavaScript engine (Rhino) with a minimal document, runs the javascript: URLs that
 * the app loads, and hands the page's calls to the objects added with addJavascriptInterface.
 */
@Implements(WebView.class)
public class ShadowBrowserWebView extends ShadowWebView {

    /**
     * Not DOTALL, so a title split across lines is not found; only the first match is reported.
     */
    private static final Pattern TITLE = Pattern.compile("<title>(.*?)</title>");
    /**
     * DOTALL lets one script span lines, and the lazy group keeps each block separate. Only bare
     * script tags match; a tag with attributes is skipped.
     */
    private static final Pattern SCRIPT = Pattern.compile("<script>(.*?)</script>", Pattern.DOTALL);
    /**
     * Matches only anchors written exactly as an a tag with a double-quoted href. Group 1 is the
     * href and group 2 the link text.
     */
    private static final Pattern LINK = Pattern.compile("<a href=\"([^\"]*)\">(.*?)</a>");
    /**
     * window aliases the global scope, and document keeps its listeners per event name in _l. For
     * example, a page listens for ready, and then a javascript: URL creates an event, calls
     * initEvent with ready and dispatches it: each ready listener is called in order, and an
     * unknown type calls none.
     */
    private static final String DOCUMENT = "var window=this;var document={_l:{},"
            + "addEventListener:function(n,f){(this._l[n]=this._l[n]||[]).push(f);},"
            + "createEvent:function(){return {initEvent:function(n){this.type=n;}};},"
            + "dispatchEvent:function(e){(this._l[e.type]||[]).forEach(function(f){f(e);});}};";

    @RealObject
    private WebView real;
    /**
     * Null until the first page opens; eval returns null until then.
     */
    private Scriptable scope;
    /**
     * The body of the last page opened, kept for tapLink; script changes never reach it.
     */
    private String html = "";

    @Implementation
    protected void loadUrl(String url) {
        // javascript: URLs are not navigation: no history entry, no client callbacks and no new
        // scope.
        if (url.startsWith("javascript:")) {
            eval(url.substring("javascript:".length()));
            return;
        }
        // The load is recorded and pushed to history before open, so the page is in history even
        // if its scripts throw.
        super.loadUrl(url);
        pushEntryToHistory(url);
        open(url);
    }

    @Implementation
    protected void goBack() {
        super.goBack();
        // Fetches again whichever URL the shadow reports once it has stepped back.
        open(getOriginalUrl());
    }

    private void open(String url) {
        // Both clients are used without a null check, so the app must set both before any load.
        WebViewClient client = getWebViewClient();
        WebChromeClient chrome = getWebChromeClient();
        client.onPageStarted(real, url, null);
        // fetch returns an empty string on any failure, so such a page still finishes, with no
        // title and no scripts.
        html = fetch(url);
        // Progress goes straight to 100 with no earlier steps.
        chrome.onProgressChanged(real, 100);
        Matcher title = TITLE.matcher(html);
        if (title.find()) {
            chrome.onReceivedTitle(real, title.group(1));
        }
        Context cx = Context.enter();
        try {
            // -1 runs scripts in Rhino's interpreter rather than compiling them.
            cx.setOptimizationLevel(-1);
            // A new scope per page, so globals from the previous page are gone.
            scope = cx.initStandardObjects();
            cx.evaluateString(scope, DOCUMENT, "document", 1, null);
            // Runs after the document and before the page's scripts, so top-level script code can
            // already use both.
            bindJavascriptInterfaces(cx);
            Matcher script = SCRIPT.matcher(html);
            while (script.find()) {
                cx.evaluateString(scope, script.group(1), url, 1, null);
            }
        } finally {
            Context.exit();
        }
        // Sent only after every script has run, so the app's finish handler sees the listeners the
        // page registered.
        client.onPageFinished(real, url);
    }

    private void bindJavascriptInterfaces(Context cx) {
        // Only this one name is exposed to scripts.
        final Object port = getJavascriptInterface("DRBridgeNative");
        if (port == null) {
            return;
        }
        Scriptable object = cx.newObject(scope);
        ScriptableObject.putProperty(object, "send", new BaseFunction() {
            @Override
            public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
                try {
                    // Looked up on each call as a public send(String). An exception thrown inside
                    // send arrives wrapped and is rethrown as IllegalStateException.
                    Method send = port.getClass().getMethod("send", String.class);
                    send.setAccessible(true);
                    // Only the first argument is passed, as Rhino's string form of it, so scripts
                    // must pass at least one argument.
                    send.invoke(port, Context.toString(args[0]));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return Undefined.instance;
            }
        });
        ScriptableObject.putProperty(scope, "DRBridgeNative", object);
    }

    /**
     * Runs script in the current page and returns its value as text.
     */
    public String eval(String script) {
        if (scope == null) {
            return null;
        }
        Context cx = Context.enter();
        try {
            cx.setOptimizationLevel(-1);
            // The result goes through Rhino's toString: an expression such as 1+2 gives "3", and a
            // statement with no value gives "undefined".
            return Context.toString(cx.evaluateString(scope, script, "eval", 1, null));
        } finally {
            Context.exit();
        }
    }

    /**
     * A tap on the page's link with this text: the engine asks the client first and loads the
     * link itself when the client does not take it.
     */
    public void tapLink(String text) {
        Matcher link = LINK.matcher(html);
        while (link.find()) {
            // The first anchor whose text equals the given text exactly wins.
            if (link.group(2).equals(text)) {
                // A true answer means the app took the URL itself, so nothing is loaded.
                if (!getWebViewClient().shouldOverrideUrlLoading(real, link.group(1))) {
                    loadUrl(link.group(1));
                }
                return;
            }
        }
        // Fails the calling test when no anchor has that text.
        throw new AssertionError("no link " + text);
    }

    private static String fetch(String url) {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Always decoded as UTF-8, whatever the response declares.
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            return "";
        }
    }
}
