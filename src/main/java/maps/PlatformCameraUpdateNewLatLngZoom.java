/*
 * Camera update case: a target point together with a zoom level.
 */
package maps;

public class PlatformCameraUpdateNewLatLngZoom {

    public PlatformLatLng latLng;
    public double zoom;
}
