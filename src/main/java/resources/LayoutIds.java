/*
 * Exposes the app module's layout IDs as static constants under plain names.
 */
package resources;

// Layout resource IDs (R.layout.*)
public abstract class LayoutIds {
    public static final int activity_main = com.welsaza.R.layout.activity_main;
    public static final int include_banner = com.welsaza.R.layout.include_banner;
}
