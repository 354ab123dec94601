package channels;

import messaging.MessageCodec;
import messaging.Messenger;

/**
 * A named channel on the engine's messenger whose messages are decoded and encoded by a codec.
 * The provider of the camera system is a channel too: it holds the camera repository, coordinator,
 * surface manager and use-case-config factory.
 */
public class MessageChannel {

    public interface MessageHandler {
        void onMessage(Object message, Reply reply);
    }

    public interface Reply {
        void reply(Object reply);
    }

    private final Messenger messenger;
    private final String name;
    private final MessageCodec codec;
    public final cameracore.CameraRepository repository;
    public final coordinator.CameraCoordinator coordinator;
    public final core.SurfaceManager surfaceManager;
    public final cameracore.ConfigFactory configFactory;

    public MessageChannel(Messenger messenger, String name, MessageCodec codec, Object taskQueue) {
        this(messenger, name, codec, null, null, null, null);
    }

    public MessageChannel(cameracore.CameraRepository repository, coordinator.CameraCoordinator coordinator,
            core.SurfaceManager surfaceManager, cameracore.ConfigFactory configFactory) {
        this(null, null, null, repository, coordinator, surfaceManager, configFactory);
    }

    private MessageChannel(Messenger messenger, String name, MessageCodec codec, cameracore.CameraRepository repository,
            coordinator.CameraCoordinator coordinator, core.SurfaceManager surfaceManager, cameracore.ConfigFactory configFactory) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.repository = repository;
        this.coordinator = coordinator;
        this.surfaceManager = surfaceManager;
        this.configFactory = configFactory;
    }

    /** Registers the handler on the messenger; null clears the channel. */
    public void setMessageHandler(MessageHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> handler.onMessage(
                codec.decodeMessage(message), result -> reply.reply(codec.encodeMessage(result))));
    }
}
