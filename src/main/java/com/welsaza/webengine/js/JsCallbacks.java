/*
 * Pushes native results back into the page by building JavaScript call strings and evaluating them
 * in the WebView host. Each notify method formats one callback call, and WebViewCaller logs the
 * string and posts its evaluation to the main looper. Callers therefore get control back before
 * the script has run.
 */
package com.welsaza.webengine.js;

import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.facebook.AccessToken;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import tracking.Logger;
import app.resources.WebViewHost;

public class JsCallbacks {
    private final WebViewCaller bridge;

    private JsCallbacks(final WebViewHost webView) {
        this.bridge = new WebViewCaller(webView);
    }

    public void notifyFacebookLogin(AccessToken accessToken) {
        // The token is placed between single quotes as a JavaScript string literal.
        this.bridge.evaluate("facebookLoginCallback('" + accessToken.getToken() + "')");
    }

    public void notifyFacebookLogout(boolean success) {
        this.bridge.evaluate("facebookLogoutCallback(" + success + ")");
    }

    /**
     * The page receives productId first and reason second, the reverse of this method's
     * parameters. JSONObject.quote wraps each value in double quotes and escapes it, and
     * String.valueOf turns a null into the text "null" before quoting.
     */
    public void notifyPurchaseError(String reason, String productId) {
        this.bridge.evaluate("purchaseError(" + JSONObject.quote(String.valueOf(productId)) + ", "
                + JSONObject.quote(String.valueOf(reason)) + ")");
    }

    public void notifyPurchaseSuccess(String reason, String orderId, String productId) {
        this.bridge.evaluate("purchaseSuccessful(" + JSONObject.quote(String.valueOf(reason)) + ", "
                + JSONObject.quote(String.valueOf(orderId)) + ", "
                + JSONObject.quote(String.valueOf(productId)) + ")");
    }

    /**
     * Each purchase's original JSON becomes one string element with its double quotes already
     * backslash-escaped. The array's own serialization escapes them again, and the whole array
     * text is passed inside single quotes. Example: an empty list yields
     * listPendingPurchasesCallback('[]').
     */
    public void notifyPendingPurchases(List<Purchase> purchases) {
        JSONArray unconsumed = new JSONArray();
        for (Purchase purchase : purchases) {
            unconsumed.put(purchase.getOriginalJson().replace("\"", "\\\""));
        }
        this.bridge.evaluate("listPendingPurchasesCallback('" + unconsumed + "')");
    }

    public static class WebViewCaller {
        private final WebViewHost webView;
        /**
         * Static, so every caller shares one handler bound to the main looper, and evaluation
         * always happens on the main thread.
         */
        private static final Handler mainHandler = new Handler(Looper.getMainLooper());

        public WebViewCaller(WebViewHost webView) {
            this.webView = webView;
        }

        public void evaluate(final String js) {
            Logger.log("JsBridge - calling: " + js);

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript(js);
                }
            });
        }
    }

    public static JsCallbacks create(WebViewHost webView) {
        return new JsCallbacks(webView);
    }
}
