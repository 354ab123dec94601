/*
 * Asset bitmap case with scaling mode, pixel ratio and nullable width and height.
 */
package maps;

public class PlatformBitmapAssetMap {

    public String assetName;
    public PlatformMapBitmapScaling bitmapScaling;
    public double imagePixelRatio;
    public Double width;
    public Double height;
}
