/*
 * Builds the error screen data for a failed activation from an error code. getErrorInfo creates an
 * ErrorInfoBean from the code, and then one when block fills in three things: a title resolved
 * through StringResolver, a displayType, and an ordered list of icon-and-string rows built from
 * the drawable constants below. Several codes share a branch. Codes with no branch fall to a
 * default whose content also depends on the connection mode. Nothing is cached, so each call
 * returns a new bean.
 */
package unnamed

import com.calverex.smart.activator.search.result.R
import com.calverex.smart.activator.search.result.bean.ErrorInfoBean

object ErrorCodeMapping {

    /**
     * A code that is not a number, matched in the same branch as "3054", so both give the same
     * title and rows.
     */
    private val MATTER_GATEWAY_NOT_ONLINE_CODE = "MATTER_GATEWAY_NOT_ONLINE"

    /**
     * Drawable ids reused as row icons across branches; one icon can be paired with different
     * strings, as REFRESH_ICON is with f0, z, h, m2, o0 and p2.
     */
    private val CUSTOM_SERVICE_ICON = R.drawable.activate_icon_custom_service
    private val INFO_ICON = R.drawable.activate_icon_info
    private val NETWORK_ICON = R.drawable.activate_icon_network
    private val PHONE_ICON = R.drawable.activate_icon_phone
    private val POWER_ICON = R.drawable.activate_icon_power
    private val QRCODE_ERROR_ICON = R.drawable.activate_icon_qrcode_error
    private val REFRESH_ICON = R.drawable.activate_icon_refresh
    private val ROUTER_ICON = R.drawable.activate_icon_router
    private val MICROCHIP_ICON = R.drawable.activate_icon_microchip
    private val SIM_ICON = R.drawable.activate_icon_sim

