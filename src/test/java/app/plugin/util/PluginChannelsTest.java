/*
 * Tests how PluginUtils wires message channels for the camera and SSL certificate proxy APIs. Each
 * test sends a codec-encoded argument list on a channel and decodes the reply. A success is
 * expected as a one-element list and a failure as a list of exception class name, message and
 * details. Proxy instances are looked up by identifier in each API's registrar, and passing a null
 * API clears a channel's handler.
 */
package app.plugin.util;

import static org.junit.Assert.*;

import android.net.http.SslCertificate;
import camerax.DefaultCodec;
import camerax.ProxyApi;
import cameracore.CaptureType;
import cameracore.UseCaseConfig;
import core.ApiRegistrar;
import engine.EngineHost;
import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import messaging.Messenger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import webview.SslCertificateApi;

@RunWith(RobolectricTestRunner.class)
public class PluginChannelsTest {

    /**
     * Tests index NAMES by position: 0 to 6 are camera calls and 7 to 11 are certificate getters.
     */
    static final String CAM = "dev.flutter.pigeon.camera_android_camerax.", WEB = "dev.flutter.pigeon.webview_flutter_android.SslCertificate.";
    static final List<String> NAMES = Arrays.asList(CAM + "ImageAnalysis.pigeon_defaultConstructor", CAM + "ImageAnalysis.setAnalyzer",
            CAM + "ImageAnalysis.clearAnalyzer", CAM + "ImageAnalysis.setTargetRotation", CAM + "VideoCapture.withOutput",
            CAM + "VideoCapture.getOutput", CAM + "VideoCapture.setTargetRotation", WEB + "getIssuedBy", WEB + "getIssuedTo",
            WEB + "getValidNotAfterMsSinceEpoch", WEB + "getValidNotBeforeMsSinceEpoch", WEB + "getX509Certificate");
    // CN=to issued by CN=by, valid 2026-12-16T15:46:03Z for a day.
    static final String CERT = "MIHUMIGHAhRQYqokWEwD6IexM0HtCevA935wDTAFBgMrZXAwDTELMAkGA1UEAwwCYnkwHhcNMjYxMjE2MTU0NjAzWhcNMjYxMjE3MTU0NjAzWjANMQswCQYDVQQDDAJ0bzAqMAUGAytlcAMhAHpqoVBIggmbEhXL3j4CWAaWGX7ZRmZQ4T4FBydHm1iBMAUGAytlcANBANLbm12q7T25XVZd8Uaid6IaVvVtOt/zjTektNP4GLHZGGEptYQ9Mt9V1kEXfknf3N6X9RjLRcNyIHn3nFXppAk=";

    final DefaultCodec codec = new DefaultCodec(0);
    final Messenger messenger = new Messenger();
    final ProxyApi camera = new ProxyApi(new ApiRegistrar());

    List<?> send(Messenger messenger, String channel, Object... args) {
        // The placeholder is not a List. If no reply arrives before messenger.send returns, the
        // cast below throws ClassCastException instead of passing silently.
        Object[] reply = {"none"};
        messenger.send(channel, codec.encodeMessage(Arrays.asList(args)), r -> reply[0] = codec.decodeMessage(r));
        return (List<?>) reply[0];
    }

    UseCaseConfig config(long identifier) {
        // Reads the configuration of the use case that the registrar holds under this identifier.
        return ((UseCase) camera.registrar.getInstance(identifier)).currentConfig;
    }

    @Test
    public void registerAnswersEveryChannelAndLogsFailure() {
        EngineHost engine = new EngineHost();
        PluginUtils.registerGeneratedPlugins(engine);
        for (String channel : NAMES) {
            // The argument 1 does not fit every call, but every channel must still answer with a
            // non-null reply.
            assertNotNull(channel, send(engine.messenger, channel, 1));
        }
        // A null engine must not throw; the failure is only logged under GeneratedPluginsRegister.
        PluginUtils.registerGeneratedPlugins(null);
        assertFalse(ShadowLog.getLogsForTag("GeneratedPluginsRegister").isEmpty());
    }

