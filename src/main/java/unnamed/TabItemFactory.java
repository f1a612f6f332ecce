package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.calverex.smart.api.tab.bar.ITabItemUi;
import com.calverex.smart.appshell.widget.TabItemView;
import com.calverex.smart.theme.ThingTheme;

/**
 * Makes the indicators of the home tabs and gives their shared look: the tab titles and custom
 * icons found by name among the app's resources, the icon colours, and the custom tab config file.
 * The tab getters call the same members in several forms, kept here side by side.
 */
public final class TabItemFactory {

    private static final TabItemFactory INSTANCE = new TabItemFactory();

    /** The name of a custom tab config asset; empty for the default tabs. */
    private String tabConfigFile = "";

    public static TabItemFactory getInstance() {
        return INSTANCE;
    }

    public static TabItemFactory provider() {
        return INSTANCE;
    }

    public ITabItemUi createTabItemUi(Context context) {
        return new TabItemView(context);
    }

    public ITabItemUi createItemUi(Context context) {
        return createTabItemUi(context);
    }

    public ITabItemUi makeTabItem(Context context) {
        return createTabItemUi(context);
    }

    public ITabItemUi makeTabItemUi(Context context) {
        return createTabItemUi(context);
    }

    /** The string resource "tab_title_&lt;key&gt;" when the app has one, else the key itself. */
    public String getTabTitle(Context context, String key) {
        int id = context.getResources().getIdentifier("tab_title_" + key, "string", context.getPackageName());
        return id != 0 ? context.getString(id) : key;
    }

    public String getTitle(Context context, String key) {
        return getTabTitle(context, key);
    }

    /**
     * The custom icon pair "tabconfig_&lt;key&gt;_normal" / "tabconfig_&lt;key&gt;_selected" when the app
     * has both drawables, else null so the getter uses its own icons.
     */
    public Drawable getTabIconDrawable(Context context, String key) {
        String pkg = context.getPackageName();
        int normal = context.getResources().getIdentifier("tabconfig_" + key + "_normal", "drawable", pkg);
        int selected = context.getResources().getIdentifier("tabconfig_" + key + "_selected", "drawable", pkg);
        if (normal == 0 || selected == 0) {
            return null;
        }
        return TabIconFactory.createStateDrawable(context, normal, selected);
    }

    public Drawable getIconDrawable(Context context, String key) {
        return getTabIconDrawable(context, key);
    }

    /** The colour of an unselected tab: the theme's first background colour's contrast, greyed. */
    public int getNormalColor() {
        int background = ThingTheme.INSTANCE.getB1();
        return ThingTheme.INSTANCE.isLightColor(background) ? Color.parseColor("#8A8A8A") : Color.parseColor("#9E9E9E");
    }

    /** The colour of the selected tab: the theme's main colour. */
    public int getSelectedColor() {
        return ThingTheme.INSTANCE.getM1();
    }

    public int normalColor() {
        return getNormalColor();
    }

    public int selectColor() {
        return getSelectedColor();
    }

    public int getNormalIconColor() {
        return getNormalColor();
    }

    public int getUnselectedIconColor() {
        return getNormalColor();
    }

    public int getIconNormalColor() {
        return getNormalColor();
    }

    public int getSelectedIconColor() {
        return getSelectedColor();
    }

    public int getIconSelectedColor() {
        return getSelectedColor();
    }

    public String getTabConfigFile() {
        return tabConfigFile;
    }

    public void setTabConfigFile(String file) {
        tabConfigFile = file == null ? "" : file;
    }
}
