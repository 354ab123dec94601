/*
 * The five map types; MapOptionsSink receives a map type as an int instead.
 */
package maps;

public enum PlatformMapType {
    NONE, NORMAL, SATELLITE, TERRAIN, HYBRID
}
