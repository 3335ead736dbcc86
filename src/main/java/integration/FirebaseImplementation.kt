/*
 * Runs the page's Firebase calls, each taking input that is already parsed. The analytics calls
 * return right after handing their data to FirebaseAnalytics and answer success at once. The topic
 * calls get a Task and answer through answerWhenDone once it completes, with either success or the
 * task's error.
 */
package integration

import android.content.Context
import android.os.Bundle
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.welsaza.firebase_integration.LogEventInput
import com.welsaza.firebase_integration.SetUserIdInput
import com.welsaza.firebase_integration.SetUserPropertiesInput
import com.welsaza.firebase_integration.SubscribeToTopicInput
import com.welsaza.firebase_integration.UnsubscribeFromTopicInput
import jsbridge.DynamicCallback

/**
 * The page's analytics and push-topic calls; each answers its callback, when it names one.
 */
class FirebaseImplementation(
    private val context: Context,
    private val dynamicCallback: DynamicCallback,
) {

    fun logEvent(input: LogEventInput) {
        // A null params map logs the event with no parameters bundle.
        FirebaseAnalytics.getInstance(context).logEvent(input.eventName, input.params?.let(::toBundle))
        input.callback?.let { dynamicCallback.sendSuccess(it) }
    }

    fun setUserId(input: SetUserIdInput) {
        FirebaseAnalytics.getInstance(context).setUserId(input.id)
        input.callback?.let { dynamicCallback.sendSuccess(it) }
    }

    fun setUserProperties(input: SetUserPropertiesInput) {
        val analytics = FirebaseAnalytics.getInstance(context)
        // Every property value is set as its toString text, so a boolean true is set as "true".
        input.params.forEach { (name, value) -> analytics.setUserProperty(name, value.toString()) }
        input.callback?.let { dynamicCallback.sendSuccess(it) }
    }

    fun subscribeToTopic(input: SubscribeToTopicInput) {
        answerWhenDone(FirebaseMessaging.getInstance().subscribeToTopic(input.topicName), input.callback)
    }

    fun unsubscribeFromTopic(input: UnsubscribeFromTopicInput) {
        answerWhenDone(FirebaseMessaging.getInstance().unsubscribeFromTopic(input.topicName), input.callback)
    }

    /**
     * Here the callback is a required String, unlike the nullable ones above, so every completed
     * task is answered.
     */
    private fun answerWhenDone(task: Task<Void>, callback: String) {
        task.addOnCompleteListener {
            if (it.isSuccessful) {
                dynamicCallback.sendSuccess(callback)
            } else {
                // Falls back to a fixed message when the task failed without an exception, or with
                // one that has no message.
                dynamicCallback.sendError(callback, it.exception?.message ?: "Topic request failed")
            }
        }
    }

    /**
     * JSON numbers go in as doubles; any other value as its text.
     */
    private fun toBundle(params: Map<String, Any>) = Bundle().apply {
        // For example, a value 3 is put as the double 3.0, while "gold" and true are put as the
        // strings "gold" and "true".
        params.forEach { (key, value) ->
            if (value is Number) putDouble(key, value.toDouble()) else putString(key, value.toString())
        }
    }
}
