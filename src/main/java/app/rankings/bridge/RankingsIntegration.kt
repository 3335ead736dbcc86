/*
 * Holds one replaceable handler that receives each forwarded activity result Intent.
 */
package app.rankings.bridge

import android.content.Intent

class RankingsIntegration {

    val requestCode = 23934

    var resultHandler: (Intent) -> Unit = { }

    fun onActivityResult(data: Intent) {
        resultHandler(data)
    }
}
