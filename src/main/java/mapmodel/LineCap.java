package mapmodel;

/**
 * How a line's end is drawn.
 */
public abstract class LineCap {
}
