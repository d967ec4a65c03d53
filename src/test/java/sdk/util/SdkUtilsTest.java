/*
 * Unit tests for the SdkUtils helpers. They cover XPath predicate parsing and its error messages,
 * building XmlElement trees from XML, network type and Wi-Fi BSSID lookup, and debug-only logging
 * tagged with the caller. They also cover named background threads that log crashes, plus the
 * signature, number, hex and map helpers.
 */
package sdk.util;

import static android.net.ConnectivityManager.TYPE_MOBILE;
import static android.net.ConnectivityManager.TYPE_WIFI;
import static android.net.NetworkInfo.DetailedState.CONNECTED;
import static android.net.NetworkInfo.DetailedState.DISCONNECTED;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EDGE;
import static android.telephony.TelephonyManager.NETWORK_TYPE_LTE;
import static android.telephony.TelephonyManager.NETWORK_TYPE_NR;
import static android.telephony.TelephonyManager.NETWORK_TYPE_UMTS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import base.sdk.support.DebugConfig;
import com.hp.hpl.sparta.xpath.XPathException;
import com.zalvaza.game.SdkTestBase;
import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import sdk.xml.XPathDocument;
import sdk.xml.XmlElement;
import sdk.xml.xpath.XPathPredicate;
import sdk.xml.xpath.XPathQuery;
import sdk.xml.xpath.XPathTokenizer;

public class SdkUtilsTest extends SdkTestBase {
  /** The kind of predicate that s parses to, and the values it is built from. */
  private static String parse(String s) throws Exception {
    // The query and the tokenizer read the same string.
    XPathPredicate p = SdkUtils.parseExpression(new XPathQuery(s), new XPathTokenizer(new StringReader(s)));
    StringBuilder kind = new StringBuilder(p.getClass().getSimpleName());
    // Non-static fields are appended in declaration order. For example, "@a='v'" becomes
    // "AttrEqualsPredicate a v".
    for (Field field : p.getClass().getDeclaredFields()) {
      if (!Modifier.isStatic(field.getModifiers())) {
        kind.append(' ').append(field.get(p));
      }
    }
    return kind.toString();
  }

  @Test public void parseExpressionGivesPredicates() throws Exception {
    assertEquals("PositionPredicate 3", parse("3"));
    assertEquals("AttrExistsPredicate a", parse("@a"));
    assertEquals("AttrEqualsPredicate a v", parse("@a='v'"));
    assertEquals("AttrNotEqualsPredicate a v", parse("@a!=\"v\""));
    assertEquals("AttrLessPredicate a 3", parse("@a<3"));
    // A quoted number on the right of > still yields 4. text() alone checks existence, and with =
    // or != it compares the text.
    assertEquals("AttrGreaterPredicate a 4", parse("@a>'4'"));
    assertEquals("TextExistsPredicate", parse("text()"));
    assertEquals("TextEqualsPredicate v", parse("text()='v'"));
    assertEquals("TextNotEqualsPredicate w", parse("text()!='w'"));
  }

  @Test public void parseExpressionNamesWhatWasExpected() throws Exception {
    String[][] cases = {
        {"/", "at beginning of expression", "@, number, or text()"},
        {"@a=v", "right hand side of equals", "quoted string"},
        {"text()!'v'", "after !", "="}};
    // Each case holds an input, the place the message must name, and what was expected there.
    // Input that parses without an exception fails the test.
    for (String[] c : cases) {
      try {
        parse(c[0]);
        fail(c[0]);
      } catch (XPathException e) {
        assertTrue(e.getMessage(), e.getMessage().contains(c[1]) && e.getMessage().contains(c[2]));
      }
    }
  }

  @Test public void parseDocumentGivesElementTree() {
    String xml = "<r v=\"1\"><a x=\"y\">hi</a><b/></r>";
    XPathDocument doc = SdkUtils.parseDocument("t.xml", new ByteArrayInputStream(xml.getBytes()));
    XmlElement r = doc.root;
    // Attributes print as a map, {v=1}, and r has two children. a carries its text, and b has
    // none.
    assertEquals("r{v=1}2", r.name + r.attributes + r.children.size());
    XmlElement a = r.children.get(0);
    assertEquals("a{x=y}hi", a.name + a.attributes + a.text);
    assertEquals("b0", r.children.get(1).name + r.children.get(1).children.size());
  }

