/*
 * A pin bitmap case: four colours, glyph text, and a nested PlatformBitmap for the glyph image.
 */
package maps;

public class PlatformBitmapPinConfig {

    public PlatformColor backgroundColor;
    public PlatformColor borderColor;
    public PlatformColor glyphColor;
    public PlatformColor glyphTextColor;
    public String glyphText;
    public PlatformBitmap glyphBitmap;
}
