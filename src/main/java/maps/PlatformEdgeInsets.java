/*
 * Padding on four sides; MapOptionsSink.setPadding takes them left, top, right, bottom.
 */
package maps;

public class PlatformEdgeInsets {

    public double top;
    public double bottom;
    public double left;
    public double right;
}
