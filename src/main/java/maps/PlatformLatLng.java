/*
 * A latitude and longitude pair; both fields are public and mutable.
 */
package maps;

public class PlatformLatLng {

    public double latitude;
    public double longitude;

    public PlatformLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
