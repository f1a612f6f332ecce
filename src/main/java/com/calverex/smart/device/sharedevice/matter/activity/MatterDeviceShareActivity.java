/*
 * Shows the pairing code used to share a Matter device, with a countdown, status line, notice,
 * copy action and warning dialog. MatterSharePresenter drives the screen through the
 * IMatterShareView callbacks, each of which posts its work to a Handler on the main looper so view
 * updates run on the main thread. onCreate binds the layout, toolbar, views and presenter in that
 * order, and the first onResume asks the presenter for a code; later loads come from the reload,
 * retry and refresh buttons. onDestroy cancels the spinner animation and releases the presenter.
 */
package com.calverex.smart.device.sharedevice.matter.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.calverex.smart.device.sharedevice.matter.R;
import com.calverex.smart.device.sharedevice.matter.view.IMatterShareView;
import com.calverex.smart.statapi.StatService;
import com.calverex.smart.widget.ThingImageView;
import com.calverex.smart.widget.ThingTextView;

import unnamed.BaseActivity;
import unnamed.HelpNavigator;
import unnamed.MatterSharePresenter;
import unnamed.MatterWarnPresenter;
import unnamed.ServiceLocator;
import unnamed.TipToast;
import unnamed.ToastType;

public class MatterDeviceShareActivity extends BaseActivity implements IMatterShareView, View.OnClickListener {
    /**
     * Set to this activity in initView; used for string lookups in showNotice and for the copy
     * toast.
     */
    private Context context;

    private ThingTextView countdownText;
    private ThingTextView noticeText;
    private ObjectAnimator rotateAnimator;
    /**
     * Latest code from onPinCodeUpdated, handed to MatterWarnPresenter; it starts empty and is
     * separate from the formatted text in pinText.
     */
    private String pinCode = "";
    /**
     * Shows the hyphen-formatted code; copyPinCode reads its text rather than the pinCode field.
     */
    private ThingTextView pinText;
    private ThingTextView copyText;

    private RelativeLayout container;

    /**
     * 加载中的转圈图标和刷新图标
     */
    private ThingImageView loadingIcon;
    private ThingImageView refreshIcon;
    private ThingTextView statusText;

    /**
     * Created in initView; each view callback also creates one on the main looper if it is still
     * null before posting.
     */
    private Handler handler;
    /**
     * Makes onResume load the code only once, so returning to this screen does not reload it.
     */
    private boolean firstResume = true;

    private MatterSharePresenter presenter;

    /**
     * Created anew on each warn click; status 0 refreshes it when present.
     */
    MatterWarnPresenter warnPresenter;

