/*
 * Shows one row per switch data point of a sub-device and lets the user link each row to a switch
 * data point of a main device, or to none. The constructor loads both schemas from the device
 * cache. setLinkInfo then sorts both id lists by switch number, builds display names and the
 * current links, and must run before any rows appear. Binding and the choice dialog read and write
 * the shared dpIdMap and switchStates, and getDpIdMap hands the links back inverted, with unlinked
 * rows left out.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.control.R;
import com.calverex.smart.control.view.LinkSwitch;
import com.calverex.smart.device.multicontrol.bean.LinkInfoBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.uispecs.component.AdaptiveItemView;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.dialog.bean.ContentTypeEnum;
import com.calverex.smart.uispecs.component.dialog.bean.ContentTypeSingleChooseBean;
import com.calverex.smart.uispecs.component.dialog.bean.ContentViewPagerBean;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceLinkAdapter extends RecyclerView.Adapter<DeviceLinkAdapter.LinkViewHolder> {

    /**
     * Schema of the main device; it stays empty if the device is not in the cache.
     */
    private List<SchemaBean> schemaList = new ArrayList<>();
    /**
     * Schema of the sub-device, whose switches become the rows.
     */
    private List<SchemaBean> subSchemaList = new ArrayList<>();
    /**
     * Display names of the main DPs in sorted order, with the none label appended; the dialog
     * filters this base list.
     */
    private List<String> selectedNames = new ArrayList<>();
    /**
     * Maps a main DP id to its display name, and maps the none label to itself.
     */
    private Map<String, String> idToName = new HashMap<>();
    /**
     * Main DP ids sorted by switch number; the main DP at index i shows as switch position i + 1.
     */
    private List<String> selectedIds = new ArrayList<>();
    /**
     * Sub DP ids sorted by switch number, one per row.
     */
    private List<String> subIds = new ArrayList<>();
    /**
     * Maps a sub DP id to its linked main DP id, or to noneLabel when the row is unlinked.
     */
    private Map<String, String> dpIdMap = new HashMap<>();
    /**
     * Maps a row position to whether that row is currently linked.
     */
    private Map<Integer, Boolean> switchStates = new HashMap<>();
    /**
     * User-set DP names of the main device, preferred over schema names.
     */
    private Map<String, String> dpNames = new HashMap<>();
    private Context context;

    /**
     * Counts of main and sub DPs, both set by setLinkInfo.
     */
    private int mainCount;
    private int subCount;
    private String noneLabel;

    public DeviceLinkAdapter(Context cxt, String deviceId, String subDeviceId) {
        context = cxt;

        DeviceBean deviceBean = DeviceCacheAccessor.getInstance().getDataManager().getDeviceBean(deviceId);
        if (deviceBean != null) {
            schemaList = JSON.parseArray(deviceBean.getSchema(), SchemaBean.class);
            if (deviceBean.getDpName() != null) {
                dpNames = deviceBean.getDpName();
            }
        }

        DeviceBean deviceBean1 = DeviceCacheAccessor.getInstance().getDataManager().getDeviceBean(subDeviceId);
        if (deviceBean1 != null) {
            subSchemaList = JSON.parseArray(deviceBean1.getSchema(), SchemaBean.class);
        }

        // Choosing an option whose text equals this label counts as unlinking, so a DP with the
        // same name could not be linked.
        noneLabel = cxt.getString(R.string.link_option_none);
    }

    @Override
    @NonNull
    public LinkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_link_switch, parent, false);
        LinkViewHolder holder = new LinkViewHolder(v);

        // The counts are read here, so holders created before setLinkInfo get no count. The first
        // switch represents the sub-device and the second the main device.
        if (subCount > 0) {
            holder.switchFirst.setSwitchNum(subCount);
        }
        if (mainCount > 0) {
            holder.switchSecond.setSwitchNum(mainCount);
        }
        return holder;
    }

    /**
     * Starts from every main name plus the none label and drops each main DP that any row already
     * links, including the row being edited. The none label is dropped only when include is false
     * and some row already holds it. Example: with names [A, B, none] and links {s1: A's id, s2:
     * none}, linked row s1 (include true) gets [B, none], while s2 (include false) gets [B].
     */
    private List<String> getAvailableNames(boolean include) {
        List<String> result = new ArrayList<>(selectedNames);
        for (String id : dpIdMap.values()) {
            if (id.equals(noneLabel)) {
                if (!id.equals(noneLabel) || include) {
                    continue;
                }
            }
            result.remove(idToName.get(id));
        }
        return result;
    }

    /**
     * Sorts DP IDs based on their numeric code (e.g., "switch_1", "switch_2")
     */
    private List<String> sortIdsByCode(List<String> inputIds, List<SchemaBean> schemas) {
        // Collects the switch number of each input id's schema; an id with no matching schema adds
        // nothing and is dropped from the result.
        List<Integer> codeNumbers = new ArrayList<>();

        for (int i = 0; i < inputIds.size(); i++) {
            for (SchemaBean schema : schemas) {
                if (schema.getId().equals(inputIds.get(i))) {
                    int num = parseCodeIndex(schema.code);
                    if (num != -1) codeNumbers.add(num);
                    else return inputIds; // fallback if the code has no index
                }
            }
        }

        // Example: ids ["3","1"] with codes switch_2 and switch_1 give numbers [2,1], sorted to
        // [1,2], so the result is ["1","3"].
        Collections.sort(codeNumbers);
        List<String> sortedIds = new ArrayList<>();
        for (int num : codeNumbers) {
            for (SchemaBean schema : schemas) {
                // Ids are recovered by matching "switch_" plus the number, so every schema
                // carrying that code is added.
                if (schema.getCode().equals("switch_" + num)) {
                    sortedIds.add(schema.getId());
                }
            }
        }
        return sortedIds;
    }

    /**
     * Shows the DP selection dialog, or a notice when there is nothing to choose
     */
    private void showChooseDialog(LinkViewHolder holder, String subDpId, int position, List<String> options, int[] location) {
        // With no options, a confirm-only notice is shown instead of the chooser.
        if (options == null || options.size() == 0) {
            FamilyDialogUtils.showConfirmDialog(context, "", context.getString(R.string.link_no_available_dp), new FamilyDialogUtils.ConfirmListener() {
                @Override
                public void onConfirmClick() {
                }
            });
            return;
        }

        ContentViewPagerBean content = new ContentViewPagerBean();
        content.setTitle(context.getString(R.string.link_dp_title));
        content.setShowFooter(true);
        content.setContentType(ContentTypeEnum.TYPE_SINGLECHOOSE);

        ContentTypeSingleChooseBean chooseBean = new ContentTypeSingleChooseBean();
        chooseBean.setItems(options.toArray(new String[0]));
        content.setContentTypeViewBean(chooseBean);

        List<ContentViewPagerBean> pages = new ArrayList<>();
        pages.add(content);

        SingleChooseDialogUtils.showDialog(context, pages, new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onConfirm(Object param) {
                try {
                    // The dialog's param is an index into the options list passed in, so that list
                    // must match the order shown.
                    String selectedName = options.get((Integer) param);
                    // Choosing the none label clears the row: the arrow is hidden, the second
                    // switch goes to position 0, the link becomes noneLabel and the row is marked
                    // unlinked.
                    if (selectedName.equals(noneLabel)) {
                        holder.arrowIcon.setVisibility(View.GONE);
                        holder.switchSecond.setOpenPosition(0);
                        holder.titleView.setTitleAndValueRes(R.string.link_dp_title, R.string.link_value_none);
                        dpIdMap.put(subDpId, noneLabel);
                        switchStates.put(position, false);
                    } else {
                        holder.arrowIcon.setVisibility(View.VISIBLE);
                        holder.titleView.setTitleAndValue(context.getString(R.string.link_dp_title), selectedName);
                        switchStates.put(position, true);

                        // The chosen name is mapped back to an id by scanning idToName. The loop
                        // doesn't stop at a match, so if two main DPs share a name, the last one
                        // visited wins.
                        for (Map.Entry<String, String> e : idToName.entrySet()) {
                            if (e.getValue().equals(selectedName)) {
                                holder.switchSecond.setOpenPosition(selectedIds.indexOf(e.getKey()) + 1);
                                dpIdMap.put(subDpId, e.getKey());
                            }
                        }
                    }
                } catch (Exception ex) {
                    // Any failure in the handler, such as a bad index or a non-Integer param, is
                    // only logged.
                    ex.printStackTrace();
                }
                return true;
            }

            @Override
            public boolean onCancel(Object param) {
                return true;
            }
        });
    }

    /**
     * Drops the first seven characters whatever they are, so "switch_12" gives 12. A code of seven
     * or fewer characters, or a non-numeric remainder, gives -1.
     */
    private int parseCodeIndex(String code) {
        StringBuffer buffer = new StringBuffer(code);
        buffer.delete(0, 7); // remove "switch_"
        String digits = buffer.toString();
        try {
            return digits.isEmpty() ? -1 : Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull LinkViewHolder holder, int position) {
        String subDpId = subIds.get(holder.getAdapterPosition());
        // The first switch highlights the sub DP's 1-based slot, so row 0 shows switch 1.
        holder.switchFirst.setOpenPosition(holder.getAdapterPosition() + 1);

        String mappedId = dpIdMap.get(subIds.get(holder.getAdapterPosition()));

        // A missing or empty mapping counts as unlinked, the same as a stored noneLabel.
        if (!TextUtils.isEmpty(mappedId) && !mappedId.equals(noneLabel)) {
            holder.arrowIcon.setVisibility(View.VISIBLE);
            // A stored noneLabel is handled as unlinked in the else branch, so the position here
            // is the main DP's index in selectedIds plus one.
            holder.switchSecond.setOpenPosition(selectedIds.indexOf(mappedId) + 1);

            String name = idToName.get(mappedId);
            holder.titleView.setTitleAndValue(context.getString(R.string.link_dp_title) + ":", name);
            switchStates.put(holder.getAdapterPosition(), true);

        } else {
            holder.arrowIcon.setVisibility(View.GONE);
            holder.switchSecond.setOpenPosition(0);

            String none = context.getString(R.string.link_value_none);
            holder.titleView.setTitleAndValue(context.getString(R.string.link_dp_title) + ":", none);
            // Binding an unlinked row writes noneLabel, so every bound row ends up with an entry
            // in dpIdMap.
            dpIdMap.put(subDpId, noneLabel);
            switchStates.put(holder.getAdapterPosition(), false);
        }

        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                // The row's linked state, recorded during binding, decides through
                // getAvailableNames whether the none label is offered.
                showChooseDialog(holder, subDpId, holder.getAdapterPosition(), getAvailableNames(switchStates.get(holder.getAdapterPosition())), location);
            }
        });
    }

    public void setLinkInfo(LinkInfoBean linkBean) {
        // Both id lists must be present, or nothing changes.
        if (linkBean.getDpIds() == null || linkBean.getSubDpIds() == null) return;

        // Main ids arrive comma-separated, e.g. "3,1", and are sorted against the main schema.
        selectedIds = sortIdsByCode(Arrays.asList(linkBean.getDpIds().split(",")), schemaList);

        mainCount = selectedIds.size();
        // Each id's display name prefers the user-set name in dpNames and falls back to the schema
        // name; an id absent from the schema gets no name.
        for (int i = 0; i < selectedIds.size(); i++) {
            for (SchemaBean bean : schemaList) {
                if (bean.getId().equals(selectedIds.get(i))) {
                    String name = dpNames.get(selectedIds.get(i));
                    if (!TextUtils.isEmpty(name)) {
                        selectedNames.add(name);
                        idToName.put(selectedIds.get(i), name);
                    } else {
                        selectedNames.add(bean.getName());
                        idToName.put(selectedIds.get(i), bean.getName());
                    }
                }
            }
        }
        // The none label becomes a selectable name mapped to itself and is placed after the main
        // names.
        idToName.put(noneLabel, noneLabel);
        selectedNames.add(noneLabel);

        subIds = sortIdsByCode(Arrays.asList(linkBean.getSubDpIds().split(",")), subSchemaList);

        subCount = subIds.size();
        // The stored links are parsed from JSON whose keys are sub DP ids and whose values are
        // main DP ids; this replaces any earlier map.
        dpIdMap = JSON.parseObject(linkBean.getDpIdMap(), Map.class);
        notifyDataSetChanged();
    }

    public void updateNames(Map<String, String> nameMap) {
        // Only the schema bean names change; selectedNames and idToName are not touched here.
        if (nameMap == null) return;

        for (SchemaBean bean : schemaList) {
            if (nameMap.containsKey(bean.getId())) {
                bean.setName(nameMap.get(bean.getId()));
            }
        }
    }

    @Override
    public int getItemCount() {
        // There are no rows until setLinkInfo sets subCount.
        return subCount;
    }

    public static class LinkViewHolder extends RecyclerView.ViewHolder {

        AdaptiveItemView titleView;
        LinkSwitch switchFirst, switchSecond;
        ImageView arrowIcon;

        public LinkViewHolder(View view) {
            super(view);

            titleView = view.findViewById(R.id.link_item_view);
            // Each holder fixes the item's width offset and height from dimension resources.
            titleView.setWidthOffset(view.getContext().getResources().getDimension(com.calverex.dimencompat.R.dimen.smallDimen25));
            titleView.setFixedHeight((int) view.getContext().getResources().getDimension(com.calverex.smart.base.R.dimen.item_height));
            switchFirst = view.findViewById(R.id.link_switch_first);
            switchSecond = view.findViewById(R.id.link_switch_second);
            arrowIcon = view.findViewById(R.id.link_arrow);
        }
    }

    public Map<String, String> getDpIdMap() {
        // Inverts the links for the caller into main DP id to sub DP id, dropping unlinked rows.
        // Example: {s1: m2, s2: none} gives {m2: s1}; if two rows link the same main DP, only one
        // of them survives.
        Map<String, String> reversedMap = new HashMap<>();
        for (Map.Entry<String, String> entry : dpIdMap.entrySet()) {
            if (!entry.getValue().equals(noneLabel)) {
                reversedMap.put(entry.getValue(), entry.getKey());
            }
        }
        return reversedMap;
    }
}
