package gradients;

/**
 * A heatmap's colours, where each starts, and the size of the colour map built from them.
 */
public class ColorGradient {

    public final int[] colors;
    public final float[] startPoints;
    public final int colorMapSize;

    public ColorGradient(int[] colors, float[] startPoints, int colorMapSize) {
        this.colors = colors;
        this.startPoints = startPoints;
        this.colorMapSize = colorMapSize;
    }
}
