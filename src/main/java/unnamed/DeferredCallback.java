/*
 * Event listener that runs onDispatch at once when isReady is true. Otherwise it records the
 * arguments until a caller replays them through getQueuedArgs and clearQueue, as BaseFragment does
 * on resume.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class DeferredCallback implements EventListener {

	private final List<Object[]> queuedArgs = new ArrayList<Object[]>();

	private volatile boolean pending = false;

	@Override
	public void handleEvent(Object... args) {
		if (isReady()) {
			List<Object[]> list = null;
			// A call without arguments dispatches null rather than an empty list.
			if (args != null && args.length > 0) {
				list = new ArrayList<Object[]>();
				list.add(args);
			}
			onDispatch(list);
		} else {
			pending = true;
			if (args != null && args.length > 0) {
				queuedArgs.add(args);
			}
		}
	}

	public boolean isPending() {
		return pending;
	}

	public List<Object[]> getQueuedArgs() {
		return queuedArgs;
	}

	public void clearQueue() {
		queuedArgs.clear();
		pending = false;
	}

	public abstract void onDispatch(List<Object[]> argList);

	public abstract boolean isReady();

}
