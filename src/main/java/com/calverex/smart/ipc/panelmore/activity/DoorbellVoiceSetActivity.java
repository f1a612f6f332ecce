/*
 * Shows a camera's audio clips as a list, where the user can preview a clip or mark one as
 * selected; the camera is named by a uuid passed in the launching Intent. onCreate checks that
 * uuid, sets up the toolbar and list, shows a loading dialog and builds an AudioPlayPresenter for
 * the camera. The public methods updateVoiceList, setPlayingBean and hideLoading take list,
 * playback and loading updates. The inner adapter holds the playing clip and the selected id as
 * shared state. It refreshes rows by walking the holders that are currently bound, so it does not
 * rebind the whole list, and playback stops whenever the screen pauses.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.camera.audiomanager.show.bean.AudioBean;
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils;
import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.AudioPlayPresenter;
import unnamed.BaseActivity;
import unnamed.CameraErrorLogger;
import unnamed.GlobalLoadingDialog;
import unnamed.CameraLogger;
import unnamed.StatusBarUtils;

public class DoorbellVoiceSetActivity extends BaseActivity {


    private static final String TAG = DoorbellVoiceSetActivity.class.getSimpleName();

    private String cameraUuid;
    private AudioPlayPresenter voicePresenter;
    private VoiceListAdapter voiceAdapter;
    private RecyclerView voiceRecycler;

    /**
     * A null list and an empty list both hide the list, so an empty result leaves a blank screen
     * rather than an empty list.
     */
    private void updateListVisibility(List<AudioBean> audioList) {
        if (audioList != null && audioList.size() != 0) {
            voiceRecycler.setVisibility(View.VISIBLE);
        } else {
            voiceRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * Must run after setContentView, and before initView, which dereferences voiceRecycler.
     */
    private void initRecyclerView() {
        voiceRecycler = findViewById(R.id.v8);
    }

    /**
     * The uuid is stored under "extra_camera_uuid", the key checkIntentParams reads; an intent
     * without it makes the activity finish at once.
     */
    public static Intent newIntent(String uuid, Context context) {
        Intent intent = new Intent(context, DoorbellVoiceSetActivity.class);
        intent.putExtra("extra_camera_uuid", uuid);
        return intent;
    }

    private static class VoiceListAdapter extends RecyclerView.Adapter<VoiceListAdapter.VoiceItemHolder> {

        public interface OnItemClickListener {
            void onPlayClicked(AudioBean audioBean);

            void onItemSelected(AudioBean audioBean);
        }


        private List<AudioBean> audioList;
        /**
         * Compared by reference in updateAnimation, so it only matches a row when it is the very
         * same AudioBean object as the one in audioList, not an equal copy.
         */
        private AudioBean animAudioBean;
        /**
         * Holders that are bound and not yet recycled, so setAnimAudioBean and setSelectedId can
         * restyle visible rows without notifyDataSetChanged.
         */
        private Set<VoiceItemHolder> boundHolders;
        /**
         * Starts at -1, so no row shows the selected mark until setSelectedId is called, unless a
         * clip's id is itself -1.
         */
        private long selectedId = -1;
        private LayoutInflater inflater;

        private OnItemClickListener itemClickListener;

        public VoiceListAdapter(Context context) {
            super();
            inflater = LayoutInflater.from(context);
            boundHolders = new HashSet<>();
        }


        @Override
        public int getItemCount() {
            return audioList == null ? 0 : audioList.size();
        }

        public AudioBean getAnimAudioBean() {
            return animAudioBean;
        }

        @Override
        public void onBindViewHolder(@NonNull VoiceItemHolder voiceHolder, int i) {
            // Being a set, a holder rebound to another position is kept once; it is added before
            // bind so later refresh loops see it.
            boundHolders.add(voiceHolder);
            voiceHolder.bind(audioList.get(i));
        }

        @NonNull
        @Override
        public VoiceItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

            return new VoiceItemHolder(inflater.inflate(R.layout.k0, viewGroup, false));
        }

        @Override
        public void onViewRecycled(@NonNull VoiceItemHolder holder) {
            super.onViewRecycled(holder);
            // Dropping recycled holders stops the refresh loops from touching views that no longer
            // show a row.
            boundHolders.remove(holder);

        }

        public class VoiceItemHolder extends RecyclerView.ViewHolder {
            private ImageView waveIcon;
            private TextView nameText;
            private ImageView selectedIcon;

            private AudioBean audioBean;

            public VoiceItemHolder(@NonNull View itemView) {
                super(itemView);
                bindViews();
                bindClicks();
            }

            private void bindViews() {
                waveIcon = itemView.findViewById(R.id.S4);
                nameText = itemView.findViewById(R.id.tb);
                selectedIcon = itemView.findViewById(R.id.t4);
            }

            private void bindClicks() {
                RXClickUtils.bindClick(waveIcon, this::onPlayIconClick);
                RXClickUtils.bindClick(itemView, this::onItemClick);
            }

            private void onPlayIconClick(View view) {
                if (itemClickListener != null) itemClickListener.onPlayClicked(audioBean);
            }

            private void onItemClick(View view) {
                if (itemClickListener != null) itemClickListener.onItemSelected(audioBean);
            }

            public void bind(AudioBean bean) {

                audioBean = bean;
                updateAnimation();
                updateSelectedState();
                nameText.setText(bean.getName());

            }

            public void updateAnimation() {
                // animate only the item whose audio is currently playing
                AnimationDrawable ad = (AnimationDrawable) waveIcon.getDrawable();

                CameraLogger.debug(TAG, "setAudioBean: audioBean: " + audioBean.getName() + " animAudioBean: " + (animAudioBean == null ? "null" : animAudioBean.getName()));

                if (animAudioBean == audioBean) {
                    ad.start();
                } else {
                    // Resetting to frame 0 before stopping makes idle rows show the first frame
                    // instead of freezing mid-wave.
                    ad.selectDrawable(0);
                    ad.stop();
                }
            }

            public void updateSelectedState() {
                // A holder with no bean yet counts as unselected.
                boolean isSelected = audioBean == null ? false : audioBean.getId() == selectedId;

                selectedIcon.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
            }
        }

        /**
         * Passing null stops the animation on every bound row.
         */
        public void setAnimAudioBean(AudioBean audioBean) {
            animAudioBean = audioBean;
            for (VoiceItemHolder voiceItemHolder : boundHolders) {
                CameraLogger.debug(TAG, "setAnimAudioBean: name: " + voiceItemHolder.audioBean.getName() + " animAudioBean: " + (animAudioBean == null ? "null" : animAudioBean.getName()));
                voiceItemHolder.updateAnimation();
            }
        }

        /**
         * The list is copied, so later changes to the caller's list do not shift positions; null
         * gives zero items.
         */
        public void setAudioList(List<AudioBean> audioList) {
            if (audioList != null) {
                this.audioList = new ArrayList<>(audioList);
            } else {
                this.audioList = null;
            }
            notifyDataSetChanged();
        }

        public void setSelectedId(long selectedId) {
            this.selectedId = selectedId;
            for (VoiceItemHolder voiceItemHolder : boundHolders) {
                voiceItemHolder.updateSelectedState();
            }
        }

        public void setOnItemClickListener(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    /**
     * Sets the navigation content description and falls back to onNavigationClick, which behaves
     * like Back, when no listener is given.
     */
    @Override
    protected void setDisplayHomeAsUpEnabled(View.OnClickListener listener) {
        if (mToolBar != null) {
            mToolBar.setNavigationContentDescription(getResources().getString(R.string.g));
            if (listener != null) {
                mToolBar.setNavigationOnClickListener(listener);
            } else {
                mToolBar.setNavigationOnClickListener(v -> DoorbellVoiceSetActivity.this.onNavigationClick(v));
            }
        }
    }

    private void initTheme() {
        setTheme(CameraUIThemeUtils.getCurrentThemeResId());
    }

    private void initTitleBar() {
        initToolbar();
        setTitle(getPageName());
        setDisplayHomeAsUpEnabled(null);
    }

    private void initView() {
        voiceAdapter = new VoiceListAdapter(this);
        voiceRecycler.setLayoutManager(new LinearLayoutManager(this));
        voiceRecycler.setAdapter(voiceAdapter);

        // interactions
        voiceAdapter.setOnItemClickListener(new VoiceListAdapter.OnItemClickListener() {
            @Override
            public void onPlayClicked(AudioBean audioBean) {
                // Tapping the clip that is animating while the presenter is playing stops it; any
                // other tap plays the tapped clip, e.g. tapping B while A plays calls play(B).
                if (voiceAdapter.getAnimAudioBean() == audioBean && voicePresenter.isPlaying()) {
                    voicePresenter.stopPlay();
                } else {
                    voicePresenter.play(audioBean);
                }
            }

            @Override
            public void onItemSelected(AudioBean audioBean) {
                // The mark is set from the presenter's selected id after selectAudio, not from the
                // tapped bean, so the list shows what the presenter kept.
                voicePresenter.selectAudio(audioBean.getId());
                voiceAdapter.setSelectedId(voicePresenter.getSelectedAudioId());
            }
        });
    }

    private void initListeners() {
    }

    @Override
    public void initSystemBarColor() {
        // Only theme id 1 gets the dark bar color with the light-status-bar flag off; every other
        // theme gets white with the flag on.
        boolean isLight = CameraUIThemeUtils.getCurrentThemeId() != 1;
        int barColor;
        if (isLight) barColor = Color.WHITE; else barColor = Color.parseColor("#161616");
        StatusBarUtils.setStatusBarColor(this, barColor, true, isLight);
    }

    @Override
    protected String getPageName() {
        return getString(R.string.K);
    }

    @Override
    protected void initToolbar() {
        mToolBar = findViewById(R.id.J9);
        setDisplayHomeAsUpEnabled(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated views use it. The Intent is
        // checked before the presenter is built, because the presenter needs cameraUuid.
        initTheme();
        CameraErrorLogger.attach(this);
        setContentView(R.layout.r);
        if (!checkIntentParams()) return;
        initRecyclerView();
        initTitleBar();
        // The loading dialog stays up until hideLoading is called.
        showLoading();
        voicePresenter = new AudioPlayPresenter(this, this, cameraUuid);
        initView();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CameraErrorLogger.detach(this);
        if (voicePresenter != null) {
            voicePresenter.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (voicePresenter != null) {
            // Stops any preview whenever the screen leaves the foreground.
            voicePresenter.stopPlay();
        }

    }

    /**
     * Returns false and finishes when neither the field nor the Intent gives a uuid, or when the
     * device lookup for a given uuid returns null. Example: extra "abc" with no device bean for
     * "abc" finishes the screen.
     */
    private boolean checkIntentParams() {
        Intent intent = getIntent();
        if (cameraUuid == null && intent == null) {
            CameraErrorLogger.logError();
            finish();
            return false;
        }
        // If the Intent was null while cameraUuid was already set, this line throws
        // NullPointerException, because only the both-null case returns above.
        String uuid = intent.getStringExtra("extra_camera_uuid");
        if (cameraUuid == null && uuid == null) {
            CameraErrorLogger.logError();
            finish();
            return false;
        }
        if (uuid != null) {
            cameraUuid = uuid;
            if (ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(cameraUuid) == null) {
                CameraErrorLogger.logError();
                finish();
                return false;
            }
        }
        return true;
    }

    public void setPlayingBean(AudioBean audioBean) {
        // Does nothing until initView has created the adapter.
        if (voiceAdapter != null) voiceAdapter.setAnimAudioBean(audioBean);
    }

    public void updateVoiceList(List<AudioBean> list, long selectedId) {
        if (voiceAdapter != null) {
            voiceAdapter.setAudioList(list);
            voiceAdapter.setSelectedId(selectedId);
        }
        // Visibility follows the list even when the adapter is not yet created.
        updateListVisibility(list);
    }

    @Override
    public void showLoading() {
        GlobalLoadingDialog.show(this);
    }

    @Override
    public void hideLoading() {
        GlobalLoadingDialog.dismiss();
    }
}
