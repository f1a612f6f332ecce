package unnamed

/*
 * The room page's (SpaceFragment/SpaceAdapter) item delegates are the space page's (SpacePageAdapter)
 * under the names the room page gives them. No line ties one to another: they are paired by their
 * arguments and their place in the two adapters' registration order.
 */

typealias SceneCardDelegate = BannerItemDelegate

typealias RoomHeaderDelegate = SceneItemDelegate

typealias RoomEmptyDelegate = CardItemDelegate

typealias LayoutCardDelegate = DeviceItemDelegate

typealias ShortcutCardDelegate = HeaderItemDelegate

typealias SpacePlaceholderDelegate = DividerItemDelegate

typealias SpaceFooterDelegate = FooterItemDelegate
