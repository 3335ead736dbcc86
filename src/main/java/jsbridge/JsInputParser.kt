package jsbridge

/**
 * Parses the JSON string that page script passes to a bridge method.
 */
class JsInputParser(private val moshiProvider: MoshiProvider) {
    /**
     * Hands out the shared Moshi holder, and bridges build their adapters from it.
     */
    fun moshiProvider(): MoshiProvider = moshiProvider
}
