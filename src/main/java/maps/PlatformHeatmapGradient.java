/*
 * Gradient colours with their start points and the colour map size.
 */
package maps;

import java.util.List;

public class PlatformHeatmapGradient {

    public List<PlatformColor> colors;
    public List<Double> startPoints;
    public long colorMapSize;
}
