/*
 * A settings entry that is only a section title. It reports the type name and title resource it
 * was built with, and its displayable items are a single title item. isSupport returns the visible
 * flag, so setVisible can hide or show the section after construction.
 */
package unnamed;

import android.content.Context;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.ArrayList;
import java.util.List;

/** A section's title on the settings page, shown while visible (at first unless told otherwise). */
public class HeaderFunc extends DevFunc {

    private final String typeName;
    private final int titleResId;
    /**
     * Not final: isSupport reads the current value on each call, so a setVisible call takes effect
     * the next time support is checked.
     */
    private boolean visible;

    public HeaderFunc(String typeName, int titleResId) {
        // The two-argument form makes the header visible.
        this(typeName, titleResId, true);
    }

    public HeaderFunc(String typeName, int titleResId, boolean visible) {
        super(0);
        this.typeName = typeName;
        this.titleResId = titleResId;
        this.visible = visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public String dynamicTypeName() {
        return typeName;
    }

    @Override
    public int getNameResId() {
        return titleResId;
    }

    @Override
    public boolean isSupport() {
        return visible;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // The single item is keyed by this entry's id and carries the text that name(context)
        // returns.
        list.add(DelegateUtil.generateTitleItem(getId(), name(context)));
        return list;
    }
}
