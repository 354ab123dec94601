/*
 * Tests the helpers that export delivery metrics of received messages to BigQuery and log message
 * events to analytics, run under Robolectric against a test app. Each test builds an app with
 * init, which also switches export on and installs a transport factory whose sends land in the
 * shared backend. sent then decodes a captured record into its ordered field values. tearDown
 * deletes the app and resets the static transport factory, since both would otherwise carry into
 * the next test, and log output is checked through ShadowLog under the FirebaseMessaging tag.
 */
package app.plugin.util;

import static app.plugin.util.PluginUtils.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import analytics.AnalyticsBridge;
import appcore.AppOptions;
import appcore.DefaultApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.protobuf.CodedInputStream;
import installations.InstallationsApi;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import transportapi.PayloadEncoding;
import transportruntime.RuntimeTransportSource;
import transportruntime.TransportBackend;

@RunWith(RobolectricTestRunner.class)
public class MessagingMetricsTest {

    /**
     * Intents with this action are expected to be neither exported nor counted as
     * analytics-enabled.
     */
    private static final String BOOT = "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT";
    private final Application app = RuntimeEnvironment.getApplication();
    private final TransportBackend backend = new TransportBackend();
    private DefaultApp firebase;

    @After
    public void tearDown() {
        if (firebase != null) {
            firebase.delete();
        }
        FirebaseMessaging.transportFactory = () -> null;
    }

    private void init(String appId, String senderId, String encoding) {
        firebase = DefaultApp.initializeApp(app, new AppOptions(appId, senderId));
        exportPref(true);
        // The transport accepts only the given encoding, so passing json lets a test reach the
        // path where the send fails with a warning.
        FirebaseMessaging.transportFactory = () -> new RuntimeTransportSource("FCM_CLIENT_EVENT_LOGGING",
                Set.of(new PayloadEncoding(encoding)), backend);
    }

    private void exportPref(boolean on) {
        // commit writes synchronously, so the next isBigQueryExportEnabled call already sees the
        // value; as exportOffSendsNothing shows, the stored value wins over the manifest meta-data
        // flag.
        app.getSharedPreferences("com.google.firebase.messaging", 0).edit()
                .putBoolean("export_to_big_query", on).commit();
    }

    private static Intent msg(String... kv) {
        Intent intent = new Intent();
        // Arguments are key, value pairs; an odd count throws ArrayIndexOutOfBoundsException on
        // the missing value.
        for (int i = 0; i < kv.length; i += 2) {
            intent.putExtra(kv[i], kv[i + 1]);
        }
        return intent;
    }

    private List<Object> sent(int i) throws Exception {
        CodedInputStream in = CodedInputStream.newInstance(backend.received.get(i).bytes());
        List<Object> fields = new ArrayList<>();
        // readTag gives 0 at the end of the bytes. Field numbers (tag >>> 3) must run 1, 2, 3 with
        // no gap, so every field, even an empty string or a zero, has to be written and in order;
        // wire type 0 is a varint read as a Long, any other type is read as a String.
        for (int tag; (tag = in.readTag()) != 0; ) {
            assertEquals(fields.size() + 1, tag >>> 3);
            fields.add((tag & 7) == 0 ? (Object) in.readInt64() : in.readString());
        }
        return fields;
    }

    /**
     * Joins the messages of one priority, each ending in a newline, so tests can match a substring
     * or a whole sequence.
     */
    private static String logs(int type) {
        return ShadowLog.getLogsForTag("FirebaseMessaging").stream().filter(i -> i.type == type)
                .map(i -> i.msg + "\n").collect(Collectors.joining());
    }

    @Test
    public void exportSendsDecodableRecord() throws Exception {
        init("1:9:a", "42", "proto");
        assertTrue(isBigQueryExportEnabled());
        exportMessageMetricsToBigQuery(msg("google.to", "dest", "google.message_id", "m1",
                "from", "/topics/news", "collapse_key", "ck", "google.ttl", "60",
                "google.delivered_priority", "high", "google.c.sender.id", "1234", "gcm.n.e", "1"));
        assertEquals(1, backend.received.size());
        assertEquals(111881503, (int) backend.received.get(0).productId());
        assertEquals(new PayloadEncoding("proto"), backend.received.get(0).encoding());
        // Field 1 takes the sender id from google.c.sender.id and field 3 the google.to value.
        // Field 4 is 3 here with gcm.n.e set (1 without it), field 7 is 10 for a delivered
        // priority of high, field 8 is the ttl and field 9 the from value; the last two fields
        // stay empty strings.
        assertEquals(List.of(1234L, "m1", "dest", 3L, app.getPackageName(), "ck", 10L, 60L,
                "/topics/news", "", ""), sent(0));
    }

