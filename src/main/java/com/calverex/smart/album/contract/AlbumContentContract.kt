/*
 * Declares the view callback that receives one media item to show.
 */
package com.calverex.smart.album.contract

import com.calverex.smart.album.bean.MediaBean

interface AlbumContentContract {

    interface View {
        fun showMediaBean(bean: MediaBean)
    }

}
