/*
 * Draws the personal-center profile header (avatar, name line, email, medals and an arrow) and
 * routes header taps to login or account pages. The container calls onCreate before onCreateView,
 * then calls onBindView for each redraw. A redraw is requested through notifyCellChanged when the
 * SDK finishes updating user info or the presenter delivers medals. buildProfileInfo reads the
 * SDK's current user on every bind instead of keeping a copy. The tab callbacks and onResume share
 * the shouldRefresh flag, which decides when medals are reloaded.
 */
package com.calverex.smart.business.personal.cell

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.facebook.common.util.UriUtil
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.country.select.api.service.CountrySelectService
import com.calverex.smart.country.select.api.service.ICountrySelectService
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.login.plug.api.AbsLoginPlugService
import com.calverex.smart.login.plug.api.IPlugLoginApi
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.api.listener.ITabChangeListener
import com.calverex.smart.personal.center.plug.cell.base.DefaultArcherCell
import com.calverex.smart.personal.center.plug.cell.profile.PersonalProfileContract
import com.calverex.smart.personal.center.plug.widget.PersonalProfileViewStub
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.api.IThingUser
import com.calverex.smart.theme.dynamic.resource.api.AbsDynamicDrawableService
import com.calverex.smart.uibizcomponents.profilePicture.api.IProfilePictureView
import com.calverex.smart.uibizcomponents.profilePicture.bean.MedalInfoBean
import unnamed.PersonalCenterAnalytics
import unnamed.AppDeviceUtils
import unnamed.ExposureTracker
import unnamed.PersonalProfilePresenter
import unnamed.Router
import unnamed.ServiceLocator
import unnamed.TabChangeDispatcher

@ArcherCell
class PersonalHeadCell : DefaultArcherCell(), PersonalProfileContract.IView, ITabChangeListener {

    companion object

    /**
     * Looked up lazily on first use. If the theme service is missing this is null, and the
     * default-avatar path falls back to the plain resource URI.
     */
    private val drawableService: AbsDynamicDrawableService? by lazy {
        ServiceLocator.findService(AbsDynamicDrawableService::class.java.name) as AbsDynamicDrawableService?
    }

    /**
     * Stays null when onCreate got a null context. Every use goes through ?., so medal loading is
     * then skipped.
     */
    private var presenter: PersonalProfilePresenter? = null

    /**
     * Assigned in onCreateView. onBindView dereferences it, so binding before the view exists
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var profileStub: PersonalProfileViewStub
    /**
     * Holds the last medals pushed by the presenter and is null before the first showMedalInfo. It
     * is handed to the view unchanged on each bind.
     */
    private var medalInfo: MedalInfoBean? = null
    /**
     * Starts true so the first onResume loads medals. onTabShown clears it and onTabHidden sets it
     * again.
     */
    private var shouldRefresh: Boolean = true
    /**
     * Stores the presenter result and asks for a rebind instead of touching views, so the medals
     * are applied inside onBindView.
     */
    override fun showMedalInfo(medalInfoBean: MedalInfoBean) {
        medalInfo = medalInfoBean
        getContainerControl().notifyCellChanged(this)
    }

    override fun onTabShown() {
        shouldRefresh = false
    }

    /**
     * Reloads medals at once and re-arms the flag, so the next onResume reloads as well.
     */
    override fun onTabHidden() {
        shouldRefresh = true
        presenter?.loadMedals()
    }

    override fun isEnabled(): Boolean {
        return false
    }

