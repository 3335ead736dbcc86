/*
 * Holds the Firebase Cloud Messaging registration token for the web layer. create() starts an
 * asynchronous token request and returns at once; when the request finishes, the listener stores
 * the result in a static volatile field, which getToken() reads from any thread. Until then, or if
 * the request fails, getToken() returns the empty string.
 */
package com.welsaza.webengine.js;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import tracking.Logger;

class FirebaseInterface {

    // Filled in once the asynchronous token request completes.
    private static volatile String token = "";

    private FirebaseInterface() {

    }

    String getToken() {

        Logger.log("The token is: " + token);

        return token;
    }

    /**
     * Each call starts a new token request; since the field is static, all instances share
     * whichever result completed last.
     */
    static FirebaseInterface create() {
        Logger.log("CREATE DEFAULT TOKEN");
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener() {
            @Override
            public void onComplete(Task task) {
                Logger.log("TOKEN COMPLETE: " + task.isComplete());
                if (!task.isComplete()) {
                    return;
                }
                try {
                    // A failed task throws RuntimeExecutionException here; the catch leaves the
                    // token at its previous value, so a failure is only visible in the logs.
                    token = (String) task.getResult();
                } catch (RuntimeExecutionException e) {
                    Logger.log("e.getMessage()");
                    e.printStackTrace();
                }
                Logger.log("Got token? " + token);
            }
        });
        return new FirebaseInterface();
    }
}
