/*
 * Carries the settings for the look of the carrier's login page from the app to the SSO service.
 * The Builder's setters store each call's arguments in a map keyed by the setter's name. The
 * content view and the two listeners are kept in fields of their own. build() copies the collected
 * settings into a read-only config, which the service then reads by name through get() and the
 * getters.
 */
package com.calverex.smart.cmccsso.bean;

import android.content.Context;
import android.view.View;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The look of the carrier's one-click login page, as the app sets it up: the Builder collects
 * each setting under its name and the SSO service reads them when it opens the page.
 */
public class AuthThemeConfig {
    /** Where the carrier's own agreement name goes in the privacy text. */
    public static final String PLACEHOLDER = "&&";

    /**
     * The login button's listener, with one callback as a press begins and one when it completes.
     * Each callback receives the page's context and a JSON object.
     */
    public interface LoginClickListener {
        void onLoginClickStart(Context context, JSONObject jsonObject);

        void onLoginClickComplete(Context context, JSONObject jsonObject);
    }

    /**
     * Called on a login press, with the page's context and a JSON object.
     */
    public interface CheckBoxListener {
        void onLoginClick(Context context, JSONObject jsonObject);
    }

    /**
     * Maps each setting name to its arguments, in the order the setter received them.
     */
    private final Map<String, List<Object>> settings;
    private final View contentView;
    private final LoginClickListener loginClickListener;
    private final CheckBoxListener checkBoxListener;

    private AuthThemeConfig(Builder builder) {
        // The map is copied when the config is built. Later builder calls change neither this
        // config nor any config built earlier.
        settings = Collections.unmodifiableMap(new HashMap<>(builder.settings));
        contentView = builder.contentView;
        loginClickListener = builder.loginClickListener;
        checkBoxListener = builder.checkBoxListener;
    }

    /** The values given to a setting (the setter's name without "set"), or null when unset. */
    public List<Object> get(String name) {
        return settings.get(name);
    }

    public View getAuthContentView() {
        return contentView;
    }

    public LoginClickListener getLoginClickListener() {
        return loginClickListener;
    }

    public CheckBoxListener getCheckBoxListener() {
        return checkBoxListener;
    }

    public static class Builder {
        private final Map<String, List<Object>> settings = new HashMap<>();
        private View contentView;
        private LoginClickListener loginClickListener;
        private CheckBoxListener checkBoxListener;

        /**
         * Every setter that goes through here keys its values by its own name without "set". A
         * later call with the same name replaces the earlier values. For example,
         * setLogBtnMargin(16, 16) makes get("LogBtnMargin") return [16, 16].
         */
        private Builder put(String name, Object... values) {
            settings.put(name, Arrays.asList(values));
            return this;
        }

        public Builder setStatusBar(int color, boolean darkText) {
            return put("StatusBar", color, darkText);
        }

        public Builder setNavTextColor(int color) {
            return put("NavTextColor", color);
        }

        public Builder setClauseLayoutResID(int layoutId, String backId) {
            return put("ClauseLayoutResID", layoutId, backId);
        }

        public Builder setAuthPageActIn(String enterAnim, String exitAnim) {
            return put("AuthPageActIn", enterAnim, exitAnim);
        }

        public Builder setAuthPageActOut(String enterAnim, String exitAnim) {
            return put("AuthPageActOut", enterAnim, exitAnim);
        }

        /**
         * The content view and both listeners are objects rather than settings, so they stay out
         * of the map and get() never returns them.
         */
        public Builder setAuthContentView(View view) {
            contentView = view;
            return this;
        }

        public Builder setNumberSize(int size, boolean bold) {
            return put("NumberSize", size, bold);
        }

        public Builder setNumFieldOffsetY_B(int offset) {
            return put("NumFieldOffsetY_B", offset);
        }

        public Builder setNumberColor(int color) {
            return put("NumberColor", color);
        }

        public Builder setLogBtnText(String text) {
            return put("LogBtnText", text);
        }

        public Builder setLogBtnImgPath(String path) {
            return put("LogBtnImgPath", path);
        }

        public Builder setLogBtnMargin(int left, int right) {
            return put("LogBtnMargin", left, right);
        }

        public Builder setLogBtnOffsetY_B(int offset) {
            return put("LogBtnOffsetY_B", offset);
        }

        public Builder setLogBtn(int width, int height) {
            return put("LogBtn", width, height);
        }

        public Builder setLogBtnClickListener(LoginClickListener listener) {
            loginClickListener = listener;
            return this;
        }

        /**
         * The text comes first, then the names and URLs in the order given. Because values is an
         * Object[], it is passed as the varargs array itself. The list therefore holds each entry
         * separately, with no nested array.
         */
        public Builder setPrivacyAlignment(String text, String... namesAndUrls) {
            Object[] values = new Object[namesAndUrls.length + 1];
            values[0] = text;
            System.arraycopy(namesAndUrls, 0, values, 1, namesAndUrls.length);
            return put("PrivacyAlignment", values);
        }

        /**
         * The values are stored in the order size, text colour, link colour, centred, bold.
         */
        public Builder setPrivacyText(int size, int textColor, int linkColor, boolean gravityCenter, boolean bold) {
            return put("PrivacyText", size, textColor, linkColor, gravityCenter, bold);
        }

        public Builder setPrivacyMargin(int left, int right) {
            return put("PrivacyMargin", left, right);
        }

        public Builder setPrivacyOffsetY_B(int offset) {
            return put("PrivacyOffsetY_B", offset);
        }

        public Builder setPrivacyBookSymbol(boolean bookSymbol) {
            return put("PrivacyBookSymbol", bookSymbol);
        }

        public Builder setCheckBoxListener(CheckBoxListener listener) {
            checkBoxListener = listener;
            return this;
        }

        public Builder setCheckTipText(String text) {
            return put("CheckTipText", text);
        }

        public Builder setCheckBoxLocation(int location) {
            return put("CheckBoxLocation", location);
        }

        public Builder setPrivacyState(boolean checked) {
            return put("PrivacyState", checked);
        }

        public Builder setWindowBottom(int bottom) {
            return put("WindowBottom", bottom);
        }

        /**
         * The values are stored in the order checked image, unchecked image, width, height.
         */
        public Builder setCheckBoxImgPath(String checked, String unchecked, int width, int height) {
            return put("CheckBoxImgPath", checked, unchecked, width, height);
        }

        /**
         * Each call makes a new snapshot, so one builder can produce several configs.
         */
        public AuthThemeConfig build() {
            return new AuthThemeConfig(this);
        }
    }
}
