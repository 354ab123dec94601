/*
 * Cap kinds: three built-in shapes, and CUSTOM_CAP for an icon cap.
 */
package maps;

public enum PlatformCapType {
    BUTT_CAP, SQUARE_CAP, ROUND_CAP, CUSTOM_CAP
}
