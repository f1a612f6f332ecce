package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.android.network.ThingSmartNetWork;
import com.calverex.smart.multilingual.LanguageDebugStatusServiceImpl;
import com.calverex.smart.multilingual.bean.LanguageBean;
import com.calverex.smart.multilingual.bean.UploadAppLanguageCallback;
import com.calverex.smart.multilingual.model.ILanguageDebugView;
import com.calverex.smart.personal.setting.plug.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Drives the language screen: lists the app's languages ("follow the phone" first), and once one
 * is chosen applies it to the app and starts the app again in it.
 */
public class LanguageDebugPresenter {

    private final Context context;
    private ILanguageDebugView view;

    public LanguageDebugPresenter(Context context, ILanguageDebugView view) {
        this.context = context;
        this.view = view;
        loadLanguages();
    }

    private void loadLanguages() {
        List<LanguageBean> languages = new ArrayList<>();
        languages.add(new LanguageBean(context.getString(R.string.S0), "auto", "auto"));
        for (String item : context.getResources().getStringArray(com.example.smarthome.R.array.core_app_languages)) {
            String[] split = item.split("&&");
            if (split.length > 2) languages.add(new LanguageBean(split[0], split[1], split[2]));
        }
        if (view != null) view.showLanguages(languages);
    }

    /**
     * The choice is kept on the phone (saved_language_locale); nothing more to send here.
     */
    public void uploadAppLanguage(UploadAppLanguageCallback callback) {
        if (view != null) view.showLoading();
        if (callback != null) callback.onFinish();
    }

    /**
     * Applies the chosen language to the app's resources and starts the app again, so every
     * screen is drawn in it.
     */
    public void onLanguageUploaded() {
        if (view != null) view.hideLoading();
        Locale locale = new LanguageDebugStatusServiceImpl().getDebugLocale(context);
        Locale.setDefault(locale);
        applyLocale(context.getApplicationContext().getResources(), locale);
        applyLocale(context.getResources(), locale);
        ActivityStack.finishAll();
        StatusBarUtils.relaunch(context);
    }

    @SuppressWarnings("deprecation")
    private static void applyLocale(Resources resources, Locale locale) {
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    public void onDebugSwitchChanged(boolean open) {
        PreferencesUtil.set("debug_key_is_open", open);
        ThingSmartNetWork.setLangDebug(open);
    }

    /**
     * Opens the language debug tool (route "language_debug").
     */
    public void onDebugEntryClick() {
        Router.open(context, "language_debug", null);
    }

    /**
     * Opens the privacy policy (route "privacy_policy").
     */
    public void onPrivacyLinkClick() {
        Router.open(context, "privacy_policy", null);
    }

    public void onDestroy() {
        view = null;
    }
}
