package transportapi;

/**
 * Makes transports that send events to a backend.
 */
public interface TransportSource {
}
