package com.calverex.smart.space.api.bean

import java.io.Serializable

/**
 * One card of a space page's layout, as the space card service hands it to an item view
 * controller (IItemViewController.createUiModel). Its fields come with the space pages that read them.
 */
class CardData : Serializable
