/*
 * Robolectric tests for the static camera helpers in PluginUtils. They cover device detection from
 * Build fields, mode lists read from camera characteristics, stabilization resolved across use
 * cases, simulated use-case addition against a registered camera, and writing capture request
 * options. Build fields are captured when each test instance is created and written back in
 * tearDown. tearDown also clears the static adapter provider, so one test's device or provider
 * does not leak into the next.
 */
package app.plugin.util;

import static android.hardware.camera2.CameraCharacteristics.*;
import static android.hardware.camera2.CaptureRequest.*;
import static app.plugin.util.PluginUtils.*;
import static cameracore.CaptureType.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import adapter.AdapterException;
import android.app.Application;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.impl.CameraMetadataNative;
import android.os.Build;
import android.util.Range;
import camerainfo.CameraInfoHandle;
import cameracore.*;
import channels.MessageChannel;
import coordinator.CameraCoordinator;
import core.SurfaceManager;
import feature.FeatureGroup;
import java.lang.invoke.MethodType;
import java.util.*;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;
import stabilization.StabilizationMode;

@RunWith(RobolectricTestRunner.class)
public class CameraJobsTest {

    private static final String PREVIEW = UseCaseConfig.OPTION_PREVIEW_STABILIZATION_MODE;
    private static final String VIDEO = UseCaseConfig.OPTION_VIDEO_STABILIZATION_MODE;
    private static final String TYPE = UseCaseConfig.OPTION_CAPTURE_TYPE;

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured in the order device() expects, before any test changes them; JUnit creates a new
     * instance per test, so each test restores its own snapshot.
     */
    private final Object[] saved = {Build.MANUFACTURER, Build.BRAND, Build.HARDWARE, Build.SOC_MANUFACTURER, Build.VERSION.SDK_INT};

    /** The device's metadata store: it rejects a value not of the key's type. */
    @Implements(value = CameraMetadataNative.class, isInAndroidSdk = false)
    public static class RejectingMetadata extends ShadowCameraMetadataNative {
        @Implementation
        protected <T> void set(CameraMetadataNative.Key<T> key, T value) {
            // wrap() turns a primitive key type such as int or byte into its box, because value
            // always arrives boxed. An int key therefore accepts 4 and rejects the String "on",
            // and a byte key accepts a boxed Byte.
            if (!MethodType.methodType(key.getType()).wrap().returnType().isInstance(value)) {
                throw new IllegalArgumentException("Wrong type for " + key.getName());
            }
            super.set(key, value);
        }
    }

    @After
    public void tearDown() {
        device(saved);
        // Cleared because the field is static; simulateNeedsProvider relies on it being unset.
        cameraUseCaseAdapterProvider = null;
    }

    /** Sets manufacturer, brand, hardware, SOC manufacturer and SDK. */
    private static void device(Object... values) {
        // Build's fields are final statics, so they are written by reflection; values[4] goes to
        // Build.VERSION.SDK_INT instead.
        String[] fields = {"MANUFACTURER", "BRAND", "HARDWARE", "SOC_MANUFACTURER"};
        for (int i = 0; i < 4; i++) {
            ReflectionHelpers.setStaticField(Build.class, fields[i], values[i]);
        }
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", values[4]);
    }

