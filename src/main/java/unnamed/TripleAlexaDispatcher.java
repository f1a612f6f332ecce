package unnamed;

import android.content.Intent;

import com.calverex.social.amazon.activity.AmazonBindProcessActivity;
import com.calverex.social.amazon.activity.TripleAlexaAccountLinkActivity;
import com.calverex.social.amazon.triple.IDispatcher;

/**
 * Runs the Alexa account-link result page's intent (route "alexa_account_linking"): its extras
 * (type, code, state, scope) go on to the bind page, and the result page closes.
 */
public class TripleAlexaDispatcher implements IDispatcher {
    private final TripleAlexaAccountLinkActivity activity;

    public TripleAlexaDispatcher(TripleAlexaAccountLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatch(Intent intent) {
        Intent bind = new Intent(activity, AmazonBindProcessActivity.class);
        if (intent.getExtras() != null) {
            bind.putExtras(intent.getExtras());
        }
        activity.startActivity(bind);
        ActivityNavigator.closeActivity(activity);
    }
}
