/*
 * Fluent contract: add and append return the builder for chaining, and build yields the collected
 * intents.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import java.util.List;

/**
 * @see IntentBuilderImpl
 */
public interface IntentBuilder {

	public IntentBuilder add(Class<?> c, Bundle extras);

	public IntentBuilder append(Class<?> c, Bundle extras);

	public List<Intent> build();

}
