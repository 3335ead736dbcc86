/*
 * Exposes the colour resource IDs of the com.welsaza R class as static ints under app.resources.
 */
package app.resources;

// Colour resource IDs (R.color.*)
public abstract class AppColors {
    public static final int loading_spinner_tint = com.welsaza.R.color.loading_spinner_tint;
    public static final int actionBarBg_system = com.welsaza.R.color.actionBarBg_system;
    public static final int main_brand_color = com.welsaza.R.color.main_brand_color;
}
