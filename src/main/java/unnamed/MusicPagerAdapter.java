package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.calverex.smart.light.scene.api.bean.LightSceneMusicBean;
import com.calverex.smart.light.scene.plug.fragment.LightVasMusicFragment;
import com.calverex.smart.light.scene.plug.widget.LightFuncSelectPanel;

import java.util.ArrayList;
import java.util.List;

/**
 * The light function panel's music library: one page a plate of the library, its tab the plate's name; a page's choice goes to the panel's
 * page listener.
 */
public class MusicPagerAdapter extends FragmentStatePagerAdapter {
    private final List<LightSceneMusicBean> plates = new ArrayList<>();
    private LightFuncSelectPanel.PanelPageListener pageListener;

    public MusicPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setPageListener(LightFuncSelectPanel.PanelPageListener pageListener) {
        this.pageListener = pageListener;
    }

    /**
     * The plates of the light's library. Whether the light's effect is on and which data point switches it are given
     * too; no line of the tree says what they change in the pages, so they change nothing.
     */
    public void setData(boolean filterCurrent, String dpId, List<LightSceneMusicBean> list) {
        plates.clear();
        if (list != null) {
            plates.addAll(list);
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return LightVasMusicFragment.newInstance(plates.get(position), pageListener);
    }

    /** A page the system re-created (rotation, process restore) has no plate or listener: it is dropped and made again. */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Object page = super.instantiateItem(container, position);
        if (((LightVasMusicFragment) page).hasPlate()) {
            return page;
        }
        destroyItem(container, position, page);
        return super.instantiateItem(container, position);
    }

    @Override
    public int getCount() {
        return plates.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return plates.get(position).getPlateName();
    }
}
