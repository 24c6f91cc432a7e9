/*
 * Callback contract for EventBus: a name to match and a handler.
 */
package unnamed;

public interface EventListener {

	public void handleEvent(Object... args);

	public String getEventName();

}
