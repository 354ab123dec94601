/*
 * A box given by two corners; the constructor takes northeast first, then southwest.
 */
package maps;

public class PlatformLatLngBounds {

    public PlatformLatLng northeast;
    public PlatformLatLng southwest;

    public PlatformLatLngBounds(PlatformLatLng northeast, PlatformLatLng southwest) {
        this.northeast = northeast;
        this.southwest = southwest;
    }
}
