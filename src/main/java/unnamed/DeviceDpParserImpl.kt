package unnamed

import com.alibaba.fastjson.JSON
import com.calverex.smart.android.device.bean.SchemaBean
import com.calverex.smart.dp.parser.api.IBoolDp
import com.calverex.smart.dp.parser.api.IDeviceDpParser
import com.calverex.smart.dp.parser.api.IDpParser
import com.calverex.smart.dp.parser.api.ISwitchDp
import com.calverex.smart.sdk.bean.ProductBean
import com.calverex.smart.sdk.bean.StandardProductConfigBean
import com.calverex.smart.sdk.bean.StandardSchemaBean

/**
 * The data points of one device or group (DpParserManager keeps one per id and updates it in
 * place): each data point of the product's schema with its current value, the settable ones apart
 * from the reported ones, and the switches (bool, settable, code "switch...") as one switch.
 * The user's data point names (dpName) name nothing the parsers are asked for.
 */
class DeviceDpParserImpl : IDeviceDpParser {

    @Volatile
    private var operable: List<IDpParser<*>> = emptyList()

    @Volatile
    private var reported: List<IDpParser<*>> = emptyList()

    @Volatile
    private var switches: ISwitchDp? = null

    override fun getSwitchDp(): ISwitchDp? = switches

    /** Whether any of the switches is on (false when the device has none). */
    fun isSwitchOn(): Boolean = switches?.getSwitchStatus() == 1

    override fun getDpParsers(): List<IDpParser<*>> = operable

    override fun getExtraDpParsers(): List<IDpParser<*>> = reported

    /** Rebuilds the data points from the product's schema and the current values. */
    fun updateParser(
        product: ProductBean?,
        dps: Map<String, Any>,
        dpName: Map<String, String>,
        standard: StandardProductConfigBean?
    ) {
        val standards = standard?.schemas.orEmpty().associateBy { it.code }
        val parsers = product?.schemaInfo?.schemaMap?.values.orEmpty()
            .sortedBy { it.id.toIntOrNull() ?: Int.MAX_VALUE }
            .map { schema ->
                if ("bool" == schema.schemaType) {
                    BoolDp(schema, standards[schema.code], dps[schema.id] as? Boolean ?: false)
                } else {
                    ValueDp(schema, standards[schema.code], dps[schema.id])
                }
            }
        operable = parsers.filter { "ro" != it.getSchema().mode }
        reported = parsers.filter { "ro" == it.getSchema().mode }
        val switchDps = operable.filterIsInstance<BoolDp>().filter { it.getSchema().code?.startsWith("switch") == true }
        switches = if (switchDps.isEmpty()) null else SwitchDp(switchDps)
    }

    private class ValueDp(
        private val schema: SchemaBean,
        private val standard: StandardSchemaBean?,
        private val value: Any?
    ) : IDpParser<Any?> {
        override fun getDpId(): String = schema.id
        override fun getSchema(): SchemaBean = schema
        override fun getStandardSchema(): StandardSchemaBean? = standard
        override fun getValue(): Any? = value
        override fun getDps(value: Any?): String = JSON.toJSONString(mapOf(schema.id to value))
    }

    private class BoolDp(
        private val schema: SchemaBean,
        private val standard: StandardSchemaBean?,
        private val value: Boolean
    ) : IBoolDp {
        override fun getDpId(): String = schema.id
        override fun getSchema(): SchemaBean = schema
        override fun getStandardSchema(): StandardSchemaBean? = standard
        override fun getValue(): Boolean = value
        override fun getDps(value: Boolean): String = JSON.toJSONString(mapOf(schema.id to value))
    }

    private class SwitchDp(private val dps: List<BoolDp>) : ISwitchDp {
        override fun getSwitchStatus(): Int = if (dps.any { it.getValue() }) 1 else -1

        override fun getSwitchDps(open: Boolean): String =
            JSON.toJSONString(dps.associate { it.getDpId() to open })

        override fun getSwitchDpIds(): List<String> = dps.map { it.getDpId() }
    }
}
