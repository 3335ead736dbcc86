/*
 * Maps each index to itself as a key, so index 3 yields 3.
 */
package rankings.ui

internal object ItemKeyLambda : (Int) -> Any {
    fun keyOf(index: Int): Any {
        return index
    }

    override fun invoke(index: Int): Any {
        return keyOf(index)
    }
}
