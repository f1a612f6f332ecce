package com.calverex.smart.personal.account.security.plug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.app.AlertDialog;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.login.skt.StandInLoginKit;
import com.calverex.smart.login.ui.activity.ChangePasswordActivity;
import com.calverex.smart.login.ui.activity.SetPasswordActivity;
import com.calverex.smart.login.ui.activity.VerifyAccountActivity;
import com.calverex.smart.login.ui.widget.AccountView;
import com.calverex.smart.personal.account.info.plug.activity.PersonalInfoActivity;
import com.calverex.smart.personal.account.security.plug.activity.AccountSecurityActivity;
import com.calverex.smart.personal.account.security.plug.activity.HomeAssistantAuthorActivity;
import com.calverex.smart.personal.account.security.plug.activity.MultiTerminalLoginActivity;
import com.calverex.smart.personal.cloud.project.activity.CloudProjectListActivity;
import com.calverex.smart.personal.core.bean.CloudProjectBean;
import com.calverex.smart.personal.core.bean.HomeAssistantBean;
import com.calverex.smart.social.auth.manager.ui.DeAuthorizeActivity;
import com.calverex.smart.speech.skill.auth.manager.bean.AuthPlatFormsBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInCloudProjects;
import com.calverex.smart.standin.StandInHomeAssistant;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.PersonalAccountCore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The account and security page (route account_and_safety), opened from the personal info page's account row. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityPageTest {

    /** Taps the row that shows the text and returns the page it started. */
    private static Intent tapRow(android.app.Activity page, String text) {
        // Only the list under the page is searched, and a null result fails with the row's text as
        // the message.
        View view = TestSession.findText(page.findViewById(com.example.smarthome.R.id.recycler_view), text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        // Click handlers may post work to the main looper; idling runs it so any startActivity has
        // been recorded.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns and removes the newest started intent, or null when the click started nothing.
        return shadowOf(page).getNextStartedActivity();
    }

    /** Signs in and opens the account page from the personal info page's account row. */
    private static AccountSecurityActivity openFromInfoPage() {
        // The account signed in here is the one later tests read back from StandInCloud.
        TestSession.signIn("me@example.com");
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = tapRow(info, "Account and Security");
        assertEquals(AccountSecurityActivity.class.getName(), next.getComponent().getClassName());
        // Building from the captured intent passes on whatever extras the info page set.
        AccountSecurityActivity page = Robolectric.buildActivity(AccountSecurityActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void accountRowOpensThePageWithTheUsersCode() {
        AccountSecurityActivity page = openFromInfoPage();
        View list = page.findViewById(com.example.smarthome.R.id.recycler_view);
        assertNotNull(TestSession.findText(list, "User ID"));
        assertNotNull(TestSession.findText(list, StandInCloud.get().requireUser().userAlias));
    }

    /** Password: a reset code is mailed to the account's address, and the new password set with it logs in. */
    @Test
    public void passwordRowMailsAResetCodeAndTheNewPasswordLogsIn() {
        // The password flow runs over three pages in turn: change, verify and set password, each
        // built from the intent the previous one started.
        Intent next = tapRow(openFromInfoPage(), "Password");
        assertEquals(ChangePasswordActivity.class.getName(), next.getComponent().getClassName());
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, next).setup().get();
        ((ViewGroup) change.findViewById(com.calverex.smart.login.R.id.W)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first child of the change page's button group is clicked above; the verify page is
        // built from the intent that click started.
        VerifyAccountActivity verify = Robolectric.buildActivity(VerifyAccountActivity.class, shadowOf(change).getNextStartedActivity()).setup().get();
        ((TextView) verify.findViewById(com.example.smarthome.R.id.et_text))
                .setText(StandInLoginKit.lastCode("me@example.com", StandInLoginKit.CODE_RESET_PASSWORD));
        // No submit button is tapped: once the mailed code is entered and the looper idles, the
        // verify page has started the set-password page.
        shadowOf(Looper.getMainLooper()).idle();
        SetPasswordActivity password = Robolectric.buildActivity(SetPasswordActivity.class, shadowOf(verify).getNextStartedActivity()).setup().get();
        ((AccountView) password.findViewById(com.calverex.smart.login.R.id.account_view)).setText("new12345");
        ((ViewGroup) password.findViewById(com.calverex.smart.login.R.id.btn_submit)).getChildAt(0).performClick();
        // Draining the looper lets the submit finish storing the new password before the test logs
        // out.
        shadowOf(Looper.getMainLooper()).idle();

        // Logging out first means the login below is checked against the stored password alone.
        ThingHomeSdk.getUserInstance().logout(null);
        ThingHomeSdk.getUserInstance().loginWithPassword("1", "me@example.com", "new12345", TestSession.failOnError());
        shadowOf(Looper.getMainLooper()).idle();
        // isLogin is true only if the login with the new password succeeded.
        assertTrue(ThingHomeSdk.getUserInstance().isLogin());
    }

    @Test
    public void loggedInDevicesListsThisPhone() {
        // Set before openFromInfoPage signs in, so this device's id is fixed throughout the
        // session.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "phone-1");
        Intent next = tapRow(openFromInfoPage(), "Logged-in Devices");
        assertEquals(MultiTerminalLoginActivity.class.getName(), next.getComponent().getClassName());
        MultiTerminalLoginActivity devices = Robolectric.buildActivity(MultiTerminalLoginActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View list = devices.findViewById(com.example.smarthome.R.id.recycler_view);
        // Both the platform name and the marker for the current device must appear in the list.
        assertNotNull(TestSession.findText(list, "Android"));
        assertNotNull(TestSession.findText(list, "This phone"));
    }

    /** The delete-account row: with no value-added services in the cloud it goes on to the cloud's deletion page (route log_off). */
    @Test
    @Config(qualifiers = "w360dp-h1000dp")
    public void deleteAccountWithoutServicesOpensTheDeletionPage() throws InterruptedException {
        AccountSecurityActivity page = openFromInfoPage();
        // The 1000dp-tall screen set above lets this lower row be laid out so its text can be
        // found.
        View list = page.findViewById(com.example.smarthome.R.id.recycler_view);
        View row = TestSession.findText(list, "Delete Account");
        assertNotNull(row);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // The click first asks the cloud about the account's services, so the test polls; peek
        // leaves the intent in place for the read below.
        TestSession.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        // the host the cloud gave the new account for its region
        String host = StandInCloud.get().requireUser().domain.mobileApiUrl;
        assertNotNull(host);
        // The deletion page receives the account's regional API host through the "Uri" extra.
        assertEquals(host, shadowOf(page).getNextStartedActivity().getStringExtra("Uri"));
    }

    /** The region row names every country sharing the user's calling code ("1" here), from the phone's own list. */
    @Test
    public void regionRowNamesTheCountriesOfTheUsersCallingCode() {
        View list = openFromInfoPage().findViewById(com.example.smarthome.R.id.recycler_view);
        // The region value sits in the same parent as the label.
        View row = (View) TestSession.findText(list, "Region").getParent();
        String names = ((TextView) row.findViewById(com.calverex.smart.uispecs.R.id.h0)).getText().toString();
        // Both names must appear, with Canada followed by a slash, so countries sharing a calling
        // code are joined into one text.
        assertTrue(names, names.contains("Canada/") && names.contains("United States"));
    }

    @Test
    @Config(qualifiers = "w360dp-h1000dp")
    public void authorizedPlatformRowOpensItsDeauthorizationAndTheListIsReloadedAfterIt() throws InterruptedException {
        TestSession.signIn("me@example.com");
        // The platform is seeded before the page is built, so the first load of the list includes
        // it.
        StandInCloud.get().authorizedPlatforms().add("alexa");
        // Built without an intent, so this test does not go through the personal info page.
        AccountSecurityActivity account = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        View list = account.findViewById(com.example.smarthome.R.id.recycler_view);
        TestSession.waitFor(() -> TestSession.findText(list, "alexa") != null);
        Intent next = tapRow(account, "alexa");
        assertEquals(DeAuthorizeActivity.class.getName(), next.getComponent().getClassName());
        // The deauthorization page receives the tapped platform as a parcelable under
        // "authority_bean".
        assertEquals("alexa", ((AuthPlatFormsBean) next.getParcelableExtra("authority_bean")).getClientType());

        // the platform withdrawn on its page, which ends with RESULT_OK: the row is gone
        StandInCloud.get().authorizedPlatforms().remove("alexa");
        // A null data intent is enough; only RESULT_OK is needed to make the page reload.
        shadowOf(account).receiveResult(next, android.app.Activity.RESULT_OK, null);
        TestSession.waitFor(() -> TestSession.findText(list, "alexa") == null);
        assertNull(TestSession.findText(list, "alexa"));
    }

    /**
     * An account a Home Assistant server linked shows the Home Assistant row; it opens the authorization page with the
     * date, and withdrawing there ends the authorization in the cloud and closes the page.
     */
    @Test
    @Config(qualifiers = "w360dp-h1000dp")
    public void homeAssistantRowOpensItsPageWhereTheAuthorizationIsWithdrawn() throws InterruptedException {
        TestSession.signIn("me@example.com");
        // Seeds an authorization in the cloud before the page loads, so the authorization row
        // appears.
        StandInHomeAssistant.authorize();
        AccountSecurityActivity account = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        View list = account.findViewById(com.example.smarthome.R.id.recycler_view);
        TestSession.waitFor(() -> TestSession.findText(list, "Home Assistant Authorization") != null);
        Intent next = tapRow(account, "Home Assistant Authorization");
        assertEquals(HomeAssistantAuthorActivity.class.getName(), next.getComponent().getClassName());

        HomeAssistantAuthorActivity page = Robolectric.buildActivity(HomeAssistantAuthorActivity.class, next).setup().get();
        // The expected date is today in yyyy.MM.dd form, so the seeded authorization is shown
        // dated at the moment the test runs.
        String day = new SimpleDateFormat("yyyy.MM.dd").format(new Date());
        assertNotNull(TestSession.findText(page.getWindow().getDecorView(), "Authorized on " + day));
        TestSession.findText(page.getWindow().getDecorView(), "Withdraw Authorization").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSession.waitFor(page::isFinishing);
        assertTrue(page.isFinishing());

        AtomicReference<HomeAssistantBean> info = new AtomicReference<>();
        // The cloud is queried again, independently of the page, to see that the authorization was
        // actually removed.
        new PersonalAccountCore().getHomeAssistantInfo(new com.calverex.smart.android.network.Business.ResultListener<HomeAssistantBean>() {
            @Override
            public void onFailure(com.calverex.smart.android.network.http.BusinessResponse r, HomeAssistantBean b, String api) {
            }

            @Override
            public void onSuccess(com.calverex.smart.android.network.http.BusinessResponse r, HomeAssistantBean b, String api) {
                // The callback writes into an AtomicReference, so the value is visible to the
                // polling loop whichever thread the callback runs on.
                info.set(b);
            }
        });
        // A failure leaves the reference null, so only a successful reply ends this wait.
        TestSession.waitFor(() -> info.get() != null);
        assertTrue(info.get().getAuthorizationDetails().isEmpty());
    }

    /**
     * An account bound to a cloud project shows the cloud project row; its page lists the project, and unbinding it
     * there (confirmed) unbinds it in the cloud and closes the page with a result.
     */
    @Test
    @Config(qualifiers = "w360dp-h1000dp")
    public void cloudProjectRowOpensTheProjectsWhereOneIsUnbound() throws InterruptedException {
        TestSession.signIn("me@example.com");
        // Binds a project named "Garden" in the cloud before the page loads, so the cloud project
        // row is shown.
        StandInCloudProjects.bind("Garden");
        AccountSecurityActivity account = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        View list = account.findViewById(com.example.smarthome.R.id.recycler_view);
        TestSession.waitFor(() -> TestSession.findText(list, "Cloud Projects") != null);
        Intent next = tapRow(account, "Cloud Projects");
        assertEquals(CloudProjectListActivity.class.getName(), next.getComponent().getClassName());

        CloudProjectListActivity page = Robolectric.buildActivity(CloudProjectListActivity.class, next).setup().get();
        // The project list loads asynchronously, so the test polls for the project's name before
        // tapping it.
        TestSession.waitFor(() -> TestSession.findText(page.getWindow().getDecorView(), "Garden") != null);
        View row = TestSession.findText(page.getWindow().getDecorView(), "Garden");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSession.waitFor(page::isFinishing);
        // The page must end with RESULT_OK, and not just close, so the page that opened it knows
        // to reload.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(page).getResultCode());

        AtomicReference<List<CloudProjectBean>> left = new AtomicReference<>();
        new PersonalAccountCore().getCloudProjectList(new com.calverex.smart.android.network.Business.ResultListener<List<CloudProjectBean>>() {
            @Override
            public void onFailure(com.calverex.smart.android.network.http.BusinessResponse r, List<CloudProjectBean> b, String api) {
            }

            @Override
            public void onSuccess(com.calverex.smart.android.network.http.BusinessResponse r, List<CloudProjectBean> b, String api) {
                left.set(b);
            }
        });
        TestSession.waitFor(() -> left.get() != null);
        // An empty list from the cloud shows that the single bound project was unbound.
        assertTrue(left.get().isEmpty());
    }

    /**
     * An account registered through a social platform (Facebook here) shows the third-party account section with that
     * platform, bound; the app offers no WeChat or LINE binding (their switches are unset), so no other platform shows.
     */
    @Test
    @Config(qualifiers = "w360dp-h1000dp")
    public void accountRegisteredThroughFacebookShowsItAsBoundThirdPartyAccount() throws InterruptedException {
        TestSession.signIn("me@example.com");
        StandInCloud.get().requireUser().regFrom = 5;
        // The nickname is expected again below, as the content description of the bound label.
        StandInCloud.get().requireUser().snsNickname = "Kim";
        AccountSecurityActivity account = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        View list = account.findViewById(com.example.smarthome.R.id.recycler_view);
        TestSession.waitFor(() -> TestSession.findText(list, "Facebook") != null);
        assertNotNull(TestSession.findText(list, "Third-party accounts"));
        // The bound label is searched only within the platform's own row, found as the parent of
        // the platform name.
        View row = (View) TestSession.findText(list, "Facebook").getParent();
        assertEquals("Kim", TestSession.findText(row, "Bound").getContentDescription());
        // Only this one platform's binding may show, since no other binding is offered.
        assertNull(TestSession.findText(list, "WeChat"));
    }
}
