/*
 * Feeds a member-settings list. Row 0 is a header with the member's name, avatar, account and
 * role, rows 1 to n are the member's devices, and the last row is a footer with invite, edit and
 * remove controls. Which arrows and buttons show is decided by a MemberSettingState, whose flags
 * are worked out once in its constructor from the member's role, the viewer's family role and
 * whether the viewer is that member. setMemberState, setMemberName and setMemberRole refresh only
 * the header row, while setDevices rebinds everything. Click listeners should be set before rows
 * are created or bound, because that is when they are attached.
 */
package com.calverex.smart.family.familymember.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.family.bean.CustomRole;
import com.calverex.smart.family.bean.FamilyPermissionBean;
import com.calverex.smart.family.bean.MemberBean;
import com.calverex.smart.family.bean.MemberDeviceBean;
import com.calverex.smart.family.main.view.R;
import com.calverex.smart.theme.dynamic.resource.api.AbsDynamicDrawableService;

import java.util.ArrayList;
import java.util.List;

import unnamed.RoleTextFormatter;
import unnamed.ServiceLocator;

/**
 * View types are fixed integers: 23 for the header, 24 for a device and 25 for the footer.
 * getItemViewType, onBindViewHolder and onCreateViewHolder must agree on these values.
 */
public class FamilyMemberSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty rather than null; setDevices may put null in, which getItemCount and
     * getItemViewType treat as no devices.
     */
    private List<MemberDeviceBean> devices = new ArrayList<>();
    private FamilyPermissionBean permissionBean;
    /**
     * Looked up once when the adapter is built; a null service is handled, and default icons then
     * use the bundled resource URI.
     */
    private AbsDynamicDrawableService drawableService = (AbsDynamicDrawableService) ServiceLocator.getService(AbsDynamicDrawableService.class.getName());
    /**
     * The header, the device arrows and the footer all read this; setMemberState replaces it.
     */
    private MemberSettingState memberState;
    private OnMemberHeaderClickListener headerListener;
    private OnSecurityDeviceClickListener securityListener;
    private OnMemberFooterClickListener footerListener;

    public FamilyMemberSettingAdapter(Context context, MemberSettingState state) {
        this.context = context;
        this.memberState = state;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The invite area shows only for a member with no id yet (memberId 0 or below) whom the viewer
     * cannot remove. For example, memberId 0 with canRemove false shows it, and memberId 0 with
     * canRemove true hides it.
     */
    private void bindFooter(FooterViewHolder vh) {
        if (memberState.member.getMemberId() <= 0L && !memberState.canRemoveMember()) {
            vh.inviteContainer.setVisibility(View.VISIBLE);
        } else {
            vh.inviteContainer.setVisibility(View.GONE);
        }

        // remove button
        if (memberState.canRemoveMember() || memberState.member.getMemberId() == 0L) {
            // Remove is hidden when canRemove is set or when memberId is exactly 0; a negative
            // memberId with canRemove false still shows it.
            vh.removeButton.setVisibility(View.GONE);
        } else {
            vh.removeButton.setVisibility(View.VISIBLE);
        }

        // Without a footer listener the buttons get no click handlers; a listener set later takes
        // effect only when the footer is bound again.
        if (footerListener == null) {
            return;
        }

        // Each handler reads footerListener when clicked, so it calls whichever listener is
        // current at that time.
        vh.inviteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                footerListener.onInviteClick();
            }
        });
        vh.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                footerListener.onEditClick();
            }
        });
        vh.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                footerListener.onRemoveClick();
            }
        });
    }

    private void bindHeader(HeaderViewHolder vh) {
        vh.nameText.setText(memberState.member.getMemberName());
        // The name arrow is hidden only when the viewer can neither edit this member's role nor is
        // the member; the name is then moved to the parent's end edge.
        if (!memberState.canEditRoleFlag() && !memberState.isSelfMember()) {
            vh.nameArrow.setVisibility(View.GONE);
            alignRight(vh.nameText);
        } else {
            vh.nameArrow.setVisibility(View.VISIBLE);
        }

        // An empty head URL falls back to the default user icon: the theme service's URI if it
        // returns one, otherwise the bundled resource URI.
        if (TextUtils.isEmpty(memberState.member.getHeadUrl())) {
            int resourceId = R.drawable.personal_user_icon_default;
            Uri defaultUri = UriUtil.getUriForResourceId(resourceId);
            if (drawableService != null) {
                defaultUri = drawableService.getDrawableUri(resourceId);
                if (defaultUri == null) {
                    defaultUri = UriUtil.getUriForResourceId(resourceId);
                }
            }
            vh.avatarView.setImageURI(defaultUri);
        } else {
            vh.avatarView.setImageURI(Uri.parse(memberState.member.getHeadUrl()));
        }

        vh.accountText.setText(
                memberState.getDisplayName(context)
        );
        // The account arrow shows for an editable member with a non-zero id but no account yet.
        // Otherwise it is hidden and the text is moved to the end, except in the type-8 self case,
        // where the next check turns the arrow back on.
        if (TextUtils.isEmpty(memberState.member.getAccount())
                && memberState.canEditRoleFlag()
                && memberState.member.getMemberId() != 0L) {
            vh.accountArrow.setVisibility(View.VISIBLE);
        } else {
            vh.accountArrow.setVisibility(View.GONE);
            if (!memberState.isOwnerUser()) {
                alignRight(vh.accountText);
            }
        }
        if (memberState.isOwnerUser()) {
            vh.accountArrow.setVisibility(View.VISIBLE);
        }

        // The account row is visible whatever the flags are.
        vh.accountRow.setVisibility(View.VISIBLE);
        // The text is built from the member's role number and custom role, so setMemberRole
        // changes what shows once the header is refreshed.
        vh.roleText.setText(
                RoleTextFormatter.format(
                        context,
                        memberState.getMember().getRole(),
                        memberState.getMember().getCustomRole()
                )
        );
        // role row
        if (!memberState.canRemoveMember()) {
            // The role arrow shows when the viewer cannot remove the member, which is when the
            // viewer can edit the role and is not that member.
            vh.roleArrow.setVisibility(View.VISIBLE);
        } else {
            vh.roleArrow.setVisibility(View.GONE);
            alignRight(vh.roleText);
        }
        // The devices label appears only when at least one device row follows the header.
        if (devices == null || devices.size() == 0) {
            vh.devicesText.setVisibility(View.GONE);
        } else {
            vh.devicesText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The view's layout params must be RelativeLayout.LayoutParams, or the cast throws
     * ClassCastException. The rule is added but never removed, so a view once aligned stays at the
     * end on later binds.
     */
    private void alignRight(View view) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        view.setLayoutParams(params);
    }

    /**
     * The header is always at adapter position 0.
     */
    private void refreshHeader() {
        this.notifyItemChanged(0);
    }

    private void bindDeviceItem(DeviceViewHolder vh, int position) {
        // Minus one because the header takes position 0; e.g. position 1 binds devices.get(0).
        MemberDeviceBean device = devices.get(position - 1);
        if (TextUtils.isEmpty(device.icon)) {
            int resourceId = R.drawable.personal_user_icon_default;
            Uri defaultUri = UriUtil.getUriForResourceId(resourceId);
            if (drawableService != null) {
                defaultUri = drawableService.getDrawableUri(resourceId);
                if (defaultUri == null) {
                    defaultUri = UriUtil.getUriForResourceId(resourceId);
                }
            }
            vh.iconView.setImageURI(defaultUri);
        } else {
            vh.iconView.setImageURI(Uri.parse(device.icon));
        }
        vh.deviceNameText.setText(device.deviceName);
        vh.roomText.setText(device.room);
        vh.relationText.setText(device.relation == 0 ? R.string.H0 : R.string.G0);
        // The arrow follows canChangeRole, i.e. whether the viewer's family role is at least 1,
        // not the member's own role.
        if (memberState.canChangeRole()) {
            vh.arrowIcon.setVisibility(View.VISIBLE);
        } else {
            vh.arrowIcon.setVisibility(View.GONE);
            alignRight(vh.relationText);
        }
        // Each row captures its own device id; if securityListener is null at click time, the tap
        // does nothing.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (securityListener != null) {
                    securityListener.onDeviceClick(device.devId);
                }
            }
        });
    }

    /**
     * The setters only store the listener. Footer and device rows pick it up on their next bind,
     * but header rows get handlers only if a listener was already set when the header holder was
     * built.
     */
    public void setFooterClickListener(OnMemberFooterClickListener listener) {
        this.footerListener = listener;
    }

    public void setHeaderClickListener(OnMemberHeaderClickListener listener) {
        this.headerListener = listener;
    }

    public void setSecurityDeviceClickListener(OnSecurityDeviceClickListener listener) {
        this.securityListener = listener;
    }

    @Override
    public int getItemCount() {
        // The header and footer are always present. For example, three devices give five rows: the
        // header at 0, devices at 1 to 3 and the footer at 4.
        return devices != null ? 2 + devices.size() : 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 23;
        }
        // With no devices, position 1 falls through to the footer type.
        if (position > 0 && devices != null && devices.size() > 0 && position <= devices.size()) {
            return 24;
        }
        return 25;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position, so it matches the holder onCreateViewHolder
        // made for that position.
        int type = this.getItemViewType(position);
        switch (type) {
            case 24: {
                bindDeviceItem((DeviceViewHolder) holder, position);
                break;
            }
            case 23: {
                bindHeader((HeaderViewHolder) holder);
                break;
            }
            case 25: {
                bindFooter((FooterViewHolder) holder);
                break;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 23) {
            holder = new HeaderViewHolder(this.inflater.inflate(R.layout.K, parent, false));
        } else if (viewType == 25) {
            holder = new FooterViewHolder(this.inflater.inflate(R.layout.J, parent, false));
        } else {
            // Any type other than 23 and 25 gets a device row.
            View view = LayoutInflater.from(context).inflate(R.layout.T, parent, false);
            holder = new DeviceViewHolder(view);
        }
        return holder;
    }

    /**
     * Stores the permission and refreshes only the header row.
     */
    public void setPermission(FamilyPermissionBean permission) {
        this.permissionBean = permission;
        this.notifyItemChanged(0);
    }

    /**
     * Only the header is refreshed; device arrows and footer buttons keep the old state's look
     * until those rows are bound again.
     */
    public void setMemberState(MemberSettingState state) {
        this.memberState = state;
        this.refreshHeader();
    }

    public void setMemberName(String name) {
        // Changes the member held by the current state; the flags computed when the state was
        // built are not recomputed.
        this.memberState.member.setMemberName(name);
        refreshHeader();
    }

    /**
     * Changes the role and custom role shown in the header, while canEditRole, canRemove and the
     * other flags still reflect the role the member had when the state was built.
     */
    public void setMemberRole(int type, CustomRole role) {
        this.memberState.getMember().setRole(type);
        this.memberState.getMember().setCustomRole(role);
        refreshHeader();
    }

    public void setDevices(List<MemberDeviceBean> devices) {
        // Keeps the caller's list itself, with no copy, so later changes the caller makes show up
        // only after another notify.
        this.devices = devices;
        this.notifyDataSetChanged();
    }

    /**
     * Non-static so it can read the adapter's headerListener.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout nameRow;
        RelativeLayout roleRow;
        RelativeLayout accountRow;
        SimpleDraweeView avatarView;
        TextView nameText;
        TextView accountText;
        TextView roleText;
        TextView devicesText;
        ImageView nameArrow;
        ImageView accountArrow;
        ImageView roleArrow;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            this.nameRow = (RelativeLayout) itemView.findViewById(R.id.c1);
            this.roleRow = (RelativeLayout) itemView.findViewById(R.id.b1);
            this.accountRow = (RelativeLayout) itemView.findViewById(R.id.d1);
            this.avatarView = (SimpleDraweeView) itemView.findViewById(R.id.h0);
            this.nameText = (TextView) itemView.findViewById(R.id.v2);
            this.accountText = (TextView) itemView.findViewById(R.id.u2);
            this.roleText = (TextView) itemView.findViewById(R.id.w2);
            this.devicesText = (TextView) itemView.findViewById(R.id.O2);
            this.nameArrow = (ImageView) itemView.findViewById(R.id.l0);
            this.accountArrow = (ImageView) itemView.findViewById(R.id.V);
            this.roleArrow = (ImageView) itemView.findViewById(R.id.p0);
            // Runs in the constructor. If headerListener is null then, the rows get no handlers;
            // otherwise each click calls whatever listener is current at that time.
            setupClickListeners();
        }

        private void setupClickListeners() {
            if (headerListener == null) {
                return;
            }
            nameRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    headerListener.onNameClick();
                }
            });
            roleRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    headerListener.onRoleClick();
                }
            });
            accountRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    headerListener.onAccountClick();
                }
            });
        }
    }

    static class DeviceViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView iconView;
        TextView deviceNameText;
        TextView roomText;
        TextView relationText;
        ImageView arrowIcon;

        public DeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            this.iconView = (SimpleDraweeView) itemView.findViewById(R.id.c0);
            this.roomText = (TextView) itemView.findViewById(R.id.I2);
            this.deviceNameText = (TextView) itemView.findViewById(R.id.d2);
            this.relationText = (TextView) itemView.findViewById(R.id.e2);
            this.arrowIcon = (ImageView) itemView.findViewById(R.id.X);
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {

        LinearLayout inviteContainer;
        TextView inviteButton;
        TextView editButton;
        TextView removeButton;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            this.inviteContainer = (LinearLayout) itemView.findViewById(R.id.w0);
            this.inviteButton = (TextView) itemView.findViewById(R.id.m2);
            this.editButton = (TextView) itemView.findViewById(R.id.n2);
            this.removeButton = (TextView) itemView.findViewById(R.id.A2);
        }
    }

    /**
     * Flags are derived once from the member, the viewer's family role and the viewer, and nothing
     * recomputes them, so a changed member needs a new state.
     */
    public static class MemberSettingState {

        private boolean isPending = false;
        private int familyRole;
        private User currentUser;
        private MemberBean member;
        private boolean isOwnerLevel;
        private boolean canEditRole;
        private boolean canRemove;
        private boolean canEditAccount;
        private boolean isSelf;
        private ButtonStyle addIcon;
        private ButtonStyle removeIcon;

        /**
         * user must not be null, because initFlags reads its uid without a check.
         */
        public MemberSettingState(MemberBean member, int role, User user) {
            this.member = member;
            this.familyRole = role;
            this.currentUser = user;
            this.initFlags();
        }

        /**
         * Later checks override earlier ones. The name starts as the account, or string H0 if
         * there is none. It becomes an invitation label when memberId is 0 and an invitation id
         * exists (string E for status 4, Z0 otherwise). Finally it becomes string R when the
         * viewer is user type 8 looking at their own entry.
         */
        private String getDisplayName(Context context) {
            String name = TextUtils.isEmpty(member.getAccount())
                    ? context.getString(R.string.H0)
                    : member.getAccount();
            // no member id yet but an invitation exists
            if (member.getMemberId() == 0L && member.getInvitationId() > 0L) {
                name = context.getString(
                        member.getMemberStatus() == 4 ? R.string.E : R.string.Z0
                );
            }
            // user of type 8 viewing their own entry
            if (currentUser != null
                    && currentUser.getUserType() == 8
                    && TextUtils.equals(member.getUid(), currentUser.getUid())) {
                name = context.getString(R.string.R);
            }
            return name;
        }

        private void initFlags() {
            // The viewer counts as the member when the two uids are equal.
            isSelf = TextUtils.equals(currentUser.getUid(), member.getUid());
            isPending = member.getRole() == -1;
            isOwnerLevel = familyRole >= 1;
            // Example: familyRole 2 with member role 0 gives canEditRole true, and for another
            // user canRemove false. Member role 2 with familyRole 2 gives canEditRole false, so
            // canRemove is true.
            canEditRole = member.getRole() < familyRole && familyRole >= 1;
            canRemove = isSelf || !canEditRole;
            // True only for another member when familyRole is exactly 2, memberId is positive, the
            // status is not 1 and an account is set.
            canEditAccount = (isSelf || familyRole != 2 || member.getMemberId() <= 0L || member.getMemberStatus() == 1 || TextUtils.isEmpty(member.getAccount())) ? false : true;
            addIcon = new ButtonStyle(0, R.drawable.family_add_icon, 22, 22);
            removeIcon = new ButtonStyle(0, R.drawable.family_add_icon, 22, 22);
        }

        public MemberBean getMember() {
            return member;
        }

        public boolean canEditRoleFlag() {
            return canEditRole;
        }

        /**
         * Reports the viewer's family-role level (at least 1), not a permission tied to this
         * member.
         */
        public boolean canChangeRole() {
            return isOwnerLevel;
        }

        public boolean canRemoveMember() {
            return canRemove;
        }

        public boolean isSelfMember() {
            return isSelf;
        }

        /**
         * Same test as the type-8 override in getDisplayName; returns false when there is no
         * current user.
         */
        public boolean isOwnerUser() {
            return currentUser != null
                    && currentUser.getUserType() == 8
                    && TextUtils.equals(member.getUid(), currentUser.getUid());
        }

        /**
         * Plain value holder for a button's type, icon resource and size.
         */
        public static class ButtonStyle {

            private int type;
            private int iconResId;
            private int width;
            private int height;

            public ButtonStyle(int type, int iconResId, int width, int height) {
                this.type = type;
                this.iconResId = iconResId;
                this.width = width;
                this.height = height;
            }
        }
    }

    /**
     * Each method matches one header row: name, role and account.
     */
    public interface OnMemberHeaderClickListener {
        void onNameClick();

        void onRoleClick();

        void onAccountClick();
    }

    /**
     * Receives the devId of the tapped device row.
     */
    public interface OnSecurityDeviceClickListener {
        void onDeviceClick(String devId);
    }

    /**
     * One method for each footer button: invite, edit and remove.
     */
    public interface OnMemberFooterClickListener {
        void onInviteClick();

        void onEditClick();

        void onRemoveClick();
    }
}
