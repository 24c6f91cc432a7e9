/*
 * Abstract BaseFragment subclass with no members of its own.
 */
package unnamed;

public abstract class SimpleFragment extends BaseFragment {
}
