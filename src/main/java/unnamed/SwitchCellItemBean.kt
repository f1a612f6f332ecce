package unnamed

/**
 * A row with a switch.
 */
class SwitchCellItemBean : BaseCellItem() {
    var isSwitchOpen = false
}