    private static Map map(Object... keyValues) {
        Map map = new LinkedHashMap();
        // Consecutive arguments form key/value pairs kept in insertion order; an odd count fails
        // on keyValues[i + 1].
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private static UseCase useCase(Object... options) {
        // With no options the config has no capture type, which isVideoCaptureUseCase logs and
        // treats as not a video.
        return new UseCase(new UseCaseConfig(map(options)));
    }

    /** Adds a camera with these characteristics and answers its info from the repository. */
    private CameraInfoHandle camera(String id, Object... characteristics) {
        CameraCharacteristics chars = ShadowCameraCharacteristics.newCameraCharacteristics();
        map(characteristics).forEach((key, value) -> shadowOf(chars).set((CameraCharacteristics.Key) key, value));
        shadowOf(app.getSystemService(CameraManager.class)).addCamera(id, chars);
        // A fresh repository is built so that it sees the camera just added.
        return new CameraRepository(app).getCamera(id).getCameraInfo();
    }

    /** Camera "0" (3 use cases at most, 15-30 fps, video stabilization) in the camera system. */
    private CameraInfoHandle cameraSystem() {
        // The 15-30 fps range and the stabilization modes {0, 1} are the limits the simulate tests
        // check against.
        CameraInfoHandle info = camera("0", CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES,
                new Range[]{new Range<>(15, 30)}, CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES, new int[]{0, 1});
        // Installs the static provider that simulateAddUseCases needs.
        cameraUseCaseAdapterProvider = new MessageChannel(new CameraRepository(app), new CameraCoordinator(),
                new SurfaceManager(), new ConfigFactory());
        return info;
    }

    private static void simulate(CameraInfoHandle info, List current, Range fps, List add, Object... group)
            throws AdapterException {
        // An empty group means no feature group at all, so null is passed.
        simulateAddUseCases(info, new UseCaseParams(current, fps, add), group.length == 0 ? null
                : new FeatureGroup(new OptionBundle(map(group))));
    }

    private static StabilizationMode resolve(UseCase... useCases) {
        // A mutable copy of the use cases is passed; the lambda reads each one's current config.
        return resolveStabilizationMode(new ArrayList(List.of(useCases)), useCase -> ((UseCase) useCase).currentConfig);
    }

    private static CaptureRequest.Builder builder() {
        return new CaptureRequest.Builder(new CameraMetadataNative(), false, -1, "0", null);
    }

    @Test
    public void deviceMatches() {
        // Manufacturer and brand both count, compared without regard to case; Samsung matches
        // neither.
        device("Itel", "Tecno", "mt6765", "", 35);
        assertTrue(matchesManufacturerOrBrand("ITEL"));
        assertTrue(matchesManufacturerOrBrand("tecno"));
        assertFalse(matchesManufacturerOrBrand("Samsung"));
    }

    @Test
    public void unisocDevice() {
        // The SOC manufacturer Spreadtrum is enough only at SDK 31. At SDK 30 the hardware name
        // decides: UMS512 counts and sp9863a does not, unless the manufacturer or brand is Tecno
        // or itel.
        device("x", "x", "mt6765", "Spreadtrum", 31);
        assertTrue(isUnisocDevice());
        device("x", "x", "mt6765", "Spreadtrum", 30);
        assertFalse(isUnisocDevice());
        device("x", "x", "UMS512", "", 30);
        assertTrue(isUnisocDevice());
        device("x", "x", "sp9863a", "", 30);
        assertFalse(isUnisocDevice());
        device("Tecno", "itel", "sp9863a", "", 30);
        assertTrue(isUnisocDevice());
    }

    @Test
    public void availableModes() {
        CameraInfoHandle info = camera("0", CONTROL_AE_AVAILABLE_MODES, new int[]{0, 1, 5},
                CONTROL_AF_AVAILABLE_MODES, new int[]{1, 4});
        assertTrue(getAeAvailableModes(info).contains(5));
        assertTrue(getAfAvailableModes(info).contains(4));
        assertFalse(getAfAvailableModes(info).contains(0));
        // AWB modes are never set, yet 0 is reported and 1 is not, so a missing list falls back to
        // a default.
        assertTrue(getAwbAvailableModes(info).contains(0));
        assertFalse(getAwbAvailableModes(info).contains(1));
    }

    @Test
    public void defaultModeAndExtendedScene() {
        CameraInfoHandle full = camera("0", CONTROL_AE_AVAILABLE_MODES, new int[]{0, 1, 5});
        CameraInfoHandle off = camera("1", CONTROL_AE_AVAILABLE_MODES, new int[]{0});
        // A supported request comes back as is. An unsupported 3 falls back to 1 when the camera
        // offers 1, otherwise to 0, and a camera with no AE list also gives 0.
        assertEquals(5, getSupportedOrDefaultMode(full, 5));
        assertEquals(1, getSupportedOrDefaultMode(full, 3));
        assertEquals(0, getSupportedOrDefaultMode(off, 3));
        assertEquals(0, getSupportedOrDefaultMode(camera("2"), 1));
        assertTrue(supportsExtendedSceneMode(full));
        assertFalse(supportsExtendedSceneMode(off));
        // Forcing SDK 27 turns extended scene support off even for full; tearDown restores the SDK
        // afterwards.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
        assertFalse(supportsExtendedSceneMode(full));
    }

    @Test
    public void videoCaptureUseCase() {
        assertFalse(isVideoCaptureUseCase(useCase()));
        // The first UseCaseUtil log line records the missing capture type.
        assertTrue(ShadowLog.getLogsForTag("UseCaseUtil").get(0).msg.endsWith("does not have capture type."));
        assertFalse(isVideoCaptureUseCase(useCase(TYPE, IMAGE_ANALYSIS)));
        assertTrue(isVideoCaptureUseCase(useCase(TYPE, VIDEO_CAPTURE)));
    }

    @Test
    public void videoCaptureInList() {
        UseCase image = useCase(TYPE, IMAGE_ANALYSIS);
        // Null entries are passed over rather than failing the scan.
        assertTrue(containsVideoCapture(new ArrayList(Arrays.asList(null, image, useCase(TYPE, VIDEO_CAPTURE)))));
        assertFalse(containsVideoCapture(new ArrayList(Arrays.asList(image, null))));
    }

    @Test
    public void stabilizationMode() {
        // Expected results: no option gives UNSPECIFIED; video 2 twice gives ON; video 2 with
        // preview 2 gives PREVIEW; preview 2 with video 1 gives OFF; preview 1 then preview 2
        // gives PREVIEW after an overwrite.
        assertEquals(StabilizationMode.UNSPECIFIED, resolve(useCase()));
        assertEquals(StabilizationMode.ON, resolve(useCase(VIDEO, 2), useCase(VIDEO, 2)));
        assertEquals(StabilizationMode.PREVIEW, resolve(useCase(VIDEO, 2), useCase(PREVIEW, 2)));
        assertEquals(StabilizationMode.OFF, resolve(useCase(PREVIEW, 2), useCase(VIDEO, 1)));
        assertEquals(StabilizationMode.PREVIEW, resolve(useCase(PREVIEW, 1), useCase(PREVIEW, 2)));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("UseCaseUtil");
        // Only the preview overwrite logs, so exactly one entry is expected.
        assertEquals(1, logs.size());
        assertTrue(logs.get(0).msg.contains("Overwriting current previewStabilizationMode(1) with useCasePreviewStabilization(2)"));
    }

    @Test
    public void simulateNeedsProvider() {
        // Without cameraSystem() the static provider is unset, so simulation fails with
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> simulate(camera("0"), List.of(), null, List.of(useCase())));
    }

