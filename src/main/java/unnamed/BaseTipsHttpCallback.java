/*
 * Turns a JSON response envelope into typed callbacks for a subclass declared with a concrete type
 * argument. handleResponse parses on an AsyncTask background thread and posts every outcome as a
 * message to a TipsHandler, so onSuccess, onResError and onFailure for a response run on the
 * handler's thread. The envelope counts as a success when "status" is "1". Its "data", or a
 * "result" nested inside it, is then parsed as a list or an object of the subclass's type
 * argument.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 基类的httpCallback
 */

public abstract class BaseTipsHttpCallback<T> extends BaseStringCallback {

    private static final int WHAT_SUCCESS = 0;
    private static final int WHAT_RES_ERROR = 1;
    private static final int WHAT_FAILURE = 2;

    private static final String KEY_STATUS = "status";
    private static final String KEY_MSG = "msg";
    private static final String KEY_DATA = "data";
    private static final String KEY_RESULT = "result";
    private static final String SUCCESS_CODE = "1";

    /**
     * Created with the no-argument Handler constructor, so it binds to the Looper of the thread
     * that constructs this callback; that thread must have a Looper.
     */
    private TipsHandler handler = new TipsHandler(this);

    static class TipsHandler<T> extends Handler {

        /**
         * Held weakly so a queued message does not keep the callback alive; messages that arrive
         * after the callback is collected are dropped.
         */
        private WeakReference<BaseTipsHttpCallback> ownerRef;

        TipsHandler(BaseTipsHttpCallback owner) {
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (ownerRef.get() == null) {
                return;
            }

            BaseTipsHttpCallback mHandler = ownerRef.get();

            switch (msg.what) {
                case WHAT_SUCCESS:
                    T data = (T) msg.obj;
                    mHandler.onSuccess(data);
                    Logger.e(String.format("BaseTipsHttpCallback onSuccess: %s", data));
                    break;
                case WHAT_RES_ERROR:
                    // The status travels in the Bundle and the server message in msg.obj, as
                    // parseResponse packs them.
                    String status = msg.getData().getString(KEY_STATUS);
                    String message = (String) msg.obj;
                    mHandler.onResError(status, message);
                    Logger.d(String.format("BaseTipsHttpCallback onResError: %s, %s", status, message));
                    break;
                case WHAT_FAILURE:
                    String failureMsg = (String) msg.obj;
                    mHandler.onFailure(failureMsg);
                    Logger.d(String.format("BaseTipsHttpCallback onFailure: %s", failureMsg));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void handleResponse(final String response, int id) {
        super.handleResponse(response, id);
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                if (TextUtils.isEmpty(response)) {
                    handler.obtainMessage(WHAT_FAILURE, "response is empty").sendToTarget();
                    return false;
                }
                // A null result covers every parse problem and also a non-success status. For a
                // non-success status, onResError runs first and then onFailure, since both
                // messages go to the same handler.
                T data = (T) parseResponse(response);
                if (data != null) {
                    handler.obtainMessage(WHAT_SUCCESS, data).sendToTarget();
                } else {
                    handler.obtainMessage(WHAT_FAILURE, String.valueOf("parse failed :" + response)).sendToTarget();
                }
                return true;
            }
        }.execute();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);

        // Unlike responses, transport errors reach onFailure directly on the thread that calls
        // onError, not through the handler.
        onFailure(e.toString());

        call.cancel();
    }

    private Object parseResponse(String response) {
        Object ret = null;

        try {
            JSONObject resObject = new JSONObject(response);
            // A missing status, or a missing msg when the status is not a success, throws into the
            // outer catch and leaves ret null.
            String status = resObject.getString(KEY_STATUS);

            if (SUCCESS_CODE.equals(status)) {
                // A success without a data key also returns null.
                if (resObject.has(KEY_DATA)) {
                    String result = resObject.getString(KEY_DATA);
                    // If data is not a JSON object, the parse throws and result stays the raw data
                    // text.
                    try {
                        //判断是否有result
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                        if (jsonObject.containsKey(KEY_RESULT)) {
                            result = jsonObject.getString(KEY_RESULT);
                        }
                    } catch (Exception e) {
                    }

                    //尝试获getjsonarray
                    try {
                        // The type arguments come from the runtime class's direct generic
                        // superclass, so the concrete class must extend BaseTipsHttpCallback
                        // itself with a type argument; otherwise the cast throws and the result is
                        // null. The list attempt runs first, and any failure falls through to the
                        // object parse.
                        ret = JSON.parseArray(result,
                                ((ParameterizedType) getClass()
                                        .getGenericSuperclass())
                                        .getActualTypeArguments());
                    } catch (Exception e) {
                    }

                    if (ret == null) {
                        ret = JSON.parseObject(result,
                                ((ParameterizedType) getClass()
                                        .getGenericSuperclass())
                                        .getActualTypeArguments()[0]);
                    }
                }
            } else {
                String msg = resObject.getString(KEY_MSG);
                Message message = new Message();
                message.what = WHAT_RES_ERROR;
                Bundle bundle = new Bundle();
                bundle.putString(KEY_STATUS, status);
                message.setData(bundle);
                message.obj = msg;
                handler.sendMessage(message);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    protected abstract void onSuccess(T result);

    protected abstract void onFailure(String msg);

    protected void onResError(String status, String msg) {
    }
}
