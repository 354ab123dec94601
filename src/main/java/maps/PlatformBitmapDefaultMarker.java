/*
 * The default marker case; hue is boxed, so it may be null.
 */
package maps;

public class PlatformBitmapDefaultMarker {

    public Double hue;
}
