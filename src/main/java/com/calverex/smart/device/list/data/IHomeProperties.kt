package com.calverex.smart.device.list.data

import java.util.concurrent.ConcurrentHashMap

/**
 * The properties of a home list item of type T (a device or a group) by key ("_id_", "_name_",
 * "_online_", ...): each getter reads one from the item, given the update's tag.
 */
interface IHomeProperties<T> {

    fun getId(data: T, tag: Long): Any?
    fun getName(data: T, tag: Long): Any?
    fun getIcon(data: T, tag: Long): Any?
    fun getNode(data: T, tag: Long): Any?
    fun getRoom(data: T, tag: Long): Any?
    fun isOnline(data: T, tag: Long): Any?
    fun isUpgrading(data: T, tag: Long): Any?
    fun isShareDevice(data: T, tag: Long): Any?
    fun getAllSortId(data: T, tag: Long): Any?
    fun getRoomSortId(data: T, tag: Long): Any?
    fun getBleXDeviceStatus(data: T, tag: Long): Any?
    fun getBleOnlineStatus(data: T, tag: Long): Any?
    fun isLocalDevice(data: T, tag: Long): Any?
    fun getHint(data: T, tag: Long): Any?
    fun getDpName(data: T, tag: Long): Any?
    fun needQueryDpStatus(data: T, tag: Long): Any?

    /** Every property's getter by key. */
    fun getPropertyGetters(): ConcurrentHashMap<String, T.(Long) -> Any?>

    /** The getters of the properties a full item holds. */
    fun getFullPropertyGetters(): ConcurrentHashMap<String, T.(Long) -> Any?>

    fun addPropertyGetter(name: String, getter: T.(Long) -> Any?)
}
