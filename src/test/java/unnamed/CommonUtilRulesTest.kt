/*
 * Robolectric tests that pin the results of common helpers: time formatting and hex code points, a
 * Gson timestamp adapter, schedule and locale JSON builders, colour state lists, work spec
 * wrapping, a restore credential controller, a buffered flow, work continuations and number,
 * coordinate and deque mappers. Each test builds inputs, calls the helper and compares the result
 * with literal values. Several touch shared state: the date formatter's zone is swapped and
 * restored, preferences are written for a signed-in test device, and WorkManager is initialised
 * once and reused. NoOpWorker gives the continuation test a worker class that succeeds at once.
 */
package unnamed

import android.R.attr.state_enabled
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Looper
import androidx.credentials.CredentialManagerCallback
import android.content.Context
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.standin.StandInDevice
import com.example.smarthome.TestSession
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.sql.Timestamp
import java.util.Date
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A worker that only succeeds. */
class NoOpWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    /**
     * Lets the continuation test enqueue real requests that complete immediately.
     */
    override fun doWork(): Result = Result.success()
}

/** The rules of the common helpers: time and code point text, JSON adapters and builders, colour states, work specs, restore credentials. */
@RunWith(RobolectricTestRunner::class)
class CommonUtilRulesTest {

    @Test
    fun timeAndCodePointTextFollowTheirFormats() {
        // The formatter is shared, so its zone is saved, set to UTC for a fixed result and
        // restored in finally.
        val zone = DateFormatUtils.formatter.timeZone
        DateFormatUtils.formatter.timeZone = TimeZone.getTimeZone("UTC")
        try {
            assertEquals("2024-02-29 13:05:09", DateFormatUtils.formatTime(1709211909000L))
        } finally {
            DateFormatUtils.formatter.timeZone = zone
        }
        // The text is parsed as hexadecimal: 41 is 65, the letter A, and 1F600 lies above the
        // basic plane, so it becomes a surrogate pair of two chars.
        assertEquals("A", "41".hexCodePointToString())
        assertEquals("\uD83D\uDE00", "1F600".hexCodePointToString())
        // Text that is not hexadecimal throws NumberFormatException.
        assertThrows(NumberFormatException::class.java) { "zz".hexCodePointToString() }
    }

    @Test
    fun timestampsGoThroughTheDateFormatAtMillisecondPrecision() {
        // The pattern stops at milliseconds, so any finer part of a timestamp cannot survive a
        // round trip.
        val gson = GsonBuilder().registerTypeAdapterFactory(TimestampTypeAdapter.FACTORY)
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create()
        // Nanos of 123456789 keep the same millisecond, 123, as the time value.
        val stamp = Timestamp(1709211909123L).apply { nanos = 123456789 }
        val json = gson.toJson(stamp)
        // A timestamp is written exactly like a Date of the same millisecond.
        assertEquals(gson.toJson(Date(1709211909123L)), json)
        val read = gson.fromJson(json, Timestamp::class.java)
        assertEquals(1709211909123L, read.time)
        // Read back, only the 123 milliseconds remain, so nanos is 123000000.
        assertEquals(123000000, read.nanos)
        // JSON null reads as null.
        assertNull(gson.fromJson("null", Timestamp::class.java))
        // The factory declines Date by returning null, leaving that type to Gson's own handling.
        assertNull(TimestampTypeAdapter.FACTORY.create(gson, TypeToken.get(Date::class.java)))
    }

    @Test
    fun scheduleAndAlexaJsonHoldOnlyWhatIsGiven() {
        // An empty zone adds no timeZoneId entry, so the map holds loops, time and date alone.
        assertEquals(listOf(mapOf("loops" to "0111110", "time" to "07:30", "date" to "20240229")),
            TimerSchedule.create("", "0111110", "07:30", "20240229").getList())
        // A given zone appears under timeZoneId.
        assertEquals("Asia/Shanghai", (TimerSchedule.create("Asia/Shanghai", "0", "07:30", "").getList()[0] as Map<*, *>)["timeZoneId"])

        // A signed-in test session supplies a device id for the preference key.
        val devId = TestSession.signInWithDevice("alexa-json@example.com", StandInDevice.Kind.PLUG).devId
        // Nothing is stored for this device yet, so the result is null.
        assertNull(AlexaJsonUtils.getAlexaLocales(devId))
        // The locale is read from preferences under the key prefix plus the device id and comes
        // back wrapped as a one-element locales array.
        PreferencesUtil.set("alexa_locales$devId", "en-US")
        assertEquals("{\"locales\":[\"en-US\"]}", AlexaJsonUtils.getAlexaLocales(devId)!!.toJSONString())
        // A directive's header holds the System namespace and the given name.
        val directive = AlexaJsonUtils.buildDirective("SynchronizeState", mapOf("a" to 1))
        assertEquals("System", directive.getJSONObject("header").getString("namespace"))
        assertEquals("SynchronizeState", directive.getJSONObject("header").getString("name"))

        // A null argument gives a one-element list holding null, not an empty list.
        assertEquals(listOf<Any?>(null), ListUtil.toList(null))
    }

