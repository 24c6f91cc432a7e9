/*
 * Mutable holder for a single Bundle reference, which stays null until set.
 */
package unnamed;

import android.os.Bundle;

public class ArgumentsHolder {
    private Bundle bundle;

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }
}
