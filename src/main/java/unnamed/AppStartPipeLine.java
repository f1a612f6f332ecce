package unnamed;

import com.calverex.smart.api.start.AbstractPipeLineRunnable;

/** A task of the app's start-up scenario; the registry's pipeline rows say which scenario runs it. */
public abstract class AppStartPipeLine extends AbstractPipeLineRunnable {
}
