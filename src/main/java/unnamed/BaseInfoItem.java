package unnamed;

import com.calverex.smart.uispec.list.bean.IUIItemBean;

/**
 * A row of the list specs: its id and value, its tag, and whether a divider is drawn under it (a
 * Java bean, so that Kotlin callers read the tag as the platform's String).
 */
public class BaseInfoItem implements IUIItemBean {
    private String id;
    private String value;
    private String tag;
    private boolean showItemDecoration = true;

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getValue() { return value; }

    public void setValue(String value) { this.value = value; }

    public String getTag() { return tag; }

    public void setTag(String tag) { this.tag = tag; }

    public boolean getShowItemDecoration() { return showItemDecoration; }

    public void setShowItemDecoration(boolean showItemDecoration) { this.showItemDecoration = showItemDecoration; }
}
