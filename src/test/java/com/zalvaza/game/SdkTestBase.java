/*
 * Shared base for the Robolectric tests. Before each test it starts the local back end once per
 * JVM and swaps SdkUtils' request queue for one that rewrites the portal host to that server. It
 * also turns DebugConfig.debug on and records every JAVA callback in events. await polls the main
 * looper for up to ten seconds. After each test, resetStatics clears the static state of the
 * classes in STATEFUL so one test cannot leak into the next.
 */
package com.zalvaza.game;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.SystemClock;

import backend.BackendServer;
import base.sdk.agent.core.SdkServer;
import base.sdk.support.DebugConfig;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.zalvaza.sdk.ZSSdkAgent;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import sdk.util.SdkUtils;

/** Runs the app as the manifest starts it, with the SDK pointed at the local back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    /** Classes whose static state one test leaves behind; reset after each test. */
    private static final String[] STATEFUL = {
        "base.sdk.agent.core.SdkServer", "lib.sdk.core.config.AdConfig", "lib.sdk.core.manager.AdManager",
        "base.sdk.support.DebugConfig", "lib.sdk.base.device.Md5Hasher", "lib.sdk.base.device.PrefsHelper",
        "com.zalvaza.sdk.ZSJSBridge", "lib.sdk.portal.manager.GamePortalManager", "com.zalvaza.sdk.authorize.WeiXin",
        "lib.sdk.stat.agent.MtaConfig", "lib.sdk.stat.agent.ReyunConfig", "lib.sdk.stat.agent.TalkingDataConfig",
        "sdk.channel.state.BdTrackerState", "sdk.channel.state.GdtInitState", "sdk.channel.state.KwaiInitState",
        "sdk.channel.state.PapInitState", "sdk.channel.state.ChannelReporter", "sdk.tracker.Tracker",
        "sdk.tracker.engine.TrackerEngine", "sdk.tracker.util.LogFlag", "sdk.util.SdkUtils",
    };

    /**
     * Static, so one server serves every test in the JVM; it is never stopped here.
     */
    protected static BackendServer server;
    protected Application app;
    /**
     * Each entry is a callback's name followed by its arguments, as in onBannerAdLoad[0].
     */
    protected final List<String> events = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void pointAtServer() throws Exception {
        if (server == null) {
            server = BackendServer.start();
        }
        app = RuntimeEnvironment.getApplication();
        SdkUtils.requestQueue = queue(url -> url.replace("https://portal.example", server.baseUrl()));
        DebugConfig.debug = true;
        // The proxy records every call to an interface method. Object's equals and hashCode are
        // answered by identity and toString returns "events", so the proxy can be stored and
        // compared like any object.
        ZSSdkAgent.onJAVAEvent((ZSSdkAgent.JAVAEvalCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ZSSdkAgent.JAVAEvalCallback.class},
                (proxy, method, args) -> method.getDeclaringClass() != Object.class
                        ? events.add(method.getName() + Arrays.toString(args == null ? new Object[0] : args))
                        : method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "events"));
    }

    /** A request queue with one network thread, so posts leave in order. */
    protected static RequestQueue queue(HurlStack.UrlRewriter rewriter) {
        // NoCache means no answer is replayed from an earlier request, so every post reaches the
        // server.
        RequestQueue queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack(rewriter)), 1);
        // Requests are dispatched only after start.
        queue.start();
        return queue;
    }

    /** Starts the game page with READ_PHONE_STATE granted, which makes the SDK ready. */
    protected MainActivity ready() {
        // Granted before the activity is built, so no permission result has to be delivered by
        // hand, unlike in AppStartTest.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    protected void await(BooleanSupplier condition) {
        // Each pass idles the main looper so posted callbacks run on the test thread, then waits
        // 10 ms before checking again.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            SystemClock.sleep(10);
        }
        // The failure message lists the events recorded so far, showing how far the flow got.
        fail("timed out; events " + events);
    }

    /**
     * Only the message text of each ShadowLog entry for the tag is returned, in logged order.
     */
    protected static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @After
    public void resetStatics() throws Exception {
        // For each static field, collections and maps are emptied in place, other finals are left
        // as they are, booleans become false, other primitives become zero and references become
        // null.
        for (String name : STATEFUL) {
            for (Field field : Class.forName(name).getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                // The value is read before the final check, so final collections such as
                // ChannelReporter.extras are still emptied.
                Object value = field.get(null);
                if (value instanceof Collection) {
                    ((Collection<?>) value).clear();
                } else if (value instanceof Map) {
                    ((Map<?, ?>) value).clear();
                } else if (Modifier.isFinal(modifiers)) {
                    continue;
                } else if (field.getType() == boolean.class) {
                    field.setBoolean(null, false);
                } else if (field.getType().isPrimitive()) {
                    // Field.set widens the boxed byte zero to the field's type, such as int, long
                    // or double.
                    field.set(null, (byte) 0);
                } else {
                    field.set(null, null);
                }
            }
        }
    }
}