    @Test
    fun colorStatesGiveTheDisabledColourOnlyWhenOneIsSet() {
        // With both colours 0 no state list is made.
        assertNull(ColorStateUtils.createColorStateList(0, 0))
        val enabledOnly = ColorStateUtils.createColorStateList(0xFF00FF00.toInt(), 0)!!
        // A disabled colour of 0 counts as unset, so a disabled view still gets the enabled
        // colour; a negative state id means that state is off.
        assertEquals(0xFF00FF00.toInt(), enabledOnly.getColorForState(intArrayOf(-state_enabled), 1))
        val both = ColorStateUtils.createColorStateList(0xFF00FF00.toInt(), 0xFF888888.toInt())!!
        // With both colours set, each state gets its own.
        assertEquals(0xFF888888.toInt(), both.getColorForState(intArrayOf(-state_enabled), 1))
        assertEquals(0xFF00FF00.toInt(), both.getColorForState(intArrayOf(state_enabled), 1))
        val disabledOnly = ColorStateUtils.createColorStateList(0, 0xFF888888.toInt())!!
        // An enabled colour of 0 leaves the enabled state without a colour of its own, so the
        // default 1 comes back.
        assertEquals(1, disabledOnly.getColorForState(intArrayOf(state_enabled), 1))
    }

    @Test
    fun onlyBatteryOrStorageConstraintsWrapTheWorkerOnce() {
        // A battery-not-low constraint is one that triggers wrapping.
        val spec = WorkSpec("w1", "app.SyncWorker")
            .copy(constraints = Constraints.Builder().setRequiresBatteryNotLow(true).build())
        // Wrapping swaps in ConstraintTrackingWorker and keeps the real class name in the input
        // under that worker's argument key.
        val wrapped = wrapWithConstraintWorker(spec)
        assertEquals(ConstraintTrackingWorker::class.java.name, wrapped.workerClassName)
        assertEquals("app.SyncWorker",
            wrapped.input.getString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME"))
        // A spec that is already wrapped comes back as the same instance, so wrapping twice cannot
        // nest.
        assertSame(wrapped, wrapWithConstraintWorker(wrapped))
        val plain = WorkSpec("w2", "app.SyncWorker")
        // A spec without constraints is returned unwrapped.
        assertSame(plain, wrapWithConstraintWorker(plain))
        // With an empty list the constrained spec comes back as the same instance.
        assertSame(spec, fixWorkSpecForApi(emptyList(), spec))
    }

    @Test
    fun restoreCredentialFailureReachesTheCallerUnlessCancelled() {
        val errors = mutableListOf<CreateCredentialException>()
        val callback = object : CredentialManagerCallback<CredentialRequest, CreateCredentialException> {
            // A result would mean a credential was created, which this test environment must not
            // produce.
            override fun onResult(result: CredentialRequest) = throw AssertionError("no credential without Play services")
            override fun onError(e: CreateCredentialException) { errors.add(e) }
        }
        val controller = CreateRestoreCredentialController(RuntimeEnvironment.getApplication())
        // Runnable::run runs callbacks on the calling thread, and idling the main looper then
        // delivers anything posted to it.
        controller.invokePlayServices(RestoreCredentialRequest(Bundle()), callback, Runnable::run, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, errors.size)
        // The failure arrives as a restore-type error whose message ends with status code 17.
        assertEquals(RestoreCredentialException.TYPE, errors[0].errorType)
        assertEquals(true, errors[0].message!!.endsWith("status code: 17"))

        // With a signal already cancelled, no second error is delivered.
        val cancelled = CancellationSignal().apply { cancel() }
        controller.invokePlayServices(RestoreCredentialRequest(Bundle()), callback, Runnable::run, cancelled)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, errors.size)
    }

