/*
 * Gathers static helpers for several plugin layers: camera capability and use-case checks,
 * messaging delivery-metrics export and analytics logging, conversion of map platform objects into
 * option sinks, camera updates and bitmap descriptors, message-channel wiring, byte-buffer framing
 * and argument checks. Most methods stand alone; cameraUseCaseAdapterProvider is shared state that
 * must be assigned before simulateAddUseCases runs. Marker, ground-overlay and cap helpers call
 * createBitmapDescriptor, which reaches toPlatformPin for pins (itself calling back for a glyph
 * bitmap) and sizes images through scaleBitmapByFactor and resizeBitmap.
 * exportMessageMetricsToBigQuery calls hasAnalyticsFlag, logMessageEventToScion and
 * isBigQueryExportEnabled in that order.
 */
package app.plugin.util;

import cameracore.CameraRepository;
import cameracore.CaptureType;
import cameracore.UseCaseConfig;

import core.ApiRegistrar;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EdgeEffect;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.firebase.messaging.FirebaseMessaging;

import io.flutter.plugins.GeneratedPluginRegistrant;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ExecutionException;

/**
 * Declared abstract and made up of static members only, so callers use the class name directly and
 * never create instances.
 */
public abstract class PluginUtils {

    public static Class cachedClass;
    public static Method cachedMethod;
    public static Method cachedSecondaryMethod;
    public static Method cachedTertiaryMethod;

    /**
     * Prefix compared against the lowercased Build.HARDWARE string in isUnisocDevice, so hardware
     * names in any letter case match.
     */
    private static final String HARDWARE_UNISOC_PREFIX = "ums";

    /**
     * Returns true when the given name equals either Build.MANUFACTURER or Build.BRAND, ignoring
     * case, so a device whose brand differs from its manufacturer still matches on either name. A
     * null argument makes both equalsIgnoreCase calls return false.
     */
    public static boolean matchesManufacturerOrBrand(String manufacturer) {
        return Build.MANUFACTURER.equalsIgnoreCase(manufacturer) ||
               Build.BRAND.equalsIgnoreCase(manufacturer);
    }

