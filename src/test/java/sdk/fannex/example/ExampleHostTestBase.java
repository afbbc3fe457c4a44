package sdk.fannex.example;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.squareup.picasso.PicassoProvider;

import sdk.fannex.Fannex;
import stubserver.StubServer;

/**
 * Base of the runs through the example host: the stand-in server runs on a free loopback port for
 * the whole test class, and ExampleApplication (which Robolectric creates, and so Fannex.init runs,
 * before each test) is pointed at it. A subclass that wants another customer sets
 * ExampleApplication.CUSTOMER_PROPERTY in its own @BeforeClass.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class, sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class ExampleHostTestBase {

    /**
     * How long a wait for a condition may take before the test fails: generous, as the machines
     * that run the tests may be shared and slow.
     */
    protected static final Duration WAIT = Duration.ofSeconds(60);

    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        System.setProperty(ExampleApplication.URL_PROPERTY, server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        server = null;
        System.clearProperty(ExampleApplication.URL_PROPERTY);
        System.clearProperty(ExampleApplication.CUSTOMER_PROPERTY);
    }

    /**
     * The platform creates the content providers the manifest declares; Robolectric doesn't by
     * itself. Picasso's gives Picasso.get() its context.
     */
    @Before
    public void installContentProviders() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /**
     * Robolectric keeps static fields between the tests of one JVM, and a second Fannex.init
     * throws, so the next test's application needs the instance gone. The default EventBus goes
     * too: the screens a test left started stay registered with it and would answer the next
     * test's events.
     */
    @After
    public void resetFannex() throws ReflectiveOperationException {
        Field instance = Fannex.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /**
     * Runs the main looper, advancing its clock, until the condition holds: requests run on
     * background threads and hand their results to the main looper.
     */
    protected static void idleUntil(BooleanSupplier condition, Duration timeout) throws InterruptedException {
        long end = System.nanoTime() + timeout.toNanos();
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("Timed out after " + timeout);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Waits until actual gives expected; if it never does, fails showing what it gave last. */
    protected static <T> void awaitEquals(T expected, Supplier<T> actual) throws InterruptedException {
        try {
            idleUntil(() -> expected.equals(actual.get()), WAIT);
        } catch (AssertionError timedOut) {
            assertEquals(expected, actual.get());
        }
    }

    /** Waits for the activity started next (Robolectric launches none by itself) and returns its intent. */
    protected static Intent nextActivity() throws InterruptedException {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null,
                WAIT);
        return next[0];
    }

    /**
     * Runs the main looper, advancing its clock, for this long (real time), so what the screen
     * asked for arrives and shows.
     */
    protected static void settle(Duration time) throws InterruptedException {
        long end = System.nanoTime() + time.toNanos();
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * Draws what the activity's window shows into target/screens/&lt;name&gt;.png.
     */
    protected static File writeScreen(Activity activity, String name) throws IOException {
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
