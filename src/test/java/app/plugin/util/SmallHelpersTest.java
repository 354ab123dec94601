/*
 * Tests small PluginUtils helpers under Robolectric: edge effect pulls, light status bars on new
 * and old SDK levels, photo picker lookup and MIME types, awaiting a future from a cancellable
 * caller, length-framed message buffers, argument checks and collection helpers. lightStatusBars
 * overrides Build.VERSION.SDK_INT through reflection, and restoreSdk puts the saved value back
 * after every test so no later test sees the change. Caller stands in for a suspended caller's
 * continuation, so awaitingFutures can record each outcome and trigger cancellation by hand.
 */
package app.plugin.util;

import static app.plugin.util.PluginUtils.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.*;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.view.*;
import android.widget.EdgeEffect;
import coroutines.CancellableWaiter;
import futures.ListenableTask;
import java.nio.ByteBuffer;
import java.util.*;
import java.util.concurrent.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SmallHelpersTest {

    /**
     * Read when the class loads, before any test changes it.
     */
    private static final int SDK = Build.VERSION.SDK_INT;
    private static final int LIGHT = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;

    /** Robolectric disables edge effects from API 31. */
    @Implements(EdgeEffect.class)
    public static class StretchEdge {
        @Implementation
        protected int getCurrentEdgeEffectBehavior() {
            return 1;
        }
    }

    /** A caller's continuation that can be cancelled; it records each outcome. */
    static class Caller implements continuations.Resumable {
        final List<Object> outcomes = new ArrayList<>();
        /**
         * Holds the handler given through invokeOnCancellation; tests call it with null to cancel
         * the caller.
         */
        java.util.function.Consumer<Throwable> cancel;

        public void resume(Object value) {
            outcomes.add(value);
        }

        public void resumeWithException(Throwable failure) {
            outcomes.add(failure);
        }

        public void invokeOnCancellation(java.util.function.Consumer<Throwable> handler) {
            cancel = handler;
        }
    }

    private static ByteBuffer bytes(String s) {
        // Uses the platform default charset, which is enough for the ASCII text these tests use.
        return ByteBuffer.wrap(s.getBytes());
    }

    @After
    public void restoreSdk() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", SDK);
    }

    @Test
    @Config(shadows = StretchEdge.class)
    public void edgeEffect() {
        EdgeEffect edge = new EdgeEffect(RuntimeEnvironment.getApplication());
        // The pulled amount 0.25 comes back both as the result and as the edge's distance.
        assertEquals(0.25f, onPullEdgeEffect(edge, 0.25f, 0.5f), 0);
        assertEquals(0.25f, getEdgeEffectDistance(edge), 0);
    }

    @Test
    public void lightStatusBars() {
        Window window = Robolectric.buildActivity(Activity.class).setup().get().getWindow();
        setLightStatusBars(window, true);
        // At the test's default SDK level, the helper sets or clears only the light status bar bit
        // of the insets controller's appearance.
        assertEquals(LIGHT, window.getInsetsController().getSystemBarsAppearance() & LIGHT);
        setLightStatusBars(window, false);
        assertEquals(0, window.getInsetsController().getSystemBarsAppearance() & LIGHT);

        View decor = window.getDecorView();
        // At SDK 29 the helper works on the decor view's system UI visibility instead. Starting
        // from 1, false gives 0x701, setting bits 0x700, and true clears them again, leaving 1.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        decor.setSystemUiVisibility(1);
        setLightStatusBars(window, false);
        assertEquals(0x701, decor.getSystemUiVisibility());
        setLightStatusBars(window, true);
        assertEquals(1, decor.getSystemUiVisibility());
    }

    @Test
    public void photoPicker() {
        Context app = RuntimeEnvironment.getApplication();
        // No activity is installed yet.
        assertNull(resolvePhotoPickerActivity(app));
        ComponentName name = new ComponentName("sys", "Picker");
        var pm = Shadows.shadowOf(app.getPackageManager());
        var appInfo = pm.addActivityIfNotPresent(name).applicationInfo;
        IntentFilter filter = new IntentFilter("androidx.activity.result.contract.action.PICK_IMAGES");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(name, filter);
        // An activity that answers PICK_IMAGES in the default category is still ignored while its
        // app is not a system app.
        assertNull(resolvePhotoPickerActivity(app));
        appInfo.flags |= ApplicationInfo.FLAG_SYSTEM;
        assertEquals("Picker", resolvePhotoPickerActivity(app).activityInfo.name);

        assertEquals("image/*", getPickVisualMediaMimeType(new picker.ImageOnly()));
        assertEquals("video/*", getPickVisualMediaMimeType(new picker.VideoOnly()));
        // Images and video together have no single MIME type, so the result is null; a media type
        // that matches no known case throws.
        assertNull(getPickVisualMediaMimeType(new picker.ImageAndVideo()));
        assertThrows(windowcompat.UnmatchedBranchException.class, () -> getPickVisualMediaMimeType(new picker.MediaType() { }));
    }

    @Test
    public void awaitingFutures() {
        var future = new ListenableTask<String>();
        future.complete("v");
        // A completed future gives its value at once, with no caller needed; a failed one throws
        // its own cause, not a wrapper.
        assertEquals("v", awaitFuture(future, null));
        Exception cause = new Exception();
        var failed = new ListenableTask<String>();
        failed.completeExceptionally(cause);
        assertSame(cause, assertThrows(Exception.class, () -> awaitFuture(failed, null)));

        // The caller's continuation gets the outcome; cancelling it after that changes nothing.
        var caller = new Caller();
        var pending = new ListenableTask<String>();
        // A pending future makes awaitFuture return the SUSPENDED marker, and the caller is
        // resumed later.
        assertSame(CancellableWaiter.SUSPENDED, awaitFuture(pending, caller));
        // join waits for the completing thread, and the test expects the caller to have been
        // resumed by then.
        CompletableFuture.runAsync(() -> pending.complete("done")).join();
        // A late cancel neither adds an outcome nor cancels the completed future.
        caller.cancel.accept(null);
        assertEquals(List.of("done"), caller.outcomes);
        assertFalse(pending.isCancelled());
        var cancelled = new Caller();
        awaitFuture(future = new ListenableTask<>(), cancelled);
        // Cancelling the future resumes the caller with a CancellationException.
        future.cancel(false);
        assertTrue(cancelled.outcomes.get(0) instanceof CancellationException);

        // Cancelling the continuation cancels the future and resumes the continuation once.
        awaitFuture(future = new ListenableTask<>(), caller = new Caller());
        caller.cancel.accept(null);
        assertEquals(1, caller.outcomes.size());
        assertTrue(caller.outcomes.get(0) instanceof CancellationException);
        assertTrue(future.isCancelled());
    }

    @Test
    public void messageFraming() {
        ByteBuffer message = buildMessageBuffer("pingX", List.of(bytes("0123456789"), bytes("abcdef")));
        // The leading int is the total length: 4 for the int itself, 4 name bytes and 10 + 6
        // payload bytes make 24. Only the first four characters of the name go in, so X is
        // dropped; ByteBuffer.equals then compares the bytes left after the length.
        assertEquals(24, message.getInt());
        assertEquals(bytes("ping0123456789abcdef"), message);
        // A name shorter than four characters throws.
        assertThrows(IndexOutOfBoundsException.class, () -> buildMessageBuffer("ab", List.of()));
        message = wrapMessageBuffer("pong", bytes("0123456789ab"));
        // 4 + 4 + 12 = 20.
        assertEquals(20, message.getInt());
        assertEquals(bytes("pong0123456789ab"), message);
        assertEquals(bytes("abcd"), concatBuffers(bytes("ab"), bytes("cd")));
        // Concatenating nothing gives an empty buffer.
        assertEquals(0, concatBuffers().capacity());
    }

    @Test
    public void checksAndCollections() {
        assertEquals("p", assertThrows(NullPointerException.class, () -> checkNotNullParam(null, "p")).getMessage());
        // An empty range, with from equal to to, passes.
        checkFromToIndex(3, 3, 10);
        assertThrows(IndexOutOfBoundsException.class, () -> checkFromToIndex(-1, 3, 10));
        assertEquals("fromIndex: 5 > toIndex: 3", assertThrows(IllegalArgumentException.class, () -> checkFromToIndex(5, 3, 10)).getMessage());

        assertEquals(3, lastElement(List.of(1, 2, 3)));
        // For a sorted set the last element is the greatest, 3, not the last one inserted.
        assertEquals(3, lastElement(new TreeSet<>(List.of(3, 1, 2))));
        assertEquals(3, lastElement(new ArrayDeque<>(List.of(1, 2, 3))));
        assertThrows(NoSuchElementException.class, () -> lastElement(List.of()));
        assertThrows(NoSuchElementException.class, () -> lastElement(new ArrayDeque<>()));

        collections.MapBuilder<String, Object> map = new collections.MapBuilder<>();
        map.put("a", 1);
        // Entries already in the builder stay, and the metadata map is added to them.
        putAllMetadata(map, Map.of("b", 2));
        assertEquals(Map.of("a", 1, "b", 2), map);
    }
}
