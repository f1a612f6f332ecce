/*
 * Same album screen as AlbumActivity, but createAdapter supplies a RoundAlbumAdapter and opens
 * RoundAlbumContentActivity for a tapped item. The click and long-press handling follows the
 * parent's: selecting moves between modes 100 and 102, and browsing opens the content screen with
 * request code 100, so the parent's onActivityResult reloads the media when that screen closes.
 */
package com.calverex.smart.album.activity

import android.content.Intent
import android.view.View

import com.calverex.smart.album.R
import com.calverex.smart.album.adapter.AlbumAdapter
import com.calverex.smart.album.bean.MediaBean
import com.calverex.smart.thingmodule_annotation.ThingPageRoute

import unnamed.ActivityNavigator
import unnamed.RoundAlbumAdapter
import unnamed.ViewVisibilityUtils

@ThingPageRoute
class RoundAlbumActivity : AlbumActivity() {
    override fun createAdapter(): AlbumAdapter {
        return RoundAlbumAdapter(this, object : AlbumAdapter.OnItemClickListener {
            override fun onClick(view: View) {
                // While selecting, a tap moves the mode to 102 when all items are selected, or
                // from 102 back to 100 otherwise, retitling the menu item each time.
                if (mode != 101) {
                    val adapter1 = adapter
                    if (null != adapter1 && adapter1.isAllSelected()) {
                        adapter?.setStatus(102)
                        mode = 102
                        itemSelect.setTitle(getString(R.string.album_deselect_all))
                    } else {
                        if (mode == 102) {
                            adapter?.setStatus(100)
                            mode = 100
                            itemSelect.setTitle(getString(R.string.album_select_all))
                        }
                    }
                } else {
                    // The media list still goes through AlbumContentActivity.updateMediaList, the
                    // same static the parent uses; position is -1 when there is no adapter.
                    val mediaBean = view.getTag() as MediaBean
                    val adapter2 = adapter
                    val mediaList = if (adapter2 != null) adapter2.getMediaList() else null
                    AlbumContentActivity.updateMediaList(mediaList)
                    val intent = Intent(this@RoundAlbumActivity, RoundAlbumContentActivity::class.java)
                    intent.putExtra("position", mediaList?.indexOf(mediaBean) ?: -1)
                    intent.putExtra("extra_support_download", supportDownload)
                    intent.putExtra("extra_camera_uuid", getIntent().getStringExtra("extra_camera_uuid"))
                    ActivityNavigator.startActivityForResult(this@RoundAlbumActivity, intent, 100, 0, false)
                }
            }

            override fun onLongClick(view: View?): Boolean {
                // A long press while browsing enters selection through changeMode with the
                // adapter's switchStatus result, then shows the delete bar.
                if (mode == 101) {
                    val adapter1 = adapter
                    if (null != adapter1) {
                        changeMode(adapter1.switchStatus())
                    }
                    ViewVisibilityUtils.setShown(deleteFilesRl)
                }
                return false
            }
        })
    }

    companion object
}
