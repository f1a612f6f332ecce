/*
 * Recycler view holder that shows a CloudProjectItemBean as a title and a subtitle. The
 * constructor finds both TextViews once and places a theme-tinted baselist_text_more drawable on
 * the subtitle. bind records the bean through setData and writes its texts.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.R;

public class TextCellViewHolder extends BaseDataViewHolder<CloudProjectItemBean> {
    private TextView titleView;
    private TextView subtitleView;
    public TextCellViewHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.i0);
        this.subtitleView = (TextView) view.findViewById(R.id.h0);
        // The drawable array is in left, top, right, bottom order, so the icon sits at the right;
        // the tint colour comes from the theme in effect at construction time.
        CompoundDrawableTintHelper.tintCompoundDrawables(this.subtitleView, new Drawable[]{null, null, ContextCompat.getDrawable(view.getContext(), R.drawable.baselist_text_more), null}, ColorStateList.valueOf(ThingTheme.INSTANCE.B6().getN6()));
    }
    public TextView getSubtitleView() {
        return this.subtitleView;
    }
    public TextView getTitleView() {
        return this.titleView;
    }
    public void bind(CloudProjectItemBean cloudProjectItemBean) {
        super.setData(cloudProjectItemBean);
        this.titleView.setText(cloudProjectItemBean.getTitle());
        // An empty or null subtitle is written as "", so a recycled holder never shows text left
        // over from its previous item.
        if (TextUtils.isEmpty(cloudProjectItemBean.getSubtitle())) {
            this.subtitleView.setText("");
        } else {
            this.subtitleView.setText(cloudProjectItemBean.getSubtitle());
        }
    }
}
