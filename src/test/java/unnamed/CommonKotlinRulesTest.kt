/*
 * Robolectric tests that pin the exact results of assorted helpers: scene rule builders, JSON kind
 * lookup, credential requests, a translation task manager, a sorted key table, a domain whitelist,
 * a web cache bridge, record type bitmaps, theme colours, a block flow and thread context
 * elements. Each test builds its inputs, calls the helper and compares the output with literal
 * values. The translation test depends on its call order, because each call changes the task's
 * state for the next one. The web cache test changes the mode of a manager obtained from
 * getInstance and puts the earlier mode back in its finally block.
 */
package unnamed

import com.calverex.smart.efficiency.translation.api.bean.RealTimeStatusUpdateBean
import com.calverex.smart.efficiency.translation.api.bean.TranslateErrorBean
import com.calverex.smart.efficiency.translation.api.bean.TranslateTaskParams
import com.calverex.smart.efficiency.translation.api.listener.ITranslateListener
import com.calverex.smart.sdk.api.IResultCallback
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import android.webkit.WebView
import org.robolectric.RuntimeEnvironment
import com.calverex.smart.theme.config.bean.ThemeBean
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules of the common Kotlin helpers: scene rule builders, JSON kinds, credential checks. */
@RunWith(RobolectricTestRunner::class)
class CommonKotlinRulesTest {

    @Test
    fun sceneRuleBuildersWriteTheirItems() {
        // The rule writes one map per call, holding the city id, the offset under the key named by
        // the sun type, and that type again, so SUNSET with 30 gives "sunset" to 30.
        val sun = SunTriggerRule.create("c1", SunTriggerRule.SunType.SUNSET, 30)
        assertEquals(listOf(mapOf("cityId" to "c1", "sunset" to 30, "type" to "sunset")), sun.getDataList())
        // A device expression prefixes the id with $dp, so id 7 becomes the token $dp7, followed
        // by the operator and the raw boolean.
        assertEquals(listOf("\$dp7", "==", true), BooleanExpression.create("7", true, ExprType.DEVICE).getTokens())
        // A geo condition compares the $action variable with the given word.
        assertEquals(listOf("\$action", "==", "enter"), GeoTypeCondition.create("enter").toExpression())
    }

    @Test
    fun jsonKindOfMapsDependsOnTheKeyKind() {
        val json = Json
        // A map whose keys are primitive Ints reads as MAP.
        assertEquals(JsonElementKind.MAP, json.getJsonKind(MapSerializer(Int.serializer(), String.serializer()).descriptor))
        assertEquals(JsonElementKind.LIST, json.getJsonKind(ListSerializer(Int.serializer()).descriptor))
        // Keys that are themselves lists are not a valid key kind by default.
        val listKeyed = MapSerializer(ListSerializer(Int.serializer()), String.serializer()).descriptor
        assertThrows(InvalidKeyKindException::class.java) { json.getJsonKind(listKeyed) }
        // With allowStructuredMapKeys the same descriptor counts as LIST, the form
        // kotlinx.serialization uses to write such a map as one flat array of keys and values.
        assertEquals(JsonElementKind.LIST, Json { allowStructuredMapKeys = true }.getJsonKind(listKeyed))
    }

    @Test
    fun credentialsRejectEmptyTypeAndInvalidJson() {
        // An empty type string is refused when the exception is built.
        assertThrows(IllegalArgumentException::class.java) { TypedCredentialException("") }
        // The request parses its JSON when it is built: text that does not parse throws, while
        // valid JSON is kept as given in the data bundle under the registration response key.
        assertThrows(IllegalArgumentException::class.java) { CreatePublicKeyCredentialRequest("not json") }
        assertEquals("{}", CreatePublicKeyCredentialRequest("{}").data
            .getString("androidx.credentials.BUNDLE_KEY_REGISTRATION_RESPONSE_JSON"))
    }

