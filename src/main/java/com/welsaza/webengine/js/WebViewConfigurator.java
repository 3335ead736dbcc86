/*
 * Wires one WebView to its native side in a single configure call: the chrome client that takes
 * console and file-chooser events, the main interface, and one bridge object per integration. All
 * bridges share one JsInputParser and one DynamicCallback, so input is parsed and answers are
 * written with the same Moshi instance, and every answer is evaluated on this WebView. The added
 * objects become reachable from the next page load, so configure must run before the page is
 * loaded.
 */
package com.welsaza.webengine.js;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.WebView;

import com.welsaza.BaseApplication;
import com.welsaza.admob_integration.AdMobJsInterface;
import com.welsaza.debug_integration.DebugJsInterface;
import com.welsaza.firebase_integration.FirebaseJsInterface;
import com.welsaza.ironsource_integration.IronSourceJsInterface;
import com.welsaza.play_services_integration.PlayServicesJsInterface;

import activity.ActivityProvider;
import ads.AdMobBridge;
import app.ads.ironsource.IronSourceImplementation;
import app.rankings.bridge.RankingsTableBridge;
import events.WebEventHandler;
import integration.FirebaseImplementation;
import integration.DebugImplementation;
import playservices.PlayServicesApi;
import jsbridge.DynamicCallback;
import jsbridge.JsInputParser;
import jsbridge.JsInterface;
import jsbridge.JsInterfaceRegistry;
import jsbridge.MoshiProvider;

/**
 * Sets the page's WebView up: its browser events, and every native bridge the page calls. The
 * page reaches MisterJSInterface as "Mister" and each integration under its own name.
 */
public class WebViewConfigurator {
    private final WebView webView;

    private WebViewConfigurator(final WebView webView) {
        this.webView = webView;
    }

    public static WebViewConfigurator from(final WebView webView) {
        return new WebViewConfigurator(webView);
    }

    @SuppressLint("JavascriptInterface")
    public void configure(final Activity activity, final ActivityProvider activityProvider,
                          final MisterJSInterface jsInterface, final WebEventHandler webEventHandler) {
        webView.setWebChromeClient(webEventHandler);
        webView.addJavascriptInterface(jsInterface, "Mister");

        // The cast requires the activity's Application to extend BaseApplication, as
        // MainApplication does; any other application class throws ClassCastException here.
        BaseApplication application = (BaseApplication) activity.getApplication();
        JsInputParser parser = new JsInputParser(new MoshiProvider());
        // Built from the parser's MoshiProvider rather than a new one, so output written for
        // callbacks uses the same Moshi as the input read from the page.
        DynamicCallback dynamicCallback = new DynamicCallback(webView, parser.moshiProvider());
        JsInterfaceRegistry registry = new JsInterfaceRegistry(webView);
        registry.register(new JsInterface("AdMob",
                new AdMobJsInterface(parser, new AdMobBridge(activityProvider, dynamicCallback))));
        registry.register(new JsInterface("Firebase",
                new FirebaseJsInterface(parser, new FirebaseImplementation(activity, dynamicCallback))));
        registry.register(new JsInterface("IronSource",
                new IronSourceJsInterface(parser, new IronSourceImplementation(activityProvider, dynamicCallback, application.getSettingsStore()))));
        registry.register(new JsInterface("PlayServices",
                new PlayServicesJsInterface(parser, new PlayServicesApi(activityProvider, application.getSessionStore(), dynamicCallback))));
        registry.register(new JsInterface("Debug",
                new DebugJsInterface(parser, new DebugImplementation(webEventHandler, dynamicCallback))));
        // The rankings bridge is given the shared registry, parser and callback, plus the rankings
        // API address from the app's settings. It is registered through its own register call with
        // the activity provider.
        new RankingsTableBridge(registry, parser, dynamicCallback,
                application.getConfigProvider().getRankingsApiUrl(), application.getRankingsIntegration())
                .register(activityProvider);
    }
}
