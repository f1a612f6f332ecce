package com.calverex.smart.card.banner.dpc.base

/** A banner card provider as the banner's models and adapters see it (its config and controller). */
interface IBannerService
