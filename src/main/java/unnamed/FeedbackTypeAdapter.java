package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calverex.smart.feedback.base.bean.FeedbackTypeViewBean;

import java.util.ArrayList;

/** The feedback types as rows of their names. */
public class FeedbackTypeAdapter extends BaseAdapter {
    private final Context context;
    private ArrayList<FeedbackTypeViewBean> data;

    public FeedbackTypeAdapter(Context context, ArrayList<FeedbackTypeViewBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setData(ArrayList<FeedbackTypeViewBean> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    @Override
    public int getCount() { return data.size(); }

    @Override
    public Object getItem(int position) { return data.get(position); }

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(data.get(position).getName());
        return view;
    }
}
