/*
 * Holds only the listener that reports whether a panel translation update failed or succeeded; it
 * is never instantiated.
 */
package com.calverex.smart.panel.download;

/** The panel translations' update. */
public final class I18nUpdateModel {
    private I18nUpdateModel() {
    }

    public interface I18nUpdateListener {
        void onFailure(String errCode, String errMessage);

        void onSuccess();
    }
}
