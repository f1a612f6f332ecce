/*
 * Handles a redirect intent whose data URI carries "code" and "state" query parameters. The
 * constructor reads the URI and parses both values. canHandle accepts the intent only when it is
 * an app link and both values exist. handle forwards them to the bind-process activity as a
 * "bind_result", but only after the returned state matches the one held in KeyValueCache.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.calverex.smart.android.common.utils.L;
import com.calverex.social.amazon.activity.AmazonBindProcessActivity;
import com.calverex.social.amazon.triple.IAppLinks;

public class AlexaRedirectFlow extends BaseFlow {

    private IAppLinks appLinks;

    private String authCode;

    private String authState;

    private Uri uri;

    public AlexaRedirectFlow(androidx.appcompat.app.AppCompatActivity activity, Intent intent) {
        super(activity, intent);
        this.authCode = "";
        this.authState = "";
        this.appLinks = new AppLinksImpl();
        this.uri = this.intent != null ? this.intent.getData() : null;
        parseQueryParams();
    }


    private void parseQueryParams() {
        // getQueryParameter returns null for a missing parameter, so null (not an empty string) is
        // what canHandle treats as absent. The empty strings set in the constructor are always
        // replaced here.
        this.authCode = this.uri != null ? this.uri.getQueryParameter("code") : null;
        this.authState = this.uri != null ? this.uri.getQueryParameter("state") : null;
    }

    @Override
    public boolean canHandle() {
        if (this.intent == null && this.uri == null) {
            return false;
        }
        if (this.appLinks.isAppLink(this.intent) && this.authCode != null && this.authState != null) {
            return true;
        }
        return false;
    }

    @Override
    public void handle() {
        // State check: on a mismatch the method logs and returns, so no authorization code reaches
        // the bind activity.
        if (!KeyValueCache.getString("alexa_url_state").equals(this.authState)) {
            L.e("AlexaRedirectWithAppLinksFlow", "alexa url state not equality, can not jump oem app");
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this.activity, AmazonBindProcessActivity.class);
        intent.putExtra("code", this.authCode);
        intent.putExtra("state", this.authState);
        intent.putExtra("type", "bind_result");
        intent.setFlags(67108864);
        ActivityNavigator.navigate(this.activity, intent, 0, true);
    }
}
