/*
 * Marker implementation of MediaType with no state or behaviour.
 */
package picker;

public class ImageAndVideo implements MediaType {
}
