package com.welsaza

import config.AppConfig
import config.AppUrls

/**
 * The app's Application (the manifest names it): hands BaseApplication this build's settings.
 */
class MainApplication : BaseApplication(CONFIG, AppUrls(CONFIG)) {
    /**
     * One AppConfig feeds both BaseApplication and AppUrls, so they read the same settings.
     */
    private companion object {
        val CONFIG = AppConfig()
    }
}
