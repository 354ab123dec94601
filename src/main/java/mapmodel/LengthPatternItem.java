package mapmodel;

/**
 * A dash (type 0) or gap (type 1) of a given length in a line's pattern.
 */
public class LengthPatternItem {

    public final float length;
    public final int type;

    public LengthPatternItem(float length, int type) {
        this.length = length;
        this.type = type;
    }
}
