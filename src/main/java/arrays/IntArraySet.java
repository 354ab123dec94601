package arrays;

/**
 * A set of ints held in an array.
 */
public class IntArraySet {

    private final int[] values;

    public IntArraySet(int[] values) {
        this.values = values;
    }

    public boolean contains(int value) {
        for (int v : values) {
            if (v == value) {
                return true;
            }
        }
        return false;
    }
}
