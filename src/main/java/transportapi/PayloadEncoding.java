/*
 * Value object for a wire-format name. equals, hashCode and toString use only the name, so two
 * encodings built separately with the same name match inside a Set.
 */
package transportapi;

/**
 * The wire format of a payload, equal by name.
 */
public final class PayloadEncoding {

    private final String name;

    public PayloadEncoding(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PayloadEncoding && name.equals(((PayloadEncoding) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
