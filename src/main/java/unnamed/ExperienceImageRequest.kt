/*
 * Carries one experience image in a request body, with its domain flag, timestamp and size.
 */
package unnamed

/**
 * 请求体体验图
 */
data class ExperienceImageRequest(
    val isLegalDomain: Boolean,
    val requestTimeStamp: Long,
    val image: String,
    val size: Long
) {
    /**
     * Prints every field under the label GZLExperienceImageRequest, with the image string written
     * in full.
     */
    override fun toString(): String {
        return "GZLExperienceImageRequest(isLegalDomain=$isLegalDomain, requestTimeStamp=$requestTimeStamp, image=$image, size=$size)"
    }
}
