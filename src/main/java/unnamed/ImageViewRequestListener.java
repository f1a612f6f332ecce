package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/** Shows the image view once its picture is loaded and hides it when the load fails; Glide still sets the picture. */
public class ImageViewRequestListener<T> implements RequestListener<T> {
    private final ImageView imageView;

    public ImageViewRequestListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<T> target, boolean isFirst) {
        imageView.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource source, boolean isFirst) {
        imageView.setVisibility(View.VISIBLE);
        return false;
    }
}
