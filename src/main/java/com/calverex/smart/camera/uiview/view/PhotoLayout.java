package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.smarthome.R;

/** The strip under the video after a snapshot or a recording: its picture, a message and the album button. */
public class PhotoLayout extends LinearLayout {
    private final ImageView photo;
    private final TextView message;
    private final View photoBtn;

    public PhotoLayout(Context context) {
        this(context, null);
    }

    public PhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.camera_photo_layout, this, true);
        photo = findViewById(R.id.camera_photo_layout_image);
        message = findViewById(R.id.camera_photo_layout_message);
        photoBtn = findViewById(R.id.camera_photo_layout_album);
        setVisibility(GONE);
    }

    /** The button that opens the album. */
    public View getPhotoBtn() {
        return photoBtn;
    }

    /** Shows the saved file's picture (a file path) with the message. */
    public void loadImage(String path, String msg) {
        photo.setImageBitmap(path == null ? null : BitmapFactory.decodeFile(path));
        message.setText(msg);
        setVisibility(VISIBLE);
    }

    /** As loadImage(path, msg); animate fades the strip in. */
    public void loadImage(String path, String msg, boolean animate) {
        loadImage(path, msg);
        if (animate) {
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(300);
            startAnimation(fadeIn);
        }
    }
}
