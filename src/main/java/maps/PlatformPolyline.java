/*
 * Polyline settings keyed by polylineId, with joint type, pattern and two caps; width and zIndex
 * are longs here but floats in PolylineOptionsSink.
 */
package maps;

import java.util.List;

public class PlatformPolyline {

    public String polylineId;
    public boolean consumesTapEvents;
    public PlatformColor color;
    public boolean geodesic;
    public PlatformJointType jointType;
    public List<PlatformPatternItem> patterns;
    public List<PlatformLatLng> points;
    public PlatformCap startCap;
    public PlatformCap endCap;
    public boolean visible;
    public long width;
    public long zIndex;
}
