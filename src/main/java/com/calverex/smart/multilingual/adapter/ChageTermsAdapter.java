/*
 * Renders menu entries as rows with a title, an optional subtitle and an optional trailing arrow,
 * and reports a tap on a row with that row's MenuBean. setMenus copies the given list into the
 * adapter's own list and redraws. onCreateViewHolder inflates the row layout, and onBindViewHolder
 * binds each entry through TermsItemViewHolder and attaches a fresh click listener. The
 * constructor also sets two static values shared by all instances, so the adapter constructed last
 * decides them.
 */
package com.calverex.smart.multilingual.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.android.common.utils.ThingCommonUtil;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uiadapter.R;
import com.calverex.smart.uispecs.component.SwitchButton;
import com.calverex.stencil.bean.IMenuBean;
import com.calverex.stencil.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ColorResolver;
import unnamed.ServiceLocator;
import unnamed.ViewVisibility;

public class ChageTermsAdapter extends RecyclerView.Adapter<ChageTermsAdapter.TermsItemViewHolder> {
  public interface OnItem2ClickListener {
    void onItemClick(MenuBean menu);
  }

  /**
   * Holds the views of one row. Because rows are recycled, bind resets every view it touches
   * rather than relying on the row's previous state.
   */
  public static class TermsItemViewHolder extends RecyclerView.ViewHolder {
    private final View itemContainer;
    private final TextView titleView;
    private final TextView subTitleView;
    private final SwitchButton switchButton;
    private final TextView badgeView;

    public TermsItemViewHolder(View view) {
      super(view);
      this.itemContainer = view.findViewById(com.calverex.smart.personal.setting.plug.R.id.m);
      this.titleView = (TextView)view.findViewById(com.calverex.smart.personal.setting.plug.R.id.A);
      this.subTitleView = (TextView)view.findViewById(com.calverex.smart.uiadapter.R.id.d);
      this.switchButton = (SwitchButton)view.findViewById(com.calverex.smart.personal.setting.plug.R.id.N);
      this.badgeView = (TextView)view.findViewById(com.calverex.smart.uiadapter.R.id.h);
    }

    /**
     * Two independent rules apply. A non-empty subtitle makes the view visible with its text, and
     * an empty one hides and clears it. Then a clickable entry shows the view anyway with an end
     * arrow. The gap between text and arrow is drawablePadding only when there is text, so an
     * empty subtitle on a clickable row shows just the arrow with no 6 dp offset. Non-clickable
     * entries have their compound drawables cleared, so a recycled row loses an old arrow.
     */
    private void bindSubTitle(IMenuBean iMenuBean, TermsItemViewHolder viewHolder) {
      TextView contentView = viewHolder.subTitleView;
      String subTitle = iMenuBean.getSubTitle();
      if(!TextUtils.isEmpty(subTitle)) {
        ViewVisibility.show(contentView);
        contentView.setText(subTitle);
        contentView.setTextColor(ThingTheme.INSTANCE.getColor(this.itemView.getContext(), com.calverex.smart.theme.R.color.Q));
      }
      else {
        ViewVisibility.hide(contentView);
        contentView.setText("");
      }

      if(iMenuBean.isClick()) {
        ViewVisibility.show(contentView);
        if(TextUtils.isEmpty(subTitle)) {
          contentView.setCompoundDrawablePadding(0);
        }
        else {
          contentView.setCompoundDrawablePadding(ChageTermsAdapter.drawablePadding);
        }

        ViewVisibility.setEndDrawable(contentView, com.calverex.smart.personal.setting.plug.R.drawable.arrow_more);
      }
      else {
        ViewVisibility.clearDrawables(contentView);
      }
    }

    public void bind(MenuBean menuBean) {
      IMenuBean iMenuBean = menuBean.getData();
      this.itemContainer.setBackgroundColor(ThingTheme.INSTANCE.getColor(this.itemView.getContext(), com.calverex.smart.theme.R.color.N));
      this.titleView.setText(iMenuBean.getTitle());
      // A title size of 0 means unset and falls back to a default dimension. Unit 0 is
      // TypedValue.COMPLEX_UNIT_PX, so both sizes are in pixels.
      if(menuBean.getTitleSize() != 0) {
        this.titleView.setTextSize(0, menuBean.getTitleSize());
      }
      else {
        this.titleView.setTextSize(0, ServiceLocator.getApplication().getResources().getDimension(com.calverex.smart.base.R.dimen.y0));
      }

      this.titleView.setTextColor(ThingTheme.INSTANCE.getColor(this.itemView.getContext(), com.calverex.smart.theme.R.color.O));
      // Sets the default state for a recycled row: switch and badge hidden with no tag, and the
      // subtitle visible until bindSubTitle decides its final visibility.
      this.subTitleView.setVisibility(View.VISIBLE);
      this.switchButton.setVisibility(View.GONE);
      this.badgeView.setVisibility(View.GONE);
      this.switchButton.setTag(null);
      this.bindSubTitle(iMenuBean, this);
      this.itemContainer.setContentDescription(menuBean.getItemContentDesc());
      this.subTitleView.setContentDescription(menuBean.getSubTitleContentDesc());
      this.switchButton.setContentDescription(menuBean.getSwitchBtnContentDesc());
    }
  }

  public interface OnItemClickListener {
  }

  private Context context;
  private ArrayList<MenuBean> menus;
  private OnItem2ClickListener itemClickListener;
  private static int drawablePadding;
  private static int backgroundColor;

  public ChageTermsAdapter(Context context) {
    this.context = context;
    // Converts 6 dp to pixels, for example 12 px on a screen with density 2.
    drawablePadding = ThingCommonUtil.dip2px(ThingSdk.getApplication(), 6.0f);
    backgroundColor = ColorResolver.getColor(context, com.calverex.smart.base.R.color.d);
    this.menus = new ArrayList<>();
  }

  /**
   * A null list empties the adapter. The caller's list is not kept, so later changes to it do not
   * reach the rows.
   */
  public void setMenus(List<MenuBean> list) {
    this.menus.clear();
    if(list != null) {
      this.menus.addAll(list);
    }

    this.notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return this.menus.size();
  }

  @Override
  public void onBindViewHolder(@NonNull TermsItemViewHolder holder, int position) {
    if(this.menus.size() > position) {
      MenuBean menu = this.menus.get(position);
      // A null entry is not bound but still gets a click listener, which then passes null to
      // onItemClick.
      if(menu != null) {
        holder.bind(menu);
      }

      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if(itemClickListener != null) {
            itemClickListener.onItemClick(menu);
          }
        }
      });
    }
  }

  @NonNull
  @Override
  public TermsItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(this.context).inflate(R.layout.d, parent, false);
    return new TermsItemViewHolder(v);
  }

  public void setOnItemClickListener(OnItem2ClickListener listener) {
    this.itemClickListener = listener;
  }
}
