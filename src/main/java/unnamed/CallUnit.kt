package unnamed

/** A unit of the call module (one device's call side) whose changes ICallUnitListener hears; no line reads its members. */
class CallUnit
