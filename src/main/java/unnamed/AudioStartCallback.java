package unnamed;

/** The answer to an Alexa audio capture started on a voice device. */
public interface AudioStartCallback {
}
