package unnamed

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel

/** The activator pages' view model base: an AndroidViewModel with the application as ctx. */
open class AppContextViewModel(application: Application) : AndroidViewModel(application) {
    protected val ctx: Context
        get() = getApplication()
}
