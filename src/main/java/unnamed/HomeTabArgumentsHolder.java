/*
 * Holds one Bundle of arguments, returned as set and null until set.
 */
package unnamed;

import android.os.Bundle;

public class HomeTabArgumentsHolder {
	private Bundle arguments;

	public Bundle getArguments() {
		return arguments;
	}

	public void setArguments(Bundle arguments) {
		this.arguments = arguments;
	}
}
