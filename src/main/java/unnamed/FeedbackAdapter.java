/*
 * Feeds a ListView with one row per feedback thread, showing its title and the date its ctime
 * gives in the phone's date format. The list is held by reference, and setData swaps it without
 * notifying, so the view refreshes only when notifyDataSetChanged is called.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calverex.smart.feedback.base.bean.FeedbackTalkBean;
import com.example.smarthome.R;

import java.util.ArrayList;
import java.util.List;

/** The feedback page's rows: each thread's question, and its last message's date. */
public class FeedbackAdapter extends BaseAdapter {
    private final Context context;
    private List<FeedbackTalkBean> data;

    public FeedbackAdapter(Context context, ArrayList<FeedbackTalkBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setData(List<FeedbackTalkBean> data) {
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
        // The position serves as the id, so ids do not follow a thread when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are; both texts are set on every call, so no old value
        // lingers.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.personal_feedback_item, parent, false);
        FeedbackTalkBean talk = data.get(position);
        ((TextView) view.findViewById(R.id.personal_feedback_item_text)).setText(talk.getTitle());
        ((TextView) view.findViewById(R.id.personal_feedback_item_time))
                .setText(DateFormat.getDateFormat(context).format(talk.getCtime()));
        return view;
    }
}
