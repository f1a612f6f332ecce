package unnamed

/** One service's address for the default, China and India regions. */
data class DomainUrl(val default: String, val cn: String, val `in`: String)