    /**
     * 复制配对码（去掉连字符）到剪贴板
     * @return boolean 是否复制成功
     */
    private boolean copyPinCode() {
        // Any failure, such as a missing clipboard service, is caught and reported as false so no
        // success toast is shown.
        try {
            ClipboardManager clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
            String pinStr = pinText.getText().toString();
            // Hyphens from the display format are removed, e.g. "1234-567-8901" becomes
            // "12345678901" before trimming.
            String pinNum = pinStr.replace("-", "");
            ClipData clip = ClipData.newPlainText("Label", pinNum.trim());
            clipboard.setPrimaryClip(clip);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void onHelpClicked(View view) {
        HelpNavigator.open(this);
    }

    @Override
    public void onCountdownChanged(long remainingMillis) {
        if(handler == null) {
            handler = new Handler(getMainLooper());
        }
        handler.post(() -> updateCountdown(remainingMillis));
    }


    /**
     * Splits the remaining time into minutes and seconds: 125000 ms gives 2 minutes and 5 seconds,
     * shown as 02:05, while 45000 ms gives 0 minutes and shows 00:45. Zero or negative values
     * leave the last text in place.
     */
    private void updateCountdown(long remainingMillis) {
        if (countdownText != null && remainingMillis > 0) {
            long minutes = remainingMillis / (1 * 60 * 1000);
            long seconds = (remainingMillis / 1000) % 60;
            if(minutes > 0) {
                countdownText.setText(this.getString(R.string.countdownPrefix) + " " + String.format("%02d:%02d", minutes, seconds));
            } else {
                countdownText.setText(this.getString(R.string.countdownPrefix) + " 00:" + String.format("%02d", seconds));
            }
        }
    }

    @Override
    public void onStatusChanged(int statusCode, String message) {
        if(handler == null) {
            handler = new Handler(getMainLooper());
        }
        handler.post(() -> updateStatus(statusCode, message));
    }

    /**
     * 更新状态
     * statusCode: 0: 加载中，显示转圈图标
     *             1: 显示刷新图标
     */
    private void updateStatus(int statusCode, String message) {
        // The container is made visible for every status code, undoing hideContainer.
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
        if (statusCode == 0) {
            if (loadingIcon != null) {
                loadingIcon.setVisibility(View.VISIBLE);
                // A new animator is created on each status 0 and stored in the field, so onDestroy
                // cancels the latest one.
                rotateAnimator = ObjectAnimator.ofFloat(loadingIcon, "rotation", 0f, 360f);
                LinearInterpolator interpolator = new LinearInterpolator();
                rotateAnimator.setInterpolator(interpolator);
                rotateAnimator.setDuration(1000);  // 设置动画持续时间（毫秒）
                rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);  // 设置为无限次播放
                if (!rotateAnimator.isRunning()) {
                    rotateAnimator.start();
                }
            }
            if (refreshIcon != null) {
                refreshIcon.setVisibility(View.GONE);
            }

            // 加载中时刷新警告状态
            if (warnPresenter != null) {
                warnPresenter.refreshWarnState();
            }
        } else if(statusCode == 1) {
            if (refreshIcon != null) {
                refreshIcon.setVisibility(View.VISIBLE);
            }
            if (loadingIcon != null) {
                loadingIcon.setVisibility(View.INVISIBLE);
            }
        }

        // The message is applied for every code, including ones other than 0 and 1, which change
        // no icons.
        if (statusText != null) {
            statusText.setText(message);
        }
    }


    private void hideContainer() {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * Posts display of the received code; unlike onPinCodeUpdated it does not touch the pinCode
     * field.
     */
    @Override
    public void onPinCodeReceived(String pinCode) {
        if(handler == null) {
            handler = new Handler(getMainLooper());
        }
        handler.post(() -> showPinCode(pinCode));
    }

    @Override
    public void onPinCodeUpdated(String pinCode) {
        // The field is written on the calling thread right away, while only hiding the container
        // is posted; pinText is not changed.
        this.pinCode = pinCode;
        if(handler == null) {
            handler = new Handler(getMainLooper());
        }
        handler.post(() -> hideContainer());
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void onNoticeChanged(final String notice) {
        if(handler == null) {
            handler = new Handler(getMainLooper());
        }
        handler.post(() -> showNotice(notice));
    }

    /**
     * 显示设备配对码
     * @param pinCode
     */
    private void showPinCode(String pinCode) {
        if (pinText != null && !TextUtils.isEmpty(pinCode)) {
            // 格式化显示 - 转为规范格式 XXXX-XXX-XXXX

            if(pinCode.length() >= 11) {
                // An 11-character code such as "12345678901" becomes "1234-567-8901"; longer codes
                // keep all extra characters in the last group, and shorter ones are shown
                // unchanged.
                pinCode = pinCode.substring(0, 4) + "-" + pinCode.substring(4, 7) + "-" + pinCode.substring(7);
            }
            // The copy action only becomes visible once a non-empty code has been shown.
            pinText.setVisibility(View.VISIBLE);
            pinText.setText(pinCode);
            if (copyText != null) {
                copyText.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showNotice(String notice) {
        if (noticeText != null) {
            // Empty notices make the view INVISIBLE rather than GONE, so it keeps its space in the
            // layout.
            if(!TextUtils.isEmpty(notice)) {
                noticeText.setVisibility(View.VISIBLE);
                noticeText.setText(String.format(context.getString(R.string.noticeFormat), notice));
            } else {
                noticeText.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, since setupToolbar and initView look up views in it.
        setContentView(R.layout.activityDeviceShare);
        initToolbar();
        setupToolbar();
        initView();
        initPresenter();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        // The presenter is released and nulled so onResume and onClick skip it afterwards.
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(presenter != null && firstResume) {
            presenter.loadPinCode(false, true);
            firstResume = false;
        }
    }

    private void initPresenter() {
        presenter = new MatterSharePresenter(this, this);

        // 埋点上报
        StatService statService = (StatService) ServiceLocator.getInstance().findServiceByName(StatService.class.getName());
        // The event is reported only when the statistics service is registered with the
        // ServiceLocator.
        if (statService != null) {
            statService.reportEvent("thing_ozmp8t84dqc8862977iux28fy7acjhx7");
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Reload and retry call loadPinCode with true as the first argument, while the refresh
        // icon passes false; both pass true second.
        if (id == R.id.reloadButtonId || id == R.id.retryButtonId) {
            if (presenter != null) {
                presenter.loadPinCode(true, true);
            }
        } else if (id == R.id.warnButtonId) {
            // 显示警告弹窗
            warnPresenter = new MatterWarnPresenter(this, this.pinCode);
            warnPresenter.show();

        } else if (id == R.id.refreshIconId) {
            if (presenter != null) {
                presenter.loadPinCode(false, true);
            }
        } else if (id == R.id.copyTextId) {

            // 复制配网码
            boolean copyResult = copyPinCode();
            // A toast appears only when copying succeeded; failures stay silent.
            if (copyResult) {
                TipToast.with(context).type(ToastType.SUCCESS)
                        .text(context.getString(com.calverex.smart.base.R.string.copySuccess))
                        .show();
            }
        }
    }

    private void initView() {
        this.context = this;
        // new Handler() binds to the calling thread's looper, which is the main thread during
        // onCreate.
        this.handler = new Handler();

        noticeText = findViewById(R.id.noticeTextId);
        pinText = findViewById(R.id.pinTextId);
        container = findViewById(R.id.containerId);
        loadingIcon = findViewById(R.id.loadingIconId);
        refreshIcon = findViewById(R.id.refreshIconId);
        statusText = findViewById(R.id.statusTextId);
        countdownText = findViewById(R.id.countdownTextId);
        copyText = findViewById(R.id.copyTextId);
        refreshIcon.setOnClickListener(this);
        copyText.setOnClickListener(this);

        findViewById(R.id.retryButtonId).setOnClickListener(this);
        findViewById(R.id.reloadButtonId).setOnClickListener(this);
        findViewById(R.id.warnButtonId).setOnClickListener(this);
    }

    protected void setupToolbar() {
        setDisplayHomeAsUpEnabled();
        hideTitleBarLine();
        setTitle(getString(com.calverex.smart.base.R.string.matterShareTitle));
        findViewById(com.calverex.smart.uispecs.R.id.toolbarRightLayout)
                .setVisibility(View.GONE);

        setDisplayRightIconFirst(R.drawable.icon_helper, this::onHelpClicked);
    }

    @Override
    protected String getPageName() {
        return "MatterDeviceShareActivity";
    }
}
