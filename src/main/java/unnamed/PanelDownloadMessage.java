package unnamed;

/**
 * One message of a panel download: its type (1 done, 2 progress, 3 failed), the progress in
 * percent, the failure's code and text, and which panel load it belongs to.
 */
public class PanelDownloadMessage {

    /** The panel load a message belongs to: device, load time and type, and the message's level. */
    public static class PanelInfo {
        private final String devId;
        private final Long time;
        private final int loadType;
        private final int messageLevel;

        public PanelInfo(String devId, Long time, int loadType, int messageLevel) {
            this.devId = devId;
            this.time = time;
            this.loadType = loadType;
            this.messageLevel = messageLevel;
        }

        public String getDevId() {
            return devId;
        }

        public Long getTime() {
            return time;
        }

        public int getLoadType() {
            return loadType;
        }

        public int getMessageLevel() {
            return messageLevel;
        }
    }

    private final PanelInfo panelInfo;
    private final int messageType;
    private final int progress;
    private final String errorCode;
    private final String errorMessage;

    public PanelDownloadMessage(PanelInfo panelInfo, int messageType, int progress, String errorCode, String errorMessage) {
        this.panelInfo = panelInfo;
        this.messageType = messageType;
        this.progress = progress;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public PanelInfo getPanelInfo() {
        return panelInfo;
    }

    public int getMessageType() {
        return messageType;
    }

    public int getProgress() {
        return progress;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
