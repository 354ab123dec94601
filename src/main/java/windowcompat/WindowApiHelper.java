/*
 * Both entry points end in the same insets-controller call; the API 35 variant delegates to the
 * API 30 one.
 */
package windowcompat;

import android.view.Window;
import android.view.WindowInsetsController;

/** Sets the light-status-bar appearance through the window's insets controller. */
public final class WindowApiHelper {

    private WindowApiHelper() {
    }

    public static void applyApi35(Window window, boolean lightStatusBars) {
        applyApi30(window, lightStatusBars);
    }

    public static void applyApi30(Window window, boolean lightStatusBars) {
        int light = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
        // The mask limits the change to the light-status-bar bit, so other appearance flags stay
        // as they are; passing 0 clears that bit.
        window.getInsetsController().setSystemBarsAppearance(lightStatusBars ? light : 0, light);
    }
}
