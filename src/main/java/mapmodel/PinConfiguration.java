/*
 * A pin's background and border colours and its glyph; the fields are final, but the glyph stays
 * mutable.
 */
package mapmodel;

public class PinConfiguration {

    public final int backgroundColor;
    public final int borderColor;
    public final PinGlyph glyph;

    public PinConfiguration(int backgroundColor, int borderColor, PinGlyph glyph) {
        this.backgroundColor = backgroundColor;
        this.borderColor = borderColor;
        this.glyph = glyph;
    }
}
