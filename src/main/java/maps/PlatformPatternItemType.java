/*
 * Pattern element kinds: dots, dashes and the gaps between them.
 */
package maps;

public enum PlatformPatternItemType {
    DOT, DASH, GAP
}
