/*
 * Copies the given map into an insertion-ordered map and wraps it read-only, so later changes to
 * the caller's map never show in the bundle.
 */
package app.plugin.util;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An immutable map of options; a changed option means a new bundle.
 */
public class OptionBundle {

    public static final OptionBundle EMPTY = new OptionBundle(Collections.emptyMap());

    public final Map options;

    public OptionBundle(Map options) {
        this.options = Collections.unmodifiableMap(new LinkedHashMap(options));
    }

    public boolean containsOption(Object key) {
        return options.containsKey(key);
    }

    /**
     * This checks containsKey rather than testing get for null, so a key stored with a null value
     * answers null, not the fallback.
     */
    public Object retrieveOption(Object key, Object valueIfMissing) {
        return options.containsKey(key) ? options.get(key) : valueIfMissing;
    }
}
