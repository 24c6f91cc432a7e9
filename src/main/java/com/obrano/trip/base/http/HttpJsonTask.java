/*
 * Base class for one JSON request over OkHttpUtils. A subclass supplies the URL, JSON params,
 * optional headers and a parser. execute() creates a tag, reads the params and headers, calls
 * onStart(), and sends either a GET or a POST with a JSON body. The response callback parses the
 * body into a JSONObject and stores its code and msg in statusCode and message. It then either
 * redirects to login when the code equals loginCode or hands parseData's result to onSuccess();
 * transport failures go to onRequestError with errorNo -1. executeInBackground() makes no network
 * call and delivers a success through a Handler after two seconds.
 */
package com.obrano.trip.base.http;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.obrano.trip.TripApplication;
import com.obrano.trip.base.vo.UserVO;
import com.obrano.trip.module.user.ui.activity.LoginActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

import unnamed.Logger;

/**
 *  http请求任务解析类
 *  请求协议默认返回json协议
 *
 */
public abstract class HttpJsonTask<T> {

    /** 方法定义 */
    public enum Method {
        GET,
        POST
    }


    /**
     * http请求方式: GET/POST
     */
    public Method getMethod() {
        // Default request type. With GET, builder.url() is the only request data and the params
        // string is not attached; only POST sends it, as the body.
        return Method.GET;
    }


    /**
     * 请求成功，返回data的值
     */
    public void onSuccess(T data) {

    }

    /**
     * 开始请求前的事情
     */
    public void onStart() {
    }

    /**
     * 请求失败时回调
     *
     * @param errorMsg 错误信息
     */
    public void onErrorMessage(String errorMsg){

    }


    /**
     *  请求失败(非服务器那边的原因，没有网络，超时或JSONObject解析出错)回调
     * @param ex ex
     * @param errorNo errorNo
     * @param errorMsg errorMsg
     */
    public void onRequestError(Throwable ex, int errorNo, String errorMsg){
        // Default only logs. execute() reports every transport failure here with errorNo -1.
        Logger.d("---errorNo:" + errorNo);
        Logger.d("---errorMsg:" + errorMsg);
    }


    /**
     * 返回请求的参数对象
     */
    abstract protected JSONObject getParams();

    /**
     * 请求的url
     */
    abstract protected String getUrl();

    /**
     * 获取用户自定义的header。
     */
    protected Map<String, String> getHeaders() {
        return null;
    }

    /**
     * 解析请求结果, 由用户解析返回的结果
     * @param jo jo
     */
    abstract protected T parseData(JSONObject jo);

    /**
     * Request tag, created on the first execute() and reused by later runs, by cancel() and in log
     * lines.
     */
    private String tag = null;// 标识

