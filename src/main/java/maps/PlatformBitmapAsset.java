/*
 * One PlatformBitmap case: an asset's name and its pkg string.
 */
package maps;

public class PlatformBitmapAsset {

    public String name;
    public String pkg;
}
