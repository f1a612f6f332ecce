/*
 * Opens login-related screens by route name through Router, adding a Bundle of arguments for the
 * screens that need them.
 */
package com.calverex.smart.login.base

import android.content.Context
import android.os.Bundle
import unnamed.Router

class LoginRouter {
    companion object {

        /**
         * The login, registernew and home routes are opened without extras.
         */
        fun openLogin(context: Context) {
            Router.open(Router.build(context, "login"))
        }

        fun openRegister(context: Context) {
            Router.open(Router.build(context, "registernew"))
        }

        /**
         * Uses the same completeInformation route as openCompleteInfoByUser, but passes viewType 7
         * and an empty mobile string instead of viewType 1 alone.
         */
        fun openCompleteInformation(context: Context) {
            val bundle = Bundle().apply {
                putString("mobile", "")
                putInt("viewType", 7)
            }
            Router.open(Router.buildWithBundle(context, "completeInformation", bundle))
        }

        fun openCompleteInfoByUser(context: Context) {
            val bundle = Bundle().apply {
                putInt("viewType", 1)
            }
            Router.open(Router.buildWithBundle(context, "completeInformation", bundle))
        }

        /**
         * Passes the caller's country code, account and viewType unchanged to the
         * modifyPasswordVerify route.
         */
        fun openModifyPasswordVerify(
            context: Context, 
            countryCode: String, 
            account: String, 
            viewType: Int
        ) {
            val bundle = Bundle().apply {
                putString("countryCode", countryCode)
                putString("account", account)
                putInt("viewType", viewType)
            }
            Router.open(Router.buildWithBundle(context, "modifyPasswordVerify", bundle))
        }

        fun navigateToHome(context: Context) {
            Router.open(Router.build(context, "home"))
        }
    }
}
