/*
 * Fragment pager adapter that turns a list of MessageContainerBean into tabs: count, titles and
 * icon URIs all come from that list. getItem builds one fragment per position, choosing
 * SecurityMessageAlarmFragment for fragment tag 1 when the is_protect_message_support switch is
 * on, and MessageFragment.newInstance otherwise. setData replaces the list reference and getData
 * returns that same list.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.text.Spanned;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calverex.smart.message.base.activity.message.MessageFragment;
import com.calverex.smart.message.base.activity.message.SecurityMessageAlarmFragment;
import com.calverex.smart.message.base.bean.MessageContainerBean;
import com.calverex.smart.message.custom.IMessageViewPagerAdapter;
import com.calverex.smart.uispecs.component.tab.ITabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MessagePagerAdapter extends FragmentPagerAdapter implements ITabPagerAdapter, IMessageViewPagerAdapter {

    /**
     * Starts empty, so getCount is 0 until setData is called.
     */
    private List<MessageContainerBean> messageBeans = new ArrayList<>();

    public MessagePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }


    @Override
    public Uri getImageUri(int position) {

        return Uri.parse("res:///" + messageBeans.get(position).getImgRes());
    }

    @Override
    public Spanned getSpannedTitle(int position) {
        // Returns null for every position; titles come only from getPageTitle.
        return null;
    }

    @Override
    public void setData(List<MessageContainerBean> messageBeans) {
        // Stores the given list itself, not a copy, and does not call notifyDataSetChanged.
        this.messageBeans = messageBeans;
    }

    @Override
    public Fragment getItem(int position) {
        MessageContainerBean bean = messageBeans.get(position);
        // The switch is read on every getItem call and defaults to false, so only an enabled
        // switch plus tag 1 selects the alarm fragment.
        boolean isSupport = FeatureSwitch.isEnabled("is_protect_message_support", false);
        if (bean.getFragmentTag() == 1 && isSupport) {
            // The alarm fragment gets its tag and title through arguments under type_msg and
            // type_msg_title.
            Bundle args = new Bundle();
            args.putInt("type_msg", bean.getFragmentTag());
            args.putCharSequence("type_msg_title", bean.getTitle());
            SecurityMessageAlarmFragment deviceFragment = new SecurityMessageAlarmFragment();
            deviceFragment.setArguments(args);
            return deviceFragment;

        } else {
            return MessageFragment.newInstance(bean.getFragmentTag(), bean.getTitle());
        }
    }

    @Override
    public int getCount() {
        return messageBeans.size();
    }

    @Override
    public List<MessageContainerBean> getData() {
        return messageBeans;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return messageBeans.get(position).getTitle();
    }
}
