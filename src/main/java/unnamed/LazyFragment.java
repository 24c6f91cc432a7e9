/*
 * Turns visibility hint changes into onUserVisible, which calls lazyLoad by default, or
 * onUserInvisible, and keeps the current state in userVisible.
 */
package unnamed;

public abstract class LazyFragment extends BaseFragment {

	protected boolean userVisible;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (getUserVisibleHint()) {
			userVisible = true;
			onUserVisible();
		} else {
			userVisible = false;
			onUserInvisible();
		}
	}

	protected void onUserVisible() {
		lazyLoad();
	}

	protected abstract void lazyLoad();

	/** 默认不做处理 */
	protected void onUserInvisible() {
		// do nothing
	}

}
