/*
 * A heatmap point with its weight as a double.
 */
package maps;

public class PlatformWeightedLatLng {

    public PlatformLatLng point;
    public double weight;
}
