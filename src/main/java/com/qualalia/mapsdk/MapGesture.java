/*
 * Sorts raw touch events into single tap, double tap, pan, pan after a tap, long press and
 * multi-finger gestures, and reports them to a delegate. onTouchEvent sets shared flags and posts
 * delayed or immediate messages. GestureHandler delivers them on the looper of the thread that
 * built this object and reads the same flags to choose the callback. A tap is reported only after
 * a 500 ms wait that a second down cancels, and a press held for 1000 ms becomes a long press.
 */
package com.qualalia.mapsdk;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

import java.lang.ref.WeakReference;

class MapGesture {
    final String LOG_TAG = "Gesture";

    /**
     * State shared by onTouchEvent and GestureHandler. isSingleTap marks a finished tap waiting to
     * be confirmed, and isPan and isMultiple mark the current drag mode.
     */
    boolean isSingleTap, isLongPress;
    MotionEvent mLastEvent;
    boolean isPan, isMultiple;

    interface MapGestureDelegate {
        void onSingleTap(MotionEvent e);
        void onDoubleTap(MotionEvent e);
        void onPan(GestureEvent e);
        void onDoubleTapPan(GestureEvent e);
        void onLongPress(MotionEvent e);
        void onMultiple(GestureEvent e);
    }

    WeakReference<MapGestureDelegate> mDelegate;
    public static int getAction(MotionEvent event) {
        if(event != null ) {
            // The remainder folds ACTION_POINTER_DOWN (5) into ACTION_DOWN (0) and
            // ACTION_POINTER_UP (6) into ACTION_UP (1), so extra fingers go through the same
            // cases. Cancel (3) and outside (4) reach the default branch.
            return (event.getAction() & MotionEvent.ACTION_MASK) % 5;
        }
        return -1;
    }

    MapGesture(MapGestureDelegate delegate) {
        isSingleTap = isLongPress = isPan = isMultiple = false;
        mDelegate = null;
        // Held weakly so this object does not keep the delegate alive. Once the delegate is
        // collected, events are dropped.
        if( delegate != null )
            mDelegate = new WeakReference<>(delegate);
    }

