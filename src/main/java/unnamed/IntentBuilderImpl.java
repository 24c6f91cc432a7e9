/*
 * Collects explicit intents in call order. A call with a null class merges its extras into a
 * shared bundle, which is copied onto every intent added after it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class IntentBuilderImpl implements IntentBuilder {

    private final Context context;

    private List<Intent> intents = new ArrayList<>();

    private Bundle sharedExtras = new Bundle();

    public IntentBuilderImpl(Context context) {
        this.context = context;
    }

    @Override
    public IntentBuilder add(Class<?> clazz, Bundle extras) {
        if (clazz == null) {
            if (extras != null) {
                sharedExtras.putAll(extras);
            }
        } else {
            Intent intent = new Intent(context, clazz);
            if (extras != null) {
                intent.putExtras(extras);
            }
            // Shared extras are put after the per-intent extras, so on a key clash the shared
            // value wins.
            if (sharedExtras.size() > 0) {
                intent.putExtras(sharedExtras);
            }
            intents.add(intent);
        }
        return this;
    }

    @Override
    public IntentBuilder append(Class<?> clazz, Bundle extras) {
        return add(clazz, extras);
    }

    @Override
    public List<Intent> build() {
        // Clears the shared bundle but returns the live list, so later add calls extend the same
        // list.
        sharedExtras.clear();
        return intents;
    }

}
