package com.obrano.trip;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Tests' look at the rows of a list screen, made and bound by the list's own adapter, and the
 * gestures and waits that its refresh view and delayed loads need.
 */
public class ListScreens {

    /** A bound row of a RecyclerView, as its adapter makes it for that position. */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * A row as the list shows it: the list laid out at a phone's width, the row its own holder at
     * that position (for adapters that read the holder's position on a tap).
     */
    public static View shownRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text that each row of the list shows in the view with the given id. */
    public static List<String> texts(RecyclerView list, int textViewId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) row(list, i).findViewById(textViewId)).getText().toString());
        }
        return texts;
    }

    /** Taps a row of the list, then lets the app react. */
    public static void click(RecyclerView list, int position) throws InterruptedException {
        row(list, position).performClick();
        FragmentHost.settle();
    }

    /** Drags a refresh view's content up and lets go, as the user does to load more. */
    public static void pullUp(View refreshView) {
        float x = refreshView.getWidth() / 2f;
        float y = Math.max(refreshView.getHeight() - 20, 400);
        long time = SystemClock.uptimeMillis();
        refreshView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            refreshView.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE,
                    x, y - i * 40, 0));
        }
        refreshView.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, x, y - 400, 0));
    }

    /** Drags a refresh view's content down and lets go, as the user does to refresh. */
    public static void pullDown(View refreshView) {
        float x = refreshView.getWidth() / 2f;
        long time = SystemClock.uptimeMillis();
        refreshView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 20, 0));
        for (int i = 1; i <= 10; i++) {
            refreshView.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE,
                    x, 20 + i * 40, 0));
        }
        refreshView.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, x, 420, 0));
    }

    /** Scrolls a list's scroll view a little, then to the list's end, as the user does, and waits for the load. */
    public static void scrollToTheEnd(View list) throws InterruptedException {
        NestedScrollView scroller = (NestedScrollView) list.getParent();
        // the next frame tells the refresh view of each scroll: first under way, then at the end
        scroller.scrollTo(0, 10);
        ReflectionHelpers.callInstanceMethod(scroller.getViewTreeObserver(), "dispatchOnScrollChanged");
        scroller.scrollTo(0, list.getHeight());
        ReflectionHelpers.callInstanceMethod(scroller.getViewTreeObserver(), "dispatchOnScrollChanged");
        waitDelayed(3000);
    }

    /** Lets the screen's delayed work (the refresh view's 2 s waits) run, then the backend answer. */
    public static void waitDelayed(long millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        FragmentHost.settle();
    }
}
