/*
 * Robolectric tests that pin the results of assorted helpers: brightness and ratio lookups, entity
 * unescaping, intent filtering, byte encoding, Gson converters, logger caching, log upload, a
 * priority thread pool, foreground tracking, crash log storage and a gate. Most tests build
 * inputs, call one method and compare its output with a literal. The upload, pool, tracker and
 * gate tests drive shared or threaded state and rely on order: the uploader is configured before
 * it logs, the pool's only worker is held busy before tasks queue, and the gate opens only after
 * both waiters block.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.util.Size;

import com.calverex.loguploader.api.UploadCallback;
import com.calverex.loguploader.init.LogUploaderConfig;
import com.calverex.loguploader.upload.ICallback;
import com.calverex.loguploader.upload.IDataCallback;
import com.calverex.loguploader.upload.StorageService;
import com.calverex.loguploader.upload.bean.LogIndex;
import com.calverex.loguploader.upload.bean.StorageInfo;
import com.calverex.smart.asynclib.threadpool.ITaskPriority;
import com.google.gson.Gson;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The rules the common helper classes hold, through their own code. */
@RunWith(RobolectricTestRunner.class)
public class CommonRulesTest {

    @Test
    public void brightnessFollowsTheLuxSteps() {
        // An empty reading array gives -1, outside the 0 to 99 that the other cases return.
        assertEquals(-1, BrightnessMapper.brightnessOf(new int[0]));
        assertEquals(0, BrightnessMapper.brightnessOf(new int[]{49_999}));
        assertEquals(20, BrightnessMapper.brightnessOf(new int[]{80_000, 5_000}));
        assertEquals(99, BrightnessMapper.brightnessOf(new int[]{1_200_000}));
    }

    @Test
    public void textTranslatorUnescapesXmlEntities() {
        // Named entities and the decimal reference &#65; are both replaced; &#65; is code point
        // 65, the letter A.
        assertEquals("<a> & A 'b'", TextTranslator.translate("&lt;a&gt; &amp; &#65; &apos;b&apos;"));
    }

    @Test
    public void aspectRatioAllowsOnlyMod16Neighbours() {
        // 1920 by 1080 is exactly 16:9 and passes, while 640 by 480 is 4:3 and fails.
        assertTrue(AspectRatios.isSupportedRatio(new Size(1920, 1080), AspectRatios.RATIO_16_9));
        assertFalse(AspectRatios.isSupportedRatio(new Size(640, 480), AspectRatios.RATIO_16_9));
    }

    @Test
    public void activityFilterMatchesWildcardsAndAction() {
        // The class part ends in .*, so any class under com.example.ui matches, but the package
        // and the action must match as well.
        ActivityFilter filter = new ActivityFilter(new ComponentKey("com.example", "com.example.ui.*"), "open");
        Intent intent = new Intent("open").setComponent(new ComponentName("com.example", "com.example.ui.Main"));
        assertTrue(filter.matchesIntent(intent));
        // Same component with another action fails.
        assertFalse(filter.matchesIntent(new Intent("close").setComponent(intent.getComponent())));
        // Same class name under another package fails.
        assertFalse(filter.matchesIntent(new Intent("open").setComponent(new ComponentName("com.other", "com.example.ui.Main"))));
    }

    @Test
    public void bigEndianBytesKeepOrderAndLowByte() {
        BigEndianBytes bytes = new BigEndianBytes();
        // 258 is 0x0102, so the four big-endian bytes are 0, 0, 1, 2.
        bytes.setStatusCode(258);
        // 256 is 0x100 and only its low byte is kept, so the single byte is 0.
        bytes.setSuccess(256);
        assertArrayEquals(new byte[]{0, 0, 1, 2}, bytes.intBytes());
        assertArrayEquals(new byte[]{0}, bytes.byteBytes());
    }

