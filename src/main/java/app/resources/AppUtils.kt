package app.resources

// The app's package name, set by BaseApplication when the app starts.
object AppUtils {
    /**
     * Read it only once the app has started; until then it holds no name.
     */
    var packageName: String = ""
}
