package app.resources

/**
 * The offline screen that covers the page while it can't be loaded.
 */
object OfflineScreenHost {
    interface OfflineScreenCallbacks {
        /**
         * url is the address that failed to load; it may be null when the caller has none.
         */
        fun onOffline(url: String?)

        fun onOnline()
    }
}
