/*
 * Result codes for P2P connection, album and file-transfer operations, each pairing a numeric code
 * with an English message. Only SUCCESS is 0, and every other code is negative.
 */
package unnamed;

/**
 * 错误码
 */
public enum P2pResultCode {
    SUCCESS(0, "success"),
    INCORRECT_PARAM(-1010, "The parameter format is incorrect"),
    P2P_CONNECT_NOT(-1030, "P2P is not connected"),
    P2P_CONNECTING(-1031, "P2P connection connecting"),
    P2P_CONNECT_P2P_SERVICE_NULL(-1025, "P2P service null"),
    P2P_QUERYING_ALBUM(-1040, "on querying album"),
    P2P_UPLOADING(-1050, "Other files are being uploaded"),
    P2P_UPLOAD_FAIL(-1051, "File upload failed"),
    P2P_DOWNLOAD_FAIL(-1060, "File download failed"),
    ;

    /**
     * Both values are fixed per constant and exposed only through getCode and getMsg.
     */
    P2pResultCode(int i, String msg) {
        code = i;
        this.msg = msg;
    }

    private final int code;

    private final String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
