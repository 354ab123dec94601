package adapter;

/**
 * The camera cannot take a combination of use cases.
 */
public class AdapterException extends Exception {

    public AdapterException(Throwable cause) {
        super(cause);
    }
}
