/*
 * Feeds a RecyclerView a list of login terminals, framed by a title row and a footer action row.
 * updateList replaces the stored terminals, moves the entry whose terminal id equals this device's
 * id to the front and refreshes the whole list. Positions then map as title at 0, terminals at 1
 * through size, and footer at size + 1. onCreateViewHolder and onBindViewHolder both switch on
 * getItemViewType, and binding picks each terminal row's rounded background from its neighbours.
 * The footer's click handler chooses a route from the login state and the user fetched when the
 * adapter was built.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.common.utils.PhoneUtil;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.android.user.bean.UserLoginMultiterminalBean;
import com.calverex.smart.interior.api.IThingUserPlugin;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Class description: Used to adapt the data source of the Multi-device login list
 */

public class MultiTerminalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only ever cleared and refilled, never reassigned, so it is never null.
     */
    private List<UserLoginMultiterminalBean> terminals = new ArrayList<>();
    /**
     * Field initializers run before the constructor body, so the constructor can already call
     * getUserInstance on this.
     */
    private IThingUserPlugin userPlugin = PluginManager.service(IThingUserPlugin.class);
    private User user;
    private Context context;

    @Override
    public int getItemCount() {
        // Two extra rows for the title and the footer. With 3 terminals there are 5 rows; with
        // none there are 2, so position 1 is then the footer.
        return terminals != null ? terminals.size() + 2 : 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The title is tested before the footer, so position 0 is always the title, even for the
        // smallest count of 2.
        if (position == 0) {
            return 0;
        }
        int posLast = getItemCount() - 1;
        if (position == posLast) {
            return 2;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case 0:
                TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                titleViewHolder.titleView.setText(com.calverex.smart.personal.setting.plug.R.string.z1);
                break;

            case 1:
                InfoItemViewHolder infoItemViewHolder = (InfoItemViewHolder) holder;
                // Terminal rows start at position 1, so position 3 shows terminals.get(2).
                UserLoginMultiterminalBean terminalBean = terminals.get(position - 1); // 距离position偏移一位

                // A terminal row followed directly by the footer is the last one. With a single
                // terminal, position 1 gets the fully rounded background; with three, position 1
                // is rounded at the top, position 3 at the bottom and position 2 gets a plain
                // colour.
                if (position == 1) { // 第一个
                    if (getItemViewType(position + 1) == 2) { // 下一个为底部结尾
                        infoItemViewHolder.itemView.setBackgroundResource(com.calverex.smart.personal.setting.plug.R.drawable.bg_all_rounded);
                    } else {
                        infoItemViewHolder.itemView.setBackgroundResource(com.calverex.smart.personal.setting.plug.R.drawable.bg_top_rounded);
                    }
                } else if (getItemViewType(position + 1) == 2) { // 底部结尾
                    infoItemViewHolder.itemView.setBackgroundResource(com.calverex.smart.personal.setting.plug.R.drawable.bg_bottom_rounded);
                } else {
                    infoItemViewHolder.itemView.setBackgroundResource(com.calverex.smart.theme.R.color.N);
                }

                // Render cell item data: 最后一次登录时间、平台或os
                SceneInfoItem infoItem = new SceneInfoItem();

                String loginTimeText = LoginUtils.formatLoginTime(terminalBean.getLoginTime());
                // The subtitle shows the terminal id only on the row whose id equals this device's
                // id.
                String currentId = PhoneUtil.getDeviceID(context);
                // Platform is used before os. When both are empty the title is left empty.
                if (!terminalBean.getPlatform().isEmpty()) {
                    infoItem.setTitle(terminalBean.getPlatform());
                    if (Objects.equals(currentId, terminalBean.getTerminalId())) {
                        infoItem.setSubTitle(terminalBean.getTerminalId());
                    }
                    infoItem.setDescInfo(loginTimeText);
                    infoItemViewHolder.bindData(infoItem);

                } else {
                    infoItem.setTitle(terminalBean.getOs());
                    if (Objects.equals(currentId, terminalBean.getTerminalId())) {
                        infoItem.setSubTitle(terminalBean.getTerminalId());
                    }
                    infoItem.setDescInfo(loginTimeText);
                    infoItemViewHolder.bindData(infoItem);
                }
                break;

            case 2:
                TextCellViewHolder bottomViewHolder = (TextCellViewHolder) holder;
                bottomViewHolder.getTitleView().setText(com.calverex.smart.personal.setting.plug.R.string.A1);
                bottomViewHolder.itemView.setBackgroundResource(com.calverex.smart.personal.setting.plug.R.drawable.bg_all_rounded);

                // getDimension already returns pixels, despite the variable name, and the cast
                // drops the fraction.
                float topMarginDp = bottomViewHolder.itemView.getContext().getResources().getDimension(com.calverex.smart.base.R.dimen.h);
                int topMarginPx = (int) topMarginDp;

                ViewGroup.LayoutParams params = bottomViewHolder.itemView.getLayoutParams();
                // The margin is applied only when the row already carries margin-capable layout
                // params.
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) params).topMargin = topMarginPx;
                    bottomViewHolder.itemView.setLayoutParams(params);
                }

                // Each bind installs a new listener, replacing the one from the previous bind.
                bottomViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (LoginUtils.isLoggedIn(AccountHolder.INSTANCE.getAccount())) {
                            if (TextUtils.isEmpty(user.getEmail())) {  // Check the user's registered login method ==> Email、Phone、Other
                                // Read only when no email is bound; it decides what happens when
                                // there is no mobile number either.
                                int regFrom = user.getRegFrom();

                                if (TextUtils.isEmpty(user.getMobile())) {
                                    // Registration sources 0 and 1 with neither email nor phone
                                    // end the click with no action.
                                    if (regFrom == 0 || regFrom == 1) {
                                        return;
                                    }
                                    // Any other registration source reaches FamilyDialogUtils.p,
                                    // with a listener whose confirm and cancel both just return
                                    // true.
                                    FamilyDialogUtils.p(context, null, context.getString(com.calverex.smart.personal.setting.plug.R.string.D1),
                                            context.getString(com.calverex.smart.base.R.string.u), "", true,
                                            new BooleanConfirmAndCancelListener() {
                                                @Override
                                                public boolean onConfirm(Object data) {
                                                    return true;
                                                }

                                                @Override
                                                public boolean onCancel(Object data) {
                                                    return true;
                                                }
                                            });  // Neither phone number nor email is bound
                                    return;
                                }

                                // A phone-only user with a domestic phone code goes to
                                // modifyPassword with viewType 9; any other phone code goes to
                                // verifyPassword.
                                if (LoginUtils.isDomesticPhoneCode(user.getPhoneCode())) {
                                    // 跳转到 modifyPassword
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("viewType", 9);
                                    Router.openWithExtras(v.getContext(), PageRouteUrl.build("modifyPassword"), bundle);
                                } else {
                                    RouteBuilder url = Router.buildUrl(v.getContext(), "verifyPassword"); // 跳转到 verifyPassword
                                    Router.open(url);
                                }
                                return;
                            }

                            // Reached only when an email is bound.
                            Bundle bundle = new Bundle();  // 跳转到 modifyPassword
                            bundle.putInt("viewType", 9);
                            Router.openWithExtras(v.getContext(), PageRouteUrl.build("modifyPassword"), bundle);

                        } else {
                            // 未登录
                            Bundle bundle = new Bundle();
                            // A user who is not logged in is sent to the multi_terminal_logout
                            // route with expire set to true.
                            bundle.putBoolean("expire", true);
                            Router.open(Router.buildUrlWithExtras(context, "multi_terminal_logout", bundle));
                        }
                    }
                });
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Layouts are inflated without a parent. Unknown view types fall back to the terminal row
        // layout.
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case 0:
                viewHolder = new TitleViewHolder(View.inflate(context, com.calverex.smart.personal.setting.plug.R.layout.q, null));
                break;

            case 1:
                viewHolder = new InfoItemViewHolder(View.inflate(context, com.calverex.smart.personal.setting.plug.R.layout.a, null));
                break;

            case 2:
                viewHolder = new TextCellViewHolder(View.inflate(context, com.calverex.smart.uispecs.R.layout.e, null));
                break;

            default:
                viewHolder = new InfoItemViewHolder(View.inflate(context, com.calverex.smart.personal.setting.plug.R.layout.a, null));
                break;
        }
        return viewHolder;
    }

    public MultiTerminalAdapter(Context ctx) {
        this.context = ctx;
        // The user is fetched once here, and the footer's click handler reads this stored
        // reference.
        this.user = userPlugin.getUserInstance().getUser();
    }

    /**
     * The previous contents are dropped before copying, and duplicates are kept. A null argument
     * throws from addAll.
     */
    public void updateList(List<UserLoginMultiterminalBean> UserLoginMultiterminalBaneans) {
        this.terminals.clear();
        this.terminals.addAll(UserLoginMultiterminalBaneans);
        moveCurrentDeviceToTop();
        notifyDataSetChanged();  // Communicate data changes with Adapters
    }

    /**
     * Only the first matching entry moves, and the others keep their order. With terminals A, B, C
     * and the current device C, the list becomes C, A, B.
     */
    private void moveCurrentDeviceToTop() {
        String currentTerminalId = PhoneUtil.getDeviceID(context);
        for (int i = 0; i < terminals.size(); i++) {
            UserLoginMultiterminalBean item = terminals.get(i);
            if (Objects.equals(item.getTerminalId(), currentTerminalId)) {
                // 将匹配项从当前位置移除并插入到列表顶部
                terminals.remove(i);
                terminals.add(0, item);
                break;
            }
        }
    }

    private static class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(com.calverex.smart.personal.setting.plug.R.id.g0);
        }
    }
}
