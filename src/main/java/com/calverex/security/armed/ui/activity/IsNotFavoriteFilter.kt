/*
 * Opposite of IsFavoriteFilter, selecting where the other-devices section header goes.
 */
package com.calverex.security.armed.ui.activity

import com.calverex.security.armed.bean.SecurityDeviceUiBean

internal val IsNotFavoriteFilter = { d: SecurityDeviceUiBean -> !d.isFavorite }
