/*
 * Uploads transport events. send runs the event's payload through the transformer, then hands the
 * bytes to the backend with the injector's name, its encoding and the event's product id.
 * instance() creates one shared injector lazily under the class lock, and the public constructor
 * can still build separate ones.
 */
package runtime;

import transformers.PayloadTransformer;
import transportapi.PayloadEncoding;
import transportapi.TransportEvent;
import transportruntime.TransportBackend;

/**
 * Sends events to the transport backend. The app's single injector, instance(), also holds the
 * loader of the Flutter assets.
 */
public class Injector {

    private static Injector instance;

    public final loader.AssetLoader assetLoader = new loader.AssetLoader();
    private final String name;
    private final PayloadEncoding encoding;
    private final PayloadTransformer transformer;
    private final TransportBackend backend;

    public Injector(String name, PayloadEncoding encoding, PayloadTransformer transformer, TransportBackend backend) {
        this.name = name;
        this.encoding = encoding;
        this.transformer = transformer;
        this.backend = backend;
    }

    public static synchronized Injector instance() {
        if (instance == null) {
            instance = new Injector(null, null, null, null);
        }
        return instance;
    }

    public void send(TransportEvent event) {
        // The transformer runs first, so its bytes reach the backend rather than the raw payload.
        backend.upload(name, encoding, event.productInfo.productId, transformer.apply(event.payload));
    }
}
