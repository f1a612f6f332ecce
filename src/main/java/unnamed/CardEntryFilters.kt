package unnamed

/**
 * The add-card page's filters, handed to the card registry (AbsHomeAdvCardService.addCardEntryFilter)
 * as the page starts: the home's cards and the page's entries. No caller tells a rule of theirs; the
 * registry's own isShowCard decides what the page offers.
 */
class HomeCardFilter

class EntryCardFilter
