/*
 * Byte-data bitmap case with scaling mode, pixel ratio and nullable size.
 */
package maps;

public class PlatformBitmapBytesMap {

    public byte[] byteData;
    public PlatformMapBitmapScaling bitmapScaling;
    public double imagePixelRatio;
    public Double width;
    public Double height;
}
