/*
 * Pins a device shortcut in two steps, through an inner presenter and a ViewDecorator that share
 * one presenter instance. pinShortcut checks the request type and the launcher's pin support, then
 * shows the pin dialog through the view. requestPinShortcut runs the PinDeviceShortcut use case
 * and passes its success or failure back to the same view. The plugin holds no other state.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.content.pm.ShortcutManagerCompat;

import com.calverex.smart.arch.clean.UseCase;
import com.calverex.smart.commonbiz.shortcut.Contract;
import com.calverex.smart.commonbiz.shortcut.IDeviceShortcutPlugin;
import com.calverex.smart.commonbiz.shortcut.ViewDecorator;
import com.calverex.smart.commonbiz.shortcut.api.IShortcutPlugin;
import com.calverex.smart.commonbiz.shortcut.device.domain.usecase.PinDeviceShortcut;

/**
 * Pins a device's shortcut to the home screen: asks the user first (the pin dialog), then the
 * launcher; the page hears whether it was pinned.
 */
public class DevicePinShortcutPlugin implements IDeviceShortcutPlugin {
    private final Context context;
    private final ViewDecorator view;
    private final Contract.Presenter presenter = new Presenter();

    public DevicePinShortcutPlugin(Context context) {
        this.context = context;
        this.view = new ViewDecorator(context);
        // The view gets this plugin's own presenter, so the view and pinShortcut act on the same
        // object.
        view.setPresenter(presenter);
    }

    /** False when the launcher cannot pin shortcuts; otherwise the pin dialog is shown. */
    @Override
    public boolean pinShortcut(@NonNull Context context, ShortcutBase params) {
        // The context argument is passed on but not used for the support check, which takes the
        // params' owner context or the constructor's context.
        return presenter.pinShortcut(context, params);
    }

    private final class Presenter implements Contract.Presenter {
        @Override
        public boolean canPinShortcut(IShortcutPlugin.Params params) {
            // With no owner context on the params, the plugin's constructor context decides
            // launcher support.
            Context owner = params.getOwnerContext() != null ? params.getOwnerContext() : context;
            return ShortcutManagerCompat.isRequestPinShortcutSupported(owner);
        }

        @Override
        public void requestPinShortcut(IShortcutPlugin.Params params) {
            PinDeviceShortcut useCase = new PinDeviceShortcut();
            // Precondition: params must be a ShortcutBase, otherwise this cast throws
            // ClassCastException.
            useCase.setRequestValues(new PinDeviceShortcut.PinShortcutRequest((ShortcutBase) params));
            useCase.setUseCaseCallback(new UseCase.UseCaseCallback<PinDeviceShortcut.PinShortcutResult>() {
                @Override
                public void onSuccess(PinDeviceShortcut.PinShortcutResult response) {
                    view.onPinSuccess();
                }

                @Override
                public void onError(Throwable error) {
                    view.onPinFailure();
                }
            });
            useCase.run();
        }

        @Override
        public boolean pinShortcut(@NonNull Context context, IShortcutPlugin.Params params) {
            // Both failures return false and no dialog is shown. For example, a launcher without
            // pin support gives false even for a valid ShortcutBase.
            if (!(params instanceof ShortcutBase) || !canPinShortcut(params)) {
                return false;
            }
            view.showPinDialog(params);
            return true;
        }
    }
}
