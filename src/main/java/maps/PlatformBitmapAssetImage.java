/*
 * A PlatformBitmap case that names an image asset only.
 */
package maps;

public class PlatformBitmapAssetImage {

    public String name;
}
