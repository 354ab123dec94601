package picker;

/** The kind of media the photo picker offers. */
public interface MediaType {
}
