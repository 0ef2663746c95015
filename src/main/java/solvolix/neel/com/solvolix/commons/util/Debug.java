package solvolix.neel.com.solvolix.commons.util;

/**
 * Compile-time flags. Every flag here is false.
 */
public interface Debug {
    /**
     * App is in release or debug mode
     */
    boolean MODE = false;

    /**
     * Toggle AppRater dialog (Rate this App) on start.
     */
    boolean SHOW_APPRATER_ON_START = false;
    /**
     * Disable ads
     */
    boolean DISABLE_AD = false;
}
