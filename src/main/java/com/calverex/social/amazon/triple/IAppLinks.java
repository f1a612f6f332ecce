package com.calverex.social.amazon.triple;

import android.content.Intent;

/** Tells whether an intent came in through an app link. */
public interface IAppLinks {
    boolean isAppLink(Intent intent);
}
