/*
 * A page-count tag whose name falls back to "family-switch" when null is passed.
 */
package unnamed

internal class FamilySwitchTag(name: String? = "family-switch") : PageCountTracker(name ?: "family-switch")
