package unnamed;

import android.content.Context;
import android.content.Intent;

import com.calverex.smart.multilingual.activity.SpecificLangChangeActivity;
import com.calverex.smart.multilingual.model.IChageTermsView;
import com.calverex.stencil.bean.IMenuBean;
import com.calverex.stencil.bean.MenuBean;

import java.util.ArrayList;

/**
 * Drives the language terms page (route "language_debug"): one row for each of the app's
 * languages (its name, and its code and region as subtitle); a row opens that language's terms
 * (SpecificLangChangeActivity) with the language's name, its number in the list and its code.
 */
public class ChageTermsPresenter {
    private final Context context;
    private final ArrayList<MenuBean> menus = new ArrayList<>();
    private IChageTermsView view;

    public ChageTermsPresenter(Context context, IChageTermsView view) {
        this.context = context;
        this.view = view;
        for (String item : context.getResources().getStringArray(com.example.smarthome.R.array.core_app_languages)) {
            String[] split = item.split("&&");
            if (split.length < 3) {
                continue;
            }
            IMenuBean data = new IMenuBean();
            data.setTitle(split[0]);
            data.setSubTitle(split[1] + "_" + split[2]);
            data.setClick("1");
            MenuBean menu = new MenuBean();
            menu.setTitle(split[0]);
            menu.setTag(split[1] + "_" + split[2]);
            menu.setData(data);
            menus.add(menu);
        }
        view.showMenus(menus);
    }

    public void onMenuItemClick(MenuBean menu) {
        if (menu == null || view == null) {
            return;
        }
        Intent intent = new Intent(context, SpecificLangChangeActivity.class);
        intent.putExtra("language_type", menu.getTitle());
        intent.putExtra("language_num", String.valueOf(menus.indexOf(menu) + 1));
        intent.putExtra("language_code", menu.getTag());
        context.startActivity(intent);
    }

    public void onDestroy() {
        view = null;
    }
}
