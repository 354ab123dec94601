/*
 * A marker's info window: title, snippet and anchor point.
 */
package maps;

public class PlatformInfoWindow {

    public String title;
    public String snippet;
    public PlatformDoublePair anchor;
}
