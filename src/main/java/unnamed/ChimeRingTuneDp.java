/*
 * Maps a door-bell ring tune choice to the "chime_ring_tune" data point in the ring-sound
 * selection category by turning a RingNumber into its value string.
 */
package unnamed;

import com.calverex.smart.camera.devicecontrol.operate.dp.bean.CameraDeviceBean;

/**
 * 门铃铃声曲调
 */
public class ChimeRingTuneDp extends BaseCameraDp {
    public ChimeRingTuneDp(CameraDeviceBean cameraDeviceBean) {
        super(cameraDeviceBean);
    }

    @Override
    protected String getDpCode() {
        return "chime_ring_tune";
    }

    @Override
    protected CameraDpCodes.DpCategory getDpType() {
        return CameraDpCodes.DpCategory.DOOR_BELL_RING_SOUNDS_SELECT;
    }

    @Override
    protected String parseDpValue(Object obj) {
        // Only a RingNumber is accepted; any other argument, null included, throws a
        // RuntimeException.
        if (obj instanceof RingNumber) {
            return ((RingNumber) obj).getDpValue();
        } else {
            throw new RuntimeException(new Throwable("segment fault."));
        }
    }

}
