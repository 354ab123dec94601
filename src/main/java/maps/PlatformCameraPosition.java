/*
 * Camera bearing, tilt and zoom as doubles, around a target point.
 */
package maps;

public class PlatformCameraPosition {

    public double bearing;
    public PlatformLatLng target;
    public double tilt;
    public double zoom;
}
