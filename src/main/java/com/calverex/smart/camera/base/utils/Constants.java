package com.calverex.smart.camera.base.utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class Constants {
    /**
     * The camera settings routes that the RN panel may open by URL (the settings pages' routes in
     * the route table).
     */
    public static final Set<String> IPC_SETTINGS_ROUTERS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "camera_pir", "camera_storage", "camera_private_zone", "camera_night_version_mode",
            "camera_work_mode", "camera_volume_adjust", "camera_video_layout", "camera_siren_adjust",
            "camera_display_adjust")));
}
