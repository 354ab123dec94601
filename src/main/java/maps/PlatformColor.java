/*
 * A colour as an ARGB value held in a long.
 */
package maps;

public class PlatformColor {

    public long argbValue;
}
