/*
 * Runs doInBackground on the shared pool from ExecutorProvider and reports back through a Handler
 * on the main looper. The worker posts a pre-execute message, computes the result, then posts
 * either a success message carrying it or a failure message. MainHandler turns these into
 * onPreExecute, onSuccess and onFailure calls on the main thread. One handler delivers the
 * messages in order, so onPreExecute is dispatched before the outcome, but doInBackground does not
 * wait for it to finish.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * <h1>对于耗时操作，需要在子线程里面执行!</h1>
 * <ul>
 * <li>实现了onPreExecute(预执行)</li>
 * <li>实现了onSuccess(后执行),在主线程中回调</li>
 * <li>实现了执行错误failure回调,在主线程中回调</li>
 * <li>需要指定泛型,该泛型表示doInBackground()返回的类型,onSuccess()的参数</li>
 * </ul>
 *
 * @param <T> 传递参数的类型
 */
public abstract class BackgroundTask<T> {
    /**
     * Message codes read by MainHandler; each one selects exactly one callback.
     */
    private final int MSG_PRE_EXECUTE = 0;
    private final int MSG_SUCCESS = 1;
    private final int MSG_FAILURE = 2;

    private BackgroundTask<T>.MainHandler handler;

    private T result;

    public BackgroundTask() {
        // Bound to the main looper, so the task can be constructed on any thread.
        handler = new MainHandler();
    }

    public void execute() {
        Runnable asyncRunner = new Runnable() {
            @Override
            public void run() {
                try {
                    Message preMessage = handler.obtainMessage();
                    preMessage.what = MSG_PRE_EXECUTE;
                    handler.sendMessage(preMessage);

                    // The same reference also goes into the message, and it is the message that
                    // onSuccess receives.
                    result = doInBackground();
                    Message message = handler.obtainMessage();
                    message.what = MSG_SUCCESS;
                    message.obj = result;
                    handler.sendMessage(message);
                } catch (Throwable e) {
                    // Any Throwable, errors included, ends here; the cause is only printed and
                    // onFailure gets no details.
                    e.printStackTrace();
                    Message message = handler.obtainMessage();
                    message.what = MSG_FAILURE;
                    handler.sendMessage(message);
                }
            }
        };
        ExecutorProvider.getExecutor().execute(asyncRunner);
    }

    public void onSuccess(T t) {

    }

    public abstract T doInBackground();

    public void onPreExecute() {

    }

    public void onFailure() {

    }

    @SuppressLint("HandlerLeak")
    class MainHandler extends Handler {
        @SuppressLint("HandlerLeak")
        private MainHandler() {// 类如果不需要对外可以设置为private
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                int what = msg.what;
                if (what == MSG_PRE_EXECUTE) {
                    onPreExecute();
                }
                if (what == MSG_SUCCESS) {
                    Object obj = msg.obj;
                    // Unchecked cast; obj holds whatever doInBackground returned, null included.
                    onSuccess((T) obj);
                }
                if (what == MSG_FAILURE) {
                    onFailure();
                }
            } catch (Exception e) {
                // Exceptions from subclass callbacks are printed and swallowed, so the main thread
                // keeps running.
                e.printStackTrace();
            }
        }
    }
}
