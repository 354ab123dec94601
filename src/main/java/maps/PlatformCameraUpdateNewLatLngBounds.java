/*
 * Camera update case that fits given bounds, with padding as a double.
 */
package maps;

public class PlatformCameraUpdateNewLatLngBounds {

    public PlatformLatLngBounds bounds;
    public double padding;
}
