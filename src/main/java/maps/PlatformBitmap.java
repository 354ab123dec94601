package maps;

/**
 * An image; bitmap holds one of the PlatformBitmap... cases.
 */
public class PlatformBitmap {

    public Object bitmap;
}
