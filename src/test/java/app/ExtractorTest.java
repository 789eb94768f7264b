/*
 * Robolectric tests for the extraction code. They check that ServiceGraph wires its providers into
 * one shared set of objects, and how ExtractorLooper and SessionCompleter change session state in
 * PackStore. They also check that PackageStateCache keeps a version code once found. Each session
 * task must send its Bundle to the bound service, and only one of them reports a dead service. The
 * nested fake ChunkService records each call's name and Bundle, and can be switched to throw
 * RemoteException.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.core.ChunkService;
import app.extractor.ContextModule;
import app.extractor.ExtractorException;
import app.extractor.ExtractorLooper;
import app.extractor.GetChunkFileDescriptorTask;
import app.extractor.KeepAliveTask;
import app.extractor.ModuleCompletedTask;
import app.extractor.NotifySessionFailedTask;
import app.extractor.NotifyTask;
import app.extractor.PackStore;
import app.extractor.PackageStateCache;
import app.extractor.ProgressStore;
import app.extractor.ServiceCallback;
import app.extractor.ServiceGraph;
import app.extractor.SessionCompleter;
import app.extractor.SessionException;
import app.extractor.SessionManager;
import app.util.Callback;

@RunWith(RobolectricTestRunner.class)
public class ExtractorTest {
    /**
     * The Robolectric application; the checks below expect its package to resolve with version
     * code 1.
     */
    final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void theGraphHandsOutWorkingObjectsOncePerProvider() {
        // A single ContextModule built on the test application feeds every provider in the graph.
        ServiceGraph graph = new ServiceGraph(new ContextModule(context));
        ExtractorLooper looper = graph.serviceProvider2.get();
        // Getting the same looper twice shows that serviceProvider2 keeps its instance.
        assertSame(looper, graph.serviceProvider2.get());
        // The looper's parts must be the very objects the other providers hand out, so every part
        // works on one shared state.
        assertSame(graph.androidFilesProvider3.get(), looper.store);
        assertSame(graph.androidFilesProvider4.get(), looper.completer);
        assertSame(graph.taskFactoryStoreExtractor.get(), looper.packSource);
        assertEquals(context.getPackageName(), graph.packageNameProvider.get());
        assertEquals(context.getPackageName(), graph.transferManager.get().appName);
        assertEquals(1, graph.packageStateCacheProvider.get().getVersionCode());
        assertSame(graph.timeProvider.get(), graph.androidFilesProvider3.get().progress);
        // The packs directory ends in the version code, 1 here.
        assertTrue(graph.chunkPackProvider.get().storage.packsDirectory.getPath().endsWith("assetpacks/1"));
        // The looper's provider reaches the same transfer manager the graph hands out.
        assertSame(graph.transferManager.get(), looper.provider.get().manager);
    }

    static PackStore store() {
        // No context, a fresh ProgressStore and an executor that runs work at once on the calling
        // thread, so every effect is visible right after the call.
        return new PackStore(null, new ProgressStore(), Runnable::run);
    }

    @Test
    public void aFailedSessionIsMarkedAndCompletedAndAnErrorWhileDoingSoIsSwallowed() {
        PackStore store = store();
        // A mutable copy, because the code under test clears or removes this set.
        store.incompletePacks.put(3, new HashSet<>(Set.of("pack")));
        // handleError needs only the store; every other collaborator stays null.
        ExtractorLooper looper = new ExtractorLooper(store, null, null, null, null, null, null, null, null);
        looper.handleError(3, new RuntimeException("broken"));
        // The session gets state 5 and its set of unfinished packs is removed.
        assertEquals(5, (int) store.sessionStates.get(3));
        assertNull(store.incompletePacks.get(3));
        // Session 4 was never registered: handleError neither throws nor writes a state for it.
        looper.handleError(4, new RuntimeException("broken"));
        assertNull(store.sessionStates.get(4));
    }

    @Test
    public void aSessionCompletesOnlyWhenAllItsPacksHave() {
        PackStore store = store();
        ProgressStore progress = new ProgressStore();
        // Half done, so a successful completion must bring it back to 0.
        progress.progress.put("pack", 0.5);
        // Session 9 still waits on another pack, so completing "pack" is refused.
        store.incompletePacks.put(9, new HashSet<>(Set.of("other")));
        SessionCompleter completer = new SessionCompleter(store, progress);
        ExtractorException refused = assertThrows(ExtractorException.class, () -> completer.completeSession(new SessionException("pack", 9)));
        // The refusal carries the session id as its error code, and no state is written.
        assertEquals(9, refused.mErrorCode);
        assertNull(store.sessionStates.get(9));

        // Emptying the set lets the same request succeed.
        store.incompletePacks.get(9).clear();
        completer.completeSession(new SessionException("pack", 9));
        // Success writes state 4, removes the set of unfinished packs and resets the pack's
        // progress.
        assertEquals(4, (int) store.sessionStates.get(9));
        assertNull(store.incompletePacks.get(9));
        assertEquals(0.0, progress.progress.get("pack"), 0);
        // Once the set is gone, a second completion of the same session is refused as well.
        assertEquals(9, assertThrows(ExtractorException.class, () -> completer.completeSession(new SessionException("pack", 9))).mErrorCode);
    }

    @Test
    public void theVersionCodeIsCachedAndLookedUpAgainAfterAFailure() {
        // A one-element array lets the anonymous ContextWrapper see later changes to the package
        // name.
        String[] name = {"no.such.package"};
        Context wrapper = new ContextWrapper(context) {
            @Override
            public String getPackageName() {
                return name[0];
            }
        };
        PackageStateCache cache = new PackageStateCache(wrapper);
        // An unknown package gives -1, and that result is not kept.
        assertEquals(-1, cache.getVersionCode());
        name[0] = context.getPackageName();
        // Once found, version 1 is kept even after the name goes bad again.
        assertEquals(1, cache.getVersionCode());
        name[0] = "no.such.package";
        assertEquals(1, cache.getVersionCode());
    }

    /**
     * Records each method's name with the Bundle it received: the args Bundle for the notify and
     * descriptor calls, and the options Bundle for keepAlive.
     */
    static class Service implements ChunkService {
        final List<String> calls = new ArrayList<>();
        final List<Bundle> args = new ArrayList<>();
        /**
         * Once set, every call throws before anything is recorded.
         */
        boolean broken;

        void call(String name, Bundle arg) throws RemoteException {
            if (broken) {
                throw new RemoteException("dead");
            }
            calls.add(name);
            args.add(arg);
        }

        @Override
        public void keepAlive(String appName, Bundle options, ServiceCallback<?> callback) throws RemoteException {
            call("keepAlive", options);
        }

        @Override
        public void notifySessionFailed(String appName, Bundle args, Bundle options, ServiceCallback<?> callback) throws RemoteException {
            call("notifySessionFailed", args);
        }

        @Override
        public void notifyModuleCompleted(String appName, Bundle args, Bundle options, ServiceCallback<?> callback) throws RemoteException {
            call("notifyModuleCompleted", args);
        }

        @Override
        public void notifyChunkTransferred(String appName, Bundle args, Bundle options, ServiceCallback<?> callback) throws RemoteException {
            call("notifyChunkTransferred", args);
        }

        @Override
        public void getChunkFileDescriptor(String appName, Bundle args, Bundle options, ServiceCallback<?> callback) throws RemoteException {
            call("getChunkFileDescriptor", args);
        }
    }

    @Test
    public void theSessionTasksSendTheirBundlesAndHandleADeadService() {
        // Both connections get the fake directly, so no real service is bound.
        SessionManager manager = new SessionManager(context, new ProgressStore());
        Service service = new Service();
        manager.connection.service = service;
        manager.keepAliveConnection.service = service;
        // One Callback serves as every task's callback, so any reported error shows up in one
        // place.
        Callback callback = new Callback();
        List<Runnable> tasks = List.of(new KeepAliveTask(manager, callback, callback),
                new NotifySessionFailedTask(manager, callback, 2, callback),
                new ModuleCompletedTask(manager, callback, 3, "mod", callback, 0),
                new NotifyTask(manager, callback, 4, "mod", "slice", 5, callback),
                new GetChunkFileDescriptorTask(manager, callback, 6, "mod", "slice", 7, callback));
        // The tasks run on this thread in list order, which is the order the recorded names are
        // checked in.
        tasks.forEach(Runnable::run);
        assertEquals(List.of("keepAlive", "notifySessionFailed", "notifyModuleCompleted", "notifyChunkTransferred", "getChunkFileDescriptor"), service.calls);
        // keepAlive's options carry 11003 as playcore_version_code; the later checks read the
        // session id, module name, slice id and chunk number each task was given.
        assertEquals(11003, service.args.get(0).getInt("playcore_version_code"));
        assertEquals(2, service.args.get(1).getInt("session_id"));
        assertEquals("mod", service.args.get(2).getString("module_name"));
        assertEquals("slice", service.args.get(3).getString("slice_id"));
        assertEquals(5, service.args.get(3).getInt("chunk_number"));
        assertEquals(7, service.args.get(4).getInt("chunk_number"));
        assertEquals(6, service.args.get(4).getInt("session_id"));

        // From here every service call throws before recording anything.
        service.broken = true;
        tasks.subList(0, 4).forEach(Runnable::run);
        // The first four tasks swallow the RemoteException, so no error reaches the callback.
        assertNull(callback.error);
        tasks.get(4).run();
        // Only the chunk descriptor task reports the failure, with the RemoteException as the
        // cause.
        assertTrue(callback.error.getCause() instanceof RemoteException);
    }
}