    @Test
    public void exportOffSendsNothing() {
        Intent m = msg("google.to", "dest");
        // Before any app exists, export must do nothing and the flag must read false without
        // throwing.
        exportMessageMetricsToBigQuery(m);
        assertFalse(isBigQueryExportEnabled());
        firebase = DefaultApp.initializeApp(app, new AppOptions("1:9:a", "42"));
        assertFalse(isBigQueryExportEnabled());
        // Only the manifest meta-data flag is set here, and that alone turns export on.
        Bundle meta = app.getApplicationInfo().metaData = new Bundle();
        meta.putBoolean("delivery_metrics_exported_to_big_query_enabled", true);
        assertTrue(isBigQueryExportEnabled());
        // The stored preference false overrides the meta-data true.
        exportPref(false);
        assertFalse(isBigQueryExportEnabled());
        // Export is on again, but the direct-boot action keeps this message from being sent.
        init("1:9:a", "42", "proto");
        exportMessageMetricsToBigQuery(msg("google.to", "dest").setAction(BOOT));
        // A json-only transport cannot take the record, so the send fails with a warning.
        init("1:9:a", "42", "json");
        exportMessageMetricsToBigQuery(m);
        assertTrue(logs(Log.WARN).contains("Failed to send big query"));
        FirebaseMessaging.transportFactory = () -> null;
        exportMessageMetricsToBigQuery(m);
        assertTrue(logs(Log.ERROR).contains("TransportFactory is null"));
        // None of the attempts above may have reached the backend.
        assertTrue(backend.received.isEmpty());
    }

    @Test
    public void recordFieldFallbacks() throws Exception {
        // Sender id fallbacks, record by record: a non-numeric google.c.sender.id gives way to the
        // option's 77. With no sender id option, 1234 comes from the second colon-separated part
        // of the app id. With a non-numeric option and a one-part app id, the field is 0.
        init("1:1234:android:ab", "77", "proto");
        exportMessageMetricsToBigQuery(msg("google.c.sender.id", "x", "google.priority_reduced", "1",
                "google.priority", "high", "google.ttl", "soon"));
        init("1:1234:android:ab", null, "proto");
        exportMessageMetricsToBigQuery(msg());
        init("app", "x", "proto");
        exportMessageMetricsToBigQuery(msg());
        // With no google.to, field 3 falls back to the installation id; the test expects the same
        // id in all three records.
        String id = ((InstallationsApi) firebase.components.get(InstallationsApi.class)).getId().get();
        for (int i = 0; i < 3; i++) {
            assertEquals(List.of(77L, 1234L, 0L).get(i), sent(i).get(0));
            assertEquals(id, sent(i).get(2));
        }
        List<Object> f = sent(0);
        // Without gcm.n.e field 4 is 1; a high priority that was reduced gives 5 in field 7; a ttl
        // that is not a number gives 0 in field 8.
        assertEquals(List.of(1L, 5L, 0L), List.of(f.get(3), f.get(6), f.get(7)));
    }

    @Test
    public void analyticsFlagOnlyForExplicitOne() {
        // Only the exact string 1 counts; a direct-boot intent or a null intent gives false rather
        // than an exception.
        assertTrue(hasAnalyticsFlag(msg("google.c.a.e", "1")));
        assertFalse(hasAnalyticsFlag(msg("google.c.a.e", "true")));
        assertFalse(hasAnalyticsFlag(msg("google.c.a.e", "1").setAction(BOOT)));
        assertFalse(hasAnalyticsFlag(msg()));
        assertFalse(hasAnalyticsFlag(null));
    }

    @Test
    public void scionEventPayloadIsLogged() {
        // Makes Log.isLoggable report DEBUG as enabled for this tag.
        ShadowLog.setLoggable("FirebaseMessaging", Log.DEBUG);
        // Without an app, logging only reports an error.
        logMessageEventToScion("_nr", null);
        assertTrue(logs(Log.ERROR).contains("has not been initialized"));
        init("1:9:a", "42", "proto");
        // from /topics/t becomes _nt, c_id becomes _nmid and ts becomes _nmt, and _nmc is data. An
        // empty c_l still shows as _nmn, while an empty m_l adds no label. In the second event m_l
        // becomes label, and a from without the /topics/ prefix adds no _nt.
        logMessageEventToScion("_nr", msg("google.c.a.c_id", "c1", "google.c.a.c_l", "",
                "google.c.a.m_l", "", "from", "/topics/t", "google.c.a.ts", "123").getExtras());
        logMessageEventToScion("_no", msg("google.c.a.m_l", "L", "from", "x").getExtras());
        assertEquals("Logging to scion event=_nr scionPayload=Bundle[{_nt=/topics/t, _nmc=data, _nmn=, _nmt=123,"
                + " _nmid=c1}]\nLogging to scion event=_no scionPayload=Bundle[{label=L}]\n", logs(Log.DEBUG));
        // No analytics bridge is registered yet, so each of the two events warns once.
        assertTrue(logs(Log.WARN).matches("(.*analytics library is missing\n){2}"));
        List<String> seen = new ArrayList<>();
        firebase.components.put(AnalyticsBridge.class,
                (AnalyticsBridge) (e, p) -> seen.add(e + p.getString("label") + p.getString("_nmc")));
        // With google.c.a.e set to 1, export also logs one _nr event to analytics, carrying the
        // label and _nmc.
        exportMessageMetricsToBigQuery(msg("google.c.a.e", "1", "google.c.a.m_l", "L"));
        assertEquals(List.of("_nrLdata"), seen);
    }
}
