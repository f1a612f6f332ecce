/*
 * Holds one album item's metadata (name, URI, MIME type, times, selection flag) and carries it
 * between Android components as a Parcelable. Image/video checks, the file-URI check and the
 * formatted duration are all computed on each read from the stored fields. The parcel constructor
 * reads fields in exactly the order writeToParcel writes them.
 */
package com.calverex.smart.album.bean

import android.content.ContentResolver
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import unnamed.MediaDurationFormatter

class MediaBean() : IMediaBean, Parcelable {

    var name: String? = null
    /**
     * resolution is neither written to nor read from the parcel, so a bean rebuilt from a Parcel
     * has it null.
     */
    var resolution: Array<Int>? = null

    var mediaUri: Uri? = null

    set(value) {
        field = value
    }

    var mimeType: String? = null
    var createTime: Long = 0
    var duration: Long = 0
    var isSelect: Boolean = false

    val isImage: Boolean
        get() = MimeType.isImage(mimeType)

    val isVideo: Boolean
        get() = MimeType.isVideo(mimeType)

    /**
     * False when mediaUri is null, because the null scheme never equals the file scheme.
     */
    val isFileUri: Boolean
        get() = ContentResolver.SCHEME_FILE == mediaUri?.scheme

    val durationString: String
        get() = with(MediaDurationFormatter) { duration.formatDuration() }

    override fun getItemType(): Int {
        return 1
    }

    companion object CREATOR : Parcelable.Creator<MediaBean> {
        override fun createFromParcel(parcel: Parcel): MediaBean {
            return MediaBean(parcel)
        }

        override fun newArray(size: Int): Array<MediaBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads must stay in writeToParcel's order: name, URI, MIME type, createTime, duration,
     * selection byte. Changing one side alone shifts every later field.
     */
    private constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        mediaUri = parcel.readParcelable(Uri::class.java.classLoader)
        mimeType = parcel.readString()
        createTime = parcel.readLong()
        duration = parcel.readLong()
        // Selection is stored as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        isSelect = parcel.readByte() != 0.toByte()
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeParcelable(mediaUri, flags)
        parcel.writeString(mimeType)
        parcel.writeLong(createTime)
        parcel.writeLong(duration)
        parcel.writeByte(if (isSelect) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

}
