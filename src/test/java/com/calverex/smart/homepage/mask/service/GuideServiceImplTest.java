package com.calverex.smart.homepage.mask.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calverex.smart.homepage.mask.GuideMaskLayer;
import com.calverex.smart.homepage.mask.GuideView;
import com.calverex.smart.homepage.mask.Priority;
import com.calverex.smart.homepage.mask.api.AbsGuideService;
import com.calverex.smart.homepage.mask.api.MaskContract;
import com.example.smarthome.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.ServiceLocator;

/** The home's guide mask (the registered guide service): a page's entrance guides, one after another, each once. */
@RunWith(RobolectricTestRunner.class)
public class GuideServiceImplTest {

    /** A page with three entrances: security and camera (shown), energy (hidden). */
    public static class MenuPage extends Fragment implements MaskContract.View<MaskContract.Presenter> {
        View security;
        View ipc;
        View energy;
        final List<View> clicked = new ArrayList<>();

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout root = new FrameLayout(requireContext());
            security = entrance(root, R.id.iv_menu_security, "security");
            ipc = entrance(root, R.id.iv_menu_ipc, "ipc");
            energy = entrance(root, R.id.iv_menu_energy, "energy");
            energy.setVisibility(View.GONE);
            return root;
        }

        private View entrance(FrameLayout root, int id, String tag) {
            View view = new View(requireContext());
            view.setId(id);
            view.setTag(tag);
            root.addView(view, new FrameLayout.LayoutParams(48, 48));
            return view;
        }

        @Override
        public Map<GuideView.Builder, Priority> anchorViewMap() {
            Map<GuideView.Builder, Priority> map = new LinkedHashMap<>();
            map.put(new GuideView.Builder(requireActivity(), ipc), Priority.IPC);
            map.put(new GuideView.Builder(requireActivity(), security), Priority.SECURITY);
            map.put(new GuideView.Builder(requireActivity(), energy), Priority.ENERGY);
            return map;
        }

        @Override
        public void onGuideClicked(@NonNull View clickedView) {
            clicked.add(clickedView);
        }

        @Override
        public void onShowGuideMaskLayer(@NonNull GuideMaskLayer guideMaskLayer) {
        }

        @Override
        public Activity activity() {
            return getActivity();
        }

        @Override
        public Context context() {
            return getContext();
        }

        @Override
        public Fragment fragment() {
            return this;
        }

        @Override
        public void setPresenter(MaskContract.Presenter presenter) {
        }
    }

    private static GuideView shownGuide(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        GuideView shown = null;
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof GuideView) {
                assertNull(shown);
                shown = (GuideView) decor.getChildAt(i);
            }
        }
        return shown;
    }

    @Test
    public void guidesShowByPriorityOneAfterAnotherAndOnlyOnce() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        MenuPage page = new MenuPage();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        AbsGuideService service = ServiceLocator.findService(AbsGuideService.class.getName());

        service.obtain(page).requestShowGuideMaskLayer();
        // security's order comes before the camera's; the hidden energy entrance gets no guide
        GuideView first = shownGuide(activity);
        assertSame(page.security, first.getTargetView());
        first.performClick();
        GuideView second = shownGuide(activity);
        assertSame(page.ipc, second.getTargetView());
        second.performClick();
        assertNull(shownGuide(activity));
        assertEquals(2, page.clicked.size());

        // each guide shows once: a later request finds both recorded
        service.obtain(page).requestShowGuideMaskLayer();
        assertNull(shownGuide(activity));
    }
}
