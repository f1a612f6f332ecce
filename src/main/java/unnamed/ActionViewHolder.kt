package unnamed

/** The "add action" menu's row, as its adapter AddActionItemAdapter names it: the first commit's AddActionItemViewHolder. */
typealias ActionViewHolder = AddActionItemViewHolder

/** The rows' binding, as the first commit's action holders name it: a common cell (ThingCommonCellBinding). */
typealias ActionItemBinding = ThingCommonCellBinding

/** The menu entries' diff is the first commit's ActionItemDiffCallback, which the adapter names ActionItemDiff. */
typealias ActionItemDiff = ActionItemDiffCallback
