package unnamed;

/** The FFmpeg module's log when none is set: the platform log (the camera modules' shared log). */
public class DefaultLog extends CameraSdkLog {
}
