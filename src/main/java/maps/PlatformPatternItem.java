/*
 * One line pattern element: its type and a boxed, nullable length.
 */
package maps;

public class PlatformPatternItem {

    public PlatformPatternItemType type;
    public Double length;
}
