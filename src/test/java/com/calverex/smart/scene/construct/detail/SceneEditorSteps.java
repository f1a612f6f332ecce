package com.calverex.smart.scene.construct.detail;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.robolectric.Robolectric;

/** The scene tests' shared first steps: the editor on a new scene, as the construct service opens it, and its menus. */
public final class SceneEditorSteps {

    private SceneEditorSteps() {
    }

    /** The editor on a new scene, its "add condition" tapped: the condition menu is shown. */
    public static SceneDetailActivity openWithConditionMenu() throws InterruptedException {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        unnamed.RouterHub.INSTANCE.constructService().startSceneDetail(host, null, null, null);
        SceneDetailActivity editor = Robolectric.buildActivity(SceneDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TestSession.waitFor(() -> editor.findViewById(R.id.scene_detail_condition_empty) != null);
        editor.findViewById(R.id.scene_detail_condition_empty).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    /** The condition menu that {@link #openWithConditionMenu()} showed. */
    public static View conditionMenu(SceneDetailActivity editor) {
        Fragment conditions = null;
        for (Fragment f : editor.getSupportFragmentManager().getFragments()) {
            if (f instanceof SceneDetailConditionFragment) conditions = f;
        }
        return conditions.getChildFragmentManager().findFragmentByTag(ConditionDialogFragment.class.getName()).requireView();
    }
}
