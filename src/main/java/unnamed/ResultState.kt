package unnamed

/** The phase a list state starts in, as its subclass names it (a type only: no line reads it). */
interface ResultState
