/*
 * Camera update case that moves to a full camera position.
 */
package maps;

public class PlatformCameraUpdateNewCameraPosition {

    public PlatformCameraPosition cameraPosition;
}
