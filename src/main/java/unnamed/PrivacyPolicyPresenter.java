package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil;
import com.calverex.smart.privacy.setting.view.IPrivacyPolicySettingView;
import com.calverex.smart.uispec.list.bean.IUIItemBean;
import com.example.smarthome.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The privacy policy list: the documents whose addresses the router saved at login (privacy
 * policy, user agreement, third-party SDK list, children's privacy policy; a row whose address is
 * missing has an empty value, which the page ignores), and, unless only the documents are asked
 * for, the privacy pages (permission settings, information export) and the withdraw-consent link.
 */
public class PrivacyPolicyPresenter {
    /** The privacy pages are opened for this result; the page reloads its rows when they return. */
    public static final int REQUEST_RELOAD = 1010;

    private final Context context;
    private final IPrivacyPolicySettingView view;

    public PrivacyPolicyPresenter(Context context, IPrivacyPolicySettingView view) {
        this.context = context;
        this.view = view;
    }

    public void loadItems(boolean protocolOnly) {
        List<IUIItemBean> items = new ArrayList<>();
        items.add(divider());
        String privacy = PreferencesUtil.getString("common_config_privacy");
        if (TextUtils.isEmpty(privacy)) {
            privacy = ThingSecurityPreferenceGlobalUtil.getString("common_config_privacy");
        }
        String service = PreferencesUtil.getString("common_config_serviceagreement");
        if (TextUtils.isEmpty(service)) {
            service = ThingSecurityPreferenceGlobalUtil.getString("common_config_serviceagreement");
        }
        items.add(cell("privacy", R.string.privacy_doc_policy, 0, privacy));
        items.add(cell("service", R.string.privacy_doc_agreement, 0, service));
        items.add(cell("third_sdk", R.string.privacy_doc_third_sdk, 0,
                ThingSecurityPreferenceGlobalUtil.getString("common_config_third_sdk")));
        items.add(cell("children_privacy", R.string.privacy_doc_children, 0,
                ThingSecurityPreferenceGlobalUtil.getString("common_config_children_privacy")));
        if (!protocolOnly) {
            items.add(divider());
            items.add(cell("route", R.string.privacy_entry_settings, R.string.privacy_entry_settings_desc, "privacy_setting"));
            items.add(cell("route", R.string.privacy_information_export_title, R.string.privacy_export_text, "information_export"));
            items.add(divider());
            TextCellModel withdraw = new TextCellModel();
            withdraw.setId("withdraw_consent");
            withdraw.setTitle(context.getString(R.string.privacy_withdraw_consent_title));
            withdraw.setValue("withdraw_consent");
            items.add(withdraw);
        }
        view.showItems(items);
    }

    /** A document opens its address as a web page; a privacy page opens by its route. */
    public void onPrimaryItemClick(BaseInfoItem item) {
        if ("route".equals(item.getId())) {
            Router.open(context, item.getValue(), null, REQUEST_RELOAD);
        } else {
            Bundle data = new Bundle();
            data.putBoolean("Login", false);
            Router.open(context, item.getValue(), data);
        }
    }

    public void onSecondaryItemClick(BaseInfoItem item) {
        Router.open(context, item.getValue(), null, REQUEST_RELOAD);
    }

    private CellModel cell(String id, int title, int description, String value) {
        CellModel model = new CellModel();
        model.setId(id);
        model.setTitle(context.getString(title));
        if (description != 0) {
            model.setDescription(context.getString(description));
        }
        model.setValue(value);
        return model;
    }

    private static DividerItemBean divider() {
        DividerItemBean bean = new DividerItemBean();
        bean.setHeight(12);
        return bean;
    }
}
