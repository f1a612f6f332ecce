/*
 * Top-level helpers for the device list: getting an Activity from a Context, color, dimension and
 * string resource lookups, service lookup by class name, logging under one tag, JSON-to-map
 * parsing, id prefix stripping, main-thread dispatch and a list lookup that returns null when out
 * of range.
 */
package unnamed

import android.app.Activity
import android.content.Context

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.common.ktx.getResColor
import com.calverex.smart.common.ktx.getResDimen
import com.calverex.smart.common.ktx.getResString
import com.calverex.smart.common.ktx.resolveActivity
import com.calverex.smart.common.ktx.runOnUiThread

import java.util.LinkedHashMap

import kotlin.reflect.KClass

fun Context.findActivity(): Activity? = resolveActivity()

@JvmName("findActivityOf")
fun findActivity(context: Context?): Activity? = context?.findActivity()

fun toColor(color: Int): Int = getResColor(color)

/**
 * Truncates toward zero, so a dimension of 12.7 gives 12.
 */
fun px(res: Int): Int = getResDimen(res).toInt()

/**
 * use [serviceOf]
 */
@Deprecated(
    "migrate to commonbiz-ktx",
    ReplaceWith("serviceOf"),
)
fun <T : Any> getService(clz: KClass<T>): T? =
    ServiceLocator.findService(clz.qualifiedName)

fun res(res: Int): String = getResString(res)

internal fun logInfo(msg: String) {
    L.i("new_device_list", msg)
}

/**
 * LinkedHashMap keeps the keys in their JSON order.
 */
fun String.asMap(): Map<String, Any>? =
    JSON.parseObject(this, object : TypeReference<LinkedHashMap<String, Any>>() {})

/**
 * "dev-42" and "group-42" both give "42"; any other string comes back unchanged.
 */
fun String.stripId(): String =
    if (startsWith("dev-")) substring(4) else
        if (startsWith("group-")) substring(6) else this

internal fun runOnUi(runner: Runnable) {
    runOnUiThread {
        runner.run()
    }
}

internal fun <T> List<T>.getOrNull(position: Int): T? {
    // Negative or too-large positions give null instead of throwing.
    return if (position in indices) {
        get(position)
    } else {
        null
    }
}
