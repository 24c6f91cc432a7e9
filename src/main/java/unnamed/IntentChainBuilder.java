/*
 * Collects a single Intent whose target activity and extras are set through the builder calls. The
 * constructor creates that Intent and puts it in the list, and build returns the list, so the list
 * holds exactly that one Intent. Both add and append merge a non-null bundle's extras into it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class IntentChainBuilder implements IntentBuilder {

    private final Context context;

    private final Intent intent;

    private final List<Intent> intents = new ArrayList<>();

    public IntentChainBuilder(Context context) {
        this.context = context;
        intent = new Intent();
        intents.add(intent);
    }

    @Override
    public IntentBuilder add(Class<?> clazz, Bundle bundle) {
        // Each call replaces the target class on the same Intent, so after several calls the last
        // class wins while the extras accumulate.
        intent.setClass(context, clazz);
        if (bundle != null)
            intent.putExtras(bundle);
        return this;
    }

    @Override
    public IntentBuilder append(Class<?> clazz, Bundle bundle) {
        if (bundle != null)
            intent.putExtras(bundle);
        return this;
    }

    @Override
    public List<Intent> build() {
        return intents;
    }
}
