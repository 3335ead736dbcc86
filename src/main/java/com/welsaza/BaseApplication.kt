/*
 * Serves as the process-wide application base: construction wires shared stores, a URL wrapper and
 * the rankings integration from the subclass-supplied config and URL provider, and onCreate runs
 * one-time startup in a fixed order. That order is the platform super call, then publishing the
 * package name into AppUtils, then registering a notification channel on API 26 and later. After
 * that come Adjust attribution, the SDK initializer and the tracking initializer, each gated by
 * its own configProvider flag. The public properties let other components reach these shared
 * objects through the application instance.
 */
package com.welsaza

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.multidex.MultiDexApplication
import ads.TrackingInitializer
import app.resources.AppColors
import app.resources.AppStrings
import app.resources.AppUtils
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import config.ActivityTracker
import config.ConfigProvider
import config.UrlProvider
import config.UrlWrapper
import app.rankings.bridge.RankingsIntegration
import sdk.SdkInitializer
import session.SessionStore
import settings.SettingsStore

abstract class BaseApplication(
    val configProvider: ConfigProvider,
    wrappedUrlProvider: UrlProvider
) : MultiDexApplication() {

    val settingsStore = SettingsStore(configProvider.adsKey, false)

    val urlWrapper = UrlWrapper(wrappedUrlProvider)
    private val sdkInitializer = SdkInitializer()
    private val trackingInitializer = TrackingInitializer()

    val sessionStore = SessionStore()
    val rankingsIntegration = RankingsIntegration()

    val baseUrl = configProvider.baseUrl

    /**
     * NotificationChannel only exists from API 26, so onCreate calls this only behind its SDK_INT
     * check.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel() {
        val id = getString(AppStrings.notification_channel_id)
        val name: CharSequence = getString(AppStrings.notification_channel_name)

        fun createChannelWorkaround(
            id: String,
            name: CharSequence,
            importance: Int
        ): NotificationChannel {
            return NotificationChannel(id, name, importance)
        }

        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val mChannel = createChannelWorkaround(id, name, importance)
        mChannel.description = getString(AppStrings.notification_channel_description)
        mChannel.enableLights(true)
        mChannel.lightColor = getColor(AppColors.main_brand_color)
        mChannel.enableVibration(false)
        // Registering a channel whose id already exists does not create a second one, so running
        // this on every launch only re-applies the same settings.
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(mChannel)
    }

    private fun initAdjust() {
        val config = AdjustConfig(this, configProvider.adjustToken, AdjustConfig.ENVIRONMENT_PRODUCTION)
        Adjust.onCreate(config)
        // The lifecycle tracker is registered only on this path, so with adjustEnabled false no
        // ActivityTracker receives activity callbacks.
        registerActivityLifecycleCallbacks(ActivityTracker())
    }

    override fun onCreate() {
        super.onCreate()
        AppUtils.packageName = packageName
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        }
        if (configProvider.adjustEnabled) {
            initAdjust()
        }
        if (configProvider.sdkEnabled) {
            sdkInitializer.initialize(this)
        }
        if (configProvider.trackingEnabled) {
            trackingInitializer.initialize(this)
        }
    }

}
