package jsbridge

/**
 * One object that page script reaches as window[interfaceName].
 */
class JsInterface(
    val interfaceName: String,
    val jsInterface: Any,
)
