package com.obrano.trip.module.community.ui.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.obrano.trip.FragmentHost;
import com.obrano.trip.TripApplication;
import com.obrano.trip.base.vo.UserVO;

import java.lang.reflect.Field;
import java.time.Duration;

import unnamed.FragmentNavigator;

/** What the community's tests share: signing in, reading lists and rows, waiting. */
final class Screens {

    private Screens() {
    }

    /** Signs in the backend's user with this token (null signs out). */
    static void signIn(String token) {
        UserVO user = null;
        if (token != null) {
            user = new UserVO();
            user.setToken(token);
        }
        TripApplication.getInstance().setUser(user);
    }

    /** Lets the clock pass (posted delays, the navigator's 500 ms throttle), then the backend answer. */
    static void pass(long millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        FragmentHost.settle();
    }

    static Fragment current() {
        return FragmentNavigator.getInstance().getCurrentFragment();
    }

    static void click(View view) throws InterruptedException {
        view.performClick();
        pass(600);
    }

    /** All the text of a view and its children, joined by " | ". */
    static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(text(((ViewGroup) view).getChildAt(i))).append(" | ");
            }
        }
        return all.toString();
    }

    static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** The row of a list whose text holds the words, or null. */
    static View row(RecyclerView list, String words) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        for (int i = 0; i < count(list); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && text(holder.itemView).contains(words)) {
                return holder.itemView;
            }
        }
        return null;
    }

    /** Pulls up for more the way the refresh view's listener is told, and waits for the page. */
    static void loadMore(Fragment fragment) throws Exception {
        Field field = fragment.getClass().getDeclaredField("refreshListener");
        field.setAccessible(true);
        ((XRefreshView.XRefreshViewListener) field.get(fragment)).onLoadMore(false);
        pass(2100);
    }
}
