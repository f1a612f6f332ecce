// Stand-in for the transcode library's TranscodeException (its package is lost; served by no registry): a
// transcoding step failed.
package unnamed;

public class TranscodeException extends Exception {
}
