/*
 * Builds the screen for sharing one device. It lists the in-app channel plus, outside private
 * cloud mode, the presenter's channels, and forwards a chosen channel to SharePresenter with a
 * share count. onCreate must create the presenter before initView, which asks it for channels.
 * initView must run before initData, which shows the Matter entry that initMatterEntry first
 * hides. Offline tripartite Matter devices pass through a warning from the Matter share service
 * before sharing or adding goes on, and share info is refreshed on resume and after results from
 * the manager screen.
 */
package com.calverex.smart.sharedevice.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.privatecloud.plug.api.AbsPlugPrivateCloudService;
import com.calverex.smart.privatecloud.plug.api.IPlugPrivateCloud;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sharedevice.R;
import com.calverex.smart.sharedevice.adapter.ShareTypeListAdapter;
import com.calverex.smart.sharedevice.api.AbsMatterDeviceShareService;
import com.calverex.smart.sharedevice.api.bean.BaseShareChannel;
import com.calverex.smart.sharedevice.api.matter.ITripartiteMatterWarnCallback;
import com.calverex.smart.sharedevice.bean.channel.InnerShareChannelBean;
import com.calverex.smart.sharedevice.utils.KeyboardStateObserver;
import com.calverex.smart.sharedevice.view.IAddShareMainView;

import java.util.ArrayList;

import unnamed.AppNameUtils;
import unnamed.BaseActivity;
import unnamed.ServiceLocator;
import unnamed.SharePresenter;

public class AddShareMainActivity extends BaseActivity implements IAddShareMainView, ShareTypeListAdapter.onApplicationItemClickCallback {
    private SharePresenter sharePresenter;
    private DeviceBean deviceBean;
    private Context hostContext;
    private RelativeLayout matterEntry;
    private TextView countText;

    private LinearLayout rootLayout;

    /**
     * -1 means the intent carried no SHARE_DEVICE_NUM; setShareDeviceNum turns a -1 from the
     * presenter into 20.
     */
    private long shareDeviceNum = -1L;

    private BaseShareChannel selectedChannel;

    /**
     * Count sent with the last share: channel 5 takes it from the count dialog, every other
     * channel resets it to 1, and getShareCount reports it.
     */
    private int shareCount = 1;

    private RelativeLayout shortCodeEntry;

    /**
     * Looked up once in onCreate and may be null, in which case the Matter entry click and the
     * offline warning do nothing.
     */
    private AbsMatterDeviceShareService matterShareService;


    /**
     * Used only for channel 5: the confirmed count is stored and shared on selectedChannel, so
     * onChannelSelected must have set that field before the dialog opened.
     */
    private ShortCodeShareCountDialog.onDialogClickCallback shareCountCallback = new ShortCodeShareCountDialog.onDialogClickCallback() {

        @Override
        public void onCountConfirmed(int count) {
            shareCount = count;
            sharePresenter.shareToChannel(selectedChannel, count);
        }
    };

    private void initMatterEntry() {
        matterEntry = findViewById(R.id.K);
        SimpleDraweeView matterIcon = matterEntry.findViewById(R.id.F).findViewById(R.id.I);
        matterIcon.setBackground(ContextCompat.getDrawable(this, R.drawable.matter_icon));
        matterEntry.setOnClickListener(this::onMatterEntryClick);
        matterEntry.setVisibility(View.GONE);
    }

