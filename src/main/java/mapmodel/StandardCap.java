package mapmodel;

/**
 * A built-in cap: 0 butt, 1 square, 2 round.
 */
public class StandardCap extends LineCap {

    public final int type;

    public StandardCap(int type) {
        this.type = type;
    }
}
