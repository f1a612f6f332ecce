/*
 * Inflates the album content layout and looks up twelve of its views by id, all in the
 * constructor, so the page reaches them through final fields with no later lookups. Only inflate
 * builds an instance, because the constructor is private. getRoot hands back the inflated tree for
 * the caller to attach.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.calverex.smart.uispecs.component.SeekBar;
import com.example.smarthome.R;

/**
 * View binding of the SD card album's content page (layout camera_album_content): the files' pager, the
 * title bar (back, date, time) and the controls (share, delete, edit, the video's progress and times).
 */
public final class AlbumContentBinding implements ViewBinding {
    /**
     * The inflated tree that every field below was found in.
     */
    @NonNull
    private final View rootView;
    public final ViewPager2 viewPager;
    public final View layoutTitle;
    public final ImageView ivBack;
    public final TextView tvDate;
    public final TextView tvTime;
    public final View layoutControls;
    public final ImageView ivShare;
    public final ImageView ivDelete;
    public final ImageView ivEdit;
    public final SeekBar seekBar;
    public final TextView tvDuration;
    public final TextView tvCurrentTime;

    /**
     * Each field holds what findViewById returns for its id. An id that is absent from
     * camera_album_content leaves that field null, and nothing here checks for it.
     */
    private AlbumContentBinding(@NonNull View rootView) {
        this.rootView = rootView;
        viewPager = rootView.findViewById(R.id.camera_album_content_pager);
        layoutTitle = rootView.findViewById(R.id.camera_album_content_title);
        ivBack = rootView.findViewById(R.id.camera_album_content_back);
        tvDate = rootView.findViewById(R.id.camera_album_content_date);
        tvTime = rootView.findViewById(R.id.camera_album_content_time);
        layoutControls = rootView.findViewById(R.id.camera_album_content_controls);
        ivShare = rootView.findViewById(R.id.camera_album_content_share);
        ivDelete = rootView.findViewById(R.id.camera_album_content_delete);
        ivEdit = rootView.findViewById(R.id.camera_album_content_edit);
        // This is the uispecs SeekBar type, not the platform one, so a cast to
        // android.widget.SeekBar would fail.
        seekBar = rootView.findViewById(R.id.camera_album_content_seek);
        tvDuration = rootView.findViewById(R.id.camera_album_content_duration);
        tvCurrentTime = rootView.findViewById(R.id.camera_album_content_current);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AlbumContentBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root is not attached anywhere. Its
        // layout_ attributes are also not resolved against a parent, so the caller must add
        // getRoot() to a container itself.
        return new AlbumContentBinding(inflater.inflate(R.layout.camera_album_content, null, false));
    }
}
