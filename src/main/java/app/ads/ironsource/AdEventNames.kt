/*
 * Extension functions that build event names by appending a dot and a fixed callback name to the
 * receiver string. For example, "ads".bannerAdLoadedName() returns "ads.onBannerAdLoaded". Six
 * functions cover banner events and seven cover interstitial events.
 */
package app.ads.ironsource

fun String.bannerAdClickedName(): String {
    return this + ".onBannerAdClicked"
}

fun String.bannerAdLeftApplicationName(): String {
    return this + ".onBannerAdLeftApplication"
}

fun String.bannerAdLoadFailedName(): String {
    return this + ".onBannerAdLoadFailed"
}

fun String.bannerAdLoadedName(): String {
    return this + ".onBannerAdLoaded"
}

fun String.bannerAdScreenDismissedName(): String {
    return this + ".onBannerAdScreenDismissed"
}

fun String.bannerAdScreenPresentedName(): String {
    return this + ".onBannerAdScreenPresented"
}

/**
 * The interstitial names follow the same pattern as the banner ones. The receiver is neither
 * checked nor trimmed, so the caller fully controls the prefix.
 */
fun String.interstitialAdClickedName(): String {
    return this + ".onInterstitialAdClicked"
}

fun String.interstitialAdClosedName(): String {
    return this + ".onInterstitialAdClosed"
}

fun String.interstitialAdLoadFailedName(): String {
    return this + ".onInterstitialAdLoadFailed"
}

fun String.interstitialAdOpenedName(): String {
    return this + ".onInterstitialAdOpened"
}

fun String.interstitialAdReadyName(): String {
    return this + ".onInterstitialAdReady"
}

fun String.interstitialAdShowFailedName(): String {
    return this + ".onInterstitialAdShowFailed"
}

fun String.interstitialAdShowSucceededName(): String {
    return this + ".onInterstitialAdShowSucceeded"
}
