package unnamed

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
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
        val sun = SunTriggerRule.create("c1", SunTriggerRule.SunType.SUNSET, 30)
        assertEquals(listOf(mapOf("cityId" to "c1", "sunset" to 30, "type" to "sunset")), sun.getDataList())
        assertEquals(listOf("\$dp7", "==", true), BooleanExpression.create("7", true, ExprType.DEVICE).getTokens())
        assertEquals(listOf("\$action", "==", "enter"), GeoTypeCondition.create("enter").toExpression())
    }

    @Test
    fun jsonKindOfMapsDependsOnTheKeyKind() {
        val json = Json
        assertEquals(JsonElementKind.MAP, json.getJsonKind(MapSerializer(Int.serializer(), String.serializer()).descriptor))
        assertEquals(JsonElementKind.LIST, json.getJsonKind(ListSerializer(Int.serializer()).descriptor))
        val listKeyed = MapSerializer(ListSerializer(Int.serializer()), String.serializer()).descriptor
        assertThrows(InvalidKeyKindException::class.java) { json.getJsonKind(listKeyed) }
        assertEquals(JsonElementKind.LIST, Json { allowStructuredMapKeys = true }.getJsonKind(listKeyed))
    }

    @Test
    fun credentialsRejectEmptyTypeAndInvalidJson() {
        assertThrows(IllegalArgumentException::class.java) { TypedCredentialException("") }
        assertThrows(IllegalArgumentException::class.java) { CreatePublicKeyCredentialRequest("not json") }
        assertEquals("{}", CreatePublicKeyCredentialRequest("{}").data
            .getString("androidx.credentials.BUNDLE_KEY_REGISTRATION_RESPONSE_JSON"))
    }
}
