/*
 * Tells DiffUtil how two lists of offered devices differ, so a list can update only the changed
 * rows. An item keeps its identity by device id, and a kept item is redrawn only when its name or
 * its type changed.
 */
package unnamed;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.calverex.smart.control.bean.PanelDeviceBean;

import java.util.List;

/** Compares two lists of offered devices: the same device by id, unchanged when its name and type are. */
public class PanelDeviceDiffCallback extends DiffUtil.Callback {
    private final List<PanelDeviceBean> oldList;
    private final List<PanelDeviceBean> newList;

    public PanelDeviceDiffCallback(List<PanelDeviceBean> oldList, List<PanelDeviceBean> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        // TextUtils.equals treats two null ids as equal, so two devices without an id count as the
        // same item.
        return TextUtils.equals(oldList.get(oldPosition).getDevId(), newList.get(newPosition).getDevId());
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        PanelDeviceBean a = oldList.get(oldPosition);
        PanelDeviceBean b = newList.get(newPosition);
        // The type is compared too, so a device that goes offline (type 1) or joins the group
        // (type 2) gets its row redrawn even when its name stays the same.
        return TextUtils.equals(a.getName(), b.getName()) && a.type == b.type;
    }
}
