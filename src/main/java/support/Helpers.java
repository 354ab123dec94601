package support;

import android.util.Log;

/**
 * Logging for the camera code, and the camera-update service that maps initialisation sets.
 */
public final class Helpers {

    /** Set by maps initialisation. */
    public static binder.BaseProxy cameraUpdateService;

    private Helpers() {
    }

    public static void logNotice(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static binder.BaseProxy cameraUpdateFactory() {
        return checks.Checks.checkNotNull(cameraUpdateService, "CameraUpdateFactory is not initialized");
    }
}