    @Test
    fun translationTaskMovesThroughItsStatesAndRejectsUnknownTasks() {
        // Listener events and callback results are collected apart, so the test can see which
        // failures also reach listeners.
        val statuses = mutableListOf<String>()
        val errors = mutableListOf<String>()
        TranslationManager.addListener(object : ITranslateListener {
            override fun onRealTimeStatusUpdate(bean: RealTimeStatusUpdateBean) { statuses += "${bean.contextId}:${bean.status}" }
            override fun onTranslateError(bean: TranslateErrorBean) { errors += bean.code }
        })
        val results = mutableListOf<String>()
        val callback = object : IResultCallback {
            override fun onError(code: String, error: String) { results += code }
            override fun onSuccess() { results += "ok" }
        }
        // Each call below adds exactly one entry to results, in call order, so the expected list
        // at the end lines up with the calls one by one.
        TranslationManager.createTask(TranslateTaskParams("t1"), callback)
        // Creating the same id a second time gives 10012 on the callback and no listener event.
        TranslationManager.createTask(TranslateTaskParams("t1"), callback)
        // Stopping before speaking gives 10014, and the expected lists show this as the only error
        // that also reaches onTranslateError.
        TranslationManager.stopSpeak("t1", callback)
        TranslationManager.startSpeak("t1", 1, callback)
        TranslationManager.stopSpeak("t1", callback)
        TranslationManager.releaseTask("t1", callback)
        // After release the id is unknown, so speaking gives 10013 and posts no status.
        TranslationManager.startSpeak("t1", 1, callback)
        assertEquals(listOf("ok", "10012", "10014", "ok", "ok", "ok", "10013"), results)
        // Each successful step posts one status tagged with its context id: prepared on create,
        // then speaking, stopped and released.
        assertEquals(listOf("t1:prepared", "t1:speaking", "t1:stopped", "t1:released"), statuses)
        assertEquals(listOf("10014"), errors)
    }

    @Test
    fun sortedKeyTableFindsValuesByBinarySearch() {
        // three entries of a 4-byte key and a 2-byte value, keys 3, 9, 20
        val bytes = byteArrayOf(0, 0, 0, 3, 1, 2, 0, 0, 0, 9, 3, 4, 0, 0, 0, 20, 5, 6)
        // Each row is 4 key bytes plus 2 value bytes, so the 18 bytes give a size of 3.
        val table = SortedKeyTable(false, 2, bytes)
        assertEquals(3, table.size())
        // Key 9 is the second row, and its value bytes 3 and 4 read big-endian as 0x0304.
        assertEquals(0x0304L, table.find(9)!!.readTruncatedLong(2))
        // A key that falls between stored keys finds nothing and gives null rather than a
        // neighbour.
        assertEquals(null, table.find(10))
        // A missing key gives the inverted insertion point, as Arrays.binarySearch does: 21 would
        // go after all three rows at index 3, so the result is 3.inv(), which is -4.
        assertEquals(3.inv(), table.indexOf(21))
        // Entries come out in stored key order.
        assertEquals(listOf(3L, 9L, 20L), table.entries().map { it.key }.toList())
    }

    @Test
    fun miniAppDomainWhitelistMatchesHostsAndTreatsEmptyEdges() {
        // A null or empty whitelist allows no host.
        assertFalse(ApiDomainUtils.containsDomain(null, "a.com"))
        assertFalse(ApiDomainUtils.containsDomain(emptyList(), "a.com"))
        // An empty host passes even against a list that does not name it.
        assertTrue(ApiDomainUtils.containsDomain(listOf("x.org"), ""))
        // Entries may be full URLs whose host part is compared, so a path does not stop a match,
        // and a different host still fails.
        assertTrue(ApiDomainUtils.containsDomain(listOf("https://a.com/api"), "a.com"))
        assertTrue(ApiDomainUtils.containsDomain(listOf("a.com"), "a.com"))
        assertFalse(ApiDomainUtils.containsDomain(listOf("https://a.com/api"), "b.com"))
    }

