/*
 * Camera update case that carries a single zoom value.
 */
package maps;

public class PlatformCameraUpdateZoomTo {

    public double zoom;
}
