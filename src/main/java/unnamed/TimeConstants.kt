/*
 * Holds one day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
 */
package unnamed

import java.util.concurrent.TimeUnit

val oneDayMillis = TimeUnit.DAYS.toMillis(1)
