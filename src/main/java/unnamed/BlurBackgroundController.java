/*
 * Shows a blur overlay inside a given container view, picking a dark or light background from the
 * theme name and then animating it. showBlur makes the container visible, while hideBlur only
 * clears the animation.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zenlanex.smart.gzlminiapp.R;

public class BlurBackgroundController {
    private View container;
    private View blurView;

    public BlurBackgroundController(View view){
        this.container = view;
        this.blurView = view.findViewById(R.id.blur_view);
    }

    public void showBlur(String theme){
        container.setVisibility(View.VISIBLE);
        // MiniAppTheme.getTheme decides darkness; any theme that is not dark gets the light
        // drawable.
        if(MiniAppTheme.getTheme(theme).isDark()){
            blurView.setBackgroundResource(R.drawable.miniapp_blur_dark);
        }else{
            blurView.setBackgroundResource(R.drawable.miniapp_blur_light);
        }
        Animation animation = AnimationUtils.loadAnimation(container.getContext(), R.anim.blur_anim);
        blurView.startAnimation(animation);
    }

    public void hideBlur(){
        blurView.clearAnimation();
    }
}
