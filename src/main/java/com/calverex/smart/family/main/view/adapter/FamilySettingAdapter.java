/*
 * Renders a family's settings screen as one RecyclerView list: a header with family, rooms,
 * location, share, management and map entries, then one row per member, then a footer with invite
 * and action controls. Positions follow one fixed layout: the header at 0, members at 1..n and the
 * footer at n+1, and getItemViewType, onCreateViewHolder and onBindViewHolder all rely on it. The
 * family, members, editMode and manageable fields are read on every bind. setMembers and
 * updateFamily redraw rows, but setManageable does not, so it must be set before the next bind or
 * refresh. Header entries call the head/foot listener directly, so it has to be registered before
 * those rows can be tapped.
 */
package com.calverex.smart.family.main.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.family.bean.FamilyBean;
import com.calverex.smart.family.bean.MemberBean;
import com.calverex.smart.family.main.view.R;
import com.calverex.smart.family.view.CustomAdaptiveItemView;
import com.calverex.smart.interior.api.IThingUserPlugin;
import com.calverex.smart.theme.dynamic.resource.api.AbsDynamicDrawableService;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContextFeatureChecker;
import unnamed.InvitationTimeFormatter;
import unnamed.NavigationActions;
import unnamed.ServiceLocator;
import unnamed.StringDecryptor;
import unnamed.ViewClickUtils;

/**
 * 家庭设置适配器，实现 RecyclerView 配置界面的列表项渲染：
 * 支持家庭信息头、成员列表和底部操作栏。
 */
