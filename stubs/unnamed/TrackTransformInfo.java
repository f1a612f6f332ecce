// Stand-in for the transcode library's track transformation info (its package is lost; served by no registry):
// what a job did with one track, which the listener is handed; no line reads a member.
package unnamed;

public class TrackTransformInfo {
}
