package collections;

import java.util.LinkedHashMap;

/** An insertion-ordered map that callers fill entry by entry. */
public class MapBuilder<K, V> extends LinkedHashMap<K, V> {
}
