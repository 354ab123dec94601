/*
 * Tracks the running minimum and maximum latitude and longitude over every point passed to
 * include.
 */
package mapmodel;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Builds the smallest bounds that hold every included point.
 */
public class BoundsBuilder {

    /**
     * Infinite starting values let the first point set all four edges; until then south exceeds
     * north, which build treats as empty.
     */
    private double south = Double.POSITIVE_INFINITY;
    private double north = Double.NEGATIVE_INFINITY;
    private double west = Double.POSITIVE_INFINITY;
    private double east = Double.NEGATIVE_INFINITY;

    public BoundsBuilder include(LatLng point) {
        south = Math.min(south, point.latitude);
        north = Math.max(north, point.latitude);
        west = Math.min(west, point.longitude);
        east = Math.max(east, point.longitude);
        return this;
    }

    public LatLngBounds build() {
        if (south > north) {
            throw new IllegalStateException("no included points");
        }
        // For example, points (10, 20) and (-5, 30) give south-west (-5, 20) and north-east (10,
        // 30).
        return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
    }
}
