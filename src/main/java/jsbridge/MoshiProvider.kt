package jsbridge

import com.squareup.moshi.Moshi

/**
 * Holds the one Moshi instance that every bridge reads its input and writes its output with.
 */
class MoshiProvider(private val moshi: Moshi = Moshi.Builder().build()) {
    /**
     * Returns the same instance every time, so adapters Moshi has built are reused.
     */
    fun moshi(): Moshi = moshi
}
