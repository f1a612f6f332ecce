package unnamed

import com.bumptech.glide.request.RequestOptions

/** Glide request options (scale, placeholder) for one image load. */
class ImageRequestOptions : RequestOptions()
