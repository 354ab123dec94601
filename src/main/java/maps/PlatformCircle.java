/*
 * Circle settings keyed by circleId; strokeWidth is a long here, while CircleOptionsSink takes a
 * float.
 */
package maps;

public class PlatformCircle {

    public String circleId;
    public boolean consumeTapEvents;
    public PlatformColor fillColor;
    public PlatformColor strokeColor;
    public boolean visible;
    public long strokeWidth;
    public double zIndex;
    public PlatformLatLng center;
    public double radius;
}
