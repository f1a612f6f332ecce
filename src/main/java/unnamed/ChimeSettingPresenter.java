/*
 * Drives a chime settings screen by reading chime mode and level from a model, pushing them to a
 * view, and turning user actions into model changes. The model is built with this presenter's
 * handler, and its messages come back through handleMessage. There, level changes refresh the
 * shown value and the plus and minus buttons, and operation results either close the page or show
 * a toast. loadState calls the model's init before it reads anything from the model.
 */
package unnamed;

import android.content.Context;
import android.os.Message;
import android.widget.CompoundButton;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.ipc.old.panelmore.model.ICameraChimeModel;
import com.calverex.smart.ipc.old.panelmore.view.ISettingChimeView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ChimeSettingPresenter extends BasePresenter {
    private ICameraChimeModel model;
    private ISettingChimeView view;

    public ChimeSettingPresenter(Context context, String str, ISettingChimeView iSettingChimeView) {
        super(context);
        this.view = iSettingChimeView;
        this.model = new ChimeModelImpl(context, this.mHandler, str);
    }

    /**
     * Only DIGITAL can show the detail layout, and only when the model reports level support; any
     * other mode hides it. The mode is stored in the model after the layout change.
     */
    public void applyMode(ChimeMode mode) {
        if (mode == ChimeMode.DIGITAL) {
            if (this.model.isChimeLevelSupported()) {
                this.view.showDetailLayout(true);
            }
        } else {
            this.view.showDetailLayout(false);
        }
        this.model.setChimeMode(mode);
    }

    /**
     * Steps down by one only if the result stays at or above the minimum; with minimum 1 and level
     * 1, nothing happens. The view is not touched here; handleMessage refreshes the value and
     * buttons when it gets what 101.
     */
    public void decreaseChimeLevel() {
        int i = this.model.getChimeLevel() - 1;
        if (i >= this.model.getMinChimeLevel()) {
            this.model.setChimeLevel(i);
        }
    }

    /**
     * Mirrors decreaseChimeLevel: a step up is dropped once it would pass the maximum.
     */
    public void increaseChimeLevel() {
        int i = this.model.getChimeLevel() + 1;
        if (i <= this.model.getMaxChimeLevel()) {
            this.model.setChimeLevel(i);
        }
    }

    /**
     * The value is shown only when levels are supported, but the button checks always run. Since
     * the checks form one if/else chain, at most one button is disabled here.
     */
    public void loadState() {
        this.model.init();
        this.view.updateChimeMode(this.model.getChimeMode());
        if (this.model.isChimeLevelSupported()) {
            this.view.updateChimeValue(this.model.getChimeLevel());
        }
        if (this.model.getChimeLevel() == this.model.getMinChimeLevel()) {
            this.view.setMinusEnabled(false);
        } else if (this.model.getChimeLevel() == this.model.getMaxChimeLevel()) {
            this.view.setAddEnabled(false);
        }
    }

    /**
     * Unchecked events are ignored. When a button is checked, it is wrapped in an Observable that
     * emits it once on subscribe, and the observer maps its id to a mode.
     */
    public void onModeChecked(final CompoundButton compoundButton, boolean z) {
        if (z) {
            Observable.create(new ObservableOnSubscribe<CompoundButton>() {
                @Override
                public void subscribe(ObservableEmitter<CompoundButton> observableEmitter) {
                    observableEmitter.onNext(compoundButton);
                }
            }).subscribe(new Observer<Object>() {
                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Throwable th) {
                }

                @Override
                public void onNext(Object obj) {
                    CompoundButton compoundButton = (CompoundButton) obj;
                    // Each known id applies its mode and then echoes that mode to the view. An
                    // unknown id clears the view's mode selection without touching the model.
                    if (compoundButton.getId() == R.id.n) {
                        ChimeSettingPresenter chimeSettingPresenter = ChimeSettingPresenter.this;
                        ChimeMode chimeMode = ChimeMode.MECHIANEL;
                        chimeSettingPresenter.applyMode(chimeMode);
                        ChimeSettingPresenter.this.view.updateChimeMode(chimeMode);
                    } else if (compoundButton.getId() == R.id.m) {
                        ChimeSettingPresenter chimeSettingPresenter2 = ChimeSettingPresenter.this;
                        ChimeMode chimeMode2 = ChimeMode.DIGITAL;
                        chimeSettingPresenter2.applyMode(chimeMode2);
                        ChimeSettingPresenter.this.view.updateChimeMode(chimeMode2);
                    } else if (compoundButton.getId() == R.id.o) {
                        ChimeSettingPresenter chimeSettingPresenter3 = ChimeSettingPresenter.this;
                        ChimeMode chimeMode3 = ChimeMode.WITHOUT;
                        chimeSettingPresenter3.applyMode(chimeMode3);
                        ChimeSettingPresenter.this.view.updateChimeMode(chimeMode3);
                    } else {
                        ChimeSettingPresenter.this.view.clearChimeMode();
                    }
                }

                @Override
                public void onSubscribe(Disposable disposable) {
                }
            });
        }
    }

    public void reset() {
        this.model.save();
    }

    /**
     * Example for the level case with minimum 1 and maximum 5: level 5 disables plus and enables
     * minus, level 1 does the reverse, and level 3 enables both. Every message is still passed to
     * the base handler.
     */
    @Override
    public boolean handleMessage(Message message) {
        // 101: chime level changed; 103: operation result, arg1 == 0 on success
        int i = message.what;
        if (i == 101) {
            int j2 = this.model.getChimeLevel();
            this.view.updateChimeValue(j2);
            if (j2 >= this.model.getMaxChimeLevel()) {
                this.view.setAddEnabled(false);
                this.view.setMinusEnabled(true);
            } else if (j2 <= this.model.getMinChimeLevel()) {
                this.view.setAddEnabled(true);
                this.view.setMinusEnabled(false);
            } else {
                this.view.setMinusEnabled(true);
                this.view.setAddEnabled(true);
            }
        } else if (i == 103) {
            if (message.arg1 == 0) {
                this.view.closePage();
            } else {
                IconToastUtils.show(mContext, R.string.i);
            }
        }
        return super.handleMessage(message);
    }

    @Override
    public void onDestroy() {
        // The model is released before the base presenter's own cleanup runs.
        ICameraChimeModel iCameraChimeModel = this.model;
        if (iCameraChimeModel != null) {
            iCameraChimeModel.onDestroy();
        }
        super.onDestroy();
    }
}
