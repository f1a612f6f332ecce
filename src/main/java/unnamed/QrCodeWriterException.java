package unnamed;

/** A text the QR encoder could not write as a QR code. */
public class QrCodeWriterException extends Exception {
    public QrCodeWriterException(Throwable cause) {
        super(cause);
    }
}
