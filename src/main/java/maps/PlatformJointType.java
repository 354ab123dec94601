/*
 * How consecutive polyline segments meet: three joint styles.
 */
package maps;

public enum PlatformJointType {
    MITERED, BEVEL, ROUND
}