public class FamilySettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** 头部、成员、尾部 三种 ViewType 标识符 */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_MEMBER  = 1;
    private static final int VIEW_TYPE_FOOTER  = 2;

    /** 绑定到本 Adapter 的上下文 */
    private Context context;

    /** 用户插件服务 */
    private IThingUserPlugin userPlugin;

    /** 上下文绑定的家庭对象 */
    private FamilyBean family;

    /** 当前登录用户信息 */
    private User user;

    /** 当前展示的成员列表 */
    private List<MemberBean> members = new ArrayList<>();

    /** 动态皮肤资源渲染服务接口 */
    private AbsDynamicDrawableService dynamicDrawableService;

    /** 当前是否可编辑模式 */
    private boolean editMode;

    /** 控制头部 mapItem 的显示及底部文案 */
    private boolean manageable;

    /** 头部/底部 Item 点击回调 */
    private OnHeadFootClickListener headFootClickListener;

    /** 成员 Item 点击回调 */
    private OnItemClickListener itemClickListener;

    /**
     * 构造适配器
     *
     * @param context 上下文
     * @param family  家庭对象
     */
    public FamilySettingAdapter(Context context, FamilyBean family) {
        // The user is read once here, and every member bind compares against this same User
        // reference.
        userPlugin = PluginManager.service(IThingUserPlugin.class);
        // The lookup may yield null; the avatar code checks for null and then uses the plain
        // resource URI.
        dynamicDrawableService = (AbsDynamicDrawableService) ServiceLocator
                .getService(AbsDynamicDrawableService.class
                .getName());
        this.context = context;
        this.family = family;
        user = userPlugin.getUserInstance().getUser();
    }

    /**
     * 返回成员描述：待接受邀请的成员显示邀请有效期，其余显示角色
     */
    private String getMemberDescription(MemberBean bean) {
        // 如果成员ID为0 且邀请ID大于0
        if (bean.getMemberId() == 0 && bean.getInvitationId() > 0) {
           // A member with id 0 and a positive invitation id has not joined yet, so the row shows
           // how long the invitation stays valid instead of a role.
           return InvitationTimeFormatter.format(context, bean.getValidTime());
        }
        return getRoleText(bean);
    }

    /**
     * 返回成员角色描述（含自定义角色名）
     */
    private String getRoleText(MemberBean bean) {
        // Roles 1, 2 and 0 map to fixed strings, and -1 takes the member's own custom name; any
        // other value yields an empty string, so the role text is blank.
        int role = bean.getRole();
        if (role == 1) {
            return context.getString(R.string.j2);
        } else if (role == 2) {
            return context.getString(R.string.p2);
        } else if (role == 0) {
            return context.getString(R.string.S);
        } else if (role == -1) {
            return bean.getCustomRoleName();
        }
        return "";
    }

    /**
     * 为传入的可见视图设置圆角背景，用于列表项分组效果
     */
    private void updateRoundedBackground(View[] cards) {
        // Only VISIBLE cards count, so rows hidden as GONE or INVISIBLE are skipped; with none
        // visible, no background changes.
        List<View> visibleCards = new ArrayList<>();
        for (View card : cards) {
            if (card.getVisibility() == View.VISIBLE) {
                visibleCards.add(card);
            }
        }
        if (visibleCards.size() == 1) {
            visibleCards.get(0).setBackgroundResource(R.drawable.family_bg_all_rounded);
            return;
        }
        // Example: six cards with location and map hidden leave four visible, so the first gets
        // the top-rounded drawable, the middle two get flat color N and the last gets the
        // bottom-rounded drawable.
        if (visibleCards.size() > 1) {
            visibleCards.get(0).setBackgroundResource(R.drawable.family_bg_top_rounded);
            for (int i = 1; i < visibleCards.size() - 1; i++) {
                visibleCards.get(i).setBackgroundResource(com.calverex.smart.theme.R.color.N);
            }
            visibleCards.get(visibleCards.size() - 1).setBackgroundResource(R.drawable.family_bg_bottom_rounded);
        }
    }

    @Override
    public int getItemCount() {
        // 头部 + 尾部 + 成员列表长度
        return members != null ? 2 + members.size() : 2;
    }

    @Override
    public int getItemViewType(int position) {
        // 位置 0 为头部，其余根据成员列表判定成员或尾部
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        } else if (position > 0 && members.size() > 0 && position <= members.size()) {
            return VIEW_TYPE_MEMBER;
        } else {
            return VIEW_TYPE_FOOTER;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_HEADER: {
                HeaderHolder headerHolder = (HeaderHolder) holder;
                if (family != null) {
                    headerHolder.familyItem.setSubtitle(family.getFamilyName());
                    List<?> rooms = family.getRooms();
                    // The room count replaces the literal %s in the string; when there is no room
                    // list, "0" is used instead.
                    String text = (rooms != null) ?
                            context.getString(R.string.b).replace("%s", rooms.size() + "") :
                            context.getString(R.string.b).replace("%s", "0");
                    headerHolder.roomsItem.setSubtitle(text);
                    // With no address, a fixed placeholder is shown. With an address but an empty
                    // city, the subtitle is left as it is, so a recycled holder keeps its earlier
                    // text.
                    if (TextUtils.isEmpty(family.getAddress())) {
                        headerHolder.locationItem.setSubtitle(context.getString(R.string.e2));
                    } else {
                        L.i("FamilySettingAdapter", "getLocationCity:" + family.getLocationCity());
                        if (!TextUtils.isEmpty(family.getLocationCity())) {
                            headerHolder.locationItem.setSubtitle(family.getLocationCity());
                        }
                    }
                }
                if (!editMode) {
                    headerHolder.familyItem.setReadOnlyStyle();
                    headerHolder.roomsItem.setReadOnlyStyle();
                    headerHolder.locationItem.setReadOnlyStyle();
                } else {
                    headerHolder.familyItem.setEditableStyle();
                    headerHolder.roomsItem.setEditableStyle();
                    headerHolder.locationItem.setEditableStyle();
                }
                // Visibility is set both ways on every bind, so a change of manageable shows up
                // once the header is rebound.
                if (manageable) {
                    headerHolder.mapItem.setVisibility(View.VISIBLE);
                } else {
                    headerHolder.mapItem.setVisibility(View.GONE);
                }
                // This only hides the row; nothing here makes it visible again.
                if (!StringDecryptor.isMapEntranceEnabled()) {
                    headerHolder.locationItem.setVisibility(View.GONE);
                }
                // This must run after all visibility changes above so the rounded corners follow
                // the rows that are actually shown.
                updateRoundedBackground(new View[] {
                        headerHolder.familyItem,
                        headerHolder.roomsItem,
                        headerHolder.locationItem,
                        headerHolder.shareItem,
                        headerHolder.managementItem,
                        headerHolder.mapItem
                });
                break;
            }
            case VIEW_TYPE_MEMBER: {
                MemberHolder memberHolder = (MemberHolder) holder;
                // Member positions start at 1 because of the header, so position 1 reads list
                // index 0.
                final MemberBean bean = members.get(position - 1);
                // Holders are recycled, so the background is first reset to flat and then rounded
                // where needed.
                memberHolder.itemView.setBackgroundResource(com.calverex.smart.theme.R.color.N);
                if (position == 1) {
                    memberHolder.itemView.setBackgroundResource(R.drawable.family_bg_top_rounded);
                }
                // 非编辑模式下，最后一个成员项使用底部圆角背景
                if (getItemViewType(position + 1) == VIEW_TYPE_FOOTER && !editMode) {
                    memberHolder.itemView.setBackgroundResource(R.drawable.family_bg_bottom_rounded);
                }
                // Without a head URL, the default avatar resource is used; a non-null themed URI
                // from the dynamic service takes its place.
                if (TextUtils.isEmpty(bean.getHeadUrl())) {
                    int resId = R.drawable.personal_user_icon_default;
                    Uri uri = UriUtil.getUriForResourceId(resId);
                    if (dynamicDrawableService != null) {
                        uri = dynamicDrawableService.getDrawableUri(resId);
                        if (uri == null) {
                            uri = UriUtil.getUriForResourceId(resId);
                        }
                    }
                    memberHolder.avatar.setImageURI(uri);
                } else {
                    memberHolder.avatar.setImageURI(Uri.parse(bean.getHeadUrl()));
                }
                memberHolder.nameText.setText(bean.getMemberName());
                // A recycled holder may have been hidden by status 3, so visibility and both text
                // colors are reset before the status switch.
                memberHolder.itemView.setVisibility(View.VISIBLE);
                memberHolder.statusText.setTextColor(context.getResources().getColor(com.calverex.smart.family.main.view.R.color.c));
                memberHolder.roleText.setTextColor(context.getResources().getColor(com.calverex.smart.family.main.view.R.color.c));
                // Each status sets statusText visibility itself. Status 1 shows a fixed label and
                // tints the role text for pending invitations, 2 shows the account if there is
                // one, 4 shows a tinted label, 3 hides the whole row, and any other value hides
                // the status.
                switch (bean.getMemberStatus()) {
                    case 1:
                        memberHolder.statusText.setVisibility(View.VISIBLE);
                        memberHolder.statusText.setText(context.getString(R.string.Z0));
                        if (bean.getMemberId() == 0 && bean.getInvitationId() > 0) {
                            memberHolder.roleText.setTextColor(context.getResources().getColor(com.calverex.smart.family.main.view.R.color.e));
                        }
                        break;
                    case 2:
                        if (TextUtils.isEmpty(bean.getAccount())) {
                            memberHolder.statusText.setVisibility(View.GONE);
                        } else {
                            memberHolder.statusText.setVisibility(View.VISIBLE);
                            memberHolder.statusText.setText(bean.getAccount());
                        }
                        break;
                    case 4:
                        memberHolder.statusText.setVisibility(View.VISIBLE);
                        memberHolder.statusText.setTextColor(context.getResources().getColor(com.calverex.smart.family.main.view.R.color.e));
                        memberHolder.statusText.setText(context.getResources().getString(R.string.E));
                        break;
                    case 3:
                        memberHolder.itemView.setVisibility(View.GONE);
                        break;
                    default:
                        memberHolder.statusText.setVisibility(View.GONE);
                        break;
                }
                memberHolder.roleText.setText(getMemberDescription(bean));
                // The listener field is read at click time, and the bean captured for this bind is
                // passed to it.
                memberHolder.rowView.setOnClickListener(v -> {
                    if (itemClickListener != null) {
                        itemClickListener.onMemberClick(bean);
                    }
                });
                // This runs after the status switch, so its text wins for the current user of type
                // 8. If the status view was hidden above, the new text stays hidden.
                if (user != null && user.getUserType() == 8 && TextUtils.equals(bean.getUid(), user.getUid())) {
                    memberHolder.statusText.setText(R.string.R);
                }
                break;
            }
            case VIEW_TYPE_FOOTER: {
                FooterHolder footerHolder = (FooterHolder) holder;
                // Outside edit mode the separator is INVISIBLE rather than GONE, so it still takes
                // up its space.
                if (!editMode) {
                    footerHolder.actionRow.setVisibility(View.GONE);
                    footerHolder.separator.setVisibility(View.INVISIBLE);
                } else {
                    footerHolder.actionRow.setVisibility(View.VISIBLE);
                    footerHolder.separator.setVisibility(View.VISIBLE);
                }
                footerHolder.label.setText(manageable ? R.string.C : R.string.I0);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An unknown view type falls back to the member layout; inflating with the parent but
        // without attaching gives correct layout params.
        RecyclerView.ViewHolder vh = null;
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                vh = new HeaderHolder(LayoutInflater.from(context).inflate(R.layout.V, parent, false));
                break;
            case VIEW_TYPE_MEMBER:
                vh = new MemberHolder(LayoutInflater.from(context).inflate(R.layout.I, parent, false));
                break;
            case VIEW_TYPE_FOOTER:
                vh = new FooterHolder(LayoutInflater.from(context).inflate(R.layout.U, parent, false));
                break;
            default: {
                View view = LayoutInflater.from(context).inflate(R.layout.I, parent, false);
                vh = new MemberHolder(view);
                break;
            }
        }
        return vh;
    }

    /**
     * 配置成员列表数据
     *
     * @param members      成员列表
     * @param isShowEdit   是否进入编辑模式
     */
    public void setMembers(List<MemberBean> members, boolean isShowEdit) {
        // The given list reference is stored as is, and this is the only place where editMode
        // changes; the whole list is then redrawn.
        this.members = members;
        this.editMode = isShowEdit;
        super.notifyDataSetChanged();
    }

    /** 设置头部/底部点击监听器 */
    public void setOnHeadFootClickListener(OnHeadFootClickListener onItemClickListener) {
        this.headFootClickListener = onItemClickListener;
    }

    /** 设置成员点击监听器 */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /** 设置 manageable 标志（不会主动刷新列表） */
    public void setManageable(boolean manageable) {
        this.manageable = manageable;
    }

    /**
     * 家庭有更新时调用
     */
    public void updateFamily(FamilyBean family) {
        // Only the header shows family data, so only position 0 is redrawn.
        this.family = family;
        notifyItemChanged(0);
    }

    class MemberHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView avatar;
        TextView nameText;
        TextView statusText;
        TextView roleText;
        View rowView;

        MemberHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.h0);
            // 255 makes the avatar fully opaque.
            avatar.setImageAlpha(255);
            nameText = itemView.findViewById(R.id.L0);
            statusText = itemView.findViewById(R.id.K0);
            rowView = itemView.findViewById(R.id.a1);
            roleText = itemView.findViewById(R.id.W1);
        }
    }

    /**
     * 成员点击回调接口
     */
    public interface OnItemClickListener {
        void onMemberClick(MemberBean member);
    }

    /**
     * 头部/底部点击回调接口
     */
    public interface OnHeadFootClickListener {
        void onRoomsClick();
        void onInviteClick();
        void onMapClick();
        void onLocationClick();
        void onActionRowClick();
        void onFamilyClick();
        void onShareClick();
        void onContainerClick();
        void onManagementClick();
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        CustomAdaptiveItemView familyItem;
        CustomAdaptiveItemView roomsItem;
        CustomAdaptiveItemView locationItem;
        CustomAdaptiveItemView shareItem;
        CustomAdaptiveItemView managementItem;
        CustomAdaptiveItemView mapItem;

        public HeaderHolder(View itemView) {
            super(itemView);
            familyItem = itemView.findViewById(R.id.n);
            roomsItem = itemView.findViewById(R.id.p);
            locationItem = itemView.findViewById(R.id.m);
            shareItem = itemView.findViewById(R.id.k);
            managementItem = itemView.findViewById(R.id.l);
            mapItem = itemView.findViewById(R.id.o);

            // 1 is the Android constant for "important for accessibility: yes".
            familyItem.setImportantForAccessibility(1);
            ((TextView) itemView.findViewById(R.id.t2)).setAccessibilityTraversalAfter(R.id.o);

            // Titles are fixed when the holder is created, while subtitles and styles change on
            // each bind.
            familyItem.setTitle(R.string.P);
            roomsItem.setTitle(R.string.x1);
            locationItem.setTitle(R.string.G);
            shareItem.setTitle(R.string.y);
            managementItem.setTitle(R.string.x);
            mapItem.setTitle(R.string.n0);

            // Each lambda reads headFootClickListener when it is tapped, not when the holder is
            // created.
            ViewClickUtils.setClickListener(familyItem, v -> headFootClickListener.onFamilyClick());
            ViewClickUtils.setClickListener(roomsItem, v -> headFootClickListener.onRoomsClick());
            // These checks run only once per holder. Rows hidden here count as not visible in
            // updateRoundedBackground, so the rounding skips them.
            if (!ContextFeatureChecker.isFeatureEnabled(context)) {
                roomsItem.setVisibility(View.GONE);
            }
            ViewClickUtils.setClickListener(locationItem, v -> headFootClickListener.onLocationClick());
            ViewClickUtils.setClickListener(mapItem, v -> headFootClickListener.onMapClick());
            if (!NavigationActions.isNavigationEnabled()) {
                shareItem.setVisibility(View.GONE);
                managementItem.setVisibility(View.GONE);
            }

            ViewClickUtils.setClickListener(shareItem, this::onShareItemClick);
            ViewClickUtils.setClickListener(managementItem, this::onManagementItemClick);
        }

        private void onShareItemClick(View view) {
            headFootClickListener.onShareClick();
        }

        private void onManagementItemClick(View view) {
            headFootClickListener.onManagementClick();
        }
    }

    class FooterHolder extends RecyclerView.ViewHolder {
        TextView label;
        TextView actionRow;
        RelativeLayout actionContainer;
        View separator;

        public FooterHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.p2);
            actionRow = itemView.findViewById(R.id.R1);
            actionContainer = itemView.findViewById(R.id.i1);
            separator = itemView.findViewById(R.id.v);

            // Unlike the header, the footer checks for a null listener, so taps before
            // registration are ignored.
            label.setOnClickListener(v -> {
                if (headFootClickListener != null) {
                    headFootClickListener.onInviteClick();
                }
            });
            actionRow.setOnClickListener(v -> {
                if (headFootClickListener != null) {
                    headFootClickListener.onActionRowClick();
                }
            });
            actionContainer.setOnClickListener(v -> {
                if (headFootClickListener != null) {
                    headFootClickListener.onContainerClick();
                }
            });
        }
    }
}
