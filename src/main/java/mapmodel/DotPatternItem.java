package mapmodel;

/**
 * A dot in a line's pattern.
 */
public class DotPatternItem {

    public final int type;
    public final Float length;

    public DotPatternItem(int type, Float length) {
        this.type = type;
        this.length = length;
    }
}
