/*
 * Builds the term list by reading every public field of the app's R.string through reflection and
 * fetching each text from resources set to the chosen locale. The list is then handed to the view.
 * loadData runs synchronously on the calling thread, and onDestroy drops the view so a later load
 * delivers nothing.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.multilingual.model.ISpecificResourceView;
import com.calverex.stencil.bean.IMenuBean;
import com.calverex.stencil.bean.MenuBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Lists one language's terms: each of the app's strings, by its resource name, with its text in
 * that language ("language_code" as language_REGION, e.g. de_DE; without one, the app's own).
 */
public class SpecificLangPresenter {
    private final Context context;
    private final String languageCode;
    private ISpecificResourceView view;

    public SpecificLangPresenter(Context context, ISpecificResourceView view, String languageCode) {
        this.context = context;
        this.view = view;
        this.languageCode = languageCode;
    }

    public void loadData() {
        Resources resources = context.getResources();
        if (languageCode != null) {
            // "de_DE" splits into "de" and "DE" for Locale("de", "DE"), and a code without an
            // underscore gives a language-only locale. The copied configuration leaves the app's
            // own resources unchanged.
            String[] parts = languageCode.split("_");
            Configuration config = new Configuration(resources.getConfiguration());
            config.setLocale(parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]));
            resources = context.createConfigurationContext(config).getResources();
        }
        ArrayList<MenuBean> terms = new ArrayList<>();
        for (Field field : com.example.smarthome.R.string.class.getFields()) {
            try {
                IMenuBean data = new IMenuBean();
                data.setTitle(field.getName());
                // The fields are static, so getInt takes null and yields the resource id.
                data.setSubTitle(resources.getString(field.getInt(null)));
                MenuBean term = new MenuBean();
                term.setTitle(field.getName());
                term.setTag(field.getName());
                term.setData(data);
                terms.add(term);
            } catch (IllegalAccessException | Resources.NotFoundException e) {
                L.e("SpecificLangPresenter", "term " + field.getName() + ": " + e.getMessage());
            }
        }
        if (view != null) {
            view.showSpecificLanguages(terms);
        }
    }

    public void onDestroy() {
        view = null;
    }
}
