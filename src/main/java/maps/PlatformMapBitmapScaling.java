/*
 * Bitmap scaling choice for asset and byte bitmaps: AUTO or NONE.
 */
package maps;

public enum PlatformMapBitmapScaling {
    AUTO, NONE
}
