package com.calverex.smart.home.adv

import com.calverex.smart.home.adv.api.bean.BaseUIBean
import unnamed.ThreadPools
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/** Runs [block] on the card module's work thread (the add-card page's selection and ordering). */
fun runOnWorkThread(block: () -> Unit) {
    android.os.Handler(ThreadPools.looper("home_adv_work")).post(block)
}

/** A copy of each item (through serialization), for a list handed to another thread or page. */
@JvmName("deepCopyItems")
fun <T : BaseUIBean<Any>> List<T>.deepCopy(): List<T> = map { item ->
    val bytes = ByteArrayOutputStream().also { out -> ObjectOutputStream(out).use { it.writeObject(item) } }.toByteArray()
    @Suppress("UNCHECKED_CAST")
    ObjectInputStream(ByteArrayInputStream(bytes)).use { it.readObject() as T }
}
