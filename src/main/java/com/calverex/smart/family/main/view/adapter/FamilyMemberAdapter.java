/*
 * Binds a list of members into rows showing an avatar, a name and an optional account line, and
 * reports row taps to an optional OnItemClickListener. Each avatar comes from the member's head
 * URL. When that URL is empty, a default image is used, and the dynamic drawable service may
 * supply its URI in place of the bundled resource.
 */
package com.calverex.smart.family.main.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.family.bean.MemberBean;
import com.calverex.smart.family.main.view.R;
import com.calverex.smart.theme.dynamic.resource.api.AbsDynamicDrawableService;

import java.util.List;

import unnamed.ServiceLocator;

public class FamilyMemberAdapter extends RecyclerView.Adapter<FamilyMemberAdapter.MemberViewHolder> {

    /**
     * Resolved once per adapter from the ServiceLocator. It may be null, and onBindViewHolder then
     * falls back to the bundled default image.
     */
    private AbsDynamicDrawableService drawableService = (AbsDynamicDrawableService) ServiceLocator.resolve(AbsDynamicDrawableService.class.getName());

    private Context context;
    /**
     * Stored as given; getItemCount treats null as an empty list.
     */
    private List<MemberBean> members;
    private OnItemClickListener listener;

    public FamilyMemberAdapter(Context context, List<MemberBean> members) {
        this.context = context;
        this.members = members;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onMemberClick(MemberBean member, int position);
    }

    @Override
    public int getItemCount() {
        return members == null ? 0 : members.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MemberViewHolder holder, int i) {
        MemberBean member = members.get(i);
        // Fallback order for an empty URL: first the service's URI for the default drawable, then
        // the bundled resource URI when the service is missing or returns null.
        if (TextUtils.isEmpty(member.getHeadUrl())) {
            Uri defaultUri = UriUtil.getUriForResourceId(R.drawable.personal_user_icon_default);
            if (drawableService != null) {
                defaultUri = drawableService.getDrawableUri(R.drawable.personal_user_icon_default);
                if (defaultUri == null) {
                    defaultUri = UriUtil.getUriForResourceId(R.drawable.personal_user_icon_default);
                }
            }
            holder.avatar.setImageURI(defaultUri);
        } else {
            holder.avatar.setImageURI(Uri.parse(member.getHeadUrl()));
        }
        holder.nameText.setText(member.getMemberName());
        // Hidden when empty so that a recycled row doesn't show a previous member's account.
        if (!TextUtils.isEmpty(member.getAccount())) {
            holder.accountText.setVisibility(View.VISIBLE);
            holder.accountText.setText(member.getAccount());
        } else {
            holder.accountText.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The member is captured at bind time, but the position is read at tap time,
                    // so it reflects any moves made since binding.
                    listener.onMemberClick(member, holder.getAdapterPosition());
                }
            }
        });
    }

    @NonNull
    @Override
    public MemberViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with no parent, so the layout's root layout parameters are not applied to the
        // row.
        return new MemberViewHolder(View.inflate(context, R.layout.I, null));
    }

    final class MemberViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView avatar;
        private TextView nameText;
        private TextView accountText;
        private TextView tagText;
        private ImageView arrowImage;

        private MemberViewHolder(View v) {
            super(v);
            avatar = (SimpleDraweeView) v.findViewById(R.id.h0);
            nameText = (TextView) v.findViewById(R.id.L0);
            accountText = (TextView) v.findViewById(R.id.K0);
            tagText = (TextView) v.findViewById(R.id.W1);
            arrowImage = (ImageView) v.findViewById(R.id.X);
            // The tag and arrow views are hidden here and never shown by this adapter.
            v.setBackgroundResource(R.drawable.family_selector_normal);
            tagText.setVisibility(View.GONE);
            arrowImage.setVisibility(View.GONE);
        }

    }
}
