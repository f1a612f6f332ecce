/*
 * Covers the pages reached through the privacy router: the policy list, the export result page and
 * the parental authorization page. The helpers follow the same pattern as the export tests: sign
 * in and drain the launcher's starts, flatten view trees to text, and find a list row by any text
 * it contains. openPolicyList appends a query string to the route, so one helper serves both the
 * full list and the documents-only list. The export test repeats the request and confirmation
 * steps to reach the result page with a real outcome, while the failure case builds the result
 * intent by hand.
 */
package com.calverex.smart.privacy.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.R;
import com.calverex.smart.privacy.setting.ui.InformationExportActivity;
import com.calverex.smart.privacy.setting.ui.InformationExportConfirmActivity;
import com.calverex.smart.privacy.setting.ui.InformationExportResultActivity;
import com.calverex.smart.privacy.setting.ui.ParentAuthorizeManageActivity;
import com.calverex.smart.privacy.setting.ui.PersonalPrivacySettingActivity;
import com.calverex.smart.privacy.setting.ui.PrivacyPolicySettingActivity;
import com.calverex.smart.standin.StandInCloud;
import com.example.smarthome.LauncherActivity;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import unnamed.Router;

/**
 * The privacy router PrivacySettingApp: the policy list (route privacy_policy_setting), the
 * information export's result page and the parental authorization page (route parent_authorize).
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicySettingTest {

    /**
     * Pops one recorded activity start from the application's shadow, or returns null when none is
     * left.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Drains every start the launcher and the sign-in caused, so later next() calls see only
     * routed pages.
     */
    private static void signIn(String email) {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        TestSession.signIn(email);
        while (next() != null) {
            // the screens started so far
        }
    }

    /**
     * Collects every TextView's text in the tree depth first, one per line, so tests can search a
     * whole row or window with contains().
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder out = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    /**
     * Returns the first bound child whose flattened text contains title, so a partial title
     * matches the first row that includes it. The AssertionError message lists every visible text
     * to show what was present.
     */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(title)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + title + " in\n" + texts(list));
    }

    /**
     * The query is appended to the route name unchanged: "" opens the full list and
     * "?protocolOnly=1" the documents-only list. The list is then laid out at 1080 by 4000 so its
     * rows exist.
     */
    private static PrivacyPolicySettingActivity openPolicyList(String query) {
        Router.open(RuntimeEnvironment.getApplication(), "privacy_policy_setting" + query);
        Intent intent = next();
        assertEquals(PrivacyPolicySettingActivity.class.getName(), intent.getComponent().getClassName());
        PrivacyPolicySettingActivity page = Robolectric.buildActivity(PrivacyPolicySettingActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.policy_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return page;
    }

    @Test
    public void policyListOpensThePrivacyPages() {
        signIn("hana@example.com");
        PrivacyPolicySettingActivity page = openPolicyList("");
        RecyclerView list = page.findViewById(R.id.policy_list);
        String shown = texts(list);
        assertTrue(shown, shown.contains("Privacy policy") && shown.contains("User agreement") && shown.contains("Withdraw consent"));

        // The stand-in cloud gives no document addresses: a document row opens nothing.
        row(list, "Privacy policy").performClick();
        // next() reads the application's shadow, so a null here means the document row started
        // nothing at all.
        assertNull(next());

        // This row starts its page for a result, so the intent is taken from the activity's shadow
        // with getNextStartedActivityForResult rather than from next().
        row(list, "Permissions and notifications").performClick();
        Intent settings = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(PersonalPrivacySettingActivity.class.getName(), settings.getComponent().getClassName());
    }

    @Test
    public void protocolOnlyListShowsTheDocumentsAlone() {
        signIn("ivan@example.com");
        RecyclerView list = openPolicyList("?protocolOnly=1").findViewById(R.id.policy_list);
        String shown = texts(list);
        assertTrue(shown, shown.contains("Children's privacy policy"));
        // The documents-only list must drop both the permissions row and the withdraw row while
        // keeping the documents.
        assertFalse(shown, shown.contains("Permissions and notifications") || shown.contains("Withdraw consent"));
    }

    @Test
    public void confirmedExportEndsOnTheResultPageThenThePolicyList() {
        signIn("jade@example.com");
        Router.open(RuntimeEnvironment.getApplication(), "information_export");
        InformationExportActivity export = Robolectric.buildActivity(InformationExportActivity.class, next()).setup().get();
        ((TextView) export.findViewById(R.id.email_input)).setText("jade@example.com");
        // Submitting with the signed-in address lets the request succeed, so confirming leads to a
        // successful result page.
        export.findViewById(R.id.submit_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent confirm = next();
        InformationExportConfirmActivity confirmPage =
                Robolectric.buildActivity(InformationExportConfirmActivity.class, confirm).setup().get();
        confirmPage.findViewById(R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent result = next();
        assertEquals(InformationExportResultActivity.class.getName(), result.getComponent().getClassName());
        InformationExportResultActivity resultPage = Robolectric.buildActivity(InformationExportResultActivity.class, result).setup().get();
        // A visible email text marks the success layout, in contrast with the failure case below.
        assertEquals(View.VISIBLE, resultPage.findViewById(R.id.email_text).getVisibility());
        // Done must start the policy list and finish the result page.
        resultPage.findViewById(R.id.done_button).performClick();
        assertEquals(PrivacyPolicySettingActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(resultPage.isFinishing());
    }

    @Test
    public void failedExportHidesTheAddress() {
        // With isSuccessful false, the title reads "Export failed" and the email view is GONE, so
        // the address takes no space on screen even though it is passed in.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InformationExportResultActivity.class)
                .putExtra("isSuccessful", false).putExtra("email", "kim@example.com");
        InformationExportResultActivity page = Robolectric.buildActivity(InformationExportResultActivity.class, intent).setup().get();
        assertEquals("Export failed", ((TextView) page.findViewById(R.id.result_title)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.email_text).getVisibility());
    }

    @Test
    public void parentalAuthorizationListsTheHomesAndCannotWithdraw() {
        signIn("lena@example.com");
        // The home is created before the route opens, so the page's load, finished by the idle
        // below, includes it; the home has a single room, Kitchen.
        StandInCloud.get().createHome("Lakeside", 0, 0, "", Collections.singletonList("Kitchen"));
        Router.open(RuntimeEnvironment.getApplication(), "parent_authorize");
        Intent intent = next();
        assertEquals(ParentAuthorizeManageActivity.class.getName(), intent.getComponent().getClassName());
        ParentAuthorizeManageActivity page = Robolectric.buildActivity(ParentAuthorizeManageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The whole window's text is searched because the home name may appear anywhere on the
        // page.
        String shown = texts(page.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Lakeside"));

        // The revoke button's id comes from com.example.smarthome.R, not from the R imported by
        // this file.
        page.findViewById(com.example.smarthome.R.id.parent_authorize_revoke).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The cast to AlertDialog gives access to the positive button of the latest dialog shown.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Confirm", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming ends in the "revoke fail" toast, which is what shows the withdrawal cannot go
        // through.
        assertEquals("revoke fail", ShadowToast.getTextOfLatestToast());
    }
}
