/*
 * Encodes channel values to bytes and back by recursion. write emits a tag and then the content;
 * read switches on that tag to rebuild the value, and lists and maps nest their items the same
 * way. Integer and Long share one tag, so an Integer comes back as a Long. Strings travel as
 * UTF-8.
 */
package camerax;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import messaging.MessageCodec;

/**
 * The standard channel values, each written as a one-byte tag and its content; sizes are ints.
 * A null message is written as the null tag, and a null buffer reads as null.
 */
public class DefaultCodec implements MessageCodec {

    /**
     * Each tag is the byte written before a value, and read must map each one back to the same
     * kind.
     */
    private static final int NULL = 0, TRUE = 1, FALSE = 2, LONG = 3, DOUBLE = 4, STRING = 5, BYTES = 6, LIST = 7, MAP = 8;

    // The int is the id of the codec shape the caller asked for.
    public DefaultCodec(int shape) {
    }

    @Override
    public ByteBuffer encodeMessage(Object message) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            // DataOutputStream writes big-endian, which matches the default order of the wrapped
            // ByteBuffer that read uses.
            write(new DataOutputStream(bytes), message);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return ByteBuffer.wrap(bytes.toByteArray());
    }

    @Override
    public Object decodeMessage(ByteBuffer message) {
        // Reading advances the buffer's position, so the same buffer cannot be decoded twice
        // without rewinding it.
        return message == null ? null : read(message);
    }

    private static void write(DataOutputStream out, Object value) throws IOException {
        if (value == null) {
            out.writeByte(NULL);
        } else if (value instanceof Boolean) {
            out.writeByte((Boolean) value ? TRUE : FALSE);
        } else if (value instanceof Long || value instanceof Integer) {
            out.writeByte(LONG);
            // Example: Integer 5 writes tag 3 and then eight bytes of 5L, nine bytes in all.
            out.writeLong(((Number) value).longValue());
        } else if (value instanceof Double) {
            out.writeByte(DOUBLE);
            out.writeDouble((Double) value);
        } else if (value instanceof String || value instanceof byte[]) {
            byte[] bytes = value instanceof String ? ((String) value).getBytes(StandardCharsets.UTF_8) : (byte[]) value;
            out.writeByte(value instanceof String ? STRING : BYTES);
            // Example: "hi" writes tag 5, the int 2 and two UTF-8 bytes, seven bytes in all.
            out.writeInt(bytes.length);
            out.write(bytes);
        } else if (value instanceof List) {
            out.writeByte(LIST);
            out.writeInt(((List<?>) value).size());
            for (Object item : (List<?>) value) {
                write(out, item);
            }
        } else if (value instanceof Map) {
            out.writeByte(MAP);
            out.writeInt(((Map<?, ?>) value).size());
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Keys and values alternate, each fully tagged, so read can rebuild them in pairs.
                write(out, entry.getKey());
                write(out, entry.getValue());
            }
        } else {
            // Other types, such as Float or a Set, throw here; encodeMessage lets the exception
            // through, so no partial buffer is returned.
            throw new IllegalArgumentException("Unsupported value: " + value.getClass().getName());
        }
    }

    private static Object read(ByteBuffer in) {
        // get answers a signed byte, so a tag byte above 127 arrives negative and falls to the
        // default case.
        int tag = in.get();
        switch (tag) {
            case NULL:
                return null;
            case TRUE:
            case FALSE:
                return tag == TRUE;
            case LONG:
                return in.getLong();
            case DOUBLE:
                return in.getDouble();
            case STRING:
            case BYTES:
                // A length larger than the remaining bytes makes get throw
                // BufferUnderflowException.
                byte[] bytes = new byte[in.getInt()];
                in.get(bytes);
                return tag == STRING ? new String(bytes, StandardCharsets.UTF_8) : bytes;
            case LIST:
                int count = in.getInt();
                List<Object> list = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    list.add(read(in));
                }
                return list;
            case MAP:
                int size = in.getInt();
                Map<Object, Object> map = new LinkedHashMap<>();
                for (int i = 0; i < size; i++) {
                    // Java evaluates arguments left to right, so the key is read before its value,
                    // which matches write's order.
                    map.put(read(in), read(in));
                }
                return map;
            default:
                throw new IllegalArgumentException("Unknown value tag: " + tag);
        }
    }
}
