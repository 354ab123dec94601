package maps;

/**
 * A camera update; cameraUpdate holds one of the PlatformCameraUpdate... cases.
 */
public class PlatformCameraUpdate {

    public Object cameraUpdate;
}
