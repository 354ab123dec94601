/*
 * Heatmap settings keyed by heatmapId; opacity is boxed and may be null, and radius is a long.
 */
package maps;

import java.util.List;

public class PlatformHeatmap {

    public String heatmapId;
    public List<PlatformWeightedLatLng> weightedData;
    public PlatformHeatmapGradient gradient;
    public Double opacity;
    public long radius;
    public boolean dissipating;
}
