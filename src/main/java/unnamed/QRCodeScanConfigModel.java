package unnamed;

/** The guide's "a QR code was scanned for pairing" event (QRCodeScanConfigEvent); no line reads a field of it. */
public class QRCodeScanConfigModel {
}
