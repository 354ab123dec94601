/*
 * Robolectric tests for the PluginUtils converters that copy Platform* map objects onto option
 * sinks and model objects. sink() builds a dynamic proxy of a sink interface that records each
 * call's arguments in got by setter name. has() compares the concatenated arguments of chosen
 * setters with the expected values. setUp installs the maps service, and tearDown clears both
 * static services it sets, so each test starts from the same state.
 */
package app.plugin.util;

import static app.plugin.util.PluginUtils.*;
import static maps.PlatformPatternItemType.*;
import static org.junit.Assert.*;

import com.google.android.gms.maps.model.*;
import java.util.*;
import mapmodel.*;
import maps.*;
import org.junit.*;

@org.junit.runner.RunWith(org.robolectric.RobolectricTestRunner.class)
public class MapObjectsTest {
    /**
     * Keyed by method name without its first three characters; a later call to the same setter
     * replaces the earlier arguments.
     */
    private final Map<String, Object[]> got = new HashMap<>();

    @Before
    public void setUp() {
        mapsservice.MapsService.install();
    }

    @After
    public void tearDown() {
        mapmodel.IconDescriptorFactory.service = null;
        support.Helpers.cameraUpdateService = null;
    }

    private <T> T sink(Class<T> type) {
        got.clear();
        // Every call on the proxy lands here: setColor is stored under "Color" with its argument
        // array. got is cleared first, so only this sink's calls are seen.
        return (T) java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> got.put(m.getName().substring(3), a));
    }

    private void has(String setters, Object... args) {
        // A setter that was never called contributes nothing, so has("Opacity") with no values
        // asserts that setOpacity was not called.
        assertEquals(Arrays.asList(args), Arrays.stream(setters.split(" ")).flatMap(n -> Arrays.stream(got.getOrDefault(n, new Object[0]))).toList());
    }

    private static PlatformLatLng ll(double a, double b) {
        return new PlatformLatLng(a, b);
    }

    private static LatLng at(double a, double b) {
        return new LatLng(a, b);
    }

    private static PlatformColor color(long v) {
        // Double-brace anonymous subclass so the public field can be set inline.
        return new PlatformColor() {{ argbValue = v; }};
    }

    private static PlatformBitmap icon() {
        return new PlatformBitmap() {{ bitmap = new PlatformBitmapDefaultMarker(); }};
    }

    private void overlay(PlatformGroundOverlay o) {
        // A fresh sink on each call clears got, so each overlay assertion sees only its own calls.
        applyGroundOverlayOptions(o, sink(GroundOverlaySink.class), null, 1, null);
    }

    private static MarkerBuilder marker(PlatformMarker m, String id) {
        var b = new MarkerBuilder(id);
        applyMarkerOptions(m, b, null, 1, null);
        return b;
    }

    @Test
    public void polyline() {
        var p = new PlatformPolyline() {{ consumesTapEvents = geodesic = true; color = color(-2); width = 4; zIndex = 3; points = List.of(); }};
        p.endCap = new PlatformCap() {{ type = PlatformCapType.ROUND_CAP; }};
        p.patterns = List.of(new PlatformPatternItem() {{ type = DOT; }}, new PlatformPatternItem() {{ type = DASH; length = 8.0; }},
                new PlatformPatternItem() {{ type = GAP; length = 5.0; }});
        p.startCap = new PlatformCap();
        var s = sink(PolylineOptionsSink.class);
        // The start cap type is indexed by the joint ordinal, so each pass checks both mappings
        // together; this needs at least as many cap types as joint types.
        for (var j : PlatformJointType.values()) {
            p.jointType = j;
            p.startCap.type = PlatformCapType.values()[j.ordinal()];
            applyPolylineOptions(p, s, null, 1);
            has("JointType", j.ordinal());
            assertEquals(j.ordinal(), ((StandardCap) got.get("StartCap")[0]).type);
        }
        // The last pass's calls remain. Visible was never set on the polyline yet arrives as
        // false, and width and zIndex become floats.
        has("ConsumeTapEvents Color Geodesic Visible Width ZIndex Points", true, -2, true, false, 4f, 3f, List.of());
        var pattern = (List<?>) got.get("Pattern")[0];
        var dash = (LengthPatternItem) pattern.get(1);
        var gap = (LengthPatternItem) pattern.get(2);
        // Expected codes: end cap ROUND_CAP is 2, the dot item is 1, the dash is 8f with type 0,
        // and the gap is 5f with type 1.
        assertEquals(List.of(2, 1, 8f, 0, 5f, 1), List.of(((StandardCap) got.get("EndCap")[0]).type,
                ((DotPatternItem) pattern.get(0)).type, dash.length, dash.type, gap.length, gap.type));
        p.patterns = List.of();
        applyPolylineOptions(p, s, null, 1);
        // An empty pattern list is passed on as null rather than as an empty list.
        has("Pattern", (Object) null);
        p.endCap.type = PlatformCapType.CUSTOM_CAP;
        // CUSTOM_CAP is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> applyPolylineOptions(p, s, null, 1));
    }

    @Test
    public void shapes() {
        applyPolygonOptions(new PlatformPolygon() {{ fillColor = strokeColor = color(1); points = List.of(); holes = List.of(List.of(ll(1, 1)), List.of(ll(2, 2))); }},
                sink(PolygonOptionsSink.class));
        // Holes keep their nesting: each inner list becomes a list of LatLng.
        has("Holes", List.of(List.of(at(1, 1)), List.of(at(2, 2))));
        applyCircleOptions(new PlatformCircle() {{ fillColor = strokeColor = color(1); center = ll(7, 8); radius = 9; }}, sink(CircleOptionsSink.class));
        has("Center Radius", at(7, 8), 9.0);
        var h = new PlatformHeatmap() {{ radius = 20; opacity = 0.5; weightedData = List.of(); }};
        h.gradient = new PlatformHeatmapGradient() {{ colors = List.of(color(7), color(8)); startPoints = List.of(0.25, 1.0); }};
        applyHeatmapOptions(h, sink(HeatmapOptionsSink.class));
        var g = (gradients.ColorGradient) got.get("Gradient")[0];
        // Colours and start points arrive as arrays in the order given.
        assertEquals("[7, 8][0.25, 1.0]", Arrays.toString(g.colors) + Arrays.toString(g.startPoints));
        has("Opacity Radius", 0.5, 20);
        h.opacity = null;
        applyHeatmapOptions(h, sink(HeatmapOptionsSink.class));
        // A null opacity leaves setOpacity uncalled.
        has("Opacity");
    }

    @Test
    public void groundOverlay() {
        var o = new PlatformGroundOverlay() {{ image = icon(); position = ll(1, 2); width = 9.0; }};
        overlay(o);
        // With width only, position receives a null height and no anchor is set.
        has("Position Anchor", at(1, 2), 9f, null);
        o.height = 4.0;
        overlay(o);
        // Adding a height passes it as the third position argument.
        has("Position", at(1, 2), 9f, 4f);
        o.width = null;
        // A position without a width is rejected with code "Invalid GroundOverlay".
        assertEquals("Invalid GroundOverlay", assertThrows(MapsError.class, () -> overlay(o)).code);
        o.position = null;
        o.bounds = new PlatformLatLngBounds(ll(5, 6), ll(3, 4));
        o.anchor = new PlatformDoublePair() {{ y = 1; }};
        overlay(o);
        // Bounds given as (5, 6) and (3, 4) become southwest (3, 4) and northeast (5, 6); the
        // anchor's unset x arrives as 0f.
        has("Position PositionFromBounds Anchor", new LatLngBounds(at(3, 4), at(5, 6)), 0f, 1f);
    }

    @Test
    public void mapOptions() {
        var c = new PlatformMapConfiguration();
        var s = sink(MapOptionsSink.class);
        applyMapOptions(c, s);
        // An all-default configuration calls no setter.
        assertTrue(got.isEmpty());
        c.cameraTargetBounds = new PlatformCameraTargetBounds();
        c.compassEnabled = false;
        for (var t : PlatformMapType.values()) {
            c.mapType = t;
            applyMapOptions(c, s);
            // Map types map by ordinal, target bounds without a value pass null, and a false
            // compass flag is still applied.
            has("MapType CameraTargetBounds CompassEnabled", t.ordinal(), null, false);
        }
    }

    @Test
    public void pin() {
        var c = new PlatformBitmapPinConfig();
        var pin = toPlatformPin(c, null, 1, null);
        // With nothing set, the pin uses these three default ARGB colours.
        assertEquals(List.of(-1424587, -3857889, -5041134), List.of(pin.backgroundColor, pin.borderColor, pin.glyph.glyphColor));
        c.glyphColor = color(3);
        c.glyphBitmap = icon();
        c.glyphText = "A";
        // Glyph text takes precedence over a glyph bitmap, and a bitmap takes precedence over the
        // glyph colour.
        assertEquals("A", toPlatformPin(c, null, 1, null).glyph.text);
        c.glyphText = null;
        assertNotNull(toPlatformPin(c, null, 1, null).glyph.bitmapDescriptor);
        c.glyphBitmap = null;
        assertEquals(3, toPlatformPin(c, null, 1, null).glyph.glyphColor);
    }

    @Test
    public void markersAndCluster() {
        var m = new PlatformMarker() {{ anchor = new PlatformDoublePair(); icon = icon(); position = ll(1, 5); }};
        m.infoWindow = new PlatformInfoWindow() {{ title = "t"; snippet = "s"; anchor = m.anchor; }};
        int[] collision = {0, 2, 1};
        for (var b : PlatformMarkerCollisionBehavior.values()) {
            m.collisionBehavior = b;
            // Collision behaviours with ordinals 0, 1 and 2 map to codes 0, 2 and 1.
            assertEquals(collision[b.ordinal()], marker(m, "a").markerOptions.collisionBehavior);
        }
        var a = marker(m, "a");
        var o = a.markerOptions;
        assertEquals(List.of(at(1, 5), "t", "s"), List.of(o.position, o.title, o.snippet));
        m.infoWindow.title = null;
        m.position = ll(3, 2);
        var b = marker(m, "b");
        // Dropping the info-window title drops the snippet too.
        assertNull(b.markerOptions.snippet);
        var c = toPlatformCluster("c", new clustering.MarkerCluster(at(2, 3), List.of(a, b)));
        // Cluster bounds span the member markers at (1, 5) and (3, 2), giving northeast (3, 5) and
        // southwest (1, 2).
        assertEquals(List.of(List.of("a", "b"), at(3, 5), at(1, 2)), List.of(c.markerIds, toLatLng(c.bounds.northeast), toLatLng(c.bounds.southwest)));
    }
}
