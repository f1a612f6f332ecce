package com.calverex.smart.scene.construct.extension

/** The scene editor page, as its extension info dialog talks to it: close it (saving first, or deleting), or ask to delete. */
interface CloseDialogCallback {
    /** The dialog closed: save and close the editor ([needAutoClose]), or delete the scene ([needEditDelete]). */
    fun onDialogClose(needAutoClose: Boolean?, needEditDelete: Boolean?)

    /** Asks whether to delete the scene; [finish] runs when the user declines. */
    fun showDeleteDialog(finish: (() -> Unit)?)
}
