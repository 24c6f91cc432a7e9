/*
 * Process-wide publish and subscribe hub. Listeners are held weakly and get handleEvent when
 * postEvent is called with a name equal to their getEventName, ignoring case. Every access to the
 * list is synchronized on it.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class EventBus {

	private static volatile EventBus instance;

	private final List<WeakReference<EventListener>> listeners = new ArrayList<WeakReference<EventListener>>();

	public static EventBus getInstance() {
		if (instance == null) {
			synchronized (EventBus.class) {
				if (instance == null) {
					instance = new EventBus();
				}
			}
		}
		return instance;
	}

	/**
	 * Compares by identity and returns true only when the listener was not yet present;
	 * BaseFragment.registerEvent relies on this to track its own registrations.
	 */
	public boolean register(EventListener listener) {
		boolean result = false;
		synchronized (listeners) {
			boolean isRegistered = false;
			for (WeakReference<EventListener> l : listeners) {
				if (l != null && l.get() == listener) {
					isRegistered = true;
					break;
				}
			}
			if (!isRegistered) {
				listeners.add(new WeakReference<EventListener>(listener));
				result = true;
			}
		}
		return result;
	}

	public void unregister(EventListener listener) {
		synchronized (listeners) {
			for (int i = 0; i < listeners.size(); i++) {
				WeakReference<EventListener> l = listeners.get(i);
				if (l != null) {
					if (l.get() == listener) {
						listeners.remove(i);
						break;
					}
				} else {
					listeners.remove(i);
					i--;
				}
			}
		}
	}

	public void postEvent(String eventName, Object... args) {
		// Null or empty names are ignored.
		if (TextUtils.isEmpty(eventName)) {
			return;
		}
		synchronized (listeners) {
			for (WeakReference<EventListener> l : listeners) {
				EventListener listener = l != null ? l.get() : null;
				if (listener != null &&
						eventName.equalsIgnoreCase(listener.getEventName())) {
					// Handlers run synchronously on the posting thread while the lock is held.
					listener.handleEvent(args);
				}
			}
		}
	}

}