    @Test
    public void simulateTakesSupported() throws AdapterException {
        UseCase video = useCase(TYPE, VIDEO_CAPTURE);
        UseCaseConfig config = video.currentConfig;
        // Two current use cases plus one new one, a 20-30 range inside 15-30, and a video
        // stabilization option all pass, and the use case keeps the same config object.
        simulate(cameraSystem(), List.of(useCase(), useCase()), new Range<>(20, 30), List.of(video), VIDEO, 2);
        assertSame(config, video.currentConfig);
    }

    @Test
    public void simulateRejectsUnsupported() {
        CameraInfoHandle info = cameraSystem();
        UseCase a = useCase();
        UseCaseConfig config = a.currentConfig;
        // Each call breaks one limit: four use cases against a maximum of three, a 10-30 range
        // below the 15 fps floor, and preview stabilization the camera does not declare. Use case
        // a's config must survive all three failures.
        assertThrows(AdapterException.class, () -> simulate(info, List.of(a, useCase()), null, List.of(useCase(), useCase())));
        assertThrows(AdapterException.class, () -> simulate(info, List.of(a), new Range<>(10, 30), List.of(useCase())));
        assertThrows(AdapterException.class, () -> simulate(info, List.of(a), null, List.of(useCase()), PREVIEW, 2));
        assertSame(config, a.currentConfig);
    }

    @Test
    public void captureRequestOption() {
        CaptureRequest.Builder builder = builder();
        setCaptureRequestOption(builder, CONTROL_AE_MODE, 1);
        setCaptureRequestOption(builder, "android.control.afMode", 1);
        assertEquals(1, (int) builder.get(CONTROL_AE_MODE));
        // An option keyed by a name string is not applied here, so only AE_MODE ends up set.
        assertNull(builder.get(CONTROL_AF_MODE));
    }

    @Test
    @Config(shadows = RejectingMetadata.class)
    public void captureRequestOptions() {
        CaptureRequest.Builder builder = builder();
        // Under RejectingMetadata the String for AE_MODE throws. That failure is logged under
        // CXCP, and the remaining options are still written.
        setCaptureRequestOptions(builder, map(CONTROL_AE_MODE, "on", CONTROL_AF_MODE, 4, JPEG_QUALITY, (byte) 90));
        assertNull(builder.get(CONTROL_AE_MODE));
        assertEquals(4, (int) builder.get(CONTROL_AF_MODE));
        assertEquals(90, (byte) builder.get(JPEG_QUALITY));
        assertTrue(ShadowLog.getLogsForTag("CXCP").get(0).msg.startsWith("Failed to set [android.control.aeMode: on]"));
    }
}
