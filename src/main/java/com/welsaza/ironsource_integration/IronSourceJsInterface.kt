/*
 * Exposes methods that JavaScript in a WebView can call with a JSON string, turning each string
 * into a typed input and passing it to IronSourceImplementation. On every call, each method asks
 * the parser's Moshi instance for the matching adapter, decodes the string and forwards only a
 * non-null result. The methods return Unit, so nothing comes back to JavaScript directly.
 */
package com.welsaza.ironsource_integration

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import app.ads.ironsource.IronSourceImplementation
import jsbridge.JsInputParser

@Keep
public class IronSourceJsInterface(
  private val inputParser: JsInputParser,
  private val implementation: IronSourceImplementation,
) {
  /**
   * Methods with this annotation are reachable from JavaScript once the object is added with
   * addJavascriptInterface, and they run on a background thread rather than the main thread.
   */
  @JavascriptInterface
  public fun destroyBannerBottom(params: String): Unit {
    val input = inputParser.moshiProvider().moshi().adapter(DestroyBannerBottomInput::class.java).fromJson(params)
    // A params string holding the JSON literal null decodes to null, so the implementation is not
    // called at all.
    if (input != null) implementation.destroyBannerBottom(destroyBannerBottomInput = input)
  }

  @JavascriptInterface
  public fun init(params: String): Unit {
    val input = inputParser.moshiProvider().moshi().adapter(InitInput::class.java).fromJson(params)
    // InitInput requires adUnits, so a payload without it throws from fromJson before init is
    // reached.
    if (input != null) implementation.init(initInput = input)
  }

  @JavascriptInterface
  public fun isInterstitialPlacementCapped(params: String): Unit {
    val input =
        inputParser.moshiProvider().moshi().adapter(IsInterstitialPlacementCappedInput::class.java).fromJson(params)
    if (input != null) implementation.isInterstitialPlacementCapped(isInterstitialPlacementCappedInput =
            input)
  }

  @JavascriptInterface
  public fun isInterstitialReady(params: String): Unit {
    val input = inputParser.moshiProvider().moshi().adapter(IsInterstitialReadyInput::class.java).fromJson(params)
    if (input != null) implementation.isInterstitialReady(isInterstitialReadyInput = input)
  }

  @JavascriptInterface
  public fun loadBannerBottom(params: String): Unit {
    val input =
        inputParser.moshiProvider().moshi().adapter(LoadBannerBottomInput::class.java).fromJson(params)
    if (input != null) implementation.loadBannerBottom(loadBannerBottomInput = input)
  }

  @JavascriptInterface
  public fun loadInterstitial(params: String): Unit {
    val input =
        inputParser.moshiProvider().moshi().adapter(LoadInterstitialInput::class.java).fromJson(params)
    if (input != null) implementation.loadInterstitial(loadInterstitialInput = input)
  }

  @JavascriptInterface
  public fun showInterstitial(params: String?): Unit {
    // Unlike the other methods, params is nullable here: a null string from JavaScript calls
    // showInterstitial with a null input, while a JSON null literal calls nothing.
    if (params == null) implementation.showInterstitial(showInterstitialInput = null)
    else {
      val input =
          inputParser.moshiProvider().moshi().adapter(ShowInterstitialInput::class.java).fromJson(params)
      if (input != null) implementation.showInterstitial(showInterstitialInput = input)
    }
  }
}
