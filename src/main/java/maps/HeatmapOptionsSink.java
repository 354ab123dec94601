/*
 * Setters for a heatmap's weighted points, gradient, opacity, dissipation and radius as an int.
 */
package maps;

import java.util.List;

public interface HeatmapOptionsSink {

    void setWeightedData(List<heatmaps.WeightedPoint> weightedData);

    void setGradient(gradients.ColorGradient gradient);

    void setOpacity(double opacity);

    void setDissipating(boolean dissipating);

    void setRadius(int radius);
}
