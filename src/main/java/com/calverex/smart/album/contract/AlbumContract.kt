/*
 * Declares view callbacks that show a media list and toggle loading, plus a Model with no members.
 */
package com.calverex.smart.album.contract

import com.calverex.smart.album.bean.IMediaBean

interface AlbumContract {

    interface Model {

    }

    interface View {
        fun showMediaList(list: List<IMediaBean>)

        fun showLoading()

        fun hideLoading()
    }


}
