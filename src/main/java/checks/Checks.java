/*
 * Static argument checks; checkNotNull returns its argument, so callers can check and assign at
 * once.
 */
package checks;

public final class Checks {

    private Checks() {
    }

    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
