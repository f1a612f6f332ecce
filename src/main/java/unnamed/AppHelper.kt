package unnamed

import android.app.Application

/** The light scene steps' hold on the app (the SDK's application) while a step lives. */
class AppHelper(val application: Application)
