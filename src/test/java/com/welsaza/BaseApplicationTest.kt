/*
 * Checks BaseApplication's start-up: the notification channel it creates, and that the
 * AppEventsLogger, Adjust and ActivityTracker integrations start only when the configuration
 * enables them. Settings delegates every ConfigProvider member to AppConfig but forces the three
 * switches on or off. App starts a second application by hand through attachBaseContext and
 * onCreate.
 */
package com.welsaza

import android.app.Activity
import android.app.NotificationManager
import app.resources.AppStrings
import com.adjust.sdk.Adjust
import com.facebook.appevents.AppEventsLogger
import config.ActivityTracker
import config.AppConfig
import config.AppUrls
import config.ConfigProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class BaseApplicationTest {

    private class Settings(on: Boolean) : ConfigProvider by AppConfig() {
        override val adjustEnabled = on
        override val sdkEnabled = on
        override val trackingEnabled = on
    }

    private class App(on: Boolean) : BaseApplication(Settings(on), AppUrls(AppConfig())) {
        fun start() {
            // The base context must be attached before onCreate, or start-up code has no context
            // to use.
            attachBaseContext(RuntimeEnvironment.getApplication())
            onCreate()
        }
    }

    @Test
    fun startCreatesTheNotificationChannel() {
        // The channel is read from the Robolectric application, which ran its own onCreate, so
        // this test needs no App.
        val app = RuntimeEnvironment.getApplication()
        val channel = app.getSystemService(NotificationManager::class.java)
            .getNotificationChannel(app.getString(AppStrings.notification_channel_id))
        assertEquals(app.getString(AppStrings.notification_channel_name), channel.name)
        assertEquals(app.getString(AppStrings.notification_channel_description), channel.description)
    }

    @Test
    fun integrationsStartOnlyWhenTheConfigEnablesThem() {
        for (on in listOf(false, true)) {
            val activations = AppEventsLogger.getActivations()
            val app = App(on).apply { start() }
            // The count is taken before each start and the loop shares it across runs, so only a
            // rise counts as activation.
            assertEquals(on, AppEventsLogger.getActivations() > activations)
            assertEquals(on, Adjust.isEnabled())
            // Lifecycle callbacks are read from Application's private list and narrowed to
            // ActivityTracker.
            val trackers = ReflectionHelpers.getField<List<*>>(app, "mActivityLifecycleCallbacks")
                .filterIsInstance<ActivityTracker>()
            assertEquals(if (on) 1 else 0, trackers.size)
            if (on) {
                val activity = Robolectric.buildActivity(Activity::class.java).get()
                // The tracker forwards activity resume and pause to Adjust.
                trackers.single().onActivityResumed(activity)
                assertEquals(true, Adjust.isResumed())
                trackers.single().onActivityPaused(activity)
                assertEquals(false, Adjust.isResumed())
            }
        }
    }
}
