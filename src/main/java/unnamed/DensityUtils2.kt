package unnamed

/** dp to pixel conversion: the same helper as ContextDensityUtils. */
typealias DensityUtils2 = ContextDensityUtils
