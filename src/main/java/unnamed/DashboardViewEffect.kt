package unnamed

/** One-time effects of the data dashboard's view model. */
sealed class DashboardViewEffect {
    /** The request answered no items. */
    object Empty : DashboardViewEffect()

    /** A request failed with this code and message. */
    class Navigate(val code: String, val msg: String) : DashboardViewEffect()

    class Dp(val data: DashboardDpDetail) : DashboardViewEffect()

    object Added : DashboardViewEffect()

    class Edit(val id: Long, val name: String) : DashboardViewEffect()

    object Deleted : DashboardViewEffect()

    class ShowToast(val message: String) : DashboardViewEffect()
}
