/*
 * Zoom limits; either bound is boxed and may be null.
 */
package maps;

public class PlatformZoomRange {

    public Double min;
    public Double max;
}
