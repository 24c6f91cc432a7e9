/*
 * Builds and sends route requests for the task subclasses, which call fetchRoute or
 * fetchRidingRoute from run and report the result to the engine. The constructor captures the
 * query, route key, request type, task id and body data, computes the X-INFO value once and
 * creates a client of its own. fetchRoute signs headers with a fresh timestamp and sets a request
 * body, while fetchRidingRoute builds a signed parameter map for a fixed riding endpoint. Both
 * timeouts are static and shared by all instances.
 */
package unnamed;

import android.content.Context;

import com.amap.api.navi.ITBTControl;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 进入算路到 1、通讯初始化；2、请求参数；3、请求头和http请求；4、请求问题处理过程
 */
public class RouteRequestTask extends BaseTask {
    String query = null;
    int type = 0;
    String routeKey = null;
    int requestType = 0;
    int taskId = 0;
    byte[] data = null;
    HttpClient httpClient = null;
    Context context = null;
    String xInfo = null;
    RequestConfig requestConfig = null;
    /**
     * Static, so setConnectTimeout and setReadTimeout change the value for every instance;
     * fetchRoute reads both each time it builds a request, so a change applies only to later
     * fetches.
     */
    protected static int connectTimeout = 30000;
    protected static int readTimeout = 30000;
    public ITBTControl tbtControl;

    public RouteRequestTask(ITBTControl iTBTControl,Context context, String query, int type,
                            String key, int requestType, int taskId, byte[] data) {
        try {
            requestConfig = new RequestConfig.Builder("navi",
                    "1.9.4", "AMAP_SDK_Android_NAVI_1.9.4")
                    .setParams(SdkParams.getDefaultParams())
                    .build();
        } catch (com.amap.api.services.core.AMapException e) {
        }

        // Computed once here and reused in every fetchRoute header set; fetchRidingRoute
        // recomputes it inside its own getHeaders instead.
        xInfo = SignUtil.getXInfo(context);
        tbtControl = iTBTControl;
        this.query = query;
        this.type = type;
        this.routeKey = key;
        this.requestType = requestType;
        this.taskId = taskId;
        this.data = data;

        // This client is used only by fetchRoute; fetchRidingRoute sends through
        // HttpClient.getInstance() instead.
        httpClient = HttpClient.create(false);

        this.context = context;
    }

    @Override
    public void run() {
    }


    /**
     * 设置超时
     *
     * @param time 超时时间
     */
    public static void setConnectTimeout(int time) {
        connectTimeout = time;
    }

    /**
     * 设置超时
     *
     * @param time 超时时间
     */
    public static void setReadTimeout(int time) {
        readTimeout = time;
    }


    /**
     * 获取路径规划返回结果
     */
    public byte[] fetchRoute() throws com.amap.api.services.core.AMapException {
        // Returns null when any throwable other than AMapException occurs; AMapException is rethrown so callers can map
        // its code to a request state.
        byte[] responseBytes = null;
        Map<String, String> headerParams = new HashMap<String, String>();
        HttpRequest amapRequest = new HttpRequest();
        // The timeouts are copied from the static fields at call time, so a setter called later
        // does not affect this request.
        amapRequest.setReadTimeout(readTimeout);
        amapRequest.setConnectTimeout(connectTimeout);

        try {

            // The type int is passed as its decimal string, e.g. type 2 becomes "2".
            byte[] bytePrams1 = SdkParams.buildRequestBody(query, "" + type, data, routeKey);

            // 签名
            headerParams.clear();
            headerParams.put("X-INFO", xInfo);
            headerParams.put("platinfo", String.format(Locale.US, "platform=Android&sdkversion=%s&product=%s", "1.9.4", "navi"));
            headerParams.put("logversion", "2.1");
            headerParams.put("KEY", SdkParams.getKey(context));
            String ts = SignUtil.getTimestamp();
            // The signature covers the timestamp plus the string "key=<key>", so ts and scode must
            // be sent as a pair; each call takes a new ts and therefore gets a new scode.
            String scode = SignUtil.getScode(context, ts, "key=" + SdkParams.getKey(context));
            headerParams.put("ts", ts);
            headerParams.put("scode", scode);

            amapRequest.setHeaders(headerParams);
            // Request type 1 maps to proxy id 1001; any other value is used as the id directly,
            // e.g. requestType 5 gives "...sdk?id=5".
            if (requestType == 1) {
                amapRequest.setUrl("https://restapi.amap.com/v3/proxy/sdk?id=1001");
            } else {
                amapRequest.setUrl("https://restapi.amap.com/v3/proxy/sdk?id=" + requestType);
            }
            // Added to the signed headers set above (setHeaders keeps the map itself); setting
            // them in its place sent the request unsigned.
            headerParams.putAll(AppInfo.getHeaders(context));
            amapRequest.setBody(bytePrams1);
            responseBytes = httpClient.send(amapRequest);
        } catch (com.amap.api.services.core.AMapException e) {
            throw e;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return responseBytes;
    }

    /**
     * 获取骑行算路
     *
     * @throws com.amap.api.services.core.AMapException
     */
    public byte[] fetchRidingRoute() throws com.amap.api.services.core.AMapException {
        byte[] responseBytes = null;
        // Every throwable, AMapException included, is caught here, so this method never throws and returns
        // null on failure.
        try {
            // Anonymous request whose getters build the headers and params each time they are
            // called, so each call yields a new timestamp and signature.
            BaseRequest amapRequest = new BaseRequest() {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headerParams = new HashMap<String, String>();
                    String xInfo = SignUtil.getXInfo(context);
                    headerParams.put("platinfo", String.format(Locale.US, "platform=Android&sdkversion=%s&product=%s", "1.9.4", "navi"));
                    headerParams.put("X-INFO", xInfo);
                    headerParams.put("logversion", "2.1");
                    return headerParams;
                }

                @Override
                public Map<String, String> getParams() {
                    Map<String, String> params1 = new HashMap<String, String>();
                    String start = "";
                    String dst = "";
                    // Each "&"-separated part containing "origin=" or "destination=" contributes
                    // the text after its last "="; e.g. "origin=116.1,39.9&destination=116.2,39.8"
                    // gives origin "116.1,39.9". A later matching part overwrites an earlier one,
                    // and a missing part leaves the value as the empty string.
                    String[] prs = query.split("&");
                    for (int i = 0; i < prs.length; i++) {
                        String p = prs[i];
                        if (p.contains("origin=")) {
                            start = p.substring(p.lastIndexOf("=") + 1, p.length());
                        }
                        if (p.contains("destination=")) {
                            dst = p.substring(p.lastIndexOf("=") + 1, p.length());
                        }
                    }
                    params1.put("origin", start);
                    params1.put("destination", dst);
                    params1.put("output", "binary");
                    params1.put("key", SdkParams.getKey(context));
                    params1.put("version","2.5");
                    String ts = SignUtil.getTimestamp();
                    // The signature is computed over the params before ts and scode are added, so
                    // those two are not part of the signed string.
                    String scode = SignUtil.getScode(context, ts, ParamUtil.joinParams(params1));
                    params1.put("ts", ts);
                    params1.put("scode", scode);
                    return params1;
                }

                @Override
                public String getUrl() {
                    // Fixed endpoint: unlike fetchRoute, requestType plays no part in the URL.
                    return "https://restapi.amap.com/v3/direction/riding";
                }
            };
            responseBytes = HttpClient.getInstance().sendWithParams(amapRequest);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return responseBytes;
    }

}