    @Test
    public void gsonConvertersRoundTripAndRejectTrailingJson() throws Exception {
        GsonConverterFactory factory = GsonConverterFactory.create(new Gson());
        Annotation[] none = new Annotation[0];
        // The factory hands back a wildcard converter, so an unchecked cast is needed to pass a
        // typed map into it.
        @SuppressWarnings("unchecked")
        retrofit2.Converter<Map<String, Integer>, RequestBody> out =
                (retrofit2.Converter<Map<String, Integer>, RequestBody>) factory.requestBodyConverter(Map.class, none, none, null);
        Buffer buffer = new Buffer();
        // The body is written into an okio Buffer so its exact text can be read.
        out.convert(Collections.singletonMap("a", 1)).writeTo(buffer);
        assertEquals("{\"a\":1}", buffer.readUtf8());

        retrofit2.Converter<ResponseBody, ?> in = factory.responseBodyConverter(Map.class, none, null);
        MediaType json = MediaType.get("application/json");
        // Gson reads JSON numbers inside an untyped Map as Double, so 1 comes back as 1.0.
        assertEquals(Collections.singletonMap("a", 1.0), in.convert(ResponseBody.create(json, "{\"a\":1}")));
        try {
            // A second JSON value after the first must fail the conversion with an IOException.
            in.convert(ResponseBody.create(json, "{\"a\":1} {}"));
            fail("trailing JSON must be rejected");
        } catch (java.io.IOException expected) {
            // a second value after the document is malformed JSON
        }
    }

    @Test
    public void queueLoggerFactoryKeepsOneLoggerPerNameUntilReset() {
        QueueLoggerFactory factory = new QueueLoggerFactory();
        // The same name gives the same instance, and only one logger is listed for it.
        assertSame(factory.getLogger("a"), factory.getLogger("a"));
        assertEquals(1, factory.getLoggerList().size());
        // reset empties the list.
        factory.reset();
        assertTrue(factory.getLoggerList().isEmpty());
    }

    @Test
    public void logUploaderStoresTheDaysLogAndReportsItsIndex() throws Exception {
        List<String> stored = new ArrayList<>();
        List<LogIndex> reports = new ArrayList<>();
        // A one-element array lets the anonymous service see the test switch storage off later,
        // since a captured local must be effectively final.
        boolean[] storageUp = {true};
        StorageService storage = new StorageService() {
            // Fails with 500 while storage is down; otherwise records name=contents and succeeds
            // with the name as object key.
            @Override
            public void putObject(boolean signedIn, String name, File file, IDataCallback<File, StorageInfo> callback) {
                if (!storageUp[0]) {
                    callback.onFailed(file, null, "500", "down");
                    return;
                }
                try {
                    stored.add(name + "=" + new String(Files.readAllBytes(file.toPath())));
                } catch (java.io.IOException e) {
                    throw new AssertionError(e);
                }
                StorageInfo info = new StorageInfo();
                info.objectKey = name;
                callback.onSuccess(file, info);
            }

            // Keeps each reported index and succeeds at once.
            @Override
            public void report(boolean signedIn, LogIndex index, ICallback callback) {
                reports.add(index);
                callback.onSuccess();
            }
        };
        List<String> results = new ArrayList<>();
        LogUploader.instance.setUploadCallback(new UploadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess() {
                results.add("ok");
            }

            @Override
            public void onFailed(String code, String message) {
                results.add(code);
            }
        });
        // The app id and version given here reappear in the stored object name and in the report.
        LogUploader.instance.init(new LogUploaderConfig(RuntimeEnvironment.getApplication(), "app", "1.0", 1, true, 1024, storage));
        LogUploader.instance.initLog();
        LogUploader.instance.log("hello");
        // The assertions follow doUpload directly, so with this stub the store and report are
        // expected to finish before it returns.
        LogUploader.instance.doUpload(RuntimeEnvironment.getApplication(), null);

        assertEquals(1, stored.size());
        // Object names start with app id, version, Android and main joined by underscores and end
        // in .log, and the stored text is the logged line with a newline added.
        assertTrue(stored.get(0), stored.get(0).startsWith("app_1.0_Android_main_") && stored.get(0).endsWith(".log=hello\n"));
        assertEquals("app", reports.get(0).appId);
        assertEquals(1, reports.get(0).files.size());

