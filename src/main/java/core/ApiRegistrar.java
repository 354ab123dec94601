package core;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import messaging.MessageCodec;

/**
 * Keeps the instances that Dart names by identifier, and the codec of their channels.
 */
public class ApiRegistrar {

    private final Map<Long, Object> instances = new HashMap<>();
    private final Map<Object, Long> identifiers = new IdentityHashMap<>();

    public MessageCodec getCodec() {
        return new camerax.DefaultCodec(0);
    }

    public void addInstance(Object instance, long identifier) {
        instances.put(identifier, instance);
        identifiers.put(instance, identifier);
    }

    /** An unknown identifier throws IllegalArgumentException. */
    public Object getInstance(long identifier) {
        Object instance = instances.get(identifier);
        if (instance == null) {
            throw new IllegalArgumentException("No instance with identifier " + identifier);
        }
        return instance;
    }

    /** Null when the instance is not held. */
    public Long getIdentifier(Object instance) {
        return identifiers.get(instance);
    }
}
