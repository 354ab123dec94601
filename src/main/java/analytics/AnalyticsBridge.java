package analytics;

import android.os.Bundle;

/**
 * The analytics component; this app does not register one.
 */
public interface AnalyticsBridge {

    /** Logs the event with its parameters. */
    void logEvent(String event, Bundle payload);
}
