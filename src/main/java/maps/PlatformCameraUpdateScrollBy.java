/*
 * Camera update case that shifts the view by dx and dy.
 */
package maps;

public class PlatformCameraUpdateScrollBy {

    public double dx;
    public double dy;
}
