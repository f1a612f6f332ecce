/*
 * Enumerates four quick action kinds: Album, Torch, Keyboard and Normal.
 */
package unnamed

enum class QuickActionType {
    Album,
    Torch,
    Keyboard,
    Normal
}