    /**
     * Returns true only on API 28 and above when the AE available modes include
     * CONTROL_AE_MODE_ON_EXTERNAL_FLASH. getSupportedOrDefaultMode echoes the requested mode only
     * when it is listed and otherwise returns ON or OFF, so the equality test is a membership
     * test. Because of the short-circuit, older releases never query the camera characteristics.
     */
    public static final boolean supportsExtendedSceneMode(camerainfo.CameraInfoHandle cameraInfo) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                && getSupportedOrDefaultMode(cameraInfo, CameraMetadata.CONTROL_AE_MODE_ON_EXTERNAL_FLASH)
                        == CameraMetadata.CONTROL_AE_MODE_ON_EXTERNAL_FLASH;
    }

    /**
     * Returns `true` if the device is a Unisoc (formerly Spreadtrum) device.
     */
    public static boolean isUnisocDevice() {
        // Build.SOC_MANUFACTURER only exists from API 31, so the version check must come first; on
        // older releases the method falls through to the hardware-string checks.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) &&
            "Spreadtrum".equalsIgnoreCase(Build.SOC_MANUFACTURER)) {
          return true;
        }

        // Lowercasing with Locale.ROOT keeps the prefix test independent of the device's default
        // locale, whose case rules could otherwise change letters such as 'I'.
        if (Build.HARDWARE.toLowerCase(Locale.ROOT).startsWith(HARDWARE_UNISOC_PREFIX)) {
          return true;
        }

        // Last fallback: an Itel device, matched by manufacturer or brand, whose hardware string
        // starts with "sp".
        return (matchesManufacturerOrBrand("Itel") &&
                Build.HARDWARE.toLowerCase(Locale.ROOT).startsWith("sp"));
    }

    /**
     * Checks for the capture-type option before reading it. A config without that option is logged
     * and reported as not video, so getCaptureType is only called when the option exists.
     */
    public static final boolean isVideoCaptureUseCase(UseCase useCase) {
        if (!useCase.currentConfig.containsOption(UseCaseConfig.OPTION_CAPTURE_TYPE)) {
            support.Helpers.logNotice("UseCaseUtil", useCase + " UseCase does not have capture type.");
            return false;
        }
        return useCase.currentConfig.getCaptureType() == CaptureType.VIDEO_CAPTURE;
    }

    /**
     * Copies latitude and longitude field for field into the map library's LatLng;
     * toPlatformLatLng below is the reverse conversion.
     */
    public static LatLng toLatLng(maps.PlatformLatLng platformLatLng) {
        return new LatLng(platformLatLng.latitude, platformLatLng.longitude);
    }

    public static maps.PlatformLatLng toPlatformLatLng(LatLng latLng) {
        return new maps.PlatformLatLng(latLng.latitude, latLng.longitude);
    }

    /**
     * Log tag shared by the three messaging helpers below, so their logs can be filtered together.
     */
    private static final String TAG = "FirebaseMessaging";
    /**
     * Shared-preferences key read by isBigQueryExportEnabled; when it is present, its value takes
     * precedence over the manifest metadata flag.
     */
    private static final String EXPORT_TO_BIG_QUERY_FLAG = "export_to_big_query";

    /**
     * Logs an "_nr" analytics event when the intent carries the analytics flag. It then exports a
     * delivery event only when the intent is non-null, is not a direct-boot delivery and export is
     * enabled. The event is built from the intent extras and sent through the registered
     * transport. Send-time failures are logged, not thrown. An ExecutionException or
     * InterruptedException while fetching the installation ID is rethrown as RuntimeException
     * before the send's try block, so that one reaches the caller.
     */
    public static void exportMessageMetricsToBigQuery(Intent intent) {
        // Holds 0 for unknown, 1 for high and 2 for normal; it is mapped to the analytics priority
        // scale further down.
        int priority = 0;
        if (hasAnalyticsFlag(intent)) {
            logMessageEventToScion("_nr", intent.getExtras());
        }
        // The same null and direct-boot guard as hasAnalyticsFlag. Because of the conditional,
        // isBigQueryExportEnabled is only consulted for intents that pass it.
        if (!(intent == null
                        || "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT".equals(
                        intent.getAction()))
                ? isBigQueryExportEnabled()
                : false) {
            transportapi.TransportSource transportFactory =
                    (transportapi.TransportSource) FirebaseMessaging.transportFactory.get();
            // Without a transport factory nothing can be sent, so the method logs an error and
            // returns before reading any extras.
            if (transportFactory == null) {
                Log.e(
                        TAG,
                        "TransportFactory is null. Skip exporting message delivery metrics to Big"
                                + " Query");
                return;
            }
            metrics.DeliveryEvent payload = null;
            if (intent != null) {
                Bundle extras = intent.getExtras();
                // Bundle.EMPTY stands in for missing extras so that every later getString or get
                // call returns null instead of failing on a null bundle.
                if (extras == null) {
                    extras = Bundle.EMPTY;
                }
                // The TTL extra may arrive as an Integer or as a String; any other type leaves it
                // at 0. For example, "3600" yields 3600, while "abc" logs a warning and keeps 0.
                Object ttl = extras.get("google.ttl");
                int ttlSeconds = 0;
                if (ttl instanceof Integer) {
                    ttlSeconds = (int) ttl;
                } else if (ttl instanceof String) {
                    try {
                        ttlSeconds = Integer.parseInt((String) ttl);
                    } catch (NumberFormatException e2) {
                        Log.w(TAG, "Invalid TTL: " + ttl);
                    }
                }

                String destination = extras.getString("google.to");
                // When google.to is missing or empty, the destination falls back to the
                // installation ID. TaskAwaiter.await blocks the calling thread until that ID task
                // finishes.
                if (TextUtils.isEmpty(destination)) {
                    try {
                        appcore.DefaultApp firebaseApp = appcore.DefaultApp.getInstance();
                        firebaseApp.checkNotDeleted();
                        destination = tasks.TaskAwaiter.await(
                                ((installations.InstallationsService) firebaseApp.components
                                        .get(installations.InstallationsApi.class)).getId());
                    } catch (ExecutionException | InterruptedException e4) {
                        throw new RuntimeException(e4);
                    }
                }
                // The package name is taken from the default app's application context, which
                // getInstance and checkNotDeleted make sure is available.
                appcore.DefaultApp defaultApp = appcore.DefaultApp.getInstance();
                defaultApp.checkNotDeleted();
                String packageName =
                        defaultApp.applicationContext.getPackageName();
                metrics.MessageKind messageType;
                if (notifications.NotificationCheck.isNotification(extras)) {
                    messageType = metrics.MessageKind.DISPLAY_NOTIFICATION;
                } else {
                    messageType = metrics.MessageKind.DATA_MESSAGE;
                }
                // Resolution order: google.delivered_priority wins. If it is absent and
                // google.priority_reduced is "1", priority is set to 2 directly and priorityStr
                // stays null, so the checks below leave it alone. Otherwise google.priority is
                // used. Example: only priority_reduced "1" gives priority 2; delivered_priority
                // "high" gives 1.
                String priorityStr = extras.getString("google.delivered_priority");
                if (priorityStr == null) {
                    if ("1".equals(extras.getString("google.priority_reduced"))) {
                        priority = 2;
                    } else {
                        priorityStr = extras.getString("google.priority");
                    }
                }
                if ("high".equals(priorityStr)) {
                    priority = 1;
                } else if ("normal".equals(priorityStr)) {
                    priority = 2;
                }
                // Translates the priority to the analytics scale: 2 becomes 5, 1 becomes 10, and
                // anything else stays 0.
                int scionPriority = 0;
                if (priority == 2) {
                    scionPriority = 5;
                } else if (priority == 1) {
                    scionPriority = 10;
                }
                // The message ID is looked up under two keys in turn and ends as "" rather than
                // null, so the event constructor always receives a string.
                String messageId = extras.getString("google.message_id");
                if (messageId == null) {
                    messageId = extras.getString("message_id");
                }
                if (messageId == null) {
                    messageId = "";
                }
                String from = extras.getString("from");
                // The topic is recorded only when "from" starts with "/topics/"; direct sends
                // leave it empty.
                String topic = "";
                if (from != null && from.startsWith("/topics/")) {
                    topic = from;
                }
                String collapseKey = extras.getString("collapse_key");
                if (collapseKey == null) {
                    collapseKey = "";
                }
                String labelId = extras.getString("google.c.a.m_l");
                if (labelId == null) {
                    labelId = "";
                }
                String campaignId = extras.getString("google.c.a.c_l");
                if (campaignId == null) {
                    campaignId = "";
                }

                // A labeled block resolves the sender ID. It tries, in order, the
                // google.c.sender.id extra, the app options sender ID, then the app ID. A
                // successful parse breaks out of the block; a parse failure logs and falls through
                // to the next source. Every path assigns senderId, which satisfies Java's
                // definite-assignment rule.
                long senderId;
                resolveSenderId:
                {
                    if (extras.containsKey("google.c.sender.id")) {
                        try {
                            senderId = Long.parseLong(extras.getString("google.c.sender.id"));
                            break resolveSenderId;
                        } catch (NumberFormatException ex) {
                            Log.w(TAG, "error parsing project number", ex);
                        }
                    }

                    appcore.DefaultApp optionsApp = appcore.DefaultApp.getInstance();
                    appcore.AppOptions firebaseOptions = optionsApp.options;
                    optionsApp.checkNotDeleted();
                    String gcmSenderId = firebaseOptions.senderId;
                    if (gcmSenderId != null) {
                        try {
                            senderId = Long.parseLong(gcmSenderId);
                            break resolveSenderId;
                        } catch (NumberFormatException ex) {
                            Log.w(TAG, "error parsing sender ID", ex);
                        }
                    }
                    optionsApp.checkNotDeleted();
                    String appId = firebaseOptions.appId;
                    // An app ID without the "1:" prefix is parsed whole. With the prefix, the
                    // second colon-separated field is parsed; for example "1:12345:x" splits into
                    // fields[1] = "12345" and gives 12345. An empty second field gives 0.
                    if (!appId.startsWith("1:")) {
                        try {
                            senderId = Long.parseLong(appId);
                        } catch (NumberFormatException ex) {
                            Log.w(TAG, "error parsing app ID", ex);
                            senderId = 0L;
                        }
                    } else {
                        String[] fields = appId.split(":");
                        if (fields.length >= 2 && !fields[1].isEmpty()) {
                            try {
                                senderId = Long.parseLong(fields[1]);
                            } catch (NumberFormatException ex) {
                                Log.w(TAG, "error parsing app ID", ex);
                                senderId = 0L;
                            }
                        } else {
                            senderId = 0L;
                        }
                    }
                }
                // Negative results are clamped to 0, so a sender ID extra of "-5" ends up as 0 in
                // the payload.
                if (senderId <= 0L) {
                    senderId = 0L;
                }

                payload =
                        new metrics.DeliveryEvent(
                                senderId,
                                messageId,
                                destination,
                                messageType,
                                packageName,
                                collapseKey,
                                scionPriority,
                                ttlSeconds,
                                topic,
                                labelId,
                                campaignId);
            }
            if (payload != null) {
                try {
                    // The product ID comes from the intent extra, with the fixed default used when
                    // the extra is absent.
                    Integer productId =
                            intent.getIntExtra(
                                    "google.product_id", 111881503);

                    transportapi.ProductInfo productInfo = new transportapi.ProductInfo(productId);
                    transportapi.PayloadEncoding encoding = new transportapi.PayloadEncoding("proto");
                    transformers.PayloadTransformer transformer = new transformers.PayloadTransformer(15);
                    // The cast exposes supportedEncodings. If "proto" is not among them, the
                    // IllegalArgumentException thrown here is a RuntimeException, so the catch
                    // below logs it instead of letting it propagate.
                    transportruntime.RuntimeTransportSource factory =
                            (transportruntime.RuntimeTransportSource) transportFactory;
                    Set supportedEncodings = factory.supportedEncodings;
                    if (!supportedEncodings.contains(encoding)) {
                        throw new IllegalArgumentException(
                                String.format(
                                        "%s is not supported byt this factory. Supported encodings"
                                                + " are: %s.",
                                        encoding, supportedEncodings));
                    }
                    // The transport is built from the factory's name, the checked encoding, the
                    // transformer and the factory runtime. It then sends the wrapped event tagged
                    // with the product info.
                    runtime.Injector transport =
                            new runtime.Injector(factory.name, encoding, transformer, factory.runtime);
                    metrics.DeliveryEventWrapper bigQueryEvent = new metrics.DeliveryEventWrapper(payload);

                    transport.send(new transportapi.TransportEvent(bigQueryEvent, productInfo));
                } catch (RuntimeException e2) {
                    Log.w(TAG, "Failed to send big query analytics payload.", e2);
                }
            }
        }
    }

    /**
     * Copies selected notification extras into short analytics parameter names and logs them under
     * the given event name through the analytics bridge component. If the default app is not
     * initialized, getInstance throws IllegalStateException and the method returns after an error
     * log. If the analytics component is missing, it only warns.
     */
    public static void logMessageEventToScion(
            String event, Bundle notification) {
        try {
            appcore.DefaultApp.getInstance();
        } catch (IllegalStateException e3) {
            Log.e(
                    TAG,
                    "Default FirebaseApp has not been initialized. Skip logging event to GA.");
            return;
        }
        // A null bundle is replaced with an empty one so that every later lookup simply yields
        // null.
        if (notification == null) {
            notification = new Bundle();
        }
        Bundle payload = new Bundle();
        String s = notification.getString("google.c.a.c_id");
        // The campaign ID and name are copied whenever they are non-null, even if empty, while
        // label and channel below are copied only when non-empty.
        if (s != null) {
            payload.putString("_nmid", s);
        }
        s = notification.getString("google.c.a.c_l");
        if (s != null) {
            payload.putString("_nmn", s);
        }
        s = notification.getString("google.c.a.m_l");
        if (!TextUtils.isEmpty(s)) {
            payload.putString("label", s);
        }
        s = notification.getString("google.c.a.m_c");
        if (!TextUtils.isEmpty(s)) {
            payload.putString("message_channel", s);
        }

        s = notification.getString("from");
        if (s != null && s.startsWith("/topics/")) {
            payload.putString("_nt", s);
        }

        // The timestamp is stored as an int. A non-numeric value is logged and left out, so "42"
        // becomes _nmt=42 and "x" adds nothing.
        s = notification.getString("google.c.a.ts");
        if (s != null) {
            try {
                payload.putInt("_nmt", Integer.parseInt(s));
            } catch (NumberFormatException e4) {
                Log.w(TAG, "Error while parsing timestamp in GCM event", e4);
            }
        }
        // s is reset first, so when the use-device-time key is absent the timestamp string from
        // the previous step is not parsed again as _ndt.
        s = null;
        if (notification.containsKey("google.c.a.udt")) {
            s = notification.getString("google.c.a.udt");
        }
        if (s != null) {
            try {
                payload.putInt("_ndt", Integer.parseInt(s));
            } catch (NumberFormatException e2) {
                Log.w(TAG, "Error while parsing use_device_time in GCM event", e2);
            }
        }

        String messageType;
        if (notifications.NotificationCheck.isNotification(notification)) {
            messageType = "display";
        } else {
            messageType = "data";
        }

        // The message-kind parameter is added only for the "_nr" and "_nf" events; other event
        // names are logged without it.
        if ("_nr".equals(event) || "_nf".equals(event)) {
            payload.putString("_nmc", messageType);
        }

        // The debug line is built only when debug logging is enabled for the tag, which avoids
        // formatting the bundle otherwise.
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "Logging to scion event=" + event + " scionPayload=" + payload);
        }

        appcore.DefaultApp firebaseApp = appcore.DefaultApp.getInstance();
        firebaseApp.checkNotDeleted();
        // components.get returns null when no analytics bridge is registered; that case falls
        // through to the warning below.
        Object analyticsBridge = firebaseApp.components.get(analytics.AnalyticsBridge.class);
        if (analyticsBridge != null) {
            ((analytics.AnalyticsBridge) analyticsBridge).logEvent(event, payload);
            return;
        }
        Log.w(TAG, "Unable to log event: analytics library is missing");
    }

    /**
     * Returns false for a null intent, a direct-boot delivery or missing extras. It returns true
     * only when google.c.a.e is exactly "1"; any other value, such as "true", gives false.
     */
    public static boolean hasAnalyticsFlag(Intent intent) {
        if (intent == null
                || "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT".equals(intent.getAction())) {
            return false;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return false;
        }
        return "1".equals(extras.getString("google.c.a.e"));
    }

    /**
     * Decides whether delivery metrics are exported. An uninitialized default app gives false,
     * which covers direct-boot mode. Otherwise a stored shared-preferences value wins, then the
     * manifest metadata flag, and if neither is set the result is false.
     */
    public static boolean isBigQueryExportEnabled() {
        try {
            appcore.DefaultApp.getInstance();
        } catch (IllegalStateException e2) {
            Log.i(
                    TAG,
                    "FirebaseApp has not being initialized. Device might be in direct boot mode."
                            + " Skip exporting delivery metrics to Big Query");
            return false;
        }
        appcore.DefaultApp firebaseApp = appcore.DefaultApp.getInstance();
        firebaseApp.checkNotDeleted();
        Context context = firebaseApp.applicationContext;
        SharedPreferences sharedPreferences =
                context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
        // contains() is checked first so that an unset preference falls through to the manifest
        // flag instead of reading as the getBoolean default of false.
        if (sharedPreferences.contains(EXPORT_TO_BIG_QUERY_FLAG)) {
            return sharedPreferences.getBoolean(EXPORT_TO_BIG_QUERY_FLAG, false);
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo =
                        packageManager.getApplicationInfo(
                                context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null
                        && applicationInfo.metaData != null
                        && applicationInfo.metaData.containsKey(
                                "delivery_metrics_exported_to_big_query_enabled")) {
                    return applicationInfo.metaData.getBoolean(
                            "delivery_metrics_exported_to_big_query_enabled", false);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Ignore the exception.
        }
        return false;
    }

    /**
     * Finds the static registerWith(EngineHost) method on the generated registrant by reflection
     * and invokes it with a null receiver. Any failure, such as a missing method or an exception
     * thrown by a plugin during registration, is logged with the engine and the exception, and is
     * not rethrown.
     */
    public static void registerGeneratedPlugins(engine.EngineHost flutterEngine) {
        try {
            Class<?>[] params = {engine.EngineHost.class};
            Class<?> registrantClazz = GeneratedPluginRegistrant.class;
            Method registrationMethod = registrantClazz.getDeclaredMethod("registerWith", params);

            registrationMethod.invoke(null, flutterEngine);
        } catch (Exception e) {
            Log.e(
                    "GeneratedPluginsRegister",
                    "Tried to automatically register plugins with FlutterEngine ("
                            + flutterEngine
                            + ") but could not find or invoke the GeneratedPluginRegistrant."
            );
            Log.e("GeneratedPluginsRegister", "Received exception while registering", e);
        }
    }

    /**
     * Reads the stretch distance only on API 31 and above; older releases have no such query, so 0
     * is reported.
     */
    public static float getEdgeEffectDistance(EdgeEffect edgeEffect) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return edge.EdgeEffectApi31.getDistance(edgeEffect);
        } else {
            return 0;
        }
    }

    /**
     * On API 31 and above, returns the distance the edge effect actually consumed. On older
     * releases it calls onPull and reports the whole delta as consumed, so callers see
     * deltaDistance returned unchanged.
     */
    public static float onPullEdgeEffect(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return edge.EdgeEffectApi31.onPullDistance(edgeEffect, deltaDistance, displacement);
        } else {
            edgeEffect.onPull(deltaDistance, displacement);
            return deltaDistance;
        }
    }

    /**
     * Builds a list presized to the input and converts each element to a LatLng in order. Any
     * element that is not a PlatformLatLng fails with ClassCastException.
     */
    public static ArrayList toLatLngList(List points) {
        ArrayList arrayList = new ArrayList(points.size());
        for (Object point : points) {
            maps.PlatformLatLng p = (maps.PlatformLatLng) point;
            arrayList.add(new LatLng(p.latitude, p.longitude));
        }
        return arrayList;
    }

    public static final void putAllMetadata(collections.MapBuilder map, Map metadata) {
        map.putAll(metadata);
    }

    /**
     * Chooses the implementation by API level: the API 35 helper, then the API 30 helper, then the
     * legacy decor-view flags for everything older.
     */
    public static void setLightStatusBars(Window window, boolean lightStatusBars) {
        int apiVersion = Build.VERSION.SDK_INT;

        if (apiVersion >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            windowcompat.WindowApiHelper.applyApi35(window, lightStatusBars);
        } else if (apiVersion >= Build.VERSION_CODES.R) {
            windowcompat.WindowApiHelper.applyApi30(window, lightStatusBars);
        } else {
            View decorView = window.getDecorView();
            // Reads the current flags and writes them back after changing only the masked bits, so
            // other system UI visibility flags are kept.
            int systemUiVisibility = decorView.getSystemUiVisibility();

            // Older releases toggle the 0x700 layout flags on the decor view.
            if (lightStatusBars) {
                // Light status bars clear the masked bits and dark ones set them.
                systemUiVisibility &= ~0x700;
            } else {
                systemUiVisibility |= 0x700;
            }

            decorView.setSystemUiVisibility(systemUiVisibility);
        }
    }

    /**
     * Registers four ImageAnalysis channels on the messenger. Each handler receives the api plus
     * an index from 0 to 3 that selects which call it serves, so the index order must match the
     * channel order. Passing a null api installs null handlers, which clears earlier
     * registrations. The codec comes from the api's registrar when an api is given.
     */
    public static void setUpImageAnalysisMessages(messaging.Messenger binaryMessenger, camerax.ProxyApi api) {
        messaging.MessageCodec codec = api != null ? api.registrar.getCodec() : new camerax.DefaultCodec(0);

        channels.MessageChannel channel1 = new channels.MessageChannel(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.ImageAnalysis.pigeon_defaultConstructor", codec, null);
        if (api != null) {
            channel1.setMessageHandler(new camerax.ImageAnalysisHandler(api, 0));
        } else {
            channel1.setMessageHandler(null);
        }

        channels.MessageChannel channel2 = new channels.MessageChannel(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.ImageAnalysis.setAnalyzer", codec, null);
        if (api != null) {
            channel2.setMessageHandler(new camerax.ImageAnalysisHandler(api, 1));
        } else {
            channel2.setMessageHandler(null);
        }

        channels.MessageChannel channel3 = new channels.MessageChannel(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.ImageAnalysis.clearAnalyzer", codec, null);
        if (api != null) {
            channel3.setMessageHandler(new camerax.ImageAnalysisHandler(api, 2));
        } else {
            channel3.setMessageHandler(null);
        }

        channels.MessageChannel channel4 = new channels.MessageChannel(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.ImageAnalysis.setTargetRotation", codec, null);
        if (api != null) {
            channel4.setMessageHandler(new camerax.ImageAnalysisHandler(api, 3));
        } else {
            channel4.setMessageHandler(null);
        }
    }

    /**
     * Works like the image-analysis setup but wires five SslCertificate channels, with handler
     * indexes 0 to 4. The codec is taken from the registrar only when both the api and its
     * registrar are non-null.
     */
    public static void setUpSslCertificateMessages(messaging.Messenger binaryMessenger, webview.SslCertificateApi api) {
        ApiRegistrar registrar = api != null ? api.registrar : null;

        messaging.MessageCodec codec = registrar != null ? registrar.getCodec() : new camerax.DefaultCodec(6);

        channels.MessageChannel channel1 = new channels.MessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.SslCertificate.getIssuedBy", codec, null);
        if (api != null) {
            channel1.setMessageHandler(new webview.SslCertificateHandler(api, 0));
        } else {
            channel1.setMessageHandler(null);
        }

        channels.MessageChannel channel2 = new channels.MessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.SslCertificate.getIssuedTo", codec, null);
        if (api != null) {
            channel2.setMessageHandler(new webview.SslCertificateHandler(api, 1));
        } else {
            channel2.setMessageHandler(null);
        }

        channels.MessageChannel channel3 = new channels.MessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.SslCertificate.getValidNotAfterMsSinceEpoch", codec, null);
        if (api != null) {
            channel3.setMessageHandler(new webview.SslCertificateHandler(api, 2));
        } else {
            channel3.setMessageHandler(null);
        }

        channels.MessageChannel channel4 = new channels.MessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.SslCertificate.getValidNotBeforeMsSinceEpoch", codec, null);
        if (api != null) {
            channel4.setMessageHandler(new webview.SslCertificateHandler(api, 3));
        } else {
            channel4.setMessageHandler(null);
        }

        channels.MessageChannel channel5 = new channels.MessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.SslCertificate.getX509Certificate", codec, null);
        if (api != null) {
            channel5.setMessageHandler(new webview.SslCertificateHandler(api, 4));
        } else {
            channel5.setMessageHandler(null);
        }
    }

    /**
     * Wires the three VideoCapture channels with handler indexes 0 to 2. A null api clears all
     * three handlers.
     */
    public static void setUpVideoCaptureMessages(messaging.Messenger binaryMessenger, camerax.ProxyApi api) {
        messaging.MessageCodec codec = api != null ? api.registrar.getCodec() : new camerax.DefaultCodec(0);

        channels.MessageChannel channel1 = new channels.MessageChannel(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.VideoCapture.withOutput", codec, null);
        if (api != null) {
            channel1.setMessageHandler(new camerax.VideoCaptureHandler(api, 0));
        } else {
            channel1.setMessageHandler(null);
        }

        channels.MessageChannel channel2 = new channels.MessageChannel(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.VideoCapture.getOutput", codec, null);
        if (api != null) {
            channel2.setMessageHandler(new camerax.VideoCaptureHandler(api, 1));
        } else {
            channel2.setMessageHandler(null);
        }

        channels.MessageChannel channel3 = new channels.MessageChannel(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.VideoCapture.setTargetRotation", codec, null);
        if (api != null) {
            channel3.setMessageHandler(new camerax.VideoCaptureHandler(api, 2));
        } else {
            channel3.setMessageHandler(null);
        }
    }

    /**
     * Copies every polyline field into the options sink and returns the polyline ID. Caps go
     * through toCapStyle and points through toLatLngList. An empty pattern list is passed as null
     * rather than as an empty list.
     */
    public static String applyPolylineOptions(maps.PlatformPolyline polyline, maps.PolylineOptionsSink polylineOptions, AssetManager assetManager, float scaleFactor) {
        polylineOptions.setConsumeTapEvents(polyline.consumesTapEvents);
        // argbValue is narrowed to its low 32 bits, so a long 0xFFFF0000 becomes the int -65536,
        // the signed form the sink expects.
        polylineOptions.setColor((int) polyline.color.argbValue);

        polylineOptions.setEndCap(toCapStyle(polyline.endCap, assetManager, scaleFactor));
        polylineOptions.setStartCap(toCapStyle(polyline.startCap, assetManager, scaleFactor));

        polylineOptions.setGeodesic(polyline.geodesic);

        int jointType;
        int ordinal = polyline.jointType.ordinal();
        // The three joint-type ordinals map to the same numbers 0, 1 and 2. An ordinal beyond
        // these means the enum gained a constant, and an IncompatibleClassChangeError is thrown.
        if (ordinal != 0) {
            if (ordinal == 1) {
                jointType = 1;
            } else if (ordinal == 2) {
                jointType = 2;
            } else {
                throw new IncompatibleClassChangeError();
            }
        } else {
            jointType = 0;
        }

        polylineOptions.setJointType(jointType);
        polylineOptions.setVisible(polyline.visible);
        polylineOptions.setWidth(polyline.width);
        polylineOptions.setZIndex(polyline.zIndex);
        polylineOptions.setPoints(toLatLngList(polyline.points));

        List patternList = polyline.patterns;
        ArrayList newPattern;
        if (patternList.isEmpty()) {
            newPattern = null;
        } else {
            newPattern = new ArrayList();
            for (Object patternItem : patternList) {
                maps.PlatformPatternItem style = (maps.PlatformPatternItem) patternItem;
                maps.PlatformPatternItemType type = style.type;
                Double length = style.length;

                // Ordinal 0 becomes a dot item. Ordinals 1 and 2 become length items of kind 0 and
                // kind 1 using the item's length. Any other ordinal is skipped without adding
                // anything.
                int ordinal2 = type.ordinal();
                if (ordinal2 != 0) {
                    if (ordinal2 == 1) {
                        newPattern.add(new mapmodel.LengthPatternItem(length.floatValue(), 0));
                    } else if (ordinal2 == 2) {
                        newPattern.add(new mapmodel.LengthPatternItem(length.floatValue(), 1));
                    }
                } else {
                    newPattern.add(new mapmodel.DotPatternItem(1, null));
                }
            }
        }

        polylineOptions.setPattern(newPattern);
        return polyline.polylineId;
    }

    /**
     * Copies polygon fields and returns its ID. Each hole is converted separately with
     * toLatLngList, and an empty hole list is still passed on as an empty list, unlike polyline
     * patterns.
     */
    public static String applyPolygonOptions(maps.PlatformPolygon polygon, maps.PolygonOptionsSink polygonOptions) {
        polygonOptions.setConsumeTapEvents(polygon.consumesTapEvents);
        polygonOptions.setGeodesic(polygon.geodesic);
        polygonOptions.setVisible(polygon.visible);
        polygonOptions.setFillColor((int) polygon.fillColor.argbValue);
        polygonOptions.setStrokeColor((int) polygon.strokeColor.argbValue);
        polygonOptions.setStrokeWidth(polygon.strokeWidth);
        polygonOptions.setZIndex(polygon.zIndex);
        polygonOptions.setPoints(toLatLngList(polygon.points));

        List holes = polygon.holes;
        ArrayList holeList = new ArrayList(holes.size());
        for (Object hole : holes) {
            holeList.add(toLatLngList((List) hole));
        }
        polygonOptions.setHoles(holeList);
        return polygon.polygonId;
    }

    /**
     * Applies overlay fields and the image, then places the overlay. A position takes precedence
     * and requires a width, with height optional and passed as null when absent. Without a
     * position, bounds are used. With neither, no placement is set. Returns the overlay ID.
     */
    public static String applyGroundOverlayOptions(maps.PlatformGroundOverlay overlay, maps.GroundOverlaySink overlayOptions, AssetManager assetManager, float scaleFactor, camerax.DescriptorFactory descriptorFactory) {
        Double widthDouble = overlay.width;

        overlayOptions.setBearing((float) overlay.bearing);
        overlayOptions.setZIndex(overlay.zIndex);
        overlayOptions.setVisible(overlay.visible);

        maps.PlatformDoublePair anchor = overlay.anchor;
        if (anchor != null) {
            overlayOptions.setAnchor((float) anchor.x, (float) anchor.y);
        }
        overlayOptions.setTransparency((float) overlay.transparency);
        overlayOptions.setClickable(overlay.clickable);
        overlayOptions.setImage(createBitmapDescriptor(overlay.image, assetManager, scaleFactor, descriptorFactory));

        maps.PlatformLatLng location = overlay.position;
        if (location != null) {
            // Rejects a position without a width, for example a position with width null and
            // height 10, with a MapsError before any placement is applied.
            if (widthDouble == null) {
                throw new maps.MapsError("Invalid GroundOverlay", "Width is required when using a ground overlay with a position.", null);
            }
            LatLng latLng = new LatLng(location.latitude, location.longitude);
            Float width = widthDouble.floatValue();

            Double heightDouble = overlay.height;
            overlayOptions.setPosition(latLng, width, heightDouble != null ? Float.valueOf(heightDouble.floatValue()) : null);
        } else {
            maps.PlatformLatLngBounds bounds = overlay.bounds;
            if (bounds != null) {
                overlayOptions.setPositionFromBounds(new LatLngBounds(toLatLng(bounds.southwest), toLatLng(bounds.northeast)));
            }
        }
        return overlay.groundOverlayId;
    }

    /**
     * Holds the camera repository, coordinator, surface manager and config factory read by
     * simulateAddUseCases. It must be assigned before that method is called.
     */
    public static channels.MessageChannel cameraUseCaseAdapterProvider;

    /**
     * Checks whether the camera could run its current use cases plus appUseCasesToAdd under the
     * feature group, using a freshly built adapter. The resulting config is not returned: the call
     * returns normally when the combination is supported and throws AdapterException when
     * simulation rejects it.
     */
    public static final void simulateAddUseCases(
            cameracore.CameraDetails cameraInfo, UseCaseParams useCaseParams, feature.FeatureGroup featureGroup) throws adapter.AdapterException {
        if (cameraUseCaseAdapterProvider == null) {
            throw new IllegalStateException("mCameraUseCaseAdapterProvider must be initialized first!");
        }

        String cameraId = cameraInfo.getCameraId();

        CameraRepository cameraRepository = cameraUseCaseAdapterProvider.repository;
        cameracore.InternalCamera cameraInternal = cameraRepository.getCamera(cameraId);
        cameracore.AdapterCameraId adapterCameraId =
                new cameracore.AdapterCameraId(cameraInternal.getCameraInfo(), cameracore.CameraConfigs.DEFAULT);

        adapter.UseCaseAdapter cameraUseCaseAdapter =
                new adapter.UseCaseAdapter(
                        cameraInternal,
                        null,
                        adapterCameraId,
                        null,
                        OptionBundle.EMPTY,
                        OptionBundle.EMPTY,
                        cameraUseCaseAdapterProvider.coordinator,
                        cameraUseCaseAdapterProvider.surfaceManager,
                        cameraUseCaseAdapterProvider.configFactory);

        // Each field of the new adapter is written while holding its lock.
        synchronized (cameraUseCaseAdapter.lock) {
            cameraUseCaseAdapter.appUseCases = useCaseParams.appUseCases;
        }

        synchronized (cameraUseCaseAdapter.lock) {
            cameraUseCaseAdapter.frameRateRange = useCaseParams.frameRateRange;
        }

        List appUseCasesToAdd = useCaseParams.appUseCasesToAdd;
        support.Helpers.logDebug("CameraUseCaseAdapter", "simulateAddUseCases: appUseCasesToAdd = " + appUseCasesToAdd + ", featureGroup = " + featureGroup);

        adapter.AdapterConfig adapterConfig;
        synchronized (cameraUseCaseAdapter.lock) {
            // The shared parameters are attached to the primary camera, and to the secondary one
            // when present, before simulation.
            cameraUseCaseAdapter.camera.attachSharedParam(cameraUseCaseAdapter.sharedParam);
            if (cameraUseCaseAdapter.secondaryCamera != null) {
                cameraUseCaseAdapter.secondaryCamera.attachSharedParam(cameraUseCaseAdapter.sharedParam);
            }

            // A LinkedHashSet keeps the existing use cases first, followed by the new ones in
            // order, and drops any use case already present.
            LinkedHashSet combinedUseCases =
                    new LinkedHashSet(cameraUseCaseAdapter.appUseCases);
            combinedUseCases.addAll(appUseCasesToAdd);

            HashMap originalConfigs =
                    adapter.UseCaseAdapter.applyFeatureGroup(combinedUseCases, featureGroup);
            try {
                // Check the new configuration is supported by the device.
                adapterConfig =
                        cameraUseCaseAdapter.simulateConfig(combinedUseCases, cameraUseCaseAdapter.secondaryCamera != null);
            } catch (IllegalArgumentException e) {
                throw new adapter.AdapterException(e);
            } finally {
                // The finally block restores the configs changed by applyFeatureGroup even when
                // simulation throws, so the use cases are not left modified.
                adapter.UseCaseAdapter.restoreFeatureGroup(originalConfigs);
            }
        }
    }

    /**
     * Returns the camera's AE modes. When the key is unavailable, the result is a set holding only
     * AE_MODE_OFF, so callers always get a non-empty set.
     */
    public static final arrays.IntArraySet getAeAvailableModes(camerainfo.CameraInfoHandle cameraInfo) {
        CameraCharacteristics.Key key = CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES;
        Object modes = new int[]{CameraMetadata.CONTROL_AE_MODE_OFF};
        Object value = cameraInfo.getValue(key);
        if (value != null) {
            modes = value;
        }

        return new arrays.IntArraySet((int[]) modes);
    }

    /**
     * Same lookup for AF modes, falling back to AF_MODE_OFF alone.
     */
    public static final arrays.IntArraySet getAfAvailableModes(camerainfo.CameraInfoHandle cameraInfo) {
        CameraCharacteristics.Key key = CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES;
        Object modes = new int[]{CameraMetadata.CONTROL_AF_MODE_OFF};
        Object value = cameraInfo.getValue(key);
        if (value != null) {
            modes = value;
        }

        return new arrays.IntArraySet((int[]) modes);
    }

    /**
     * Same lookup for AWB modes, falling back to AWB_MODE_OFF alone.
     */
    public static final arrays.IntArraySet getAwbAvailableModes(camerainfo.CameraInfoHandle cameraInfo) {
        CameraCharacteristics.Key key = CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES;
        Object modes = new int[]{CameraMetadata.CONTROL_AWB_MODE_OFF};
        Object value = cameraInfo.getValue(key);
        if (value != null) {
            modes = value;
        }

        return new arrays.IntArraySet((int[]) modes);
    }


    /**
     * Returns the requested AE mode if the camera lists it, otherwise ON if listed, otherwise OFF.
     * Example: with modes {OFF, ON} and a request for external flash, the result is ON. The
     * fallback reads the characteristics a second time.
     */
    public static final int getSupportedOrDefaultMode(camerainfo.CameraInfoHandle cameraInfo, int supportedMode) {
        if (getAeAvailableModes(cameraInfo).contains(supportedMode)) {
            return supportedMode;
        }
        return getAeAvailableModes(cameraInfo).contains(CameraMetadata.CONTROL_AE_MODE_ON)
                ? CameraMetadata.CONTROL_AE_MODE_ON
                : CameraMetadata.CONTROL_AE_MODE_OFF;
    }

    /**
     * Resolves the PICK_IMAGES action, limited to default-category activities from system apps;
     * the result is null when no such activity exists.
     */
    public static ResolveInfo resolvePhotoPickerActivity(Context context) {
        Intent intent = new Intent("androidx.activity.result.contract.action.PICK_IMAGES");
        return context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY | PackageManager.MATCH_SYSTEM_ONLY);
    }

    /**
     * Scans the use cases twice, once for preview and once for video stabilization. In each pass
     * the last non-zero mode wins and a conflicting earlier value is logged. Mode 1 from either
     * pass gives OFF; otherwise preview 2 gives PREVIEW, then video 2 gives ON, else UNSPECIFIED.
     * Example: preview 2 with video 1 gives OFF; preview 0 with video 2 gives ON.
     */
    public static final stabilization.StabilizationMode resolveStabilizationMode(ArrayList appUseCases, functions.Mapper configLookup) {
        int previewStabilizationMode = 0;
        int videoStabilizationMode = 0;

        for (Object useCase : appUseCases) {
            UseCaseConfig config = (UseCaseConfig) configLookup.apply(useCase);
            int mode = config.getPreviewStabilizationMode();
            if (mode != 0) {
                if (previewStabilizationMode != mode && previewStabilizationMode != 0) {
                    support.Helpers.logWarning("UseCaseUtil", "Unexpected configurations: Overwriting current previewStabilizationMode(" + previewStabilizationMode + ") with useCasePreviewStabilization(" + mode + ")!");
                }
                previewStabilizationMode = mode;
            }
        }

        for (Object useCase : appUseCases) {
            UseCaseConfig config = (UseCaseConfig) configLookup.apply(useCase);
            int mode = config.getVideoStabilizationMode();
            if (mode != 0) {
                if (videoStabilizationMode != mode && videoStabilizationMode != 0) {
                    support.Helpers.logWarning("UseCaseUtil", "Unexpected configurations: Overwriting current videoStabilizationMode(" + videoStabilizationMode + ") with useCaseVideoStabilization(" + mode + ")!");
                }
                videoStabilizationMode = mode;
            }
        }

        if (previewStabilizationMode == 1 || videoStabilizationMode == 1) {
            return stabilization.StabilizationMode.OFF;
        }
        return previewStabilizationMode == 2 ? stabilization.StabilizationMode.PREVIEW : videoStabilizationMode == 2 ? stabilization.StabilizationMode.ON : stabilization.StabilizationMode.UNSPECIFIED;
    }

    /**
     * Maps the picker type to a MIME filter. The image-and-video case returns null, which means no
     * single type. Any other subtype throws.
     */
    public static String getPickVisualMediaMimeType(picker.MediaType mediaType) {
        if (mediaType instanceof picker.ImageOnly) {
            return "image/*";
        } else if (mediaType instanceof picker.VideoOnly) {
            return "video/*";
        } else if (mediaType instanceof picker.ImageAndVideo) {
            return null;
        } else {
            throw new windowcompat.UnmatchedBranchException();
        }
    }

    /**
     * Copies circle fields and returns its ID. center is dereferenced directly, so a circle must
     * carry one.
     */
    public static String applyCircleOptions(maps.PlatformCircle circle, maps.CircleOptionsSink circleOptions) {
        circleOptions.setConsumeTapEvents(circle.consumeTapEvents);
        circleOptions.setFillColor((int) circle.fillColor.argbValue);
        circleOptions.setStrokeColor((int) circle.strokeColor.argbValue);

        circleOptions.setStrokeWidth(circle.strokeWidth);
        circleOptions.setZIndex((float) circle.zIndex);

        maps.PlatformLatLng location = circle.center;
        circleOptions.setCenter(new LatLng(location.latitude, location.longitude));
        circleOptions.setRadius(circle.radius);

        circleOptions.setVisible(circle.visible);

        return circle.circleId;
    }

    /**
     * Converts weighted points in order and returns the heatmap ID. Opacity is set only when
     * given. Radius is truncated to an int, so 20.7 becomes 20.
     */
    public static String applyHeatmapOptions(maps.PlatformHeatmap heatmap, maps.HeatmapOptionsSink heatmapOptions) {
        List points = heatmap.weightedData;

        ArrayList arrayList = new ArrayList(points.size());
        for (Object point : points) {
            maps.PlatformWeightedLatLng weightedLatLng = (maps.PlatformWeightedLatLng) point;
            maps.PlatformLatLng location = weightedLatLng.point;
            double intensity = weightedLatLng.weight;

            arrayList.add(new heatmaps.WeightedPoint(new LatLng(location.latitude, location.longitude), intensity));
        }

        heatmapOptions.setWeightedData(arrayList);

        maps.PlatformHeatmapGradient gradient = heatmap.gradient;
        if (gradient != null) {
            List colorsValues = gradient.colors;
            // Colors and start points are built as parallel arrays in list order; their pairing by
            // index is kept as given.
            int[] colors = new int[colorsValues.size()];
            for (int j = 0; j < colorsValues.size(); j++) {
                colors[j] = (int) ((maps.PlatformColor) colorsValues.get(j)).argbValue;
            }
            List startPointsValues = gradient.startPoints;
            float[] startPoints = new float[startPointsValues.size()];
            for (int i = 0; i < startPointsValues.size(); i++) {
                startPoints[i] = ((Double) startPointsValues.get(i)).floatValue();
            }
            int colorMapSize = (int) gradient.colorMapSize;
            heatmapOptions.setGradient(new gradients.ColorGradient(colors, startPoints, colorMapSize));
        }

        Double opacity = heatmap.opacity;
        if (opacity != null) {
            heatmapOptions.setOpacity(opacity);
        }

        heatmapOptions.setDissipating(heatmap.dissipating);

        heatmapOptions.setRadius((int) heatmap.radius);

        return heatmap.heatmapId;
    }

    /**
     * Applies each option only when it is non-null, so absent options leave the sink's existing
     * values untouched. A partial configuration therefore updates only what it names.
     */
    public static void applyMapOptions(maps.PlatformMapConfiguration mapOptions, maps.MapOptionsSink googleMapOptions) {
        maps.PlatformCameraTargetBounds cameraTargetBounds = mapOptions.cameraTargetBounds;
        if (cameraTargetBounds != null) {
            // When target bounds are present but hold null, null bounds are passed on, which
            // clears them instead of skipping the call.
            maps.PlatformLatLngBounds bounds = cameraTargetBounds.bounds;
            LatLngBounds latLngBounds = bounds == null ? null : new LatLngBounds(toLatLng(bounds.southwest), toLatLng(bounds.northeast));
            googleMapOptions.setCameraTargetBounds(latLngBounds);
        }

        Boolean compassEnabled = mapOptions.compassEnabled;
        if (compassEnabled != null) {
            googleMapOptions.setCompassEnabled(compassEnabled);
        }
        Boolean mapToolbarEnabled = mapOptions.mapToolbarEnabled;
        if (mapToolbarEnabled != null) {
            googleMapOptions.setMapToolbarEnabled(mapToolbarEnabled);
        }

        maps.PlatformMapType mapType = mapOptions.mapType;
        if (mapType != null) {
            // The five map-type ordinals map to the same numbers 0 to 4. A sixth constant would
            // raise IncompatibleClassChangeError.
            int ordinal = mapType.ordinal();
            int mapTypeValue;
            if (ordinal == 0) {
                mapTypeValue = 0;
            } else if (ordinal == 1) {
                mapTypeValue = 1;
            } else if (ordinal == 2) {
                mapTypeValue = 2;
            } else if (ordinal == 3) {
                mapTypeValue = 3;
            } else if (ordinal == 4) {
                mapTypeValue = 4;
            } else {
                throw new IncompatibleClassChangeError();
            }
            googleMapOptions.setMapType(mapTypeValue);
        }

        maps.PlatformZoomRange minMaxZoomPreference = mapOptions.minMaxZoomPreference;
        if (minMaxZoomPreference != null) {
            // Minimum and maximum zoom are converted separately, so either one may be passed as
            // null on its own.
            Double minZoom = minMaxZoomPreference.min;
            Float minZoomPreference = minZoom != null ? Float.valueOf(minZoom.floatValue()) : null;

            Double maxZoom = minMaxZoomPreference.max;
            Float maxZoomPreference = maxZoom != null ? Float.valueOf(maxZoom.floatValue()) : null;
            googleMapOptions.setMinMaxZoomPreference(minZoomPreference, maxZoomPreference);
        }

        maps.PlatformEdgeInsets padding = mapOptions.padding;
        if (padding != null) {
            double left = padding.left;
            double top = padding.top;
            double right = padding.right;
            double bottom = padding.bottom;
            googleMapOptions.setPadding((float) left, (float) top, (float) right, (float) bottom);
        }

        Boolean scrollGesturesEnabled = mapOptions.scrollGesturesEnabled;
        if (scrollGesturesEnabled != null) {
            googleMapOptions.setScrollGesturesEnabled(scrollGesturesEnabled);
        }
        Boolean zoomGesturesEnabled = mapOptions.zoomGesturesEnabled;
        if (zoomGesturesEnabled != null) {
            googleMapOptions.setZoomGesturesEnabled(zoomGesturesEnabled);
        }
        Boolean tiltGesturesEnabled = mapOptions.tiltGesturesEnabled;
        if (tiltGesturesEnabled != null) {
            googleMapOptions.setTiltGesturesEnabled(tiltGesturesEnabled);
        }
        Boolean rotateGesturesEnabled = mapOptions.rotateGesturesEnabled;
        if (rotateGesturesEnabled != null) {
            googleMapOptions.setRotateGesturesEnabled(rotateGesturesEnabled);
        }

        Boolean zoomControlsEnabled = mapOptions.zoomControlsEnabled;
        if (zoomControlsEnabled != null) {
            googleMapOptions.setZoomControlsEnabled(zoomControlsEnabled);
        }

        Boolean myLocationButtonEnabled = mapOptions.myLocationButtonEnabled;
        if (myLocationButtonEnabled != null) {
            googleMapOptions.setMyLocationButtonEnabled(myLocationButtonEnabled);
        }

        Boolean myLocationEnabled = mapOptions.myLocationEnabled;
        if (myLocationEnabled != null) {
            googleMapOptions.setMyLocationEnabled(myLocationEnabled);
        }

        Boolean trafficEnabled = mapOptions.trafficEnabled;
        if (trafficEnabled != null) {
            googleMapOptions.setTrafficEnabled(trafficEnabled);
        }

        Boolean buildingsEnabled = mapOptions.buildingsEnabled;
        if (buildingsEnabled != null) {
            googleMapOptions.setBuildingsEnabled(buildingsEnabled);
        }

        Boolean indoorViewEnabled = mapOptions.indoorViewEnabled;
        if (indoorViewEnabled != null) {
            googleMapOptions.setIndoorEnabled(indoorViewEnabled);
        }

        Boolean liteModeEnabled = mapOptions.liteModeEnabled;
        if (liteModeEnabled != null) {
            googleMapOptions.setLiteModeEnabled(liteModeEnabled);
        }

        Boolean captureMapClicks = mapOptions.captureMapClicks;
        if (captureMapClicks != null) {
            googleMapOptions.setCaptureMapClicks(captureMapClicks);
        }

        String mapId = mapOptions.mapId;
        if (mapId != null) {
            googleMapOptions.setMapId(mapId);
        }
    }

    /**
     * Copies marker fields into the sink. anchor, infoWindow, its anchor and position are
     * dereferenced directly and must be present. Info window text is set only when a title exists,
     * and the snippet may be null.
     */
    public static void applyMarkerOptions(maps.PlatformMarker marker, maps.MarkerOptionsSink markerOptions, AssetManager assetManager, float scaleFactor, camerax.DescriptorFactory descriptorFactory) {
        markerOptions.setAlpha((float) marker.alpha);

        maps.PlatformDoublePair anchor = marker.anchor;
        markerOptions.setAnchor((float) anchor.x, (float) anchor.y);

        markerOptions.setConsumeTapEvents(marker.consumeTapEvents);
        markerOptions.setDraggable(marker.draggable);
        markerOptions.setFlat(marker.flat);
        markerOptions.setIcon(createBitmapDescriptor(marker.icon, assetManager, scaleFactor, descriptorFactory));

        maps.PlatformInfoWindow infoWindow = marker.infoWindow;
        String title = infoWindow.title;
        if (title != null) {
            markerOptions.setInfoWindowText(title, infoWindow.snippet);
        }
        maps.PlatformDoublePair infoWindowAnchor = infoWindow.anchor;

        markerOptions.setInfoWindowAnchor((float) infoWindowAnchor.x, (float) infoWindowAnchor.y);

        maps.PlatformLatLng position = marker.position;
        markerOptions.setPosition(new LatLng(position.latitude, position.longitude));

        markerOptions.setRotation((float) marker.rotation);
        markerOptions.setVisible(marker.visible);
        markerOptions.setZIndex((float) marker.zIndex);

        int collisionBehavior;
        // Ordinal 0 maps to 0, while ordinals 1 and 2 map to 2 and 1, so the two non-default
        // values are swapped between the enums.
        int ordinal = marker.collisionBehavior.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                collisionBehavior = 2;
            } else if (ordinal == 2) {
                collisionBehavior = 1;
            } else {
                throw new IncompatibleClassChangeError();
            }
        } else {
            collisionBehavior = 0;
        }

        markerOptions.setCollisionBehavior(collisionBehavior);
    }

    /**
     * Erasure makes the cast to T unchecked, which lets a checked Throwable escape without a
     * throws clause. The RuntimeException return type lets callers write "throw
     * rethrowUnchecked(x)" so the compiler sees that control flow ends.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // The transaction codes pick the camera update factory method on the remote side.
    public static mapcamera.MapCameraUpdate toCameraUpdate(maps.PlatformCameraUpdate cameraUpdate, float scaleFactor) {
        // Picks a branch by the runtime class of the wrapped update. Each branch writes its
        // arguments into a request parcel in the order the remote factory reads them, transacts
        // with that factory method's code and wraps the returned binder. RemoteException becomes
        // RemoteCallException, and an unknown update type throws IllegalArgumentException.
        Object value = cameraUpdate.cameraUpdate;
        if (value instanceof maps.PlatformCameraUpdateNewCameraPosition) {
            maps.PlatformCameraPosition position = ((maps.PlatformCameraUpdateNewCameraPosition) value).cameraPosition;
            float bearing = (float) position.bearing;

            maps.PlatformLatLng target = position.target;
            LatLng latLng = new LatLng(target.latitude, target.longitude);

            float tilt = (float) position.tilt;
            float zoom = (float) position.zoom;
            // The CameraPosition constructor takes target, zoom, tilt, bearing in that order,
            // which differs from the order the values were read.
            CameraPosition cameraPosition = new CameraPosition(latLng, zoom, tilt, bearing);
            try {
                binder.BaseProxy factory = support.Helpers.cameraUpdateFactory();
                Parcel request = factory.obtainRequest();
                mapsapi.ParcelWriter.writeParcelable(request, cameraPosition);
                Parcel reply = factory.transact(request, 7);
                wrapper.ObjectWrapper wrapped = wrapper.ObjectWrapperStub.asInterface(reply.readStrongBinder());
                // The binder is read before the reply parcel is recycled, because the parcel must
                // not be used after recycling.
                reply.recycle();
                return new mapcamera.MapCameraUpdate(wrapped);
            } catch (RemoteException e) {
                throw new mapmodel.RemoteCallException(e);
            }
        }

        if (value instanceof maps.PlatformCameraUpdateNewLatLng) {
            maps.PlatformLatLng localLatLng = ((maps.PlatformCameraUpdateNewLatLng) value).latLng;
            LatLng latLng = new LatLng(localLatLng.latitude, localLatLng.longitude);
            try {
                binder.BaseProxy factory = support.Helpers.cameraUpdateFactory();
                Parcel request = factory.obtainRequest();
                mapsapi.ParcelWriter.writeParcelable(request, latLng);
                Parcel reply = factory.transact(request, 8);
                wrapper.ObjectWrapper wrapped = wrapper.ObjectWrapperStub.asInterface(reply.readStrongBinder());
                reply.recycle();
                return new mapcamera.MapCameraUpdate(wrapped);
            } catch (RemoteException e) {
                throw new mapmodel.RemoteCallException(e);
            }
        }

        if (value instanceof maps.PlatformCameraUpdateNewLatLngZoom) {
            maps.PlatformCameraUpdateNewLatLngZoom latLngZoom = (maps.PlatformCameraUpdateNewLatLngZoom) value;
            maps.PlatformLatLng target = latLngZoom.latLng;
            LatLng latLng = new LatLng(target.latitude, target.longitude);
            float zoom = (float) latLngZoom.zoom;
            try {
                binder.BaseProxy factory = support.Helpers.cameraUpdateFactory();
                Parcel request = factory.obtainRequest();
                mapsapi.ParcelWriter.writeParcelable(request, latLng);
                request.writeFloat(zoom);
                Parcel reply = factory.transact(request, 9);
                wrapper.ObjectWrapper wrapped = wrapper.ObjectWrapperStub.asInterface(reply.readStrongBinder());
                reply.recycle();
                return new mapcamera.MapCameraUpdate(wrapped);
            } catch (RemoteException e) {
                throw new mapmodel.RemoteCallException(e);
            }
        }

        if (value instanceof maps.PlatformCameraUpdateNewLatLngBounds) {
            maps.PlatformCameraUpdateNewLatLngBounds bounds = (maps.PlatformCameraUpdateNewLatLngBounds) value;
            maps.PlatformLatLngBounds boundsValue = bounds.bounds;
            LatLng southWest = toLatLng(boundsValue.southwest);
            LatLng northEast = toLatLng(boundsValue.northeast);
            LatLngBounds latLngBounds = new LatLngBounds(southWest, northEast);
            // Padding is converted from logical units to pixels and truncated, so 10 at scale 2.5
            // gives 25.
            int padding = (int) (bounds.padding * scaleFactor);
            try {
                binder.BaseProxy factory = support.Helpers.cameraUpdateFactory();
                Parcel request = factory.obtainRequest();
                mapsapi.ParcelWriter.writeParcelable(request, latLngBounds);
                request.writeInt(padding);
                Parcel reply = factory.transact(request, 10);
                wrapper.ObjectWrapper wrapped = wrapper.ObjectWrapperStub.asInterface(reply.readStrongBinder());
                reply.recycle();
                return new mapcamera.MapCameraUpdate(wrapped);
            } catch (RemoteException e) {
                throw new mapmodel.RemoteCallException(e);
            }
        }

        if (value instanceof maps.PlatformCameraUpdateScrollBy) {
            maps.PlatformCameraUpdateScrollBy scroll = (maps.PlatformCameraUpdateScrollBy) value;
            // Scroll offsets are scaled to pixels but kept as floats, with no truncation.
            float scrollByX = (float) scroll.dx * scaleFactor;
            float scrollByY = (float) scroll.dy * scaleFactor;
            try {
                binder.BaseProxy factory = support.Helpers.cameraUpdateFactory();
                Parcel request = factory.obtainRequest();
                request.writeFloat(scrollByX);
                request.writeFloat(scrollByY);
                Parcel reply = factory.transact(request, 3);
                wrapper.ObjectWrapper wrapped = wrapper.ObjectWrapperStub.asInterface(reply.readStrongBinder());
                reply.recycle();
                return new mapcamera.MapCameraUpdate(wrapped);
            } catch (RemoteException e) {
                throw new mapmodel.RemoteCallException(e);
            }
        }

        if (value instanceof maps.PlatformCameraUpdateZoomBy) {
            maps.PlatformCameraUpdateZoomBy zoomBy = (maps.PlatformCameraUpdateZoomBy) value;
            maps.PlatformDoublePair focus = zoomBy.focus;
            double amount = zoomBy.amount;
            Point focusPoint;
            // Without a focus, zoom-by uses the argument-free form. With one, the focus is scaled
            // and truncated, so (10.6, 4) at scale 2 gives (21, 8).
            if (focus == null) {
                focusPoint = null;
            } else {
                focusPoint = new Point((int) (focus.x * scaleFactor), (int) (focus.y * scaleFactor));
            }
            if (focusPoint != null) {
                float zoomByValue = (float) amount;
                try {
                    binder.BaseProxy factory = support.Helpers.cameraUpdateFactory();
                    Parcel request = factory.obtainRequest();
                    request.writeFloat(zoomByValue);
                    request.writeInt(focusPoint.x);
                    request.writeInt(focusPoint.y);
                    Parcel reply = factory.transact(request, 6);
                    wrapper.ObjectWrapper wrapped = wrapper.ObjectWrapperStub.asInterface(reply.readStrongBinder());
                    reply.recycle();
                    return new mapcamera.MapCameraUpdate(wrapped);
                } catch (RemoteException e) {
                    throw new mapmodel.RemoteCallException(e);
                }
            }
            float zoomByValue = (float) amount;
            try {
                binder.BaseProxy factory = support.Helpers.cameraUpdateFactory();
                Parcel request = factory.obtainRequest();
                request.writeFloat(zoomByValue);
                Parcel reply = factory.transact(request, 5);
                wrapper.ObjectWrapper wrapped = wrapper.ObjectWrapperStub.asInterface(reply.readStrongBinder());
                reply.recycle();
                return new mapcamera.MapCameraUpdate(wrapped);
            } catch (RemoteException e) {
                throw new mapmodel.RemoteCallException(e);
            }
        }

        if (value instanceof maps.PlatformCameraUpdateZoomTo) {
            float zoomToValue = (float) ((maps.PlatformCameraUpdateZoomTo) value).zoom;
            try {
                binder.BaseProxy factory = support.Helpers.cameraUpdateFactory();
                Parcel request = factory.obtainRequest();
                request.writeFloat(zoomToValue);
                Parcel reply = factory.transact(request, 4);
                wrapper.ObjectWrapper wrapped = wrapper.ObjectWrapperStub.asInterface(reply.readStrongBinder());
                reply.recycle();
                return new mapcamera.MapCameraUpdate(wrapped);
            } catch (RemoteException e) {
                throw new mapmodel.RemoteCallException(e);
            }
        }

        // The only type left is the plain zoom update; its out flag chooses between the two
        // argument-free requests.
        if (!(value instanceof maps.PlatformCameraUpdateZoom)) {
            throw new IllegalArgumentException("PlatformCameraUpdate's cameraUpdate field must be one of the PlatformCameraUpdate... case classes.");
        }
        if (((maps.PlatformCameraUpdateZoom) value).out) {
            try {
                binder.BaseProxy factory = support.Helpers.cameraUpdateFactory();
                Parcel reply = factory.transact(factory.obtainRequest(), 2);
                wrapper.ObjectWrapper wrapped = wrapper.ObjectWrapperStub.asInterface(reply.readStrongBinder());
                reply.recycle();
                return new mapcamera.MapCameraUpdate(wrapped);
            } catch (RemoteException e) {
                throw new mapmodel.RemoteCallException(e);
            }
        }
        try {
            binder.BaseProxy factory = support.Helpers.cameraUpdateFactory();
            Parcel reply = factory.transact(factory.obtainRequest(), 1);
            wrapper.ObjectWrapper wrapped = wrapper.ObjectWrapperStub.asInterface(reply.readStrongBinder());
            reply.recycle();
            return new mapcamera.MapCameraUpdate(wrapped);
        } catch (RemoteException e) {
            throw new mapmodel.RemoteCallException(e);
        }
    }

    /**
     * Cap ordinals 0 to 2 map to standard caps with the same number. Ordinal 3 is a custom cap
     * that needs refWidth and a bitmap, built with its own DescriptorFactory rather than one
     * supplied by the caller.
     */
    public static mapmodel.LineCap toCapStyle(maps.PlatformCap cap, AssetManager assetManager, float scaleFactor) {
        maps.PlatformCapType type = cap.type;
        Double refWidth = cap.refWidth;
        int ordinal = type.ordinal();
        if (ordinal == 0) {
            return new mapmodel.StandardCap(0);
        }
        if (ordinal == 1) {
            return new mapmodel.StandardCap(1);
        }
        if (ordinal == 2) {
            return new mapmodel.StandardCap(2);
        }
        if (ordinal != 3) {
            throw new IncompatibleClassChangeError();
        }
        if (refWidth == null) {
            throw new IllegalArgumentException("A Custom Cap must specify a refWidth value.");
        }
        return new mapmodel.CustomLineCap(createBitmapDescriptor(cap.bitmapDescriptor, assetManager, scaleFactor, new camerax.DescriptorFactory(6)), refWidth.floatValue());
    }

    /**
     * Turns a platform bitmap into an icon descriptor by its subtype. The variants are the default
     * marker with or without hue, named assets (optionally under a package), raw bytes, sized
     * asset or byte maps and pin configs. Decoding and sizing errors surface as
     * IllegalArgumentException.
     */
    public static mapmodel.IconDescriptor createBitmapDescriptor(maps.PlatformBitmap bitmap, AssetManager assetManager, float scaleFactor, camerax.DescriptorFactory descriptorFactory) {
        Object bitmapType = bitmap.bitmap;

        if (bitmapType instanceof maps.PlatformBitmapDefaultMarker) {
            Double value = ((maps.PlatformBitmapDefaultMarker) bitmapType).hue;
            if (value == null) {
                try {
                    mapsapi.IconFactoryService iconFactoryService = mapmodel.IconDescriptorFactory.service;
                    // Fails early with a clear message when the icon factory service has not been
                    // initialized yet.
                    checks.Checks.checkNotNull(iconFactoryService, "IBitmapDescriptorFactory is not initialized");
                    binder.BaseProxy factory = (mapsapi.IconFactoryProxy) iconFactoryService;
                    Parcel reply = factory.transact(factory.obtainRequest(), 4);
                    wrapper.ObjectWrapper wrapped = wrapper.ObjectWrapperStub.asInterface(reply.readStrongBinder());
                    reply.recycle();
                    return new mapmodel.IconDescriptor(wrapped);
                } catch (RemoteException e) {
                    throw new mapmodel.RemoteCallException(e);
                }
            }
            float hue = value.floatValue();
            try {
                mapsapi.IconFactoryService iconFactoryService = mapmodel.IconDescriptorFactory.service;
                checks.Checks.checkNotNull(iconFactoryService, "IBitmapDescriptorFactory is not initialized");
                binder.BaseProxy factory = (mapsapi.IconFactoryProxy) iconFactoryService;
                Parcel request = factory.obtainRequest();
                request.writeFloat(hue);
                Parcel reply = factory.transact(request, 5);
                wrapper.ObjectWrapper wrapped = wrapper.ObjectWrapperStub.asInterface(reply.readStrongBinder());
                reply.recycle();
                return new mapmodel.IconDescriptor(wrapped);
            } catch (RemoteException e) {
                throw new mapmodel.RemoteCallException(e);
            }
        }

        if (bitmapType instanceof maps.PlatformBitmapAsset) {
            maps.PlatformBitmapAsset asset = (maps.PlatformBitmapAsset) bitmapType;
            String assetName = asset.name;
            String packageName = asset.pkg;
            if (packageName == null) {
                return mapmodel.IconDescriptorFactory.fromAsset(runtime.Injector.instance().assetLoader.lookupKeyForAsset(assetName));
            }
            loader.AssetLoader assetLoader = runtime.Injector.instance().assetLoader;
            // A packaged asset is looked up under "packages/<pkg>/<name>" joined with the platform
            // separator; for example pkg "p" and name "a.png" give "packages/p/a.png" on Android.
            char separatorChar = File.separatorChar;
            StringBuilder sb = new StringBuilder("packages");
            sb.append(separatorChar);
            sb.append(packageName);
            sb.append(separatorChar);
            sb.append(assetName);
            return mapmodel.IconDescriptorFactory.fromAsset(assetLoader.lookupKeyForAsset(sb.toString()));
        }

        if (bitmapType instanceof maps.PlatformBitmapAssetImage) {
            String assetName = ((maps.PlatformBitmapAssetImage) bitmapType).name;
            String key = runtime.Injector.instance().assetLoader.lookupKeyForAsset(assetName);
            return mapmodel.IconDescriptorFactory.fromAsset(key);
        }

        if (bitmapType instanceof maps.PlatformBitmapBytes) {
            maps.PlatformBitmapBytes bitmapBytes = (maps.PlatformBitmapBytes) bitmapType;
            try {
                byte[] bytes = bitmapBytes.byteData;
                Bitmap decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                // A null decode throws inside the try, so the catch wraps it again, giving the
                // outer "Unable to interpret bytes" message with the decode error as its cause.
                if (decoded == null) {
                    throw new IllegalArgumentException("Unable to decode bytes as a valid bitmap.");
                }
                return mapmodel.IconDescriptorFactory.fromBitmap(decoded);
            } catch (Exception e2) {
                throw new IllegalArgumentException("Unable to interpret bytes as a valid image.", e2);
            }
        }

        if (bitmapType instanceof maps.PlatformBitmapAssetMap) {
            maps.PlatformBitmapAssetMap assetMap = (maps.PlatformBitmapAssetMap) bitmapType;
            String assetName = assetMap.assetName;
            String assetKey = runtime.Injector.instance().assetLoader.lookupKeyForAsset(assetName);
            // Any scaling ordinal other than 0 uses the asset as is, with no decoding or resizing.
            if (assetMap.bitmapScaling.ordinal() != 0) {
                return mapmodel.IconDescriptorFactory.fromAsset(assetKey);
            }
            Double width = assetMap.width;
            Double height = assetMap.height;
            // try-with-resources closes the asset stream on every path. Any failure while opening,
            // decoding or resizing becomes an IllegalArgumentException naming the asset.
            try (InputStream stream = assetManager.open(assetKey)) {
                Bitmap decoded = BitmapFactory.decodeStream(stream);
                if (width == null && height == null) {
                    // With no explicit size, the image is scaled by scaleFactor divided by
                    // imagePixelRatio, so scale 3 with ratio 2 turns a 20x20 image into 30x30.
                    Bitmap scaled = scaleBitmapByFactor(decoded, (float) (scaleFactor / assetMap.imagePixelRatio));
                    return mapmodel.IconDescriptorFactory.fromBitmap(scaled);
                }
                int targetWidth;
                if (width != null) {
                    targetWidth = (int) (width.doubleValue() * scaleFactor);
                } else {
                    targetWidth = decoded.getWidth();
                }
                int targetHeight;
                if (height != null) {
                    targetHeight = (int) (height.doubleValue() * scaleFactor);
                } else {
                    targetHeight = decoded.getHeight();
                }
                // When only one dimension is given, the other follows the decoded aspect ratio.
                // Example: a 100x50 image with width 40 at scale 2 gives width 80 and height 80 ×
                // 0.5 = 40.
                if (width != null && height == null) {
                    targetHeight = (int) (targetWidth * ((double) decoded.getHeight() / decoded.getWidth()));
                } else if (height != null && width == null) {
                    targetWidth = (int) (targetHeight * ((double) decoded.getWidth() / decoded.getHeight()));
                }
                Bitmap resized = resizeBitmap(decoded, targetWidth, targetHeight);
                return mapmodel.IconDescriptorFactory.fromBitmap(resized);
            } catch (Exception e3) {
                throw new IllegalArgumentException("'asset' cannot open asset: ".concat(assetName), e3);
            }
        }

        if (bitmapType instanceof maps.PlatformBitmapBytesMap) {
            maps.PlatformBitmapBytesMap bytesMap = (maps.PlatformBitmapBytesMap) bitmapType;
            try {
                byte[] bytes = bytesMap.byteData;
                Bitmap decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (decoded == null) {
                    throw new IllegalArgumentException("Unable to decode bytes as a valid bitmap.");
                }
                // Any scaling ordinal other than 0 returns the decoded bitmap unchanged.
                if (bytesMap.bitmapScaling.ordinal() != 0) {
                    return mapmodel.IconDescriptorFactory.fromBitmap(decoded);
                }
                Double width = bytesMap.width;
                Double height = bytesMap.height;
                if (width == null && height == null) {
                    Bitmap scaled = scaleBitmapByFactor(decoded, (float) (scaleFactor / bytesMap.imagePixelRatio));
                    return mapmodel.IconDescriptorFactory.fromBitmap(scaled);
                }
                int targetWidth;
                if (width != null) {
                    targetWidth = (int) (width.doubleValue() * scaleFactor);
                } else {
                    targetWidth = decoded.getWidth();
                }
                int targetHeight;
                if (height != null) {
                    targetHeight = (int) (height.doubleValue() * scaleFactor);
                } else {
                    targetHeight = decoded.getHeight();
                }
                if (width != null && height == null) {
                    targetHeight = (int) (targetWidth * ((double) decoded.getHeight() / decoded.getWidth()));
                } else if (height != null && width == null) {
                    targetWidth = (int) (targetHeight * ((double) decoded.getWidth() / decoded.getHeight()));
                }
                Bitmap resized = resizeBitmap(decoded, targetWidth, targetHeight);
                return mapmodel.IconDescriptorFactory.fromBitmap(resized);
            } catch (Exception e) {
                throw new IllegalArgumentException("Unable to interpret bytes as a valid image.", e);
            }
        }

        if (!(bitmapType instanceof maps.PlatformBitmapPinConfig)) {
            throw new IllegalArgumentException("PlatformBitmap did not contain a supported subtype.");
        }
        maps.PlatformBitmapPinConfig pinConfig = (maps.PlatformBitmapPinConfig) bitmapType;
        try {
            mapmodel.PinConfiguration pin = toPlatformPin(pinConfig, assetManager, scaleFactor, descriptorFactory);
            return camerax.DescriptorFactory.fromPinConfig(pin);
        } catch (IllegalArgumentException | mapmodel.RemoteCallException e8) {
            throw new IllegalArgumentException("Unable to interpret pin config as a valid image.", e8);
        }
    }

    /**
     * Builds a pin configuration. Background and border fall back to fixed colors when not given.
     * The glyph is chosen by precedence: text (in its color, or black if none), then a bitmap
     * glyph with fixed glyph and text colors, then a plain glyph color. If none is set, the
     * default glyph is used.
     */
    public static mapmodel.PinConfiguration toPlatformPin(maps.PlatformBitmapPinConfig pinConfig, AssetManager assetManager, float scaleFactor, camerax.DescriptorFactory descriptorFactory) {
        maps.PlatformColor backgroundColor = pinConfig.backgroundColor;
        Integer textColor = null;
        mapmodel.PinGlyph glyph = null;
        Integer background;
        if (backgroundColor == null) {
            background = null;
        } else {
            background = (int) backgroundColor.argbValue;
        }
        maps.PlatformColor borderColor = pinConfig.borderColor;
        Integer border;
        if (borderColor == null) {
            border = null;
        } else {
            border = (int) borderColor.argbValue;
        }
        String glyphText = pinConfig.glyphText;
        if (glyphText != null) {
            maps.PlatformColor glyphTextColor = pinConfig.glyphTextColor;
            if (glyphTextColor != null) {
                textColor = (int) glyphTextColor.argbValue;
            }
            if (textColor != null) {
                glyph = new mapmodel.PinGlyph(glyphText, textColor);
            } else {
                glyph = new mapmodel.PinGlyph(glyphText, Color.BLACK);
            }
        } else {
            maps.PlatformBitmap glyphBitmap = pinConfig.glyphBitmap;
            if (glyphBitmap != null) {
                // A glyph bitmap goes back through createBitmapDescriptor, so it may be any
                // supported bitmap subtype, including another pin.
                mapmodel.IconDescriptor descriptor = createBitmapDescriptor(glyphBitmap, assetManager, scaleFactor, descriptorFactory);
                glyph = new mapmodel.PinGlyph();
                glyph.glyphColor = -5041134;
                glyph.textColor = Color.BLACK;
                glyph.bitmapDescriptor = descriptor;
            } else {
                maps.PlatformColor glyphColor = pinConfig.glyphColor;
                Integer glyphColorValue;
                if (glyphColor == null) {
                    glyphColorValue = null;
                } else {
                    glyphColorValue = (int) glyphColor.argbValue;
                }
                if (glyphColorValue != null) {
                    glyph = new mapmodel.PinGlyph(glyphColorValue);
                }
            }
        }
        mapmodel.PinGlyph defaultGlyph = new mapmodel.PinGlyph(-5041134);
        int backgroundValue = background != null ? background.intValue() : -1424587;
        int borderValue = border != null ? border.intValue() : -3857889;
        mapmodel.PinGlyph resolvedGlyph = glyph == null ? defaultGlyph : glyph;
        return new mapmodel.PinConfiguration(backgroundValue, borderValue, resolvedGlyph);
    }

    /**
     * Resizes only when the factor differs from 1 by more than 0.001 and is positive. For example,
     * 1.0005 returns the bitmap unchanged, while 0.5 on 101x60 gives 50x30 through truncation.
     */
    public static Bitmap scaleBitmapByFactor(Bitmap bitmap, float factor) {
        if (Math.abs(factor - 1.0f) > 0.001f && factor > 0.0f) {
            return resizeBitmap(
                    bitmap,
                    (int) (bitmap.getWidth() * factor),
                    (int) (bitmap.getHeight() * factor));
        } else {
            return bitmap;
        }
    }

    /**
     * Returns the input when either target dimension is not positive or the size already matches;
     * otherwise it creates a filtered scaled copy. A factor that truncates a side to 0 therefore
     * keeps the original bitmap.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        if (newWidth <= 0 || newHeight <= 0 || (bitmap.getWidth() == newWidth && bitmap.getHeight() == newHeight)) {
            return bitmap;
        } else {
            return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
        }
    }

    /**
     * Frames a message as a four-byte total length, then the first four UTF-8 bytes of the method
     * name, then each argument's remaining bytes. Two arguments of 3 and 5 bytes give a total of
     * 16. A name shorter than four bytes makes put throw. The arguments are consumed.
     */
    public static ByteBuffer buildMessageBuffer(String methodName, List<ByteBuffer> buffers) {
        int totalCapacity = 8; // length prefix + four-byte name
        for (ByteBuffer arg : buffers) {
            totalCapacity += arg.remaining();
        }

        final ByteBuffer message = ByteBuffer.allocate(totalCapacity);

        message.putInt(totalCapacity);
        message.put(methodName.getBytes(StandardCharsets.UTF_8), 0, 4);
        for (ByteBuffer argument : buffers) {
            message.put(argument);
        }
        // flip() sets the limit to the bytes written and rewinds, so the reader starts at the
        // length prefix.
        message.flip();

        return message;
    }

    /**
     * Single-argument form of buildMessageBuffer. remaining() is read before put consumes the
     * arguments, so 10 argument bytes give a recorded length of 18.
     */
    public static ByteBuffer wrapMessageBuffer(String methodName, ByteBuffer arguments) {
        final byte[] methodNameUTF8 = methodName.getBytes(StandardCharsets.UTF_8);
        final ByteBuffer message = ByteBuffer.allocate(arguments.remaining() + 8);
        message.putInt(arguments.remaining() + 8);
        message.put(methodNameUTF8, 0, 4);
        message.put(arguments);
        message.flip();

        return message;
    }

    /**
     * Ignores keys that are null or not CaptureRequest keys. A value the builder rejects is logged
     * with the key name and value and then skipped instead of thrown.
     */
    public static final void setCaptureRequestOption(CaptureRequest.Builder builder, Object key, Object value) {
        if (key == null || !(key instanceof CaptureRequest.Key<?>)) {
            return;
        }
        try {
            builder.set((CaptureRequest.Key<Object>) key, value);
        } catch (IllegalArgumentException e) {
            Log.w("CXCP", "Failed to set [" + ((CaptureRequest.Key<?>) key).getName() + ": " + value + "] on CaptureRequest.Builder", e);
        }
    }

    /**
     * Sets the options one entry at a time, so one rejected option does not stop the others from
     * being applied.
     */
    public static final void setCaptureRequestOptions(CaptureRequest.Builder builder, Map<?, ?> map) {
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            setCaptureRequestOption(builder, entry.getKey(), entry.getValue());
        }
    }

    /**
     * If the future is already done, returns its value or rethrows the failure's cause unchecked;
     * an ExecutionException without a cause becomes a NullPointerException. Otherwise it creates a
     * cancellable waiter on the intercepted continuation. A listener on the direct executor
     * resumes the waiter when the future completes, and cancelling the waiter cancels the future.
     */
    public static final Object awaitFuture(futures.ListenableTask future, continuations.Resumable continuation) {
        try {
            if (future.isDone()) {
                return concurrent.FutureHelpers.getDone(future);
            }
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw rethrowUnchecked(cause);
            }
            throw new NullPointerException();
        }
        coroutines.CancellableWaiter waiter = new coroutines.CancellableWaiter(1, intrinsics.ContinuationHelpers.intercepted(continuation));

        future.addListener(new futures.CompletionRunnable(7, future, waiter), concurrent.DirectExecutor.INSTANCE);

        waiter.invokeOnCancellation(new handlers.FutureCanceller(1, future));
        return waiter.getResult();
    }

    public static void checkNotNullParam(Object obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Checks bounds before order. (-1, 2, 5) throws IndexOutOfBoundsException, (3, 2, 5) throws
     * IllegalArgumentException, and (2, 2, 5) or (0, 5, 5) pass, because empty ranges and toIndex
     * equal to size are allowed.
     */
    public static void checkFromToIndex(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException(core.TextFormat.join("fromIndex: ", fromIndex, " > toIndex: ", toIndex));
        }
    }

    /**
     * Converts a cluster by collecting each member's marker ID and including each member's
     * position in a bounds builder. It then pairs the cluster position with the built bounds,
     * whose northeast corner is passed first and southwest second.
     */
    public static maps.PlatformCluster toPlatformCluster(String id, clustering.MarkerCluster item) {
        int size = item.getSize();
        String[] titles = new String[size];
        maps.MarkerBuilder[] markers = item.getItems().toArray(new maps.MarkerBuilder[size]);
        mapmodel.BoundsBuilder boundsBuilder = LatLngBounds.builder();
        for (int i = 0; i < size; i++) {
            maps.MarkerBuilder marker = markers[i];
            boundsBuilder.include(marker.markerOptions.position);
            titles[i] = marker.markerId;
        }
        maps.PlatformLatLng position = toPlatformLatLng(item.getPosition());
        LatLngBounds bounds = boundsBuilder.build();
        maps.PlatformLatLng first = toPlatformLatLng(bounds.northeast);
        maps.PlatformLatLng second = toPlatformLatLng(bounds.southwest);
        maps.PlatformLatLngBounds bounds2 = new maps.PlatformLatLngBounds(first, second);
        return new maps.PlatformCluster(id, position, bounds2, Arrays.asList(titles));

    }

    /**
     * Copies the remaining bytes of each buffer in argument order, consuming the sources, then
     * flips the result for reading. Buffers of 2 and 3 remaining bytes give a 5-byte buffer, and
     * no arguments give an empty buffer.
     */
    public static ByteBuffer concatBuffers(ByteBuffer... buffers) {
        int totalRemaining = 0;
        for (ByteBuffer buffer : buffers) {
            totalRemaining += buffer.remaining();
        }
        ByteBuffer combined = ByteBuffer.allocate(totalRemaining);
        for (ByteBuffer buffer : buffers) {
            combined.put(buffer);
        }
        combined.flip();
        return combined;
    }

    /**
     * Skips null entries and returns on the first use case whose config marks video capture; an
     * empty list gives false.
     */
    public static final boolean containsVideoCapture(ArrayList useCases) {
        int size = useCases.size();
        int index = 0;
        while (index < size) {
            Object element = useCases.get(index);
            index++;
            UseCase useCase = (UseCase) element;
            if (useCase != null && isVideoCaptureUseCase(useCase)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the last element. Lists are read by index, and an empty list throws
     * NoSuchElementException. Sorted sets use last(). Any other iterable is walked to its end,
     * where an empty iterator throws NoSuchElementException from next().
     */
    public static Object lastElement(Iterable iterable) {
        if (iterable instanceof List) {
            List list = (List) iterable;
            if (list.isEmpty()) {
                throw new NoSuchElementException();
            }
            return list.get(list.size() - 1);
        }
        if (iterable instanceof SortedSet) {
            return ((SortedSet) iterable).last();
        }
        Iterator iterator = iterable.iterator();
        Object last;
        do {
            last = iterator.next();
        } while (iterator.hasNext());
        return last;
    }
}
