/*
 * Hook through which a component handles a back press and returns a boolean result.
 */
package solvolix.neel.com.solvolix.ui.listener;

public interface OnBackPressedListener {
    boolean onBackPressed();
}
