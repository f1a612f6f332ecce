package com.calverex.smart.scene.recommend.detail

/** The recommendation detail page's rows: a condition's or action's tap, a service's buy button, an unbound device's product. */
interface OnRecommendClickListener {
    fun onConditionClick(position: Int)

    fun onActionClick(position: Int)

    fun onBuyServiceClick(actionExecutor: String?)

    fun onProductClick(productId: String)
}
