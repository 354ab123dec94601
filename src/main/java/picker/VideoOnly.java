/*
 * Marker implementation of MediaType with no state or behaviour.
 */
package picker;

public class VideoOnly implements MediaType {
}
