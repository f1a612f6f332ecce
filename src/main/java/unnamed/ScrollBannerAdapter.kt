package unnamed

import com.calverex.smart.card.banner.dpc.base.IBannerConfig
import com.calverex.smart.card.banner.dpc.base.IBannerController

/**
 * The scrolling banner's list: the banner card with fixed-width, circular pages (the provider's
 * config). The provider's exposure tracker records the pages it shows.
 */
class ScrollBannerAdapter(
    config: IBannerConfig,
    controller: IBannerController,
    banners: List<BannerEntry>,
    name: String,
    isHome: Boolean,
    exposureTracker: ExposureTracker,
) : BannerCardAdapter(config, controller, banners, name, isHome)
