/*
 * Three states, NONE, CREATE and EDIT, compared by identity and ordinal.
 */
package unnamed

enum class EditMode{
    NONE,
    CREATE,
    EDIT
}
