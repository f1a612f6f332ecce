package com.calverex.smart.homepage.menu

/** The add hub's "add card" entry: its click runs the block the card home listens to. */
internal class AddCardItem(iconRes: Int, titleRes: Int) :
    MenuHubItem(true, iconRes, titleRes, "home_go_to_add_diyhome_card")
