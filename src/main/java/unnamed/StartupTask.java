package unnamed;

import com.calverex.smart.api.start.AbstractPipeLineRunnable;

/**
 * A task of the app's start scenario ({@link CoreSdk#START_SCENARIO}).
 */
public abstract class StartupTask extends AbstractPipeLineRunnable {
}
