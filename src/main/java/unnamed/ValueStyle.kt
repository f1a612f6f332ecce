package unnamed

/** How an outdoor device's value card is shown (ValueStatusBean.style); no caller names a style. */
class ValueStyle