    private void setupToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.o));
        setDisplayHomeAsUpEnabled();
        getToolBar().setBackgroundColor(getResources().getColor(com.calverex.smart.theme.R.color.c));
        hideTitleBarLine();
        getWindow().setStatusBarColor(getResources().getColor(com.calverex.smart.theme.R.color.c));
    }

    /**
     * Private cloud types 1 and 2 count as active; a missing service counts as inactive, so all
     * channels are shown.
     */
    private boolean isPrivateCloudActive() {
        IPlugPrivateCloud iPlugPrivateCloud = ((IPlugPrivateCloud) ServiceLocator.getServiceManager().findService(AbsPlugPrivateCloudService.class.getName()));
        if (iPlugPrivateCloud == null) {
            return false;
        }
        if (iPlugPrivateCloud.getPrivateCloudType() == 1 || iPlugPrivateCloud.getPrivateCloudType() == 2) {
            return true;
        }
        return false;
    }

    private void onMatterEntryClick(View view) {
        if (matterShareService != null) {
            matterShareService.startMatterShare(hostContext, deviceBean.devId);
        }
    }

    private void openShareDeviceManager(View view) {
        Intent intent = new Intent(hostContext, ShareDeviceManagerActivity.class);
        intent.putExtra("SHARE_DEVICE_ID", sharePresenter.getDeviceId());
        intent.putExtra("OPEN_FORM", 1);
        startActivity(intent);
    }

    /**
     * With no device the activity closes at once; the later callbacks check deviceBean for null
     * and then do nothing.
     */
    private void initData() {
        deviceBean = sharePresenter.getDeviceBean();
        if (deviceBean == null) {
            finish();
            return;
        }
        // Runs after initMatterEntry hid the entry, so only Matter devices end up showing it.
        if (deviceBean.isMatter()) {
            matterEntry.setVisibility(View.VISIBLE);
        }
        sharePresenter.loadShareData();
        sharePresenter.refreshShareInfo();
    }

    private void initPresenter() {
          sharePresenter = new SharePresenter(this,this);
    }


    private void initView() {
        rootLayout = findViewById(R.id.R);
        shortCodeEntry = findViewById(R.id.L);
        countText = shortCodeEntry.findViewById(R.id.T0);
        shortCodeEntry.setOnClickListener(this::openShareDeviceManager);
        // Starts the label at zero until the presenter reports the real count.
        updateShareCount(0);

        ArrayList<BaseShareChannel> baseShareChannels = new ArrayList<>();
        InnerShareChannelBean innerBean = new InnerShareChannelBean();
        innerBean.setIconRes(R.drawable.ic_launcher);
        innerBean.setTitle(getString(R.string.i, AppNameUtils.getAppName(this, this.getPackageName())));
        baseShareChannels.add(innerBean);
        // Only the in-app channel is offered in private cloud mode
        boolean isPrivateCloud = isPrivateCloudActive();
        if (!isPrivateCloud) {
            baseShareChannels.addAll(sharePresenter.getShareChannels());
        }


        RecyclerView rvList = findViewById(R.id.q0);
        rvList.setLayoutManager(new LinearLayoutManager(this));

        ShareTypeListAdapter shareTypeListAdapter = new ShareTypeListAdapter(baseShareChannels);
        rvList.setAdapter(shareTypeListAdapter);

        shareTypeListAdapter.setCallback(this);

        initMatterEntry();
    }

    @Override
    protected String getPageName() {
        return "AddShareMainActivity";
    }


    @Override
    public void showShareError() {
        showToast(getString(R.string.Z));
    }

    /**
     * Type 5 asks for a count first and passes shareDeviceNum to the dialog; for example,
     * confirming 3 makes shareCount 3 and getShareCount "3", while picking another channel later
     * resets it to 1.
     */
    private void handleChannelSelected(BaseShareChannel channel) {
        if (channel.getShareChannel()==5) {
            ShortCodeShareCountDialog dialog = new ShortCodeShareCountDialog(this, rootLayout, shareDeviceNum);
            // Set callback
            dialog.setDialogClickCallback(shareCountCallback);
            dialog.show();

        }else {
            shareCount = 1;
            sharePresenter.shareToChannel(channel, shareCount);
        }
    }

    @Override
    public void updateShareCount(int count) {
        countText.setText(getString(R.string.h, count));
    }

    @Override
    public void onChannelSelected(BaseShareChannel channel) {
        if (deviceBean == null) {
            return;
        }
        selectedChannel = channel;

        // Sharing goes on only from onContinue; cancelling leaves selectedChannel set but shares
        // nothing.
        if (deviceBean.isTripartiteMatter() && !deviceBean.getIsOnline()) {
            if (matterShareService != null) {
                matterShareService.showMatterWarning(this, new ITripartiteMatterWarnCallback() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onContinue() {
                        handleChannelSelected(channel);
                    }
                });
            }

        } else {
            handleChannelSelected(channel);
        }

    }

    @Override
    public void finish() {
        KeyboardStateObserver.detach(this);
        super.finish();
    }


    /**
     * Example: a presenter value of -1 is stored as 20, while 5 is kept as 5.
     */
    @Override
    public void setShareDeviceNum(Long shareDeviceNum) {
        this.shareDeviceNum = shareDeviceNum;
        if (this.shareDeviceNum ==-1){
            this.shareDeviceNum =20;
        }
    }

    @Override
    public void onAddClicked() {
        if (deviceBean == null) {
            return;
        }
        // Same warning gate as onChannelSelected, but continuing starts the add flow instead of a
        // channel share.
        if (deviceBean.isTripartiteMatter() && !deviceBean.getIsOnline()) {
            if (matterShareService != null) {
                matterShareService.showMatterWarning(this, new ITripartiteMatterWarnCallback() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onContinue() {
                        sharePresenter.startShare();
                    }
                });
            }

        } else {
            sharePresenter.startShare();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 shows the share error and refreshes; 103 only refreshes; other codes change nothing
        // here.
        if (resultCode == 101) {
            showShareError();
            sharePresenter.refreshShareInfo();
        }
        if (resultCode == 103) {
            sharePresenter.refreshShareInfo();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a);

        // Stored before the views are built, since the click handlers start the Matter share and
        // the manager screen from it.
        hostContext = this;

        // Read before initView so the count dialog later gets it; -1 if absent.
        shareDeviceNum = getIntent().getLongExtra("SHARE_DEVICE_NUM", -1L);

        matterShareService = (AbsMatterDeviceShareService) ServiceLocator.getServiceManager().findService(AbsMatterDeviceShareService.class.getName());
        initToolbar();
        setupToolbar();

        initPresenter();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(sharePresenter != null){
            sharePresenter.onDestroy();
        }

    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent keyEvent) {

        return super.onPanelKeyDown(keyCode,keyEvent);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focus moves to the root layout, and share info is refreshed each time the screen
        // returns, including right after onCreate's own refresh.
        rootLayout.requestFocus();
        sharePresenter.refreshShareInfo();
    }

    @Override
    public String getShareCount() {
        return String.valueOf(shareCount);
    }
}
