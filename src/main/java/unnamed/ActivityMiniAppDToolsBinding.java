/*
 * Gives the developer tools list screen a field for each indicator and entry row in its layout.
 * inflate builds the tree without a parent, and the constructor resolves every view through find,
 * which throws when an id has no view. A binding is therefore returned only when all twelve views
 * exist.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.smarthome.R;

/**
 * The mini app developer tools' list page (layout dtools_activity): a row a page, the marks of the
 * settings that are on.
 */
public final class ActivityMiniAppDToolsBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View titleIndicator;
    @NonNull
    public final View secondaryTitleIndicator;
    @NonNull
    public final View preChangeIndicator;
    @NonNull
    public final View statusImage;
    @NonNull
    public final View jsSdkEntry;
    @NonNull
    public final View preChangeEntry;
    @NonNull
    public final View noActionEntry;
    @NonNull
    public final View urlRouterEntry;
    @NonNull
    public final View infoEntry;
    @NonNull
    public final View settingEntry;
    @NonNull
    public final View smartApiTestEntry;
    @NonNull
    public final View restartEntry;

    /**
     * An exception from find stops construction, so no caller ever holds a binding with a view
     * missing.
     */
    private ActivityMiniAppDToolsBinding(@NonNull View rootView) {
        this.rootView = rootView;
        titleIndicator = find(rootView, R.id.dtools_title_indicator);
        secondaryTitleIndicator = find(rootView, R.id.dtools_secondary_title_indicator);
        preChangeIndicator = find(rootView, R.id.dtools_pre_change_indicator);
        statusImage = find(rootView, R.id.dtools_status_image);
        jsSdkEntry = find(rootView, R.id.dtools_js_sdk_entry);
        preChangeEntry = find(rootView, R.id.dtools_pre_change_entry);
        noActionEntry = find(rootView, R.id.dtools_no_action_entry);
        urlRouterEntry = find(rootView, R.id.dtools_url_router_entry);
        infoEntry = find(rootView, R.id.dtools_info_entry);
        settingEntry = find(rootView, R.id.dtools_setting_entry);
        smartApiTestEntry = find(rootView, R.id.dtools_smart_api_test_entry);
        restartEntry = find(rootView, R.id.dtools_restart_entry);
    }

    @NonNull
    private static View find(View root, int id) {
        // ViewBindings.findChildViewById searches the children of root and their descendants, and
        // gives null for an id it cannot find.
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // The message names the missing view by its resource name, in the form
            // package:type/entry, rather than by its numeric id.
            throw new NullPointerException("Missing required view in layout dtools_activity: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMiniAppDToolsBinding inflate(@NonNull LayoutInflater inflater) {
        return new ActivityMiniAppDToolsBinding(inflater.inflate(R.layout.dtools_activity, null, false));
    }
}
