package unnamed

/**
 * The rhythm scene step's modes, one tab and page each (ModePagerAdapter): the natural rhythm, whose nodes follow the
 * day, and the custom colour mode, whose nodes' brightness and colour temperature the user sets.
 */
sealed interface ModeItem

object ModeRhythmItem : ModeItem

object ModeColorItem : ModeItem
