package example;

import app.plugin.util.PluginUtils;
import camerax.DefaultCodec;
import engine.EngineHost;
import messaging.MessageCodec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Does the host's part under Robolectric: the engine registers the plugins, then Dart's messages
 * go through the engine's messenger and each reply is printed. Not a test: `mvn -B -Pexample test`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    private static final String IMAGE_ANALYSIS = "dev.flutter.pigeon.camera_android_camerax.ImageAnalysis.";

    @Test
    public void run() {
        EngineHost engine = new EngineHost();
        PluginUtils.registerGeneratedPlugins(engine);
        MessageCodec codec = new DefaultCodec(0);
        send(engine, codec, "pigeon_defaultConstructor", 1L, 0L);
        send(engine, codec, "setTargetRotation", 1L, 3L);
        send(engine, codec, "setTargetRotation", 99L, 3L);
    }

    private static void send(EngineHost engine, MessageCodec codec, String method, Object... args) {
        engine.messenger.send(IMAGE_ANALYSIS + method, codec.encodeMessage(Arrays.asList(args)),
                reply -> System.out.println(method + " " + Arrays.toString(args) + " -> " + codec.decodeMessage(reply)));
    }
}
