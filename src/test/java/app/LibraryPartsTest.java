/*
 * Robolectric tests of assorted library parts: install state value objects and install error
 * messages, the composite stack-trace trimmer, completion of a scheduled report, the sign-in
 * account store, NoOptions and ClientBuilder, the ripple colour helpers, a measurement bridge over
 * a fake service, the modes of ActionTask, and a weakly held listener callback. Each test builds
 * its objects directly and reads or sets their public fields, so the checks depend on those fields
 * staying visible.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.RippleDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import app.api.options.ClientBuilder;
import app.api.options.NoOptions;
import app.install.InstallErrorException;
import app.install.InstallState;
import app.signin.SignInAccountStore;
import app.stacktrace.CompositeStackTraceTrimmer;
import app.stacktrace.StackTraceTrimmer;
import app.transport.LatchReleaseTask;
import app.transport.SendQueue;
import app.transport.TransportCompletion;
import app.ui.ripple.RippleUtils;
import common.SessionReport;
import delivery.Urgency;
import runtime.ChannelImpl;
import runtime.DeliveryContext;
import runtime.DeliveryRuntime;
import tasks.ResultSource;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void installStatesCompareHashAndPrintTheirFiveValues() {
        // (1L << 32) + 5 is 4294967301, a total above int range, so the long value must survive
        // equality, hashing and toString.
        InstallState state = new InstallState(2, 0, 10, (1L << 32) + 5, "p");
        assertEquals(state, new InstallState(2, 0, 10, (1L << 32) + 5, "p"));
        assertEquals(state.hashCode(), new InstallState(2, 0, 10, (1L << 32) + 5, "p").hashCode());
        // Only the third argument, bytes downloaded, differs, and that alone breaks equality; the
        // constructor takes status, error code, bytes downloaded, total and package, while
        // toString prints the error code fourth.
        assertNotEquals(state, new InstallState(2, 0, 11, (1L << 32) + 5, "p"));
        assertEquals("InstallState{installStatus=2, bytesDownloaded=10, totalBytesToDownload=4294967301, "
                + "installErrorCode=0, packageName=p}", state.toString());
        // A null package name is refused at construction.
        assertThrows(NullPointerException.class, () -> new InstallState(2, 0, 10, 5, null));
    }

    @Test
    public void installErrorsNameTheirCodeAndRefuseZero() {
        // A known code gives its constant's name and a documentation link; an unknown code, such
        // as 42, leaves the text after the colon empty.
        assertEquals("Install Error(-6): ERROR_INSTALL_NOT_ALLOWED (https://developer.android.com/reference/com/google/"
                + "android/play/core/install/model/InstallErrorCode#ERROR_INSTALL_NOT_ALLOWED)", new InstallErrorException(-6).getMessage());
        assertEquals("Install Error(42): ", new InstallErrorException(42).getMessage());
        // Code 0 is refused.
        assertThrows(IllegalArgumentException.class, () -> new InstallErrorException(0));
    }

    /**
     * Distinct method names m0, m1 and so on let the trimmed result be checked by position.
     */
    static StackTraceElement[] frames(int count) {
        StackTraceElement[] frames = new StackTraceElement[count];
        for (int i = 0; i < count; i++) {
            frames[i] = new StackTraceElement("C", "m" + i, "C.java", i);
        }
        return frames;
    }

    @Test
    public void longTracesAreTrimmedByTheFirstTrimmerThatIsEnoughElseByTheFallback() {
        StackTraceElement[] small = frames(1024);
        // 1024 frames are within the limit, so the same array comes back and the trimmer, which
        // would cut it to 1, never runs.
        assertSame(small, new CompositeStackTraceTrimmer(trace -> frames(1)).trim(small));

        AtomicInteger calls = new AtomicInteger();
        // Cuts only one frame, which leaves the trace over the limit, so the next trimmer gets its
        // turn.
        StackTraceTrimmer tooLong = trace -> {
            calls.incrementAndGet();
            return Arrays.copyOf(trace, trace.length - 1);
        };
        StackTraceTrimmer enough = trace -> {
            calls.incrementAndGet();
            return Arrays.copyOf(trace, 10);
        };
        StackTraceElement[] big = frames(3000);
        // tooLong leaves 2999 frames and enough leaves 10, so the third trimmer is never called
        // and exactly two calls are counted.
        assertEquals(10, new CompositeStackTraceTrimmer(tooLong, enough, tooLong).trim(big).length);
        assertEquals(2, calls.get());

        // With no trimmer getting under the limit, the fallback works on the trimmer's 2999-frame
        // result (m0 to m2998) and keeps 1024 frames, starting at its first and ending at its
        // last.
        StackTraceElement[] fallback = new CompositeStackTraceTrimmer(tooLong).trim(big);
        assertEquals(1024, fallback.length);
        assertEquals("m0", fallback[0].getMethodName());
        assertEquals("m2998", fallback[1023].getMethodName());
    }

    @Test
    public void aScheduledReportIsUploadedOnAnotherThreadThenCompleted() {
        ResultSource failed = new ResultSource();
        RuntimeException error = new RuntimeException("no");
        // A scheduling error fails the result with that same error, and the null queue is never
        // used.
        new TransportCompletion(failed, new SessionReport("s"), null).onScheduled(error);
        assertSame(error, failed.getError());

        // The runtime is a process-wide singleton, so its upload log is cleared before counting.
        DeliveryRuntime.getInstance().uploader.uploads.clear();
        ResultSource done = new ResultSource();
        SessionReport report = new SessionReport("s");
        SendQueue queue = new SendQueue(new ChannelImpl<>(new DeliveryContext("crash", Urgency.DEFAULT)));
        // The interrupt flag is set beforehand; completion must still succeed and leave the flag
        // set, which Thread.interrupted() then checks and clears.
        Thread.currentThread().interrupt();
        new TransportCompletion(done, report, queue).onScheduled(null);
        assertTrue(Thread.interrupted());
        assertSame(report, done.getResult());
        // The upload goes out at HIGHEST urgency, though the channel was built with DEFAULT.
        assertEquals(Urgency.HIGHEST, DeliveryRuntime.getInstance().uploader.uploads.get(0).urgency);

        // A queue over a bare anonymous Channel makes LatchReleaseTask throw
        // IllegalArgumentException when run.
        assertThrows(IllegalArgumentException.class, () -> new LatchReleaseTask(new SendQueue(new delivery.Channel<>() {
        }), new java.util.concurrent.CountDownLatch(1)).run());
    }

    @Test
    public void theSignInStoreIsOnePerProcessAndFollowsTheDefaultAccount() {
        SignInAccountStore store = SignInAccountStore.getInstance(context);
        // getInstance hands out one store for the process, so the writes below are visible to it.
        assertSame(store, SignInAccountStore.getInstance(context));
        assertNull(store.loadSavedAccount());
        // commit writes synchronously, so the store sees each value at once; a default id with no
        // account entry still gives null.
        store.prefs.edit().putString("defaultGoogleSignInAccount", "7").commit();
        assertNull(store.loadSavedAccount());
        store.prefs.edit().putString("googleSignInAccount:7", "{bad").commit();
        // Malformed JSON gives null, not an exception.
        assertNull(store.loadSavedAccount());
        // The account entry is keyed by the default id after a colon.
        store.prefs.edit().putString("googleSignInAccount:7", "{\"id\":\"7\",\"email\":\"a@b.example\"}").commit();
        assertEquals("a@b.example", store.loadSavedAccount().email);
    }

    @Test
    public void noOptionsAreAllAlikeAndTheClientBuilderBuildsOnlyFromThem() {
        // Every NoOptions equals the shared INSTANCE, and an object of another type never does.
        assertEquals(NoOptions.INSTANCE, new NoOptions());
        assertFalse(NoOptions.INSTANCE.equals("x"));
        // The hash equals that of nine default values: false for the flags and null for the
        // references.
        assertEquals(Arrays.hashCode(new Object[]{false, false, null, false, false, null, null, null, null}), NoOptions.INSTANCE.hashCode());
        // The test expects a ClassCastException for options other than NoOptions, and with
        // NoOptions a y5.SignInClient holding the application context.
        assertThrows(ClassCastException.class, () -> new ClientBuilder().a(context, null, null, new a5.a_2.c_2() {
        }, null, null));
        assertSame(context, ((y5.SignInClient) new ClientBuilder().a(context, null, null, NoOptions.INSTANCE, null, null)).context);
    }

    @Test
    public void rippleColoursAndStatesFollowTheirRules() {
        // Pressed has alpha 100 and the default has alpha 200.
        ColorStateList list = new ColorStateList(new int[][]{RippleUtils.STATE_PRESSED, new int[0]},
                new int[]{Color.argb(100, 255, 0, 0), Color.argb(200, 0, 0, 255)});
        // The expected colours double the alpha and cap it at 255: pressed 100 gives 200, and
        // focused, falling back to the default 200, gives 400 held at 255.
        assertEquals(Color.argb(200, 255, 0, 0), RippleUtils.getStateColor(list, RippleUtils.STATE_PRESSED));
        assertEquals(Color.argb(255, 0, 0, 255), RippleUtils.getStateColor(list, RippleUtils.STATE_FOCUSED));
        assertEquals(0, RippleUtils.getStateColor(null, RippleUtils.STATE_PRESSED));
        // A list comes back unchanged, and null becomes a list whose default colour is 0.
        assertSame(list, RippleUtils.sanitizeColorStateList(list));
        assertEquals(0, RippleUtils.sanitizeColorStateList(null).getDefaultColor());
        // True only when enabled and pressed are both present; either one alone gives false.
        assertTrue(RippleUtils.isEnabledAndInteracting(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}));
        assertFalse(RippleUtils.isEnabledAndInteracting(new int[]{android.R.attr.state_pressed}));
        assertFalse(RippleUtils.isEnabledAndInteracting(new int[]{android.R.attr.state_enabled}));
        android.view.ContextThemeWrapper themed = new android.view.ContextThemeWrapper(context, com.torteren.border.light.wallpaper.R.style.AppTheme);
        assertTrue(RippleUtils.RippleFactory.createRipple(themed, 4) instanceof RippleDrawable);
    }

    @Test
    public void measurementCallsReachTheDelegateAndGettersWaitTheirTime() throws Exception {
        // A fake service with public maps, lists and fields, so the test can set state and read
        // what arrived.
        r5.k2_2 service = new r5.k2_2();
        app.measurement.MeasurementBridge bridge = new app.measurement.MeasurementBridge(service);
        service.userProperties.put("level", 3L);
        // Two properties, one of them with a leading underscore; the next two checks expect one
        // and two results, differing only in the third argument.
        service.userProperties.put("_internal", 1L);
        assertEquals(1, bridge.f(null, null, false).size());
        assertEquals(2, bridge.f(null, null, true).size());
        assertEquals(bridge.b() + 1, bridge.b());
        assertEquals(25, bridge.r("app"));

        android.os.Bundle property = new android.os.Bundle();
        property.putString("name", "vip");
        property.putString("origin", "app");
        bridge.h(property);
        bridge.i("app", "open", new android.os.Bundle());
        bridge.a("unit");
        service.gmpAppId = "gmp";
        assertEquals("gmp", bridge.e());
        assertEquals(1, bridge.d("app", "vip").size());
        // The logged event is in the fake's events list, with its name in the bundle.
        assertEquals("open", service.events.get(0).getString("name"));
        assertTrue(service.adExposures.containsKey("unit"));
        bridge.c("vip", "app", null);
        bridge.p0("unit");
        service.appInstanceId = "id";
        assertEquals("id", bridge.j());
        // After the calls in between, the property and the ad exposure are both gone.
        assertEquals(0, bridge.d("app", "vip").size());
        assertFalse(service.adExposures.containsKey("unit"));

        service.screenName = "home";
        // The task passed in sleeps 200 ms and restores the interrupt flag if woken early; the two
        // assertions after it depend on that delay.
        service.b(() -> {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        assertNull(bridge.e());
        assertEquals("home", bridge.k());
    }

    @Test
    public void actionTasksRunTheActionOfTheirMode() {
        app.util.ScriptChannel channel = new app.util.ScriptChannel();
        // Mode 0 with a ScriptChannel: a result that arrives later on "/result" must reach
        // DefaultListeners.lastResult as the same map.
        new app.util.ActionTask(null, 0, channel).run();
        java.util.Map<String, String> result = java.util.Collections.singletonMap("ok", "1");
        channel.receive("/result", null, result);
        assertSame(result, app.util.DefaultListeners.lastResult);

        app.util.NativeAdState state = new app.util.NativeAdState();
        app.util.NativeAdBinder binder = new app.util.NativeAdBinder(state, new app.util.FormatReporter(), new app.util.AdUnitConfig("u"));
        // Format 6 with no ad view set records nothing.
        state.format = 6;
        new app.util.ActionTask(binder, 1, new android.widget.FrameLayout(context)).run();
        assertTrue(binder.reporter.records.isEmpty());
        // With a view set: format 6 records "u:2:true", format 1 records "u:1:true", and format 3
        // with a null container records "u:1:false".
        state.adView = new android.view.View(context);
        new app.util.ActionTask(binder, 1, new android.widget.FrameLayout(context)).run();
        state.format = 1;
        new app.util.ActionTask(binder, 1, null).run();
        state.format = 3;
        new app.util.ActionTask(binder, 1, null).run();
        assertEquals(Arrays.asList("u:2:true", "u:1:true", "u:1:false"), binder.reporter.records);

        android.webkit.WebView web = new android.webkit.WebView(context);
        // With a WebView and a URL, the task loads that URL, which is read back through
        // Robolectric's shadow.
        new app.util.ActionTask(web, "https://page.example/").run();
        assertEquals("https://page.example/", org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl());

        app.util.PlayerImpl player = new app.util.PlayerImpl();
        app.util.DecoderStats stats = new app.util.DecoderStats();
        // Mode 7 sends the stats through the dispatcher to the player's analytics, as an entry
        // whose second value is 1007 and whose third holds the very same stats.
        new app.util.ActionTask(new app.util.EventDispatcher(new app.util.PlayerComponentListener(player)), 7, stats).run();
        assertEquals(1007, player.analytics.sent.get(0)[1]);
        assertSame(stats, ((app.util.DecoderEnabledEvent) player.analytics.sent.get(0)[2]).stats);
    }

    @Test
    public void aWeakCallbackForwardsWhileItsReferentLivesElseDetachesItself() {
        java.util.List<Object> forwarded = new java.util.ArrayList<>();
        app.util.ResultListener callback = (context, params) -> forwarded.add(context);
        app.util.ListenerRegistry registry = new app.util.ListenerRegistry();
        Object alive = new Object();
        app.util.WeakCallback weak = new app.util.WeakCallback(registry, new java.lang.ref.WeakReference<>(alive), "t", callback);
        registry.listeners.put("t", weak);
        // While the referent lives, the wrapped callback receives the referent rather than the
        // argument passed in.
        weak.onResult("ignored", null);
        assertEquals(Arrays.asList(alive), forwarded);

        // A cleared reference forwards nothing.
        app.util.WeakCallback gone = new app.util.WeakCallback(registry, new java.lang.ref.WeakReference<>(null), "t", callback);
        registry.listeners.put("t", gone);
        gone.onResult("ignored", null);
        // With no pending future, the dead callback stays registered.
        assertSame(gone, registry.listeners.get("t"));
        // With a pending future, removal waits until the future completes, and only then is the
        // "t" entry gone.
        registry.pending = new app.util.PendingFuture();
        gone.onResult("ignored", null);
        assertSame(gone, registry.listeners.get("t"));
        registry.pending.complete();
        assertNull(registry.listeners.get("t"));
        // Only the first call, made while the referent was alive, forwarded anything.
        assertEquals(1, forwarded.size());

        app.util.Request request = new app.util.Request();
        // The wrapper keeps the very request it was given.
        assertSame(request, new app.util.RequestWrapper(request).request);
    }
}
