/*
 * AbilityEditFragment passes the name field's whole text here after every edit.
 */
package com.calverex.smart.space.container.ability.edit.listener

interface ITextChangedListener {
    fun onTextChanged(text: String?)
}
