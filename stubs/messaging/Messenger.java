/*
 * Stand-in for the Flutter engine's binary messenger: it hands each message that Dart sends on a
 * channel to the handler registered for that channel.
 */
package messaging;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Messenger {

    public interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }

    public interface BinaryReply {
        void reply(ByteBuffer reply);
    }

    private final Map<String, BinaryMessageHandler> handlers = new ConcurrentHashMap<>();

    /** A null handler removes the channel's handler. */
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** Hands Dart's message to the channel's handler; with no handler the reply is null. */
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        BinaryMessageHandler handler = handlers.get(channel);
        if (handler == null) {
            callback.reply(null);
        } else {
            handler.onMessage(message, callback);
        }
    }
}