    public boolean onTouchEvent(MotionEvent event) {
        final int cAction = getAction(event);
        switch (cAction) {
            case MotionEvent.ACTION_DOWN:
                // A copy is kept because the framework reuses the incoming event. It is the
                // baseline for the move threshold and for the next pan delta.
                mLastEvent = MotionEvent.obtain(event);
                // A second finger arrives here as a folded pointer-down, so the pointer count
                // exceeds one.
                if( event.getPointerCount() > 1 ) {
                    isMultiple = true;
                    mHandler.removeMessages(mHandler.MSG_LONG_PRESS);
                } else {
                    if( !isSingleTap ) {
                        Message msg1 = new Message();
                        msg1.obj = mLastEvent;
                        msg1.what = mHandler.MSG_TAP;
                        mHandler.sendMessageDelayed(msg1, 500);
                        Message msg2 = new Message();
                        msg2.obj = mLastEvent;
                        msg2.what = mHandler.MSG_LONG_PRESS;
                        mHandler.sendMessageDelayed(msg2, 1000);
                    }
                    else {
                        // A down while a tap is pending drops that tap's report, which makes this
                        // the second press of a double tap. Only the long-press timer is started.
                        mHandler.removeMessages(mHandler.MSG_LONG_PRESS);
                        mHandler.removeMessages(mHandler.MSG_TAP);
                        Message msg2 = new Message();
                        msg2.obj = mLastEvent;
                        msg2.what = mHandler.MSG_LONG_PRESS;
                        mHandler.sendMessageDelayed(msg2, 1000);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if( !isPan && !isMultiple )
                {
                    // A pan starts only after the first finger moves more than 16 pixels in x or y
                    // from the baseline, so small jitter can still end as a tap.
                    if( (Math.abs(event.getX(0)-mLastEvent.getX(0))>16) ||  (Math.abs(event.getY(0)-mLastEvent.getY(0))>16) )
                        isPan = true;
                }

                if( isMultiple && event.getPointerCount() > 1 ) {
                    //多点比例
                    mHandler.removeMessages(mHandler.MSG_DOUBLE_TAP);
                    mHandler.removeMessages(mHandler.MSG_LONG_PRESS);
                    Message msg = new Message();
                    msg.obj = new GestureEvent(mLastEvent, event);
                    msg.what = mHandler.MSG_MULTIPLE;
                    mHandler.sendMessage(msg);

                    // Moving the baseline forward means each message carries only the step since
                    // the previous one.
                    mLastEvent = MotionEvent.obtain(event);
                }
                else if( isPan ) {
                    //平移
                    mHandler.removeMessages(mHandler.MSG_DOUBLE_TAP);
                    mHandler.removeMessages(mHandler.MSG_LONG_PRESS);
                    Message msg = new Message();
                    msg.obj = new GestureEvent(mLastEvent, event);
                    msg.what = mHandler.MSG_PAN;
                    mHandler.sendMessage(msg);

                    mLastEvent = MotionEvent.obtain(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                if( isMultiple ) {
                    // A folded pointer-up still counts two pointers, so multi-finger mode ends
                    // only when the last finger lifts.
                    if( event.getPointerCount() == 1 ) isMultiple = false;
                    isPan = false;
                }
                else if( isPan ) {
                    isPan = false;
                    isSingleTap = false;
                }
                else if( isLongPress ) {
                    isLongPress = false;
                    isSingleTap = false;
                }
                else if( !isSingleTap ) {
                    // This arms the tap while its check is pending. MSG_TAP reports it unless
                    // another down or a long press intervenes.
                    isSingleTap = mHandler.hasMessages(mHandler.MSG_TAP);
                }
                else {
                    //双击
                    Message msg = new Message();
                    msg.obj = MotionEvent.obtain(event);
                    msg.what = mHandler.MSG_DOUBLE_TAP;
                    mHandler.sendMessage(msg);
                }
                // Every lift cancels the pending long press, so a long press needs the finger held
                // for the full second.
                mHandler.removeMessages(mHandler.MSG_LONG_PRESS);
                break;
            default:
                // Cancel and other actions reset every mode and drop the long-press timer. A
                // pending tap message still runs but does nothing once isSingleTap is false.
                isPan = isSingleTap = isLongPress = isMultiple = false;
                mHandler.removeMessages(mHandler.MSG_LONG_PRESS);
                break;
        }
        return true;
    }


    class GestureEvent {
        public MotionEvent mEvent, mLastEvent;
        GestureEvent(MotionEvent last, MotionEvent e) {
            // Both events are copied so the pair stays valid after the originals are reused.
            mLastEvent = MotionEvent.obtain(last);
            mEvent = MotionEvent.obtain(e);
        }
    }

    class GestureHandler extends Handler {
        /**
         * Distinct values used only as message codes.
         */
        final int MSG_TAP = 1;
        final int MSG_DOUBLE_TAP = 2;
        final int MSG_PAN = 4;
        final int MSG_LONG_PRESS = 8;
        final int MSG_MULTIPLE = 16;

        /**
         * The no-argument Handler constructor binds to the current thread's looper, so the
         * enclosing object must be built on a thread that has one.
         */
        GestureHandler() { super(); }
        GestureHandler(Handler handler) {
            super(handler.getLooper());
        }
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TAP:
                    if( isSingleTap ) {
                        isSingleTap = false;
                        if( mDelegate != null && mDelegate.get() != null ) {
                            MotionEvent event = (MotionEvent)msg.obj;
                            mDelegate.get().onSingleTap(event);
                        }
                        this.removeMessages(MSG_LONG_PRESS);
                    }
                    break;
                case MSG_DOUBLE_TAP:
                    isSingleTap = false;
                    if( mDelegate != null && mDelegate.get() != null ) {
                        mDelegate.get().onDoubleTap((MotionEvent) msg.obj);
                    }
                    break;
                case MSG_PAN:
                    if( mDelegate != null && mDelegate.get() != null ) {
                        // A drag that starts while a tap is pending is the second press of a
                        // double tap, so it is reported as onDoubleTapPan.
                        if( isSingleTap )
                            mDelegate.get().onDoubleTapPan((GestureEvent) msg.obj);
                        else
                            mDelegate.get().onPan((GestureEvent) msg.obj);
                    }
                    break;
                case MSG_LONG_PRESS:
                    isLongPress = true;
                    // During a double tap, the long press only clears the pending tap and is not
                    // reported. In either case it sets isLongPress so that the next lift is not
                    // taken as a tap.
                    if( isSingleTap )
                        isSingleTap = false;
                    else {
                        if( mDelegate != null && mDelegate.get() != null ) {
                            mDelegate.get().onLongPress((MotionEvent) msg.obj);
                        }
                    }
                    this.removeMessages(MSG_TAP);
                    break;
                case MSG_MULTIPLE:
                    isSingleTap = false;
                    if( mDelegate != null && mDelegate.get() != null ) {
                        mDelegate.get().onMultiple((GestureEvent) msg.obj);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    }

    GestureHandler mHandler = new GestureHandler();
}
