/*
 * Camera update case: a zoom amount and a focus coordinate pair.
 */
package maps;

public class PlatformCameraUpdateZoomBy {

    public double amount;
    public PlatformDoublePair focus;
}
