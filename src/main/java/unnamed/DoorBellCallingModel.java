package unnamed;

/**
 * The door lock call page's model (DoorLockCallingPresenter's): the ringing camera, and whether the call
 * shows its picture only (the page's "image" extra) instead of live video.
 */
public class DoorBellCallingModel extends DoorBellDirectCameraModel {
    private boolean imgShow;

    public DoorBellCallingModel(String devId, boolean imgShow) {
        super(devId);
        this.imgShow = imgShow;
    }

    public void setImgShow(boolean imgShow) {
        this.imgShow = imgShow;
    }

    /** A call with live video has talk and media of its own to stop when it ends; a picture-only call has none. */
    public boolean shouldStopOnFinish() {
        return !imgShow;
    }
}
