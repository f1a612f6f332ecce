package unnamed

/** A sharer's e-mail account as the detail page shows it: the middle hidden ("al***@example.com"). */
fun String.getEmailAddress(): String = UsernameMasker.mask(this) ?: this

/** A sharer's mobile account as the detail page shows it: the middle hidden ("138****5678"). */
fun String.getPhoneNumber(): String = UsernameMasker.mask(this) ?: this