    /**
     *  获取请求的参数对象
     */
    private String getParamString() {
        // Returns "" when getParams() gives null, and null when getParams() or toString() throws,
        // because the exception is caught here; that null then becomes the POST content.
        try {
            JSONObject params = getParams();
            if (params == null) {
                return "";
            }
            String paramStr = params.toString();
            Logger.e("---http param[" + tag + "] : " + paramStr);
            return paramStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 执行任务，异步，不阻塞当前的线程
     */
    public void execute() {

        // generateTag keeps an existing tag, so repeated execute() calls on one instance share it
        // and one cancel() targets all of them.
        tag = generateTag();//任务标签
        final String url = getUrl();
        final String param = getParamString();
        final Map<String, String> headers = getHeaders();
        Logger.e("---http url[" + tag + "] : " + url);

        // Runs on the calling thread before the request is built; an exception from onStart() is
        // swallowed so the request still goes out.
        try {
            onStart();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        //设置请求类型
        OkHttpRequestBuilder builder = null;
        final Method method = getMethod();
        // If getMethod() returns null, builder stays null and execute() returns after onStart()
        // has run, with no further callback.
        if (method == Method.GET) {
            builder = OkHttpUtils.get();
        }
        if (method == Method.POST) {
            builder = OkHttpUtils.postString()
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(param);
        }

        if (builder == null) {
            return;
        }

        builder.url(url)
                .headers(headers)
                .tag(tag)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception ex, int id) {
                        try {
                            // 请求失败
                            Logger.e("---http error response[" + HttpJsonTask.this.tag + "] : " + ex.getMessage());

                            String errorMsg = ex.getMessage();
                            HttpJsonTask.this.onRequestError(ex, -1, errorMsg);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }

                    public void handleResponse(String response, int id) {
                        try {
                            // Sets statusCode and message as a side effect, so the check below
                            // sees this response's code. A body without a code field leaves
                            // statusCode at its value from an earlier response on this instance.
                            JSONObject jo = HttpJsonTask.this.parseResponse(response);
                            Logger.e("---http result[" + HttpJsonTask.this.tag + "] : " + response);
                            // Not signed in: the server message is passed on, the user is
                            // cleared, the login screen opens, and onSuccess() is not called.
                            if (statusCode == loginCode) {
                                HttpJsonTask.this.onErrorMessage(HttpJsonTask.this.message);

                                //用户没有登录，转跳到登录界面
                                redirectToLogin();
                                return;
                            }

                            // A non-JSON body gives jo null, and onSuccess still runs with null
                            // data. Only loginCode is handled here; other codes, expiredCode
                            // included, reach parseData and onSuccess, where getStatusCode() can
                            // be read.
                            T data = null;
                            //用户解析结果
                            if (jo != null) {
                                data = HttpJsonTask.this.parseData(jo);
                            }
                            HttpJsonTask.this.onSuccess(data);

                        } catch (Throwable e) {
                            // Exceptions from parseData or onSuccess are printed and dropped;
                            // onRequestError is not called for them.
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 取消任务开关
     */
    public void cancel() {
        Logger.e("---cancel tag:" + tag);
        // Does nothing before the first execute(), because no tag exists yet.
        if (TextUtils.isEmpty(tag)) return;
        OkHttpUtils.getInstance().cancelTag(tag);
    }


    /**
     *  任务标签
     * @return 任务标签
     */
    private String generateTag() {
        if (TextUtils.isEmpty(tag)) {
            // Example: Math.random() = 0.1234567 gives "123456". The value ranges from 0 to
            // 999999, so two instances can draw the same tag, and cancel() on one would also
            // cancel the other's call.
            tag = "" + (int) (Math.random() * 1000000);
        }
        return tag;
    }

    /**
     * 状态码，请求结果的状态码
     */

    protected final int successCode = 1000;//成功状态返回码
    protected final int loginCode = 2101;//用户没有登录返回的状态吗
    protected final int expiredCode = 2107;//登录已过期返回的状态码

    /**
     * Hold the last parsed response or the values set by executeInBackground; before any of these
     * they are 0 and null.
     */
    private int statusCode;
    private String message;
    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    /**
     * 解析返回的结果
     * @param response response
     * @return 返回json，解析失败时返回null
     */
    private JSONObject parseResponse(String response) {
        JSONObject jo = null;
        try {
            // Throws for null or non-object text, and getInt throws for a non-numeric code. Either
            // way the catch sets statusCode -1 and message "" and returns null.
            jo = new JSONObject(response);
            // 解析header
            if (jo.has("code")) {
                statusCode = jo.getInt("code");
            }
            if (jo.has("msg")) {

                message = jo.getString("msg");
            }

        } catch (Exception e) {
            statusCode = -1;
            message = "";
            Logger.printError(e.getMessage());

            e.printStackTrace();
            return null;
        }

        return jo;
    }


    /**
     * Created without a Looper, so it binds to the looper of the thread that builds the task; that
     * thread must have one. what 1 runs onStart, and what 2 sets the success status and passes
     * msg.obj to onSuccess.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        HttpJsonTask.this.onStart();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 2:
                    statusCode = successCode;
                    message = "操作成功";
                    Object data = msg.obj;
                    try {
                        HttpJsonTask.this.onSuccess((T) data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
        }

    };


    /**
     * 异步运行http请求
     */
    @Deprecated
    public void executeInBackground() {

        // Sets the success status, posts message 1 for onStart, and sleeps 2 s. It then calls
        // parseData(null) on this worker thread, so parseData must accept null, and posts the
        // result as message 2.
        new Thread() {
            public void run() {
                String url = HttpJsonTask.this.getUrl();
                String param = HttpJsonTask.this.getParamString();
                Logger.e("---http url : " + url);
                Logger.e("---http param : " + param);

                HttpJsonTask.this.statusCode = successCode;
                HttpJsonTask.this.message = "成功";
                // 开始请求
                HttpJsonTask.this.handler.sendEmptyMessage(1);

                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // 回调
                T data = HttpJsonTask.this.parseData(null);
                final Message message = new Message();
                message.what = 2;
                message.obj = data;
                HttpJsonTask.this.handler.sendMessage(message);
            }
        }.start();
    }


    /**
     * 重定向登录界面
     */
    private void redirectToLogin() {
        // Clears the stored user first. FLAG_ACTIVITY_NEW_TASK is required because startActivity
        // is called on the application context, not an activity.
        TripApplication.getInstance().setUser(null);
        Intent intent = new Intent(TripApplication.getInstance(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TripApplication.getInstance().startActivity(intent);
    }

}
