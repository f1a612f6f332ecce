package com.calverex.smart.album.activity

import com.calverex.smart.album.adapter.AlbumContentAdapter
import unnamed.AlbumMediaAdapter

/** The pager of a two-lens camera's album: its items shown with their lens label. */
class RoundAlbumContentActivity : AlbumContentActivity() {
    override fun createAdapter(): AlbumContentAdapter = AlbumMediaAdapter(this)
}
