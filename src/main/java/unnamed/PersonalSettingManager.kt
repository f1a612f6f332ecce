package unnamed

import com.calverex.smart.android.network.Business

/** The settings page's cloud requests; onDestroy (Business's) cancels the ones still running. */
class PersonalSettingManager : Business()
