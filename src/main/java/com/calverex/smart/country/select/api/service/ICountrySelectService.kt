package com.calverex.smart.country.select.api.service

import android.content.Context

/** The country service as the login helpers ask it: the calling codes whose users may bind a phone number. */
interface ICountrySelectService {
    fun getPhoneBindCountryCodes(context: Context): String?
}
