package resources;

// Mipmap resource IDs (R.mipmap.*)
public abstract class MipmapIds {
    /**
     * Aliases com.welsaza.R.mipmap; renaming the icon means renaming it here too.
     */
    public static final int ic_launcher = com.welsaza.R.mipmap.ic_launcher;
}