    override fun onBindView(holderView: View): IThingBaseData? {
        val info = buildProfileInfo()
        val headUrl = info.headUrl
        // With no head URL, the themed drawable from the theme service is tried first. If the
        // service is absent or returns null, Fresco's resource URI for the same id is used.
        if (TextUtils.isEmpty(headUrl)) {
            val resId = R.drawable.personal_user_icon_default
            val uri: Uri? = drawableService?.getDrawableUri(resId)
                ?: UriUtil.getUriForResourceId(resId)
            profileStub.delegate?.setHeadPictureIcon(uri?.toString())
        } else {
            profileStub.delegate?.setHeadPictureIcon(headUrl)
        }
        profileStub.delegate?.setCircleHeadPicture()
        // The arrow is shown on phones and hidden on tablets.
        if (!AppDeviceUtils.isPad()) {
            profileStub.delegate?.setShowArrowIcon(true)
        } else {
            profileStub.delegate?.setShowArrowIcon(false)
        }
        profileStub.delegate?.setNickName(info.nickName ?: "")
        val userInstance = ThingHomeSdk.getUserInstance()
        val user =userInstance.getUser()
        // The phone-number slot receives the user's email, which is null when the SDK has no user.
        profileStub.delegate?.setPhoneNo(
            user?.getEmail()
        )

        profileStub.delegate?.getTvTel()?.setVisibility(View.GONE)
        // The red avatar badge marks an anonymous (temporary) login.
        profileStub.delegate?.shouldShowHeadPictureRedBadge(info.isTemporary)
        profileStub.delegate?.setMedalInfo(medalInfo)
        profileStub.delegate?.setMedalListener { openMedalMiniApp(holderView, it) }
        return super.onBindView(holderView)
    }

    /**
     * Creates the presenter, asks the SDK to update user info and registers for tab changes. That
     * registration is undone in onDestroy.
     */
    override fun onCreate(context: Context?) {
        super.onCreate(context)
        if (context != null) {
            presenter = PersonalProfilePresenter(context, this)
        }
        val userInstance: IThingUser? = ThingHomeSdk.getUserInstance()
        userInstance?.updateUserInfo(object : IResultCallback {
            override fun onError(code: String, error: String) {}

            // Only a rebind is requested here, and onBindView then rereads the user. Errors leave
            // the header on its cached data.
            override fun onSuccess() {
                getContainerControl().notifyCellChanged(this@PersonalHeadCell)
            }
        })
        TabChangeDispatcher.addTabChangeListener(this)
    }

