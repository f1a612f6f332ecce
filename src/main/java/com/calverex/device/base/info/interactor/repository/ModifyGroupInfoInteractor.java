package com.calverex.device.base.info.interactor.repository;

import java.io.File;

/** Changes a group's icon in the cloud. */
public interface ModifyGroupInfoInteractor {

    /** Uploads an image file as the group's icon. */
    void uploadIcon(long groupId, File file, ModifyGroupImgCallback callback);

    /** Sets an icon already in the cloud (its path) as the group's icon. */
    void updateIcon(long groupId, String url, ModifyGroupImgCallback callback);

    interface ModifyGroupImgCallback {
        /** The icon changed; its URL. */
        void onSuccess(String url);

        /** The change failed. */
        void onFailure();
    }
}
