/*
 * Polygon settings keyed by polygonId: an outline point list and a list of hole rings, each itself
 * a point list.
 */
package maps;

import java.util.List;

public class PlatformPolygon {

    public String polygonId;
    public boolean consumesTapEvents;
    public PlatformColor fillColor;
    public boolean geodesic;
    public List<PlatformLatLng> points;
    public List<List<PlatformLatLng>> holes;
    public boolean visible;
    public PlatformColor strokeColor;
    public long strokeWidth;
    public long zIndex;
}
