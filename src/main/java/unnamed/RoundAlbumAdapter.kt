package unnamed

import android.content.Context
import com.calverex.smart.album.adapter.AlbumAdapter

/** The album grid of a two-lens camera's pictures: the same grid and selection as the plain album. */
open class RoundAlbumAdapter(context: Context, listener: OnItemClickListener) : AlbumAdapter(context, listener)
