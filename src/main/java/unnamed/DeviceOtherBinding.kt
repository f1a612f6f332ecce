package unnamed

/** The device detail page's section title row: the same view as an entry row (its title). */
typealias DeviceOtherBinding = DeviceEvaluationBinding
