package unnamed

/**
 * The add-card page's filters, handed to the card registry (AbsHomeAdvCardService.addCardEntryFilter)
 * as the page starts. No caller tells a rule of theirs (and no registry implementation exists to use
 * one), so they hold none; the registry's isShowCard decides what the page offers.
 */
class HomeCardFilter

class EntryCardFilter
