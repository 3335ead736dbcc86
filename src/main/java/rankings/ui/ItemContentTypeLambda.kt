/*
 * Returns the Java class of the element at a given index of the list.
 */
package rankings.ui

internal class ItemContentTypeLambda(private val weeks: List<*>) : (Int) -> Any {
    fun typeOf(index: Int): Any {
        // A null element throws through !!, and an out-of-range index throws
        // IndexOutOfBoundsException.
        return weeks[index]!!::class.java
    }

    override fun invoke(index: Int): Any {
        return typeOf(index)
    }
}
