/*
 * Declares an empty interface whose dollar-sign name must be quoted in backticks.
 */
package com.calverex.smart.dpcore.view

interface `ViewPagerSlideEventManager$SwipeCallback` {

}
