/*
 * Base class for message rows that carry a selection check box. The constructor finds the check
 * box and the content container once. Each bind slides the container and animates the check box
 * from the row's own edit flag and the adapter's editMode, then sets the check state from the
 * bean. NotificationViewHolder calls this bind before filling its own views.
 */
package com.calverex.smart.message.base.adapter.message;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.message.R;
import com.calverex.smart.message.base.bean.MessageStatusBean;
import com.calverex.smart.uispecs.component.CheckBoxWithAnim;

import unnamed.CheckAnimUtil;

public abstract class BaseMessageViewHolder extends RecyclerView.ViewHolder {

   protected CheckBoxWithAnim checkBox;
   protected ViewGroup container;

   public BaseMessageViewHolder(View itemView) {
      super(itemView);
      checkBox = itemView.findViewById(R.id.e);
      // The check box does not take clicks itself, so a tap falls through to the row's click
      // listener, which the adapter uses to toggle selection.
      checkBox.setClickable(false);
      container = itemView.findViewById(R.id.g);
   }

   public void bind(MessageStatusBean messageStatusBean, int position, boolean editMode, MessageListAdapter.OnItemClickListener listener) {
      // The offset handed over is 36 dp converted to pixels and then negated.
      CheckAnimUtil.slideContainer(container, messageStatusBean.isEdit(), CheckAnimUtil.dpToPx(itemView.getContext(), 36.0F) * -1.0F, editMode);
      CheckAnimUtil.animateCheckBox(checkBox, messageStatusBean.isEdit(), editMode);
      // The check state is set from the bean on every bind because holders are recycled across
      // rows with different selection.
      if (messageStatusBean.isChecked()) {
         checkBox.setCheckedState(true, false);
      } else {
         checkBox.setCheckedState(false, false);
      }
   }
}
