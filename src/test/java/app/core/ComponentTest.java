/*
 * Checks the components that Dispatcher builds from a container by kind. Kinds 0 to 2 give shared
 * scheduled executors, kind 3 an immediate executor, kind 4 a store client, kind 5 an
 * installations object and kind 6 a user agent publisher. create wraps its arguments in a fresh
 * container for every call.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.firebase.installations.FirebaseInstallations;

import container.ComponentContainer;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import store.StoreSettings;

import storecore.SqliteComponentProvider;
import storecore.StoreClient;

import useragent.LibraryVersion;
import useragent.UserAgentPublisher;
import useragent.VersionRegistry;

public class ComponentTest {
    /**
     * Each call uses a new Dispatcher and a new container, so getting the same object from two
     * calls shows that it is shared.
     */
    private static Object create(int kind, Object... components) {
        return new Dispatcher(kind).createComponent(new ComponentContainer(components));
    }

    @Test
    public void scheduledExecutorsAreSharedAndRunTheirTasks() throws Exception {
        Object background = create(0), blocking = create(1), lite = create(2);
        assertSame(background, create(0));
        assertSame(blocking, create(1));
        assertSame(lite, create(2));
        // A set of size 3 proves that the three kinds never hand back the same executor.
        assertEquals(3, new HashSet<>(Arrays.asList(background, blocking, lite)).size());
        // Scheduling a task and waiting up to five seconds for it shows that the executor runs its
        // tasks.
        assertEquals("ran", ((ScheduledExecutorService) lite).schedule(() -> "ran", 1, TimeUnit.MILLISECONDS).get(5, TimeUnit.SECONDS));
    }

    @Test
    public void immediateExecutorRunsOnTheCallingThread() {
        // The one-element array lets the lambda record which thread ran it.
        Thread[] ran = new Thread[1];
        ((Executor) create(3)).execute(() -> ran[0] = Thread.currentThread());
        assertSame(Thread.currentThread(), ran[0]);
    }

    @Test
    public void storeClientFollowsTheContainersSettings() {
        StoreSettings settings = new StoreSettings();
        settings.persistenceEnabled = true;
        // The container holds settings with persistence on, so the client's provider is the SQLite
        // one; terminate then stops its queue.
        StoreClient client = (StoreClient) create(4, settings);
        assertTrue(client.provider instanceof SqliteComponentProvider);
        client.terminate();
    }

    @Test
    public void installationsHaveAnId() {
        // The id is already set as soon as kind 5 builds the object.
        assertNotNull(((FirebaseInstallations) create(5)).id);
    }

    @Test
    public void publisherJoinsTheContainersAndTheRegistrysLibraries() {
        // Clearing the registry means only the publisher's creation can set it, so the later add
        // shows the publisher reads that same registry.
        VersionRegistry.instance = null;
        // The string other is not a LibraryVersion, and the output shows it is left out.
        UserAgentPublisher publisher = (UserAgentPublisher) create(6, new LibraryVersion("b", "2"), "other", new LibraryVersion("a", "1"));
        assertEquals("a/1 b/2", publisher.getUserAgent());
        // Adding to the registry after creation changes the next user agent, because the registry
        // is read on every call.
        VersionRegistry.instance.versions.add(new LibraryVersion("c", "3"));
        assertEquals("a/1 b/2 c/3", publisher.getUserAgent());
    }
}
