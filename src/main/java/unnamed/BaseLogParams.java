package unnamed;

import android.text.TextUtils;

import com.calverex.smart.index.select.api.IThingOptionEntity;

/**
 * A fixed option row of the index select list (the default or located entry): a title, a subtitle,
 * a value shown at the row's end and a key. It sorts and indexes by its title.
 */
public class BaseLogParams implements IThingOptionEntity {

    private final String title;
    private final String subtitle;
    private final String value;
    private final String key;

    public BaseLogParams(String title, String subtitle, String value, String key) {
        this.title = title;
        this.subtitle = subtitle;
        this.value = value;
        this.key = key;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getSortKey() {
        return title;
    }

    @Override
    public String getIndexName() {
        return TextUtils.isEmpty(title) ? "" : title.substring(0, 1).toUpperCase();
    }
}
