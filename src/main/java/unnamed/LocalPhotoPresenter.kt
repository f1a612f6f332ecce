package unnamed

import android.content.Context
import com.calverex.smart.album.contract.AlbumContract

/**
 * The camera's album on the phone (LocalPhotoOrVideoActivity): the album presenter over the folders and
 * album names the page was opened with (the camera's own folders).
 */
class LocalPhotoPresenter(
    context: Context,
    view: AlbumContract.View,
    albumNames: Array<String>?,
    absolutePaths: Array<String>?
) : AlbumPresenter(context, view, albumNames, absolutePaths)
