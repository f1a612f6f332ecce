package com.calverex.smart.ipc.panel.api.cloud;

import com.calverex.smart.ipc.panel.api.storage.bean.DetectEventBean;

import java.util.HashMap;

/**
 * The cloud storage page's presenter, between its view V and model M (E: the kind of event tag the page filters by).
 * A product's custom tab filters the recordings by the kinds of detected events chosen in its tag sheet.
 */
public interface ICameraCloudPresenter<V extends ICameraCloudView, M extends ICameraCloudModel, E> {
    /** The tag sheet was confirmed: the recordings are filtered by the chosen kinds. */
    void detectTagFilter(HashMap<DetectEventBean, Boolean> selection);

    /** A kind was checked or unchecked in the tag sheet (not yet confirmed). */
    void detectTagItemClick(boolean isSelected, DetectEventBean bean, HashMap<DetectEventBean, Boolean> selection);
}
