package unnamed

import com.bumptech.glide.request.target.CustomTarget

/** A Glide target that hands the loaded picture to its subclass (which puts it where it belongs). */
abstract class ImageTargetBase<T : Any> : CustomTarget<T>()
