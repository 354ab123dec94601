/*
 * Two doubles, x and y, used for anchors and zoom focus.
 */
package maps;

public class PlatformDoublePair {

    public double x;
    public double y;
}
