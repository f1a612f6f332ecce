// Stands in for the TikTok open SDK's installed-app check (that SDK is not served by any registry).
package com.tiktok.open.sdk.core.appcheck;

public interface ITikTokAppCheck {
    /** Whether the app this check names is installed with the expected signature. */
    boolean b();

    String getPackageName();

    String getSignature();
}
