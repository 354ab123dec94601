/*
 * Marker settings; alpha, rotation and zIndex are doubles here but floats in MarkerOptionsSink,
 * which takes collision behavior as an int.
 */
package maps;

public class PlatformMarker {

    public double alpha;
    public PlatformDoublePair anchor;
    public boolean consumeTapEvents;
    public boolean draggable;
    public boolean flat;
    public PlatformBitmap icon;
    public PlatformInfoWindow infoWindow;
    public PlatformLatLng position;
    public double rotation;
    public boolean visible;
    public double zIndex;
    public PlatformMarkerCollisionBehavior collisionBehavior;
}
