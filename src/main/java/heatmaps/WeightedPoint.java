/*
 * Pairs a map coordinate with the intensity it adds to a heatmap; both fields are final.
 */
package heatmaps;

import com.google.android.gms.maps.model.LatLng;

/**
 * A heatmap point and its intensity.
 */
public class WeightedPoint {

    public final LatLng point;
    public final double intensity;

    public WeightedPoint(LatLng point, double intensity) {
        this.point = point;
        this.intensity = intensity;
    }
}
