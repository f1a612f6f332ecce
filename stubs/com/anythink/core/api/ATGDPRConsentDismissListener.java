// Stand-in for the AnyThink ad SDK (not to be had here): the listener told when the GDPR consent
// dialog is dismissed. Only the members the app calls.
package com.anythink.core.api;

public interface ATGDPRConsentDismissListener {

    /** What the consent dialog ended with. */
    class ConsentDismissInfo {
        private final boolean consentGiven;

        public ConsentDismissInfo(boolean consentGiven) {
            this.consentGiven = consentGiven;
        }

        public boolean isConsentGiven() {
            return consentGiven;
        }
    }

    void onDismiss(ConsentDismissInfo consentDismissInfo);
}
