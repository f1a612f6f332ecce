/*
 * Shows the messages of one type, read from the launching intent, inside a fragment, with a
 * toolbar icon that routes to push settings. onCreate sets the layout and toolbar, then initView
 * reads the "type" and "msg_src_id" extras, and only then is MessageFragment built from those
 * values. hideToolbarIcon and onEvent switch the toolbar into and out of edit mode by hiding or
 * showing the settings icon.
 */
package com.calverex.smart.message.base.activity.message;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.calverex.smart.message.R;
import com.calverex.smart.theme.ThingTheme;
import unnamed.BaseToolbarActivity;
import unnamed.EditStateEvent;
import unnamed.EventTracker;
import unnamed.RouteBuilder;
import unnamed.Router;

public class MessageDetailsActivity extends BaseToolbarActivity {

    /**
     * Set from the "type" extra; 0 means no valid type was passed.
     */
    public int messageType;
    public String msgSrcId = "";

    @Override
    protected String getPageName() {
        return "MessageDetailsActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_details);
        initToolbar();
        setupToolbar();
        initView();
        // Must follow initView so the fragment receives the extras' type and source id rather than
        // the field defaults.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container,
                        MessageFragment.newInstance(messageType, getString(R.string.message_title), msgSrcId))
                .commit();
    }

    private void setupToolbar() {
        if (getToolBar() != null) {
            // The "push_setting" route opens NodisturbSwitchActivity through MessageApp's route
            // table.
            setDisplayRightIconFirst(R.drawable.personal_message_setting, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPushSettings(MessageDetailsActivity.this);
                    EventTracker.trackEvent("4cIwfe6deeVcNzNdqL1SV");
                }
            }).setContentDescription(getString(R.string.setting_description));
            ImageView imageView = getToolBar().findViewById(com.calverex.smart.uispecs.R.id.right_first_icon);
            imageView.setColorFilter(ThingTheme.INSTANCE.getColor(this, com.calverex.smart.theme.R.color.toolbar_icon_tint));
        }

        setDisplayHomeAsUpEnabled();
    }

    private void initView() {
        Bundle bundle = getIntent().getExtras();
        // A missing bundle or a type of 0 closes the screen.
        if (bundle != null && bundle.getInt("type", 0) != 0) {
            messageType = bundle.getInt("type");
            // An absent extra sets msgSrcId to null, replacing its "" default.
            msgSrcId = bundle.getString("msg_src_id", null);
        } else {
            finish();
        }
    }

    private void openPushSettings(Context context) {
        RouteBuilder builder = new RouteBuilder(context, "push_setting");
        Router.navigate(builder);
    }

    /**
     * Leaves edit mode: shows the settings icon again, clears the title and restores the up
     * button, undoing hideToolbarIcon.
     */
    public void onEvent(EditStateEvent event) {
        ImageView moreView = getToolBar().findViewById(com.calverex.smart.uispecs.R.id.right_first_icon);
        moreView.setVisibility(View.VISIBLE);
        setEditMode(false);
        setTitle("");
        setDisplayHomeAsUpEnabled();
    }

    @Override
    protected void hideToolbarIcon() {
        // Hides the settings icon while the toolbar is in edit mode.
        ImageView moreView = getToolBar().findViewById(com.calverex.smart.uispecs.R.id.right_first_icon);
        moreView.setVisibility(View.GONE);
        setEditMode(true);
        initEditToolbar();
    }
}
