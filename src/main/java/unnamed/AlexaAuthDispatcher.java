package unnamed;

import android.content.Intent;

import com.calverex.social.amazon.activity.AlexaAuthActivity;
import com.calverex.social.amazon.activity.AmazonBindProcessActivity;
import com.calverex.social.amazon.triple.IDispatcher;

/**
 * Runs the Alexa auth page's intent: nobody logged in keeps the authorization pending and opens
 * route "login" (AmazonApp reopens the page after the login); an Alexa redirect back into the app
 * (AlexaRedirectFlow) submits its code; anything else opens the bind page's start ("goto_link").
 * The auth page closes once it has handed on.
 */
public class AlexaAuthDispatcher implements IDispatcher {
    private final AlexaAuthActivity activity;

    public AlexaAuthDispatcher(AlexaAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatch(Intent intent) {
        if (!UserManager.getInstance().isLogin()) {
            PendingLoginState.setPending();
            Router.open(activity, "login", null);
            return;
        }
        BaseFlow redirect = new AlexaRedirectFlow(activity, intent);
        if (redirect.canHandle()) {
            redirect.handle();
        } else {
            Intent start = new Intent(activity, AmazonBindProcessActivity.class);
            start.putExtra("type", "goto_link");
            activity.startActivity(start);
        }
        ActivityNavigator.closeActivity(activity);
    }
}
