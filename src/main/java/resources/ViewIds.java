/*
 * Re-exports the app module's view IDs as plain static constants.
 */
package resources;

// View IDs (R.id.*)
public abstract class ViewIds {
    public static final int splash_container = com.welsaza.R.id.splash_container;
    public static final int content_container = com.welsaza.R.id.content_container;
    /**
     * The WebView is this container's first child, which is where RankingsTableBridgeTest looks it
     * up.
     */
    public static final int page_content = com.welsaza.R.id.page_content;
    public static final int loading_bar = com.welsaza.R.id.loading_bar;
    public static final int banner_view = com.welsaza.R.id.banner_view;
    public static final int offline_container = com.welsaza.R.id.offline_container;
    public static final int offline_retry = com.welsaza.R.id.offline_retry;
    public static final int ad_view = com.welsaza.R.id.ad_view;
}
