/*
 * Date-header row that shows a day and a localized month name taken from a MessageStatusBean. The
 * adapter builds it through create for type 1 items and calls bind. The month arrives as a
 * two-digit string and is turned into a string resource by setMonthText. When day or month is
 * null, both texts are cleared.
 */
package com.calverex.smart.message.base.adapter.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.message.R;
import com.calverex.smart.message.base.bean.MessageStatusBean;

public class DateHeaderViewHolder extends RecyclerView.ViewHolder {

   TextView dayText;
   TextView monthText;
   public DateHeaderViewHolder(View itemView) {
      super(itemView);
      dayText = itemView.findViewById(R.id.c1);
      monthText = itemView.findViewById(R.id.i1);
   }

   /**
    * The view is inflated with attachToRoot false because RecyclerView adds the item view to the
    * parent itself.
    */
   static DateHeaderViewHolder create(ViewGroup parent) {
      return new DateHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.B, parent, false));
   }

   public void bind(MessageStatusBean messageStatusBean, int position, boolean editMode) {
      // Both parts must be present. Clearing both texts otherwise keeps a recycled holder from
      // showing the date of the row it bound before.
      if (messageStatusBean.getDay() != null && messageStatusBean.getMonth() != null) {
         dayText.setText(messageStatusBean.getDay());
         setMonthText(itemView.getContext(), monthText, messageStatusBean.getMonth());
      } else {
         dayText.setText("");
         monthText.setText("");
      }

   }

   /**
    * Only zero-padded values "01" to "12" match; "1" or "13" fall to the default and show an empty
    * string. A null month would throw in the string switch, but bind calls this only after a null
    * check.
    */
   public void setMonthText(Context context, TextView textView, String month) {
      String text;
      switch (month) {
         case "01":
            //一月
            text = context.getString(R.string.m);
            break;
         case "02":
            //二月
            text = context.getString(R.string.l);
            break;
         case "03":
            //三月
            text = context.getString(R.string.p);
            break;
         case "04":
            //四月
            text = context.getString(R.string.f);
            break;
         case "05":
            //五月
            text = context.getString(R.string.q);
            break;
         case "06":
            //六月
            text = context.getString(R.string.o);
            break;
         case "07":
            //七月
            text = context.getString(R.string.n);
            break;
         case "08":
            //八月
            text = context.getString(R.string.g);
            break;
         case "09":
            //九月
            text = context.getString(R.string.u);
            break;
         case "10":
            //十月
            text = context.getString(R.string.t);
            break;
         case "11":
            //十一月
            text = context.getString(R.string.s);
            break;
         case "12":
            //十二月
            text = context.getString(R.string.h);
            break;
         default:
            text = "";
            break;
      }
      textView.setText(text);
   }
}
