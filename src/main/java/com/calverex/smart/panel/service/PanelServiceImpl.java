/*
 * Runs panel service work through a presenter that lives from execute until onDestroy.
 */
package com.calverex.smart.panel.service;

import com.calverex.smart.panelapi.AbsPanelService;
import com.calverex.smart.thingmodule_annotation.ThingService;

import unnamed.PanelServiceCallback;
import unnamed.PanelServicePresenter;

@ThingService
public class PanelServiceImpl extends AbsPanelService {
    private PanelServicePresenter presenter;

    @Override
    public void execute(PanelServiceCallback callback) {
        // A new presenter is created for each execute call and stored in the field.
        presenter = new PanelServicePresenter();
        presenter.execute(callback);
    }

    @Override
    public void onDestroy() {
        // Releases the stored presenter and clears the field, so a second onDestroy does nothing.
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
    }
}
