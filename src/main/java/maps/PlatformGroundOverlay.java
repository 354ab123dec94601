/*
 * Overlay settings keyed by groundOverlayId. They hold both a position with nullable size and
 * bounds, the two placement forms GroundOverlaySink accepts.
 */
package maps;

public class PlatformGroundOverlay {

    public String groundOverlayId;
    public PlatformBitmap image;
    public PlatformLatLng position;
    public PlatformLatLngBounds bounds;
    public Double width;
    public Double height;
    public PlatformDoublePair anchor;
    public double transparency;
    public double bearing;
    public long zIndex;
    public boolean visible;
    public boolean clickable;
}