  @Test public void networkTypeFollowsActiveNetwork() {
    ShadowConnectivityManager cm = shadowOf(app.getSystemService(ConnectivityManager.class));
    cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(CONNECTED, TYPE_WIFI, 0, true, true));
    // Wi-Fi is named "wifi". On mobile the telephony type decides: EDGE gives 2g, UMTS gives 3g,
    // LTE gives 4g, and NR falls through to "mobile". A disconnected network or no active network
    // gives null.
    assertEquals("wifi", SdkUtils.getNetworkType(app));
    cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(CONNECTED, TYPE_MOBILE, 0, true, true));
    int[] types = {NETWORK_TYPE_EDGE, NETWORK_TYPE_UMTS, NETWORK_TYPE_LTE, NETWORK_TYPE_NR};
    String[] names = {"2g", "3g", "4g", "mobile"};
    for (int i = 0; i < types.length; i++) {
      shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkType(types[i]);
      assertEquals(names[i], SdkUtils.getNetworkType(app));
    }
    cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(DISCONNECTED, TYPE_WIFI, 0, false, false));
    assertNull(SdkUtils.getNetworkType(app));
    cm.setActiveNetworkInfo(null);
    assertNull(SdkUtils.getNetworkType(app));

    WifiInfo info = ShadowWifiInfo.newInstance();
    shadowOf(info).setBSSID("02:00:00:00:00:01");
    shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(info);
    assertEquals("02:00:00:00:00:01", SdkUtils.getWifiBssid(app));
  }

  @Test public void logsWithCallerOnlyInDebug() {
    ShadowLog.clear();
    // Only the three calls made before debug is cleared are logged. Each uses ZS_SDK with a header
    // naming the class, method and "Line->" plus the line number. Format arguments are applied, so
    // "e%d" with 1 becomes e1.
    SdkUtils.logError("e%d", 1);
    SdkUtils.logWarning("w");
    SdkUtils.logDebug("d");
    DebugConfig.debug = false;
    SdkUtils.logError("off");
    SdkUtils.logWarning("off");
    SdkUtils.logDebug("off");
    String at = "Clz->sdk.util.SdkUtilsTest\nMethod->logsWithCallerOnlyInDebug\nLine->";
    List<String> seen = new ArrayList<>();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ZS_SDK")) {
      assertTrue(item.msg, item.msg.startsWith(at));
      // Cutting from the newline after the line number drops that number, so only the log level
      // and message are compared.
      seen.add(item.type + item.msg.substring(item.msg.indexOf('\n', at.length())));
    }
    assertEquals(Arrays.asList(Log.ERROR + "\ne1", Log.WARN + "\nw", Log.DEBUG + "\nd"), seen);
  }

  @Test public void threadsRunNamedAndLogCrashes() throws Exception {
    ArrayBlockingQueue<String> names = new ArrayBlockingQueue<>(2);
    // runInBackground's thread is named TrackerDr, and runNamedThread uses the given name. The two
    // names are sorted because the finishing order is not fixed.
    SdkUtils.runInBackground(() -> names.add(Thread.currentThread().getName()));
    SdkUtils.runNamedThread("worker", () -> names.add(Thread.currentThread().getName()));
    List<String> got = Arrays.asList(names.poll(5, TimeUnit.SECONDS), names.poll(5, TimeUnit.SECONDS));
    Collections.sort(got);
    assertEquals(Arrays.asList("TrackerDr", "worker"), got);

    // A crash in a named thread is logged under TrackerDr with a "Thread:bad exception" header.
    // The log includes a RuntimeException that carries the caller's stack, so the test method
    // appears in it, and its throwable is the original exception.
    SdkUtils.runNamedThread("bad", () -> { throw new IllegalStateException("boom"); });
    await(() -> !ShadowLog.getLogsForTag("TrackerDr").isEmpty());
    ShadowLog.LogItem item = ShadowLog.getLogsForTag("TrackerDr").get(0);
    assertTrue(item.msg, item.msg.startsWith("Thread:bad exception\njava.lang.RuntimeException: origin stacktrace"));
    assertTrue(item.msg, item.msg.contains("SdkUtilsTest.threadsRunNamedAndLogCrashes"));
    assertEquals("boom", item.throwable.getMessage());
  }

  @Test public void smallHelpers() throws Exception {
    JSONObject o = new JSONObject().put("b", 2).put("a", "1");
    // The signature is compared verbatim. parseLongOrDefault returns the default for text that
    // does not parse. toHex writes two lowercase digits per byte, so -1 gives ff, and it returns
    // null for null. putIfNotNull skips a null key or a null value.
    assertEquals("a0576dd33a029d0ae027540b03aa196c", SdkUtils.buildSignature(o, "s"));
    assertEquals(7L, SdkUtils.parseLongOrDefault("7", 1));
    assertEquals(1L, SdkUtils.parseLongOrDefault("x", 1));
    assertEquals("0fff", SdkUtils.toHex(new byte[] {0x0f, -1}));
    assertNull(SdkUtils.toHex(null));
    Map<String, String> m = new HashMap<>();
    SdkUtils.putIfNotNull(m, "k", "v");
    SdkUtils.putIfNotNull(m, "n", null);
    SdkUtils.putIfNotNull(m, null, "v");
    assertEquals(Collections.singletonMap("k", "v"), m);
  }
}
