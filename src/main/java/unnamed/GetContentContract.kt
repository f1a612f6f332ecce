package unnamed

import androidx.activity.result.contract.ActivityResultContracts

/** Asks the system for a piece of content of a MIME type (such as images); answers its uri or null. */
open class GetContentContract : ActivityResultContracts.GetContent()
