package unnamed

/** The scene pages' plain base activity: the app's [BaseActivity] (toolbar, system bars, orientation). */
typealias ThingBaseActivity = BaseActivity
