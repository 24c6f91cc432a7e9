/*
 * Tab page that switches between a complaint list and a complaint edit form depending on whether
 * the server returns any existing feedback. Both child fragments are added to the same container
 * when the view is created, and each fetch result hides one and shows the other. Fetches run on
 * resume, on lazy load once the view exists and the tab is visible, and after a
 * ComplaintSubmitEvent arrives over EventBus. Registration with the default EventBus lasts from
 * attach to detach.
 */
package unnamed;

import com.obrano.trip.R;

import android.support.v4.app.FragmentTransaction;

import android.support.v4.app.FragmentTransaction;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.support.annotation.NonNull;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.obrano.trip.base.vo.FeedBackListVO;
import com.obrano.trip.module.complaint.ui.ComplaintListFragment;
import com.obrano.trip.module.complaint.ui.EditMyComplaintFragment;

import org.greenrobot.eventbus.ThreadMode;

public class ComplaintTabFragment extends LazyFragment {

    /**
     * Set in onViewCreated; lazyLoad checks it so no fetch starts before the child fragments
     * exist.
     */
    private boolean isViewCreated;

    private boolean autoLoad = true;

    private EditMyComplaintFragment editFragment;
    private ComplaintListFragment listFragment;

    /**
     * One task shared by every fetch; its result decides which child is visible.
     */
    private FeedbackListTask feedbackCallback = new FeedbackListTask() {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(FeedBackListVO result) {
            super.onSuccess(result);
            // The response can arrive after the fragment is detached; without an activity there is
            // no fragment manager to use.
            if (getActivity() == null) return;
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            // A null or empty feedback list means there is nothing to list, so the edit form is
            // shown instead.
            if (result.feedbackList != null && result.feedbackList.size() > 0) {
                ft.hide(editFragment);
                ft.show(listFragment);
                ft.commit();
                listFragment.setComplaintList(result.feedbackList);
            } else {
                ft.hide(listFragment);
                ft.show(editFragment);
                ft.commit();
            }
        }

        @Override
        public void onRequestError(Throwable ex, int state, String message) {
            super.onRequestError(ex, state, message);
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread so the fragment transactions below run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ComplaintSubmitEvent event) {
        // The old form is removed and a new instance added so no state of the old instance carries
        // over; the refetch then decides which child ends up visible.
        getActivity().getSupportFragmentManager().beginTransaction().remove(editFragment).commit();
        editFragment = new EditMyComplaintFragment();
        showFragment(R.id.content_layout, editFragment);
        feedbackCallback.execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        feedbackCallback.execute();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_complaint_tab_content, container, false);
    }

    @Override
    public void onViewCreated(View view, @NonNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        initFragments();
    }

    private void initFragments() {
        editFragment = new EditMyComplaintFragment();
        listFragment = new ComplaintListFragment();

        // Both are added and shown; the first fetch result hides whichever does not apply.
        showFragment(R.id.content_layout, editFragment);
        showFragment(R.id.content_layout, listFragment);
    }

    @Override
    protected void lazyLoad() {
        // Skips loading until the view exists and the tab is visible; onResume fetches regardless
        // of either.
        if (!isViewCreated || !userVisible) return;
        if (autoLoad) {
            feedbackCallback.execute();
        }
    }

    /**
     * Adds the fragment to the container and shows it in one committed transaction on the
     * activity's fragment manager.
     */
    private void showFragment(int containerId, Fragment fragment) {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.add(containerId, fragment);
        ft.show(fragment);
        ft.commit();
    }
}
