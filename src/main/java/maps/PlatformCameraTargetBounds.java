/*
 * Holds the bounds for the map's camera target option.
 */
package maps;

public class PlatformCameraTargetBounds {

    public PlatformLatLngBounds bounds;
}