        // With storage down the stub fails with 500, yet the upload callback receives 10001; the
        // first upload had given ok.
        storageUp[0] = false;
        LogUploader.instance.log("again");
        LogUploader.instance.doUpload(RuntimeEnvironment.getApplication(), null);
        assertEquals(java.util.Arrays.asList("ok", "10001"), results);
    }

    @Test
    public void priorityPoolRunsWaitingTasksLowestPriorityFirst() throws Exception {
        // thresholds high enough that the one-thread pool never grows while its tasks wait
        ThreadPoolMonitor.setThresholds(100f, 0.5f, 100);
        PriorityThreadPool pool = new PriorityThreadPool(1, "test");
        java.util.concurrent.CountDownLatch gate = new java.util.concurrent.CountDownLatch(1);
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(3);
        List<Integer> order = java.util.Collections.synchronizedList(new ArrayList<>());
        // This task holds the pool's one worker thread until the gate opens, so the next three
        // tasks wait in the queue together.
        pool.execute(() -> {
            try {
                gate.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        // Queued as 3, 1, 2; waiting tasks run by priority value, lowest first, so order becomes
        // 1, 2, 3.
        for (int priority : new int[]{3, 1, 2}) {
            pool.execute(new PriorityTask(priority, order, done));
        }
        gate.countDown();
        // The timeout makes a stuck pool fail the test instead of hanging it.
        assertTrue(done.await(5, java.util.concurrent.TimeUnit.SECONDS));
        assertEquals(java.util.Arrays.asList(1, 2, 3), order);
        pool.shutdown();
    }

    @Test
    public void priorityPoolCountsASubmittedTaskOnce() throws Exception {
        PriorityThreadPool pool = new PriorityThreadPool(1, "test");
        // get waits for the task to finish; after termination the active count must be back at 0,
        // which a submit counted in twice or out once would break.
        pool.submit(() -> { }).get(5, java.util.concurrent.TimeUnit.SECONDS);
        pool.shutdown();
        assertTrue(pool.awaitTermination(5, java.util.concurrent.TimeUnit.SECONDS));
        assertEquals(0, pool.getActiveTaskCount());
    }

    /**
     * Records its priority when run and counts down done; order is a synchronized list because the
     * pool thread adds to it while the test thread later reads it.
     */
    private static final class PriorityTask implements Runnable, ITaskPriority {
        private final int priority;
        private final List<Integer> order;
        private final java.util.concurrent.CountDownLatch done;

        PriorityTask(int priority, List<Integer> order, java.util.concurrent.CountDownLatch done) {
            this.priority = priority;
            this.order = order;
            this.done = done;
        }

        @Override
        public int priority() {
            return priority;
        }

        @Override
        public void run() {
            order.add(priority);
            done.countDown();
        }
    }

    /** The app is in the foreground while a page is started; recent pages are listed newest first. */
    @Test
    public void foregroundTrackerFollowsStartedPages() {
        ForegroundActivityTracker tracker = new ForegroundActivityTracker();
        // Registered on the application, the tracker receives the lifecycle of every activity
        // built below.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(tracker);
        // setup takes each activity through create, start and resume.
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(tracker.isForeground());
        // Pages are named with the activity hash after @, so the newest entry belongs to the
        // second activity.
        assertTrue(tracker.getRecentPages()[0].endsWith("@" + second.get().hashCode()));
        assertTrue(tracker.getRecentPages()[1].endsWith("@" + first.get().hashCode()));
        // Stopping both leaves no started page.
        first.pause().stop();
        second.pause().stop();
        assertFalse(tracker.isForeground());
    }

    /** Only the latest crash log is kept, and it reads back as it was written. */
    @Test
    public void crashLogKeepsTheLatestCrash() {
        Application app = RuntimeEnvironment.getApplication();
        HashMap<String, Object> first = new HashMap<>();
        first.put("stack", "first");
        CrashLogStore.writeCrashLog(app, first, "crash");
        HashMap<String, Object> second = new HashMap<>();
        second.put("stack", "second");
        CrashLogStore.writeCrashLog(app, second, "crash");
        // HashMap equality compares entries, so the read must give back the same keys and values,
        // not the same instance.
        assertEquals(second, CrashLogStore.readCrashLog(app));
    }

    /** One open() lets every thread that waits at the gate through. */
    @Test
    public void gateOpenReleasesEveryWaiter() throws Exception {
        Gate gate = new Gate();
        // Both threads block on the same gate through its await method.
        Thread first = new Thread(gate::await);
        Thread second = new Thread(gate::await);
        // Daemon threads cannot keep the JVM alive if the gate never opens.
        first.setDaemon(true);
        second.setDaemon(true);
        first.start();
        second.start();
        // Polls until both threads are blocked, so open comes after they wait and the test checks
        // a real release rather than threads that never blocked.
        while (first.getState() != Thread.State.WAITING || second.getState() != Thread.State.WAITING) {
            Thread.sleep(10);
        }
        gate.open();
        // Each join waits at most 2 seconds; a thread still alive after that was not released by
        // open.
        first.join(2000);
        second.join(2000);
        assertFalse(first.isAlive() || second.isAlive());
    }
}
