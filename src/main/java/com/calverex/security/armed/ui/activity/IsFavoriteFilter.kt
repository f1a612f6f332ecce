/*
 * Predicate that selects favorites and places the favorites section header.
 */
package com.calverex.security.armed.ui.activity

import com.calverex.security.armed.bean.SecurityDeviceUiBean

internal val IsFavoriteFilter = { d: SecurityDeviceUiBean -> d.isFavorite }
