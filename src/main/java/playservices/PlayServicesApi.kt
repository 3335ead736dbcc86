/*
 * Gives the page a Google account through one callback. authenticate finds the current activity
 * and answers at once from an account already signed in. Otherwise it parks a one-shot handler in
 * SessionStore, then starts the sign-in screen under sessionStore.requestCode. When that result
 * reaches SessionStore.handleResult, the handler turns the intent into an account task, so every
 * path ends in sendAccount or sendError on the same callback name.
 */
package playservices

import activity.ActivityProvider
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.welsaza.play_services_integration.AuthenticateInput
import com.welsaza.play_services_integration.AuthenticateOutput
import jsbridge.DynamicCallback
import session.SessionStore

/**
 * Google sign-in for the page: the callback gets the signed-in account as AuthenticateOutput, or
 * the error that ended the sign-in.
 */
class PlayServicesApi(
    private val activityProvider: ActivityProvider,
    private val sessionStore: SessionStore,
    private val dynamicCallback: DynamicCallback,
) {

    /**
     * An account already signed in answers at once; otherwise the sign-in screen is started for
     * result, which MainActivity hands to the session store.
     */
    fun authenticate(input: AuthenticateInput) {
        // With no activity the page gets the error and nothing else runs.
        val activity = activityProvider.getActivity()
            ?: return dynamicCallback.sendError(input.callback, "No activity to sign in from")
        GoogleSignIn.getLastSignedInAccount(activity)?.let {
            return sendAccount(input.callback, it)
        }
        // This must come before the screen starts: SessionStore drops a result when no handler is
        // waiting, and a later authenticate replaces this handler.
        sessionStore.awaitResult { data ->
            GoogleSignIn.getSignedInAccountFromIntent(data).addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    sendAccount(input.callback, task.result)
                } else {
                    // A failure without an exception message still answers, with the fixed text.
                    dynamicCallback.sendError(input.callback, task.exception?.message ?: "Sign-in failed")
                }
            }
        }
        // The launch is posted to the UI thread, whatever thread authenticate runs on.
        activity.runOnUiThread {
            activity.startActivityForResult(GoogleSignIn.getClient(activity).signInIntent, sessionStore.requestCode)
        }
    }

    private fun sendAccount(callback: String, account: GoogleSignInAccount) {
        // photoUrl becomes a string and the scope sets become lists, so the output holds only
        // plain values.
        val output = AuthenticateOutput(
            id = account.id,
            idToken = account.idToken,
            email = account.email,
            displayName = account.displayName,
            familyName = account.familyName,
            givenName = account.givenName,
            photoUrl = account.photoUrl?.toString(),
            requestedScopes = account.requestedScopes.toList(),
            grantedScopes = account.grantedScopes.toList(),
            isExpired = account.isExpired,
            serverAuthCode = account.serverAuthCode
        )
        dynamicCallback.sendOutput(callback, output)
    }
}
