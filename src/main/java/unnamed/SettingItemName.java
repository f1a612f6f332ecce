/*
 * Maps each settings header and named row to its CameraDataType, so the settings model can refer
 * to them through one fixed list. getName() passes straight through to the type, so an entry and
 * its type always give the same string.
 */
package unnamed;

/** The settings model's names of its headers and named settings: each a CameraDataType's name. */
public enum SettingItemName {
    BASIC_HEADER(CameraDataType.BASIC_HEADER), GATEWAY_HEADER(CameraDataType.GATEWAY_HEADER),
    OFFLINE_HEADER(CameraDataType.OFFLINE_HEADER), OTHER_HEADER(CameraDataType.OTHER_HEADER),
    ADVANCE_HEADER(CameraDataType.ADVANCE_HEADER), STORAGE_HEADER(CameraDataType.STORAGE_HEADER),
    RECORD_HEADER(CameraDataType.RECORD_HEADER), THIRD_PARTY_HEADER(CameraDataType.THIRD_PARTY_HEADER),
    FACE_HEADER(CameraDataType.FACE_HEADER), VALUE_ADD_HEADER(CameraDataType.VALUE_ADD_HEADER),
    OTHER_SPACE_ITEM(CameraDataType.OTHER_SPACE_ITEM), RECORDER_SPEAKER_VOL(CameraDataType.RECORDER_SPEAKER_VOL),
    AUTO_TURN_OFF_SCREEN(CameraDataType.AUTO_TURN_OFF_SCREEN), DOORBELL_NO_DISTURB(CameraDataType.DOORBELL_NO_DISTURB),
    INDOOR_RECEIVER(CameraDataType.INDOOR_RECEIVER), EMERGENCY_VIDEO_SENSITIVITY(CameraDataType.EMERGENCY_VIDEO_SENSITIVITY),
    TIME_LAPSE_VIDEO(CameraDataType.TIME_LAPSE_VIDEO), CAR_AHEAD(CameraDataType.CAR_AHEAD),
    WARNING_AHEAD(CameraDataType.WARNING_AHEAD), TRAFFIC_LIGHT_RECOGNITION(CameraDataType.TRAFFIC_LIGHT_RECOGNITION),
    SPEED_LIMIT_SIGN(CameraDataType.SPEED_LIMIT_SIGN), IPC_AUTO_LOCK_SCREEN(CameraDataType.IPC_AUTO_LOCK_SCREEN);

    /**
     * Holds the type rather than a copy of its name, so getName() asks the type on each call.
     */
    private final CameraDataType type;

    SettingItemName(CameraDataType type) {
        this.type = type;
    }

    public String getName() {
        return type.getName();
    }
}
