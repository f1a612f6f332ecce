package unnamed

/** A geofencing mode row: one common cell. */
typealias GeofencingModeItemBinding = ThingCommonCellBinding
