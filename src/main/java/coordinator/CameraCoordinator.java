package coordinator;

/**
 * The camera system's camera coordinator, as the provider holds it.
 */
public final class CameraCoordinator {
}
