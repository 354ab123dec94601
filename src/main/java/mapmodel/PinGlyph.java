package mapmodel;

import android.graphics.Color;

/**
 * What a pin shows: a text, a bitmap or a plain colour.
 */
public class PinGlyph {

    public String text;
    public int glyphColor = -5041134;
    public int textColor = Color.BLACK;
    public IconDescriptor bitmapDescriptor;

    public PinGlyph() {
    }

    public PinGlyph(String text, int textColor) {
        this.text = text;
        this.textColor = textColor;
    }

    public PinGlyph(int glyphColor) {
        this.glyphColor = glyphColor;
    }
}
