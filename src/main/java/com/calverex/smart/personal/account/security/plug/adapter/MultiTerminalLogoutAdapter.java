/*
 * Lists the account's logged-in terminals, each with a platform or OS label, login time,
 * current-device badge and logout button. updateTerminals loads the list, stores the user and
 * family ids, and moves this phone's terminal to the top. Tapping logout either opens a confirm
 * dialog or, when the family id is empty, opens the modify-password page. After a confirmed
 * logout, LogoutConfirmListener sends the request and LogoutCallback removes the row and notifies
 * changeListener. Those two classes read and change the package-visible fields.
 */
package com.calverex.smart.personal.account.security.plug.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.android.common.utils.PhoneUtil;
import com.calverex.smart.android.user.bean.UserLoginMultiterminalBean;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.LoginUtils;
import unnamed.PageRouteUrl;
import unnamed.Router;
import unnamed.TerminalChangeListener;

public class MultiTerminalLogoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Changed by LogoutCallback as well as by updateTerminals. Each removal there is followed by
     * notifyItemRemoved to keep the view in step.
     */
    List<UserLoginMultiterminalBean> terminals = new ArrayList<>();

    /**
     * Read again from PhoneUtil on every bind and compared with each terminal id to decide the
     * badge.
     */
    private String currentDeviceId;

    Context context;

    TerminalChangeListener changeListener;

    private OnLogoutClickListener logoutListener;

    /**
     * Decides what the logout button does. It is set only through updateTerminals, so it is null
     * before the first load.
     */
    private Long familyId;

    String userId;

    public MultiTerminalLogoutAdapter(Context context, TerminalChangeListener changeListener, OnLogoutClickListener listener) {
        this.context = context;
        this.changeListener = changeListener;
        logoutListener = listener;
    }

    @Override
    public TerminalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(com.calverex.smart.personal.setting.plug.R.layout.multiTerminalItem,
                parent, false);
        return new TerminalViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TerminalViewHolder viewHolder = (TerminalViewHolder) holder;
        UserLoginMultiterminalBean terminal = terminals.get(position);
        String loginTime=LoginUtils.formatTime(terminal.getLoginTime());
        currentDeviceId = PhoneUtil.getDeviceID(context);
        // The platform label takes precedence over the OS label. If both are empty, the label is
        // cleared.
        if (!terminal.getPlatform().isEmpty()) {
            String platform = terminal.getPlatform();
            viewHolder.platformView.setText(platform);
            // The badge marks this phone's row. Its visibility is set in every branch because
            // holders are recycled.
            if (Objects.equals(currentDeviceId,terminal.getTerminalId())) {
                viewHolder.currentBadge.setVisibility(View.VISIBLE);
                viewHolder.currentBadge.setText(com.calverex.smart.personal.setting.plug.R.string.currentDevice);
            }else {
                viewHolder.currentBadge.setVisibility(View.GONE);
            }
            viewHolder.timeView.setText(loginTime);
        } else if (!terminal.getOs().isEmpty()) {
            viewHolder.platformView.setText(terminal.getOs());
            if (Objects.equals(currentDeviceId,terminal.getTerminalId())) {
                viewHolder.currentBadge.setVisibility(View.VISIBLE);
                viewHolder.currentBadge.setText(com.calverex.smart.personal.setting.plug.R.string.currentDevice);
            }else {
                viewHolder.currentBadge.setVisibility(View.GONE);
            }
            viewHolder.timeView.setText(loginTime);
        } else {
            // Neither label is present, so the label is blanked, but the badge and time are still
            // set as in the other branches.
            viewHolder.platformView.setText("");
            viewHolder.currentBadge.setVisibility(Objects.equals(currentDeviceId,terminal.getTerminalId()) ? View.VISIBLE : View.GONE);
            viewHolder.currentBadge.setText(com.calverex.smart.personal.setting.plug.R.string.currentDevice);
            viewHolder.timeView.setText(loginTime);
        }
        // Each bind attaches a fresh listener bound to this row's terminal object.
        viewHolder.logoutButton.setOnClickListener((view) -> onLogoutClick(terminal, view));
    }

    @Override
    public int getItemCount() {
        return terminals.size();
    }

    /**
     * The ids are stored and the current device is moved before notifyDataSetChanged. The first
     * redraw then already shows the current device first, and later logout taps use the new ids.
     */
    public void updateTerminals(List<UserLoginMultiterminalBean> items, String userId, Long familyId) {
        this.terminals.clear();
        this.terminals.addAll(items);
        this.userId = userId;
        this.familyId = familyId;
        moveCurrentTerminalToTop();
        notifyDataSetChanged();
    }


    static class TerminalViewHolder extends RecyclerView.ViewHolder {
        TextView platformView;
        TextView timeView;
        ImageView logoutButton;
        TextView currentBadge;

        TerminalViewHolder(View itemView) {
            super(itemView);
            platformView = itemView.findViewById(com.calverex.smart.personal.setting.plug.R.id.platform);
            timeView = itemView.findViewById(com.calverex.smart.personal.setting.plug.R.id.loginTime);
            logoutButton = itemView.findViewById(com.calverex.smart.personal.setting.plug.R.id.logout);
            currentBadge = itemView.findViewById(com.calverex.smart.personal.setting.plug.R.id.currentTag);
        }
    }

    private void showLogoutConfirm(final String terminalId) {
        // The dialog has an empty message. Its listener keeps this adapter and terminalId so the
        // result can update the list.
        FamilyDialogUtils.showConfirmAndCancelDialog(context, context.getString(com.calverex.smart.personal.setting.plug.R.string.logoutConfirmTitle),
                "",
                context.getString(com.calverex.smart.base.R.string.confirm),
                context.getString(com.calverex.smart.base.R.string.cancel),
                new LogoutConfirmListener(this,terminalId)
                );
    }

    /**
     * Only the first matching terminal moves, and the loop stops right after, so removing inside
     * it never skips an element. For example, ids [A, B, C] with device id B become [B, A, C], and
     * with no match the order is unchanged.
     */
    private void moveCurrentTerminalToTop() {
        String deviceID = PhoneUtil.getDeviceID(context);

        for (int i = 0; i < terminals.size(); i++) {
            UserLoginMultiterminalBean terminal = terminals.get(i);
            if (Objects.equals(terminal.getTerminalId(), deviceID)) {
                terminals.remove(i);

                terminals.add(0, terminal);
                break;
            }
        }
    }

    /**
     * Linear search by terminal id that returns -1 when no row matches.
     */
    final int indexOfTerminal(String terminalId) {
        for (int i = 0; i < terminals.size(); i++) {
            if (Objects.equals(terminals.get(i).getTerminalId(), terminalId)) {
                return i;
            }
        }
        return -1;
    }

    private void onLogoutClick(UserLoginMultiterminalBean terminal, View view) {
        // A non-empty family id leads to the confirm dialog. Otherwise the modify-password page
        // opens with viewType 9 in its bundle, the outside listener is told, and no logout request
        // is sent from here.
        if (!LoginUtils.isIdEmpty(familyId)) {
            showLogoutConfirm(terminal.getTerminalId());
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("viewType", 9);
            Router.open(context, PageRouteUrl.of("modifyPassword"), bundle);
            if (logoutListener != null) {
                logoutListener.onLogout();
            }
        }
    }


    public interface OnLogoutClickListener {
        void onLogout();
    }
}
