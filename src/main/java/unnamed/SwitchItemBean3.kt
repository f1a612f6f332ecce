package unnamed

/**
 * A row with a switch.
 */
class SwitchItemBean3 : BaseCellItem() {
    var isSwitchOpen = false
}
