package unnamed

/** A switch row: its title, explanation and whether the switch is on. */
class SwitchCellModel {
    var title: String? = null
    var intro: String? = null
    var isItemEnabled: Boolean = false
}
