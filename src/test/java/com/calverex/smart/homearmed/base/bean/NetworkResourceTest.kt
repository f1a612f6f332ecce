package com.calverex.smart.homearmed.base.bean

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.IOException

/** A resource built by NetworkResource { ... } and what its observers are given. */
@RunWith(RobolectricTestRunner::class)
class NetworkResourceTest {

    /** A fetch that fails (the network is down) ends the loading with an error. */
    @Test
    fun aFailedFetchPostsAnError() {
        val resource = NetworkResource<String> { throw IOException("network down") }
        shadowOf(Looper.getMainLooper()).idle()
        val posted = resource.asLiveData().value
        assertEquals(Status.ERROR, posted?.status)
        assertEquals("network down", posted?.message)
    }
}