    @Test
    public void imageAnalysisCallsChangeTheUseCase() {
        PluginUtils.setUpImageAnalysisMessages(messenger, camera);
        Object analyzer = new Object();
        camera.registrar.addInstance(analyzer, 2);
        // The constructor takes identifier 1 and rotation 0 and replies with a list holding only
        // null.
        assertEquals(Arrays.asList((Object) null), send(messenger, NAMES.get(0), 1, 0));
        assertEquals(CaptureType.IMAGE_ANALYSIS, config(1).getCaptureType());
        assertEquals(0, config(1).retrieveOption(UseCaseConfig.OPTION_TARGET_ROTATION, null));
        // The analyzer is looked up under identifier 2 and stored as that same object.
        send(messenger, NAMES.get(1), 1, 2);
        assertSame(analyzer, config(1).retrieveOption(UseCaseConfig.OPTION_ANALYZER, null));
        send(messenger, NAMES.get(3), 1, 3);
        assertEquals(3, config(1).retrieveOption(UseCaseConfig.OPTION_TARGET_ROTATION, null));
        // Clearing removes the option rather than setting it to null.
        send(messenger, NAMES.get(2), 1);
        assertFalse(config(1).containsOption(UseCaseConfig.OPTION_ANALYZER));
        // An unknown identifier comes back as an error list, not as a thrown exception.
        assertEquals(Arrays.asList("IllegalArgumentException", "No instance with identifier 99", null),
                send(messenger, NAMES.get(3), 99, 3));
    }

    @Test
    public void videoCaptureMakesAndChangesUseCase() {
        PluginUtils.setUpVideoCaptureMessages(messenger, camera);
        camera.registrar.addInstance(new Object(), 5);
        // withOutput creates use case 1 around the object registered as 5; getOutput then answers
        // that identifier as a Long.
        send(messenger, NAMES.get(4), 1, 5);
        assertTrue(PluginUtils.isVideoCaptureUseCase((UseCase) camera.registrar.getInstance(1)));
        assertEquals(Arrays.asList(5L), send(messenger, NAMES.get(5), 1));
        send(messenger, NAMES.get(6), 1, 2);
        assertEquals(2, config(1).retrieveOption(UseCaseConfig.OPTION_TARGET_ROTATION, null));
    }

    @Test
    public void sslCertificateAnswersItsFields() throws Exception {
        SslCertificateApi api = new SslCertificateApi(new ApiRegistrar());
        PluginUtils.setUpSslCertificateMessages(messenger, api);
        byte[] der = Base64.getDecoder().decode(CERT);
        X509Certificate x509 = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der));
        api.registrar.addInstance(new SslCertificate(x509), 1);
        // This certificate has names but no dates and no X.509 certificate, so the three getters
        // checked in the loop below reply with null.
        api.registrar.addInstance(new SslCertificate("to", "by", (Date) null, (Date) null), 2);
        assertEquals(Arrays.asList("CN=by"), send(messenger, NAMES.get(7), 1));
        assertEquals(Arrays.asList("CN=to"), send(messenger, NAMES.get(8), 1));
        assertEquals(Arrays.asList(1797522363000L), send(messenger, NAMES.get(9), 1));
        assertEquals(Arrays.asList(1797435963000L), send(messenger, NAMES.get(10), 1));
        assertArrayEquals(der, (byte[]) send(messenger, NAMES.get(11), 1).get(0));
        for (int i = 9; i < 12; i++) {
            assertEquals(Arrays.asList((Object) null), send(messenger, NAMES.get(i), 2));
        }
    }

    @Test
    public void nullApiClearsChannelsAndCodecRoundTrips() {
        EngineHost engine = new EngineHost();
        PluginUtils.registerGeneratedPlugins(engine);
        PluginUtils.setUpImageAnalysisMessages(engine.messenger, null);
        PluginUtils.setUpVideoCaptureMessages(engine.messenger, null);
        PluginUtils.setUpSslCertificateMessages(engine.messenger, null);
        // Each handler was removed by its null API, so each channel now replies with null.
        for (String channel : NAMES) {
            assertNull(channel, send(engine.messenger, channel, 1));
        }
        // Covers the value kinds the codec is expected to carry: null, booleans, longs, doubles,
        // non-ASCII text, and nested lists and maps.
        List<Object> values = Arrays.asList(null, true, false, 7L, -1.5, "é€", Arrays.asList(1L, "x"), Map.of("k", Arrays.asList(2L)));
        assertEquals(values, codec.decodeMessage(codec.encodeMessage(values)));
        // An Integer comes back as a Long.
        assertEquals(7L, codec.decodeMessage(codec.encodeMessage(7)));
        byte[] bytes = {0, -1, 2};
        assertArrayEquals(bytes, (byte[]) codec.decodeMessage(codec.encodeMessage(bytes)));
    }
}
