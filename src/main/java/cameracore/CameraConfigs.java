package cameracore;

/**
 * A camera's session configuration; only the default one is used.
 */
public final class CameraConfigs {

    public static final CameraConfigs DEFAULT = new CameraConfigs();

    private CameraConfigs() {
    }
}
