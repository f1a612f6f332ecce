/*
 * Receives an item click, along with the view that was clicked.
 */
package com.calverex.smart.space.container.ability.edit.listener

import android.view.View

interface IItemClickListener {
    fun onItemClick(view: View)
}