    /**
     * mode is read only in the else branch, so any code listed below gives the same bean whatever
     * mode is passed; it defaults to the MATTER type, which takes the non-4G default path.
     */
    fun getErrorInfo(
        code: String?,
        mode: Int = ConnectionMode.MATTER.type
    ): ErrorInfoBean {
        // Logged at error level on every call, including codes that have their own branch.
        ActivatorLogger.error("getErrorInfoByCode code = $code", "ErrorCodeMappingController")

        val bean = ErrorInfoBean(code)

        // Codes are compared as exact strings, so "3034" lands in the same branch as "3004". A
        // null or unlisted code goes to else.
        when (code) {
            "3001" -> {
                bean.errorTitle = StringResolver.getString(R.string.H2)
                // Every listed code sets displayType 2; only the else branch sets 0.
                bean.displayType = 2
                // Each row pairs a drawable with a string resource id left unresolved, unlike the
                // title, which is turned into text here through StringResolver.
                bean.errorContents = listOf(
                    ErrorInfoBean.ErrorDisplayBean(NETWORK_ICON, R.string.S),
                    ErrorInfoBean.ErrorDisplayBean(ROUTER_ICON, R.string.A),
                    ErrorInfoBean.ErrorDisplayBean(REFRESH_ICON, R.string.f0),
                    ErrorInfoBean.ErrorDisplayBean(CUSTOM_SERVICE_ICON, R.string.H),
                )
            }

            "3002" -> {
                bean.errorTitle = StringResolver.getString(R.string.A0)
                bean.displayType = 2
                bean.errorContents = listOf(
                    ErrorInfoBean.ErrorDisplayBean(REFRESH_ICON, R.string.f0),
                    ErrorInfoBean.ErrorDisplayBean(NETWORK_ICON, R.string.S),
                )
            }

            "3003" -> {
                bean.errorTitle = StringResolver.getString(R.string.M)
                bean.displayType = 2
                bean.errorContents = listOf(
                    ErrorInfoBean.ErrorDisplayBean(ROUTER_ICON, R.string.g0),
                    ErrorInfoBean.ErrorDisplayBean(REFRESH_ICON, R.string.f0),
                    ErrorInfoBean.ErrorDisplayBean(CUSTOM_SERVICE_ICON, R.string.H),
                )
            }

            "3004", "3034" -> {
                bean.errorTitle = StringResolver.getString(R.string.N)
                bean.displayType = 2
                bean.errorContents = listOf(
                    ErrorInfoBean.ErrorDisplayBean(POWER_ICON, R.string.c0),
                    ErrorInfoBean.ErrorDisplayBean(REFRESH_ICON, R.string.z),
                    ErrorInfoBean.ErrorDisplayBean(QRCODE_ERROR_ICON, R.string.y),
                )
            }

            "3005", "3011" -> {
                bean.errorTitle = StringResolver.getString(R.string.G)
                bean.displayType = 2
                bean.errorContents = listOf(
                    ErrorInfoBean.ErrorDisplayBean(REFRESH_ICON, R.string.f0),
                    ErrorInfoBean.ErrorDisplayBean(CUSTOM_SERVICE_ICON, R.string.H),
                )
            }

            "3006", "3016", "3019" -> {
                bean.errorTitle = StringResolver.getString(R.string.v)
                bean.displayType = 2
                bean.errorContents = listOf(
                    ErrorInfoBean.ErrorDisplayBean(REFRESH_ICON, R.string.f0),
                    ErrorInfoBean.ErrorDisplayBean(CUSTOM_SERVICE_ICON, R.string.H),
                )
            }

            "3007", "3008" -> {
                bean.errorTitle = StringResolver.getString(R.string.D2)
                bean.displayType = 2
                bean.errorContents = listOf(
                    ErrorInfoBean.ErrorDisplayBean(REFRESH_ICON, R.string.f0),
                    ErrorInfoBean.ErrorDisplayBean(ROUTER_ICON, R.string.g0),
                    ErrorInfoBean.ErrorDisplayBean(CUSTOM_SERVICE_ICON, R.string.H),
                )
            }

            "3028" -> {
                bean.errorTitle = StringResolver.getString(R.string.o)
                bean.displayType = 2
                bean.errorContents = listOf(
                    ErrorInfoBean.ErrorDisplayBean(REFRESH_ICON, R.string.f0),
                    ErrorInfoBean.ErrorDisplayBean(CUSTOM_SERVICE_ICON, R.string.H),
                )
            }

            "3054",
            MATTER_GATEWAY_NOT_ONLINE_CODE -> {
                // This branch has the longest list, four rows, and is the only place PHONE_ICON is
                // used.
                bean.errorTitle = StringResolver.getString(R.string.E1)
                bean.displayType = 2
                bean.errorContents = listOf(
                    ErrorInfoBean.ErrorDisplayBean(ROUTER_ICON, R.string.B1),
                    ErrorInfoBean.ErrorDisplayBean(REFRESH_ICON, R.string.m2),
                    ErrorInfoBean.ErrorDisplayBean(NETWORK_ICON, R.string.C1),
                    ErrorInfoBean.ErrorDisplayBean(PHONE_ICON, R.string.D1),
                )
            }

            "3055" -> {
                // 3055 uses the same title resource j1 as 5001 and 5002 but a different single
                // row.
                bean.errorTitle = StringResolver.getString(R.string.j1)
                bean.displayType = 2
                bean.errorContents = listOf(
                    ErrorInfoBean.ErrorDisplayBean(REFRESH_ICON, R.string.o0),
                )
            }

            "3060" -> {
                // Codes 3060 to 3063 set only displayType and title; errorContents is left as
                // ErrorInfoBean starts it.
                bean.displayType = 2
                bean.errorTitle = StringResolver.getString(R.string.a0)
            }

            "3061" -> {
                bean.displayType = 2
                bean.errorTitle = StringResolver.getString(R.string.f1)
            }

            "3062" -> {
                bean.errorTitle = StringResolver.getString(R.string.z1)
                bean.displayType = 2
            }

            "3063" -> {
                bean.displayType = 2
                bean.errorTitle = StringResolver.getString(R.string.Z)
            }

            "5001" -> {
                bean.errorTitle = StringResolver.getString(R.string.j1)
                bean.displayType = 2
                bean.errorContents = listOf(
                    ErrorInfoBean.ErrorDisplayBean(INFO_ICON, R.string.W),
                )
            }

            "5002" -> {
                bean.errorTitle = StringResolver.getString(R.string.j1)
                bean.displayType = 2
                bean.errorContents = listOf(
                    ErrorInfoBean.ErrorDisplayBean(INFO_ICON, R.string.X),
                )
            }

            "10011" -> {
                // The 100xx codes use h for the refresh row, where the 300x codes use f0.
                bean.errorTitle = StringResolver.getString(R.string.g)
                bean.displayType = 2
                bean.errorContents = listOf(
                    ErrorInfoBean.ErrorDisplayBean(REFRESH_ICON, R.string.h),
                    ErrorInfoBean.ErrorDisplayBean(CUSTOM_SERVICE_ICON, R.string.H),
                )
            }

            "10013" -> {
                // MICROCHIP_ICON appears only in this branch.
                bean.errorTitle = StringResolver.getString(R.string.i)
                bean.displayType = 2
                bean.errorContents = listOf(
                    ErrorInfoBean.ErrorDisplayBean(MICROCHIP_ICON, R.string.j),
                    ErrorInfoBean.ErrorDisplayBean(REFRESH_ICON, R.string.h),
                    ErrorInfoBean.ErrorDisplayBean(CUSTOM_SERVICE_ICON, R.string.H),
                )
            }

            "10014" -> {
                // SIM_ICON appears only in this branch.
                bean.errorTitle = StringResolver.getString(R.string.m)
                bean.displayType = 2
                bean.errorContents = listOf(
                    ErrorInfoBean.ErrorDisplayBean(SIM_ICON, R.string.n),
                    ErrorInfoBean.ErrorDisplayBean(REFRESH_ICON, R.string.h),
                    ErrorInfoBean.ErrorDisplayBean(CUSTOM_SERVICE_ICON, R.string.H),
                )
            }

            "10015" -> {
                bean.errorTitle = StringResolver.getString(R.string.k)
                bean.displayType = 2
                bean.errorContents = listOf(
                    ErrorInfoBean.ErrorDisplayBean(NETWORK_ICON, R.string.l),
                    ErrorInfoBean.ErrorDisplayBean(REFRESH_ICON, R.string.h),
                    ErrorInfoBean.ErrorDisplayBean(CUSTOM_SERVICE_ICON, R.string.H),
                )
            }

            else -> {
                // For the THING_4G_GW mode, an unlisted code gets the same title resource o and
                // the same two rows as code 3028, but with displayType 0 instead of 2.
                if (mode == ConnectionMode.THING_4G_GW.type) {
                    bean.errorTitle = StringResolver.getString(R.string.o)
                    bean.displayType = 0
                    bean.errorContents = listOf(
                        ErrorInfoBean.ErrorDisplayBean(REFRESH_ICON, R.string.f0),
                        ErrorInfoBean.ErrorDisplayBean(CUSTOM_SERVICE_ICON, R.string.H),
                    )
                } else {
                    // Every other mode gets four rows, with REFRESH_ICON used twice, first with z
                    // and last with p2.
                    bean.errorTitle = StringResolver.getString(R.string.B0)
                    bean.displayType = 0
                    bean.errorContents = listOf(
                        ErrorInfoBean.ErrorDisplayBean(REFRESH_ICON, R.string.z),
                        ErrorInfoBean.ErrorDisplayBean(ROUTER_ICON, R.string.n2),
                        ErrorInfoBean.ErrorDisplayBean(NETWORK_ICON, R.string.r2),
                        ErrorInfoBean.ErrorDisplayBean(REFRESH_ICON, R.string.p2),
                    )
                }
            }
        }

        // Never null: an unlisted or null code still returns a bean filled by the else branch.
        return bean
    }
}
