/*
 * Three ways a marker behaves when it overlaps other markers.
 */
package maps;

public enum PlatformMarkerCollisionBehavior {
    REQUIRED_DISPLAY, OPTIONAL_AND_HIDES_LOWER_PRIORITY, REQUIRED_AND_HIDES_OPTIONAL
}
