/*
 * Checks that the privacy page's data authorization switch mirrors the user's cloud authorization,
 * and that turning it off also withdraws marketing push. dataSwitch opens the page by route, lays
 * out its list at a fixed size so the rows bind, and returns the switch of the row titled Data
 * authorization. Because each call opens a fresh page, reading its state shows what is stored, not
 * a view's leftover state. Marketing push is granted on the pre-authorization page, built from an
 * intent carrying a PrivacyAuthorizationBean.
 */
package com.calverex.smart.privacy.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.privacy.auth.api.AbsPrivacyAuthorizationService;
import com.calverex.smart.privacy.setting.ui.PersonalPrivacySettingActivity;
import com.calverex.smart.privacy.setting.ui.PrivacyAdvanceAuthActivity;
import com.calverex.smart.sdk.bean.privacy.AuthorizationType;
import com.calverex.smart.sdk.bean.privacy.PrivacyAuthorizationBean;
import com.example.smarthome.LauncherActivity;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Router;
import unnamed.ServiceLocator;

/** Route privacy_setting: the data authorization switch is the user's cloud authorization. */
@RunWith(RobolectricTestRunner.class)
public class DataAuthorizationCellTest {

    /**
     * Opening the page from the application means its intent is the next one recorded on the
     * application's shadow.
     */
    private static CompoundButton dataSwitch() {
        Router.open(RuntimeEnvironment.getApplication(), "privacy_setting");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PersonalPrivacySettingActivity page =
                Robolectric.buildActivity(PersonalPrivacySettingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.findViewById(R.id.privacy_setting_list);
        // A RecyclerView creates child rows only after measure and layout; 1080 by 4000 pixels is
        // tall enough for every row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.privacy_item_title);
            if (title != null && "Data authorization".contentEquals(title.getText())) {
                return list.getChildAt(i).findViewById(R.id.privacy_item_switch);
            }
        }
        // Throws when no bound row has the title, so a renamed or missing row fails loudly.
        throw new AssertionError("no data authorization row");
    }

    @Test
    public void switchingDataOffAlsoWithdrawsMarketingPush() {
        // The launcher runs first so that app startup has happened before the sign-in.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        TestSession.signIn("dana@example.com");
        // Draining the intents started so far ensures dataSwitch reads the privacy page's intent
        // rather than one started earlier.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens started so far
        }
        AbsPrivacyAuthorizationService service =
                ServiceLocator.getService(AbsPrivacyAuthorizationService.class.getName());

        CompoundButton data = dataSwitch();
        // A freshly signed-in user starts without data authorization.
        assertFalse(data.isChecked());
        data.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.isDataAuthorized());
        // A new page reads the stored state, proving the click was saved and not only shown.
        assertTrue(dataSwitch().isChecked());

        // Marketing push is chosen on the pre-authorization page (the privacy_ad_push row has its own ad-push API).
        PrivacyAuthorizationBean given = new PrivacyAuthorizationBean();
        // Marking data authorization as given in the bean starts the pre-authorization page from
        // that state.
        given.statusMap.put(AuthorizationType.DATA_AUTHORIZATION, true);
        Intent auth = new Intent(RuntimeEnvironment.getApplication(), PrivacyAdvanceAuthActivity.class).putExtra("auth_data", given);
        PrivacyAdvanceAuthActivity choices = Robolectric.buildActivity(PrivacyAdvanceAuthActivity.class, auth).setup().get();
        RecyclerView cards = choices.findViewById(com.calverex.smart.R.id.auth_list);
        // Measuring and laying out the list binds its cards, so a view holder at position 2 exists
        // to click.
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 1080, 2400);
        // Clicks a view inside the third card; position 2 is fixed by the card order the page
        // builds.
        cards.findViewHolderForAdapterPosition(2).itemView.findViewById(com.calverex.smart.R.id.d).performClick();
        choices.findViewById(com.calverex.smart.R.id.auth_submit_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Submitting the choices grants marketing push through the same service that the data
        // switch writes.
        assertTrue(service.isMarketingPushAuthorized());

        dataSwitch().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(service.isDataAuthorized());
        // Withdrawing data authorization also withdraws marketing push, though only the data
        // switch was touched.
        assertFalse(service.isMarketingPushAuthorized());
        assertFalse(dataSwitch().isChecked());
    }
}
