/*
 * Concatenates the string forms of any number of values in order; a null part appends "null".
 */
package core;

public final class TextFormat {

    private TextFormat() {
    }

    public static String join(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
