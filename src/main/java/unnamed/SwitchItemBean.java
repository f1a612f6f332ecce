package unnamed;

import android.widget.CompoundButton;

import com.calverex.smart.uispec.list.bean.IUIItemBean;

/**
 * A row with a title and a switch (a Java bean, so that Kotlin callers may use its accessors or
 * its properties); a flipped row reports its switch too.
 */
public class SwitchItemBean implements IUIItemBean {
    private String title;
    private boolean checked;
    private String tag;
    private CompoundButton switchButton;

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public boolean isChecked() { return checked; }

    public boolean getChecked() { return checked; }

    public void setChecked(boolean checked) { this.checked = checked; }

    public String getTag() { return tag; }

    public void setTag(String tag) { this.tag = tag; }

    /** The row's switch, when the row reports a flip. */
    public CompoundButton getSwitchButton() { return switchButton; }

    public void setSwitchButton(CompoundButton switchButton) { this.switchButton = switchButton; }
}