    @Test
    fun bufferedFlowGivesTheUpstreamWithOrWithoutAChannel() = runBlocking {
        // The same three values come through whether or not a context is given.
        assertEquals(listOf(1, 2, 3), BufferedFlow(flowOf(1, 2, 3)).toList())
        assertEquals(listOf(1, 2, 3), BufferedFlow(flowOf(1, 2, 3), Dispatchers.Default).toList())
    }

    @Test
    fun continuationsChainParentsFirstAndRefuseCycles() {
        val app = RuntimeEnvironment.getApplication()
        // WorkManager can be initialised only once per process, so the test checks before
        // initialising.
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        val core = WorkManagerCore(WorkManager.getInstance(app), Executors.newSingleThreadExecutor())
        val first = OneTimeWorkRequest.from(NoOpWorker::class.java)
        val second = OneTimeWorkRequest.from(NoOpWorker::class.java)
        // The parent has the unique name sync with KEEP; the child has no name and lists the
        // parent.
        val parent = WorkContinuationImpl(core, "sync", ExistingWorkPolicy.KEEP, listOf(first))
        val child = WorkContinuationImpl(core, null, ExistingWorkPolicy.KEEP, listOf(second), listOf(parent))
        // Enqueuing the child enqueues its parent as well, and waiting on the result lets the
        // assertions see both.
        child.enqueue().result.get(10, TimeUnit.SECONDS)
        assertEquals(true, parent.isEnqueued && child.isEnqueued)
        // The child was chained after its named parent, so both are the unique work "sync".
        val ids = WorkManager.getInstance(app).getWorkInfosForUniqueWork("sync").get(10, TimeUnit.SECONDS).map { it.id }
        assertEquals(setOf(first.id, second.id), ids.toSet())

        // Both continuations carry the same request, first, so the chain meets that request twice,
        // which hasCycles reports as a cycle.
        val again = WorkContinuationImpl(core, null, ExistingWorkPolicy.KEEP, listOf(first))
        val cycle = WorkContinuationImpl(core, null, ExistingWorkPolicy.KEEP, listOf(first), listOf(again))
        assertEquals(true, cycle.hasCycles())
        // Enqueuing such a chain fails, and the future throws ExecutionException with an
        // IllegalStateException as its cause.
        val failure = assertThrows(ExecutionException::class.java) { cycle.enqueue().result.get(10, TimeUnit.SECONDS) }
        assertEquals(true, failure.cause is IllegalStateException)
    }

    @Test
    fun percentCoordinateAndOrderMappersKeepTheirRules() {
        // 100 in the range 0 to 200 is 50 percent; 300 gives 150, so values past the range are not
        // clamped.
        assertEquals(50, PercentMapper.valueToPercent(100, 0, 200))
        assertEquals(150, PercentMapper.valueToPercent(300, 0, 200))
        // Mapping 50 percent back gives 98, not 100, so the two directions are not exact inverses.
        assertEquals(98, PercentMapper.percentToValue(50, 0, 200))
        // 5 in 0 to 10 would be 50 percent; the one-based form gives 51%.
        assertEquals("51%", PercentMapper.formatPercentOneBased(5, 0, 10))

        // The approximate transform gives null for this first point, and transform then returns
        // the point unchanged.
        assertNull(CoordinateTransform.wgs84ToGcjApprox(48.8566, 2.3522))
        assertEquals("48.8566,2.3522", CoordinateTransform.transform(48.8566, 2.3522).toString())
        // The second point moves by more than 1e-4 in x, and gcjToWgs84 brings it back within 1e-5
        // on both axes.
        val gcj = CoordinateTransform.transform(39.9087, 116.3975)
        assertEquals(true, Math.abs(gcj.x - 39.9087) > 1e-4)
        val back = CoordinateTransform.gcjToWgs84(gcj.x, gcj.y)
        assertEquals(39.9087, back.x, 1e-5)
        assertEquals(116.3975, back.y, 1e-5)

        // Whichever end an element is added at, iteration gives descending order and peekFirst
        // gives the largest.
        val deque = SortedDeque(listOf(3, 5))
        deque.addLast(4)
        deque.addFirst(1)
        assertEquals(listOf(5, 4, 3, 1), deque.iterator().asSequence().toList())
        assertEquals(5, deque.peekFirst())
    }
}
