/*
 * Robolectric tests for converting camera updates and bitmap descriptors through the maps service
 * that setUp installs. Each conversion returns an ObjectWrapperStub whose value is compared
 * against an expected list. make() fills public fields of Platform* classes by reflection from
 * name/value pairs. Camera updates are converted at density 2.75 and bitmaps at density 3, and the
 * worked numbers below follow from those.
 */
package app.plugin.util;

import static maps.PlatformMapBitmapScaling.AUTO;
import static maps.PlatformMapBitmapScaling.NONE;
import static app.plugin.util.PluginUtils.*;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import com.google.android.gms.maps.model.*;
import java.io.ByteArrayOutputStream;
import java.util.*;
import maps.*;
import mapsservice.MapsService;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import wrapper.ObjectWrapperStub;

/**
 * Native graphics let the tests encode real PNGs and decode and scale them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapsServiceCallsTest {

    @Before
    public void setUp() {
        MapsService.install();
    }

    @After
    public void tearDown() {
        mapmodel.IconDescriptorFactory.service = null;
        support.Helpers.cameraUpdateService = null;
    }

    private static Object value(Object w) {
        return ((ObjectWrapperStub) w).value;
    }

    private static Object cam(Object update) {
        // Every camera update is converted at density 2.75.
        return value(toCameraUpdate(make(PlatformCameraUpdate.class, "cameraUpdate", update), 2.75f).remoteObject);
    }

    private static <T> T make(Class<T> type, Object... fields) {
        try {
            T made = type.getConstructor().newInstance();
            for (int i = 0; i < fields.length; i += 2) {
                // Pairs name a public field and its value; a missing field or a wrong type
                // surfaces as an AssertionError.
                type.getField((String) fields[i]).set(made, fields[i + 1]);
            }
            return made;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Object icon(Object b) {
        // Bitmaps are converted at density 3 with the application's asset manager.
        return value(createBitmapDescriptor(make(PlatformBitmap.class, "bitmap", b), RuntimeEnvironment.getApplication().getAssets(), 3f, new camerax.DescriptorFactory(6)).remoteObject);
    }

    private static byte[] png(int w, int h) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Encodes a blank ARGB bitmap, so byte-based descriptors get valid image data.
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void cameraUpdates() {
        PlatformLatLng target = new PlatformLatLng(1, 2);
        Object p = make(PlatformCameraPosition.class, "target", target, "zoom", 3, "tilt", 4, "bearing", 5);
        LatLng l = new LatLng(1, 2);
        // Pixel values scale by 2.75 and are cut to whole numbers: padding 10 gives 27 (from
        // 27.5), scroll (2, -4) gives (5.5, -11), and focus (1.5, 3.9) gives 4 and 10 (from 4.125
        // and 10.725). Bounds given as (3, 4) then (1, 2) come out as southwest (1, 2) and
        // northeast (3, 4).
        Object[][] cases = {
            {make(PlatformCameraUpdateNewCameraPosition.class, "cameraPosition", p), List.of(7, new CameraPosition(l, 3, 4, 5))},
            {make(PlatformCameraUpdateNewLatLng.class, "latLng", target), List.of(8, l)},
            {make(PlatformCameraUpdateNewLatLngZoom.class, "latLng", target, "zoom", 6), List.of(9, l, 6f)},
            {make(PlatformCameraUpdateNewLatLngBounds.class, "bounds", new PlatformLatLngBounds(new PlatformLatLng(3, 4), target), "padding", 10), List.of(10, new LatLngBounds(l, new LatLng(3, 4)), 27)},
            {make(PlatformCameraUpdateScrollBy.class, "dx", 2, "dy", -4), List.of(3, 5.5f, -11f)},
            {make(PlatformCameraUpdateZoomBy.class, "amount", 1.5, "focus", make(PlatformDoublePair.class, "x", 1.5, "y", 3.9)), List.of(6, 1.5f, 4, 10)},
            {make(PlatformCameraUpdateZoomBy.class, "amount", -1), List.of(5, -1f)},
            {make(PlatformCameraUpdateZoomTo.class, "zoom", 7), List.of(4, 7f)},
            {make(PlatformCameraUpdateZoom.class), List.of(1)},
            {make(PlatformCameraUpdateZoom.class, "out", true), List.of(2)}};
        for (Object[] c : cases) {
            assertEquals(c[1], cam(c[0]));
        }
        // Any object that is not a known update type is refused.
        assertThrows(IllegalArgumentException.class, () -> cam("other"));
    }

    @Test
    public void icons() {
        // Without a hue the default marker carries no argument; a hue of 30.0 becomes 30f.
        assertEquals(List.of(4), icon(new PlatformBitmapDefaultMarker()));
        assertEquals(List.of(5, 30f), icon(make(PlatformBitmapDefaultMarker.class, "hue", 30.0)));
        // Asset names gain the flutter_assets/ prefix, and a package inserts packages/p/ before
        // the name.
        assertEquals(List.of(2, "flutter_assets/a.png"), icon(make(PlatformBitmapAsset.class, "name", "a.png")));
        assertEquals(List.of(2, "flutter_assets/packages/p/a.png"), icon(make(PlatformBitmapAsset.class, "name", "a.png", "pkg", "p")));
        assertEquals(List.of(2, "flutter_assets/i.png"), icon(make(PlatformBitmapAssetImage.class, "name", "i.png")));
        // Bytes are decoded to report the image size, 40 by 20; bytes that do not decode are
        // refused.
        assertEquals(List.of(6, 40, 20), icon(make(PlatformBitmapBytes.class, "byteData", png(40, 20))));
        Object bad = make(PlatformBitmapBytes.class, "byteData", new byte[] {1, 2, 3});
        assertThrows(IllegalArgumentException.class, () -> icon(bad));
        assertThrows(IllegalArgumentException.class, () -> icon("other"));
    }

    @Test
    public void mapsScaleOrSize() {
        PlatformBitmapAssetMap assetMap = make(PlatformBitmapAssetMap.class, "assetName", "a.png", "bitmapScaling", NONE);
        // NONE keeps the plain asset path. AUTO opens the asset to size it, and the missing file
        // surfaces as the message below.
        assertEquals(List.of(2, "flutter_assets/a.png"), icon(assetMap));
        assetMap.bitmapScaling = AUTO;
        assertEquals("'asset' cannot open asset: a.png", assertThrows(IllegalArgumentException.class, () -> icon(assetMap)).getMessage());
        PlatformBitmapBytesMap map = make(PlatformBitmapBytesMap.class, "byteData", png(40, 20), "bitmapScaling", NONE, "imagePixelRatio", 2);
        assertEquals(List.of(6, 40, 20), icon(map));
        map.bitmapScaling = AUTO;
        // With AUTO, the 40x20 image at pixel ratio 2 under density 3 scales by 3 / 2 to 60x30. A
        // width of 10 becomes 30 px, with height 15 from the 2:1 ratio. A height of 4 becomes 12
        // px, with width 24. Giving both yields 30x30.
        for (Object[] size : new Object[][] {{null, null, 60, 30}, {10.0, null, 30, 15}, {null, 4.0, 24, 12}, {10.0, 10.0, 30, 30}}) {
            map.width = (Double) size[0];
            map.height = (Double) size[1];
            assertEquals(List.of(6, size[2], size[3]), icon(map));
        }
    }

    @Test
    public void pinConfig() {
        PlatformBitmapPinConfig pin = make(PlatformBitmapPinConfig.class, "backgroundColor", make(PlatformColor.class, "argbValue", 1), "glyphText", "G");
        // Background 1 and text G pass through, unset colours take their defaults, and the last
        // slot is null without a glyph bitmap.
        assertEquals(Arrays.asList(7, 1, -3857889, "G", -16777216, -5041134, null), icon(pin));
        pin.glyphText = null;
        pin.glyphBitmap = make(PlatformBitmap.class, "bitmap", new PlatformBitmapDefaultMarker());
        // A glyph bitmap is itself wrapped, so slot 6 holds a default-marker descriptor.
        assertEquals(List.of(4), value(((List<?>) icon(pin)).get(6)));
    }

    @Test
    public void beforeMapsInitialisation() {
        // tearDown clears both static services, so each conversion fails with its not-initialized
        // message.
        tearDown();
        for (Object b : new Object[] {new PlatformBitmapDefaultMarker(), new PlatformBitmapAssetImage()}) {
            assertEquals("IBitmapDescriptorFactory is not initialized", assertThrows(NullPointerException.class, () -> icon(b)).getMessage());
        }
        assertEquals("CameraUpdateFactory is not initialized", assertThrows(NullPointerException.class, () -> cam(new PlatformCameraUpdateZoom())).getMessage());
    }

    @Test
    public void scaleAndResize() {
        Bitmap b = Bitmap.createBitmap(41, 21, Bitmap.Config.ARGB_8888);
        for (float f : new float[] {1.0009f, 0.9991f, 0f}) {
            // Factors within about 0.001 of 1, and a factor of 0, return the same bitmap.
            assertSame(b, scaleBitmapByFactor(b, f));
        }
        Bitmap half = scaleBitmapByFactor(b, 0.5f);
        // 41x21 at 0.5 gives 20.5x10.5, cut to 20x10.
        assertEquals(List.of(20, 10), List.of(half.getWidth(), half.getHeight()));
        assertSame(b, resizeBitmap(b, 41, 21));
        // The same size, or a zero dimension, returns the input unchanged.
        assertSame(b, resizeBitmap(b, 0, 5));
    }
}
