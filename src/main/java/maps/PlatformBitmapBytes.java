/*
 * A PlatformBitmap case that carries raw image bytes in an array.
 */
package maps;

public class PlatformBitmapBytes {

    public byte[] byteData;
}
