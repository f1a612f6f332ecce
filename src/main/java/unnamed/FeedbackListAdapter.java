/*
 * Feeds a ListView with a feedback thread's messages, reusing the feedback row layout and aligning
 * each row by its message type. Rows show the content and a time in the phone's time format;
 * setData swaps the list by reference without notifying the view.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calverex.smart.feedback.base.bean.FeedbackMsgBean;
import com.example.smarthome.R;

import java.util.ArrayList;
import java.util.List;

/** A feedback thread's messages: the user's on the right, replies on the left, each with its time. */
public class FeedbackListAdapter extends BaseAdapter {
    private final Context context;
    private List<FeedbackMsgBean> data;

    public FeedbackListAdapter(Context context, ArrayList<FeedbackMsgBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setData(List<FeedbackMsgBean> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.personal_feedback_item, parent, false);
        FeedbackMsgBean message = data.get(position);
        TextView text = view.findViewById(R.id.personal_feedback_item_text);
        TextView time = view.findViewById(R.id.personal_feedback_item_time);
        text.setText(message.getContent());
        time.setText(DateFormat.getTimeFormat(context).format(message.getCtime()));
        // Type 0 is aligned to the end (right in left-to-right layouts) and every other type to
        // the start; both views get the same gravity on every bind, so recycled rows never keep
        // the previous side.
        int gravity = message.getType() == 0 ? Gravity.END : Gravity.START;
        text.setGravity(gravity);
        time.setGravity(gravity);
        return view;
    }
}
