// Stand-in for the Facebook SDK's CallbackManager, the Facebook sign-in (an outside service that
// can't be had here): what takes the sign-in page's activity results; onActivityResult tells whether
// a registered callback handled one. Nothing here registers a callback, so no sign-in completes.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
