/*
 * Opens the system share chooser with text supplied by the page. openDialog posts to the main
 * thread and fetches the current activity only when the runnable runs, skipping the share if none
 * is available then. share builds a plain-text share intent and starts the chooser.
 */
package com.welsaza.webengine.js;

import android.app.Activity;

import androidx.core.app.ShareCompat;

import activity.ActivityProvider;
import app.resources.AppStrings;

class ShareDialogInterface {
    private final ActivityProvider activityProvider;
    private final MainThreadDispatcher dispatcher;

    ShareDialogInterface(final ActivityProvider activityProvider, MainThreadDispatcher dispatcher) {
        this.activityProvider = activityProvider;
        this.dispatcher = dispatcher;
    }

    /**
     * The body comes from the share_format string resource, with text and link as its two format
     * arguments. The subject goes into the intent's subject, and the chooser title comes from
     * share_title.
     */
    private void share(final Activity activity, final String text, final String link, final String subject) {
        ShareCompat.IntentBuilder.from(activity)
                .setType("text/plain")
                .setChooserTitle(AppStrings.share_title)
                .setSubject(subject)
                .setText(activity.getString(AppStrings.share_format, text, link))
                .startChooser();
    }

    void openDialog(final String subject, final String text, final String link) {
        dispatcher.post(MainThreadDispatcher.Action.SHARE_DIALOG, new Runnable() {
            @Override public void run() {
                // Re-read at run time because the activity present when the page called may be
                // gone by the time the main thread runs this.
                Activity activity = ShareDialogInterface.this.activityProvider.getActivity();
                if (activity != null) {
                    share(activity, text, link, subject);
                }
            }
        });
    }
}
