/*
 * Feeds an expandable list with one group per NodisturbDevicesBean and one child row per device in
 * it. Child rows read their checked state from the selectedIds set passed in. setData must be
 * called for a new list to show.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.calverex.smart.message.base.adapter.nodisturb.DeviceListAdapter;
import com.calverex.smart.sdk.bean.message.NodisturbDevicesBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** The devices a do-not-disturb period can cover, a group a home, each device with its check. */
public class DeviceExpandableAdapter extends BaseExpandableListAdapter {

    private final Context context;
    /**
     * The adapter's own list. setData fills it, so later changes to the caller's list do not show
     * here.
     */
    private final List<NodisturbDevicesBean> groups = new ArrayList<>();
    /**
     * Held as given, not copied: when the caller changes the set, rows pick up the change the next
     * time they are bound.
     */
    private final Set<String> selectedIds;

    public DeviceExpandableAdapter(Context context, List<NodisturbDevicesBean> groups, Set<String> selectedIds) {
        this.context = context;
        this.selectedIds = selectedIds;
        setData(groups);
    }

    /**
     * Replaces the whole list; a null list leaves the adapter empty. It then notifies the view so
     * the list redraws.
     */
    public void setData(List<NodisturbDevicesBean> list) {
        groups.clear();
        if (list != null) {
            groups.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getDevices().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getDevices().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which is why hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Padding is 16 dp converted to pixels; at density 2 that is 32 px, with 64 px on the
        // left.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad * 2, pad, pad, pad);
        // The header shows the group's 1-based position ("1", "2", ...), not a home name.
        view.setText(String.valueOf(groupPosition + 1));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Reuses the recycled row when there is one; otherwise inflates message_dnd_device_item
        // without attaching it to the parent.
        View row = convertView != null ? convertView : LayoutInflater.from(context)
                .inflate(com.example.smarthome.R.layout.message_dnd_device_item, parent, false);
        // DeviceListAdapter.bind fills the row from the device and from whether selectedIds holds
        // it.
        DeviceListAdapter.bind(row, (NodisturbDevicesBean.DeviceBean) getChild(groupPosition, childPosition), selectedIds);
        return row;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child clicks reach the list's child click listener.
        return true;
    }
}
