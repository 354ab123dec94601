package maps;

/**
 * An error reported back to the Dart side with its code and details.
 */
public class MapsError extends RuntimeException {

    public final String code;
    public final Object details;

    public MapsError(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