    override fun onCreateView(parent: ViewGroup): View? {
        val context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.centerLayoutRes09, parent, false)
        profileStub = view.findViewById(R.id.profile_view_stub)
        // The cast throws if the delegate is null or not a View.
        profileStub.setDelegateView(profileStub.delegate as View)
        // Taps are caught on the root view, not on the delegate.
        view.setOnClickListener { openAccountInfo(it.context) }
        val holderView = profileStub.delegate as View
        ExposureTracker.track(holderView)
        return view
    }

    /**
     * Releases the presenter and removes the listener added in onCreate, so the dispatcher stops
     * holding this cell.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
        TabChangeDispatcher.removeTabChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        if (shouldRefresh) presenter?.loadMedals()
    }

    /**
     * Anonymous users go to login. A user with no mobile, no email and a registration source other
     * than 0 or 1 goes to account_and_safety. Everyone else, including the case with no user
     * object, goes to personal_info, the only branch that logs analytics.
     */
    private fun openAccountInfo(context: Context) {
        if (isTemporaryUser()) {
            openLoginPage(context)
            return
        }
        val user = ThingHomeSdk.getUserInstance().getUser()
        user?.let {
            val regFrom = it.getRegFrom()
            val mobile = it.getMobile()
            val email = it.getEmail()
            // Example: regFrom 2 with empty mobile and email opens account_and_safety, while
            // regFrom 1 with the same data falls through to personal_info.
            if (TextUtils.isEmpty(mobile) && TextUtils.isEmpty(email) && regFrom != 0 && regFrom != 1) {
                val bundle = Router.buildUrl(context, "account_and_safety")
                Router.send(bundle)
                return
            }
        }
        val bundle = Router.buildUrl(context, "personal_info")
        Router.send(bundle)
        PersonalCenterAnalytics.logEvent("4ZQYrYdB3lxXsCuPYWpyg")
        PersonalCenterAnalytics.logEvent("thing_5vdn4mtukpqskpy9962xq9467tk9ext2")
    }

    private fun openLoginPage(context: Context) {
        val loginApi: IPlugLoginApi? =
            ServiceLocator.serviceManager().findService(AbsLoginPlugService::class.java.name) as AbsLoginPlugService?
        loginApi?.gotoLogin(context)
    }

    /**
     * A missing login service counts as not anonymous, because null == true is false.
     */
    private fun isTemporaryUser(): Boolean {
        val loginApi: IPlugLoginApi? =
            ServiceLocator.serviceManager().findService(AbsLoginPlugService::class.java.name) as AbsLoginPlugService?
        return loginApi?.isAnonymousLogin() == true
    }

    private fun openMedalMiniApp(holderView: View, view: View) {
        Router.openUrl(holderView.context, "ThingSmart://miniApp?url=godzilla://tyysp6e5qjmi16w36i")
    }

    /**
     * With no SDK user, the defaults are returned: all fields null and isTemporary false.
     */
    private fun buildProfileInfo(): ProfileInfo {
        val info = ProfileInfo()
        val user = ThingHomeSdk.getUserInstance().getUser() ?: return info
        // The account nickname falls back to a localized placeholder and becomes info.nickName,
        // which is the name shown in the header.
        var accountName = user.getNickName()
        if (TextUtils.isEmpty(accountName)) {
            accountName = ServiceLocator.getApplication().getString(R.string.centerStringRes03)
        }

        // The userName candidate prefers the mobile number and uses the email only when the mobile
        // is empty.
        var nickName = user.getMobile()
        if (TextUtils.isEmpty(nickName)) {
            nickName = user.getEmail()
        }

        val phoneCode = user.getPhoneCode()
        val api: ICountrySelectService? =
            ServiceLocator.findService(CountrySelectService::class.java.name) as CountrySelectService?
        // Comma-separated phone codes; empty when the country service is missing
        val validCountries: String = if (api != null) {
            api.getPhoneBindCountryCodes(ServiceLocator.getApplication()).orEmpty()
        } else {
            ""
        }
        // Example: the list "86,1" and phone code "44" take the first branch, where userName
        // prefers the email over the candidate.
        if (!TextUtils.isEmpty(validCountries)) {
            val validList = validCountries.split(",")
            if (!validList.contains(phoneCode)) {
                if (TextUtils.isEmpty(nickName)) {
                    nickName = if (isTemporaryUser()) {
                        ServiceLocator.getApplication().getString(R.string.centerStringRes23)
                    } else {
                        ServiceLocator.getApplication().getString(R.string.centerStringRes02)
                    }
                }
                if (!TextUtils.isEmpty(user.getEmail())) {
                    info.userName = user.getEmail()
                } else {
                    info.userName = nickName
                }
            } else {
                // Inside the list, userName is the mobile/email candidate. A non-anonymous user
                // with neither gets a business-module placeholder instead of centerStringRes02.
                if (TextUtils.isEmpty(nickName)) {
                    nickName = if (isTemporaryUser()) {
                        ServiceLocator.getApplication().getString(R.string.centerStringRes23)
                    } else {
                        ServiceLocator.getApplication()
                            .getString(com.calverex.smart.business.R.string.businessStringE)
                    }
                }
                info.userName = nickName
            }
        } else {
            // Without a list the order is reversed: email, then mobile, then a placeholder.
            var defaultValue = user.getEmail()
            if (TextUtils.isEmpty(defaultValue)) {
                defaultValue = user.getMobile()
                if (TextUtils.isEmpty(defaultValue)) {
                    defaultValue = if (isTemporaryUser()) {
                        ServiceLocator.getApplication().getString(R.string.centerStringRes23)
                    } else {
                        ServiceLocator.getApplication().getString(R.string.centerStringRes02)
                    }
                }
            }
            info.userName = defaultValue
        }
        info.nickName = accountName
        info.headUrl = user.getHeadPic()
        // Each isTemporaryUser call repeats the service lookup.
        info.isTemporary = isTemporaryUser()
        return info
    }

    /**
     * A mutable holder filled field by field in buildProfileInfo.
     */
    class ProfileInfo(
        var isTemporary: Boolean = false,
        var userName: String? = null,
        var nickName: String? = null,
        var headUrl: String? = null,
    )
}
