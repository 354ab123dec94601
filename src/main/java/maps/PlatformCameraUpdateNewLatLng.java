/*
 * Camera update case that moves the target to one point.
 */
package maps;

public class PlatformCameraUpdateNewLatLng {

    public PlatformLatLng latLng;
}
