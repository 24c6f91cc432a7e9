/*
 * Wraps one OkHttpClient and runs requests synchronously, returning the whole response body as
 * bytes. send and sendWithParams only build the request, a POST of raw bytes or a GET with query
 * parameters. Both finish in execute, which adds the request's headers, applies its own timeouts
 * and maps every failure to an AMapException carrying ERROR_TIMEOUT or ERROR_IO. getInstance
 * shares one client that retries on connection failure; create returns a separate client whose
 * retry setting the caller chooses.
 */
package unnamed;

import com.amap.api.services.core.AMapException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 导航算路的网络请求：带 Body 的 POST (send) 和带参数的 GET (sendWithParams)，同步返回应答内容
 */
public class HttpClient {

    /** 请求超时 */
    public static final int ERROR_TIMEOUT = 23;
    /** 其它网络错误 */
    public static final int ERROR_IO = 22;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile HttpClient instance;

    private final OkHttpClient client;

    private HttpClient(boolean retryOnFailure) {
        client = new OkHttpClient.Builder().retryOnConnectionFailure(retryOnFailure).build();
    }

    public static HttpClient create(boolean retryOnFailure) {
        return new HttpClient(retryOnFailure);
    }

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient(true);
                }
            }
        }
        return instance;
    }

    /**
     * POSTs the request's body to its url.
     *
     * @throws AMapException ERROR_TIMEOUT on a timeout, ERROR_IO on another failure
     */
    public byte[] send(BaseRequest request) throws AMapException {
        // A null body is sent as an empty octet-stream body, so the request is still a POST.
        byte[] body = request.getBody() == null ? new byte[0] : request.getBody();
        Request.Builder builder = new Request.Builder().url(request.getUrl())
                .post(RequestBody.create(MediaType.parse("application/octet-stream"), body));
        return execute(request, builder);
    }

    /**
     * GETs the request's url with its params in the query.
     *
     * @throws AMapException ERROR_TIMEOUT on a timeout, ERROR_IO on another failure
     */
    public byte[] sendWithParams(BaseRequest request) throws AMapException {
        HttpUrl url = HttpUrl.parse(request.getUrl());
        if (url == null) {
            // A url that OkHttp cannot parse fails before any network call and is reported as
            // ERROR_IO.
            throw new AMapException("bad url " + request.getUrl(), ERROR_IO);
        }
        HttpUrl.Builder urlBuilder = url.newBuilder();
        Map<String, String> params = request.getParams();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // addQueryParameter percent-encodes each key and value; a null params map leaves
                // the url unchanged.
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return execute(request, new Request.Builder().url(urlBuilder.build()));
    }

    private byte[] execute(BaseRequest request, Request.Builder builder) throws AMapException {
        Map<String, String> headers = request.getHeaders();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        // newBuilder keeps the shared client's connection pool and retry setting and changes only
        // the timeouts, so each request can carry its own millisecond values.
        OkHttpClient timed = client.newBuilder()
                .connectTimeout(request.getConnectTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(request.getReadTimeout(), TimeUnit.MILLISECONDS)
                .build();
        // try-with-resources closes the response on every path, which releases its connection.
        try (Response response = timed.newCall(builder.build()).execute()) {
            if (!response.isSuccessful()) {
                // A non-2xx status such as 404 becomes ERROR_IO with the message "http 404".
                throw new AMapException("http " + response.code(), ERROR_IO);
            }
            return response.body().bytes();
        } catch (SocketTimeoutException e) {
            throw new AMapException(e.toString(), ERROR_TIMEOUT);
        } catch (IOException e) {
            throw new AMapException(e.toString(), ERROR_IO);
        }
    }
}
