/*
 * A line cap's type, with a bitmap and a boxed refWidth.
 */
package maps;

public class PlatformCap {

    public PlatformCapType type;
    public PlatformBitmap bitmapDescriptor;
    public Double refWidth;
}