    @Test
    fun webCacheBridgeSavesAndRestoresTheCacheModeAndFailsOnBadParams() {
        // Replies go back to the page by evaluating JavaScript on this WebView, which the
        // Robolectric shadow records for the checks below.
        val webView = WebView(RuntimeEnvironment.getApplication())
        val responder = PluginResponder(webView)
        val bridge = WebViewCacheBridge()
        val manager = LogManager.getInstance()
        // The manager from getInstance keeps its mode beyond this test, so the earlier value is
        // saved here and restored in finally.
        val before = manager.cacheMode
        try {
            manager.cacheMode = 1
            // handle returns false for an action it does not know and true when it takes the
            // action.
            assertFalse(bridge.handle("unknownAction", "{}", responder))
            // With no enabled field the setter treats the value as false and sets mode 0.
            assertTrue(bridge.handle("setThingWebViewCacheEnabled", "{}", responder))
            assertEquals(0, manager.cacheMode)
            bridge.handle("isThingWebViewCacheEnabled", "{}", responder)
            // The reply carries enabled as the string "false", not as a JSON boolean.
            assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("\"enabled\":\"false\""))
            bridge.handle("setThingWebViewCacheEnabled", "{\"enabled\":true}", responder)
            assertEquals(1, manager.cacheMode)
            // Text that is not JSON is still answered, with success false, rather than thrown.
            bridge.handle("setThingWebViewCacheEnabled", "not json", responder)
            assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("\"success\":false"))
        } finally {
            manager.cacheMode = before
        }
    }

    @Test
    fun recordTypeBitmapsReadAndWriteMostSignificantBitFirst() {
        // name "a", then bitmap bytes 0x40 0x01: bits 1 and 15
        val wire = byteArrayOf(1, 'a'.code.toByte(), 0x40, 0x01)
        // Each set bit in the bitmap names a type, counted from the most significant bit of the
        // first byte: 0x40 is bit 1, and 0x01 in the second byte is bit 8 plus 7, which is 15.
        val record = NsecRecord()
        record.readFrom(DataReader(wire))
        assertEquals("a TYPE1 TYPE15", record.rrToString())
        val out = DataWriter()
        // Writing the record back must give the exact input bytes, so reading and writing mirror
        // each other for this bitmap.
        record.writeTo(out, null, false)
        assertEquals(wire.toList(), out.toByteArray().toList())

        val triple = IntTripleBytesRecord()
        // The expected text reads the 13 bytes as three big-endian 4-byte integers, 1, 256 and 3,
        // followed by the last byte in hex as 0A.
        triple.readFrom(DataReader(byteArrayOf(0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 3, 0x0A)))
        assertEquals("1 256 3 0A", triple.rrToString())
    }

    @Test
    fun themeCustomColoursAreKeyedInLowerCaseWithTheirFallbacks() {
        val theme = ThemeBean()
        // Keys are lowered, so Brand is listed as brand; #FF0000 gains full alpha as 0xFFFF0000,
        // and the unparseable zz maps to 0 rather than being dropped.
        theme.customColors["Brand"] = "#FF0000"
        theme.customColors["broken"] = "zz"
        val blender = ThemeColorBlender(theme)
        assertEquals(mapOf("brand" to 0xFFFF0000.toInt(), "broken" to 0), blender.AllCustomColorUseColorInt())
        // A key that is not present returns the fallback passed in.
        assertEquals(7, blender.GetCustomColorByKeyColor("missing", 7))
    }

    @Test
    fun blockFlowRunsItsBlockForEachCollectionAndKeepsItWhenBuffered() = runBlocking {
        // The block sends two values; collecting twice shows that the block runs again for each
        // collector.
        val flow = BlockChannelFlow<Int>({ send(1); send(2) })
        assertEquals(listOf(1, 2), flow.toList())
        // After buffer(5) the flow still yields the block's values in order.
        assertEquals(listOf(1, 2), flow.buffer(5).toList())
    }

    /**
     * Logs each update and restore; updateThreadContext returns "old <name>", and that value comes
     * back as oldState, so the log shows which update each restore answers.
     */
    private class Tracked(private val name: String, private val log: MutableList<String>) :
        AbstractCoroutineContextElement(Key(name)), ThreadContextElement<String> {
        /**
         * Keying by name lets two elements share one context; with a single shared key, adding the
         * second element would replace the first.
         */
        data class Key(val name: String) : CoroutineContext.Key<Tracked>
        override fun updateThreadContext(context: CoroutineContext): String { log += "set $name"; return "old $name" }
        override fun restoreThreadContext(context: CoroutineContext, oldState: String) { log += "restore $oldState" }
    }

    @Test
    fun threadContextElementsAreRestoredLastUpdatedFirst() {
        // An empty context counts 0.
        assertEquals(0, EmptyCoroutineContext.countThreadElements())
        val log = mutableListOf<String>()
        val one = Tracked("a", log)
        // For a single element the count comes back as that element itself rather than 1, as this
        // assertion expects.
        assertEquals(one, one.countThreadElements())
        val context = one + Tracked("b", log)
        assertEquals(2, context.countThreadElements())
        // Updating with null and then restoring with the returned state touches every element:
        // updates run in context order a then b, restores in reverse, b then a.
        context.restoreThreadContext(context.updateThreadContext(null))
        assertEquals(listOf("set a", "set b", "restore old b", "restore old a"), log)
    }
}
