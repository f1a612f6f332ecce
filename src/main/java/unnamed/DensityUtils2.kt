package unnamed

/** dp to pixel conversion: the same helper as DensityUtils4. */
typealias DensityUtils2 = DensityUtils4
