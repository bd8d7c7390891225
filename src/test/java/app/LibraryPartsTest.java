/*
 * Exercises small library pieces under Robolectric. A Custom Tabs proxy is checked against a fake
 * browser binder, and the ad metadata forwarder against a recording listener. The executors are
 * checked against the main looper, a stopped worker's future is checked, and so are a set of
 * string, parcel, parser and route helpers. Each test builds its collaborators by hand, drives one
 * call sequence and checks what was recorded, so no test depends on another's state.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Xml;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.ads.AdMetadataForwarder;
import app.executor.MainThreadExecutors;
import app.lottery.AppUtils;
import app.tabs.ipc.CustomTabsCallback;
import app.tabs.ipc.CustomTabsService;
import app.text.MessageFormats;
import app.work.WorkerStopRunnable;

import com.google.ads.mediation.AbstractAdViewAdapter;

import e.c.b.a.e.a.lm2;
import e.c.b.a.e.a.sh;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

    @Test
    public void customTabsProxySendsItsCallsAndReadsTheReply() throws Exception {
        List<Object> calls = new ArrayList<>();
        // Stands in for the browser side: it checks the interface token, records the transaction
        // code and the one argument expected for that code, then answers with no exception and a
        // result int.
        Binder browser = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("android.support.customtabs.ICustomTabsService");
                calls.add(code);
                // Code 2 carries a long and every other code a binder; reading the wrong type
                // would desynchronise the parcel, so the proxy must write exactly these.
                calls.add(code == 2 ? (Object) data.readLong() : data.readStrongBinder());
                reply.writeNoException();
                // Replying 1 only for code 2 lets the two assertions below tell the calls apart:
                // warmup(7) reads 1 as true, and newSession reads 0 as false.
                reply.writeInt(code == 2 ? 1 : 0);
                return true;
            }
        };
        CustomTabsService.Stub.Proxy proxy = new CustomTabsService.Stub.Proxy(browser);
        CustomTabsCallback.Stub callback = new CustomTabsCallback.Stub();

        assertTrue(proxy.warmup(7L));
        assertFalse(proxy.newSession(callback));
        // Order matters: warmup goes out first as code 2 with 7, then newSession as code 3 with
        // the callback's binder, which is the Stub itself.
        assertEquals(List.of(2, 7L, 3, callback), calls);
    }

    @Test
    public void adMetadataReachesTheListenerEmptyWhenUnavailable() {
        List<Bundle> received = new ArrayList<>();
        AbstractAdViewAdapter adapter = new AbstractAdViewAdapter() {
        };
        // The forwarder reaches the ad and listener through the adapter on each call, so swapping
        // these fields between calls changes what N() sees.
        adapter.ad = new AbstractAdViewAdapter.Ad();
        adapter.ad.a = new lm2();
        adapter.listener = new sh(received::add);
        AdMetadataForwarder forwarder = new AdMetadataForwarder(adapter);
        Bundle metadata = new Bundle();
        metadata.putString("campaign", "winter");

        // Four cases in turn: a provider returning a bundle, no provider, a provider that throws
        // RemoteException, and finally no listener at all.
        adapter.ad.a.e_3 = () -> metadata;
        forwarder.N();
        adapter.ad.a.e_3 = null;
        forwarder.N();
        adapter.ad.a.e_3 = () -> {
            throw new RemoteException();
        };
        forwarder.N();
        adapter.listener = null;
        forwarder.N();

        // Three deliveries only, because the missing listener gets nothing: the same bundle
        // instance first, then an empty bundle for both the missing provider and the thrown
        // exception.
        assertEquals(3, received.size());
        assertSame(metadata, received.get(0));
        assertTrue(received.get(1).isEmpty() && received.get(2).isEmpty());
    }

    @Test
    public void executorsQueueOnTheMainLooperAndRunBackgroundTasksInOrder() {
        List<Runnable> handedOn = new ArrayList<>();
        Executor given = handedOn::add;
        MainThreadExecutors executors = new MainThreadExecutors(given);
        List<String> ran = new ArrayList<>();

        executors.mainExecutor.execute(() -> ran.add("main"));
        // The main executor posts to the main looper instead of running inline, so nothing has run
        // until the looper is idled.
        assertTrue(ran.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("main"), ran);

        executors.backgroundExecutor.execute(() -> ran.add("first"));
        executors.backgroundExecutor.execute(() -> ran.add("second"));
        // The background executor is serial: while one task is outstanding it hands on nothing
        // else, and running that task hands on the next, which is why get(1) exists only after
        // get(0) has run.
        assertEquals("one at a time", 1, handedOn.size());
        handedOn.get(0).run();
        handedOn.get(1).run();
        assertEquals(List.of("main", "first", "second"), ran);
    }

    @Test
    public void stoppedWorkerRetriesOnUnmetConstraintsElseTakesTheCallbackFuture() throws Exception {
        ConstraintTrackingWorker unmet = new ConstraintTrackingWorker();
        // With h_2 set, stopping the worker completes its future with RETRY at once and the
        // callback is never consulted.
        unmet.h_2 = true;
        new WorkerStopRunnable(unmet, new e.c.c.a.a.a_2()).run();
        assertEquals(ConstraintTrackingWorker.RETRY, unmet.i_2.getNow(null));

        ConstraintTrackingWorker met = new ConstraintTrackingWorker();
        e.c.c.a.a.a_2 callback = new e.c.c.a.a.a_2();
        new WorkerStopRunnable(met, callback).run();
        // Otherwise the worker's future stays pending and later takes whatever value the callback
        // completes with.
        assertFalse(met.i_2.isDone());
        callback.complete("success");
        assertEquals("success", met.i_2.get());
    }

    @Test
    public void textHelpersFollowTheirRules() throws Exception {
        assertEquals(7, MessageFormats.offsetLength(null, 3));
        assertEquals("abcd", MessageFormats.joinFour(1, "a", "b", "c", "d").toString());
        assertEquals("id=42", MessageFormats.joinStringInt(1, "id=", 42));
        assertEquals("a1b2", MessageFormats.joinMixedFour(1, "a", 1, "b", 2));
        assertEquals("ab|abc", MessageFormats.joinTwo(1, "a", "b") + "|" + MessageFormats.joinThree(1, "a", "b", "c"));
        // A null argument is rendered as the text null, as Java string concatenation does.
        assertEquals("anull|abc", MessageFormats.concatTwo("a", null) + "|" + MessageFormats.concatThree("a", "b", "c"));
        assertEquals("head", MessageFormats.newBuilderWith("head").toString());

        // toRemoteException logs the message and returns a fresh RemoteException that keeps
        // neither the message nor the cause.
        RemoteException bare = MessageFormats.toRemoteException("call failed", new IllegalStateException("cause"));
        assertNull(bare.getMessage());
        assertNull(bare.getCause());
        assertEquals("call failed", ShadowLog.getLogs().get(ShadowLog.getLogs().size() - 1).msg);

        Binder binder = new Binder();
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(binder);
        parcel.setDataPosition(0);
        assertSame(binder, MessageFormats.readBinderInterface(parcel).asBinder());
        // readBinderInterface recycles the parcel it was given, so the next obtain hands back that
        // same instance from the pool and the parcel must not be used afterwards.
        assertSame("recycled into the pool", parcel, Parcel.obtain());

        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<a/>"));
        StringBuilder prefix = new StringBuilder("at ");
        // describeParser appends the parser's position description and the suffix to the caller's
        // builder and returns the builder's whole text, prefix included.
        String described = MessageFormats.describeParser(parser, prefix, "!");
        assertEquals(described, prefix.toString());
        assertEquals("at " + parser.getPositionDescription() + "!", described);

        // Leading, trailing and repeated spaces are dropped and each word gets an upper-case first
        // letter with the rest lowered, so '  acme  PHONE x1 ' becomes 'Acme Phone X1'.
        assertEquals("Acme Phone X1", StringUtils.capitalizeWords("  acme  PHONE x1 "));
        assertTrue(StringUtils.isBlank(null) && StringUtils.isBlank("") && StringUtils.isBlank(" \t"));
        assertFalse(StringUtils.isBlank(" a "));

        // Route matching ignores case; a blank route maps to 0 and an unknown one to -1.
        assertEquals(0, AppUtils.routeToId(" "));
        assertEquals(5, AppUtils.routeToId("Lottery/NewYork"));
        assertEquals(100, AppUtils.routeToId("numbers/pyramid"));
        assertEquals(1000, AppUtils.routeToId("INFO"));
        assertEquals(-1, AppUtils.routeToId("lottery/florida"));
    }
}
