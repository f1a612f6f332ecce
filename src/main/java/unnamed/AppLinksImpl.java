package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.calverex.social.amazon.triple.IAppLinks;

/** An app link is a VIEW intent whose address is an http(s) page. */
public class AppLinksImpl implements IAppLinks {
    @Override
    public boolean isAppLink(Intent intent) {
        if (intent == null || !Intent.ACTION_VIEW.equals(intent.getAction())) {
            return false;
        }
        Uri uri = intent.getData();
        return uri != null && ("https".equals(uri.getScheme()) || "http".equals(uri.getScheme()));
    }
}
