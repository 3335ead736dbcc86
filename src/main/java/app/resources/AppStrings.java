/*
 * Exposes the string resource IDs of the com.welsaza R class as static ints under app.resources;
 * each value is an ID to resolve with getString, not the text itself.
 */
package app.resources;

// String resource IDs (R.string.*)
public abstract class AppStrings {
    public static final int app_name = com.welsaza.R.string.app_name;
    public static final int notification_channel_id = com.welsaza.R.string.notification_channel_id;
    public static final int notification_channel_name = com.welsaza.R.string.notification_channel_name;
    public static final int notification_channel_description = com.welsaza.R.string.notification_channel_description;
    public static final int share_title = com.welsaza.R.string.share_title;
    public static final int share_format = com.welsaza.R.string.share_format;
}
