package analytics;

/**
 * The analytics component; this app does not register one.
 */
public interface AnalyticsBridge {
}
