package unnamed;

import java.util.Map;

/**
 * 网络请求基类
 * <p>
 * Subclasses give the url, the headers and the query or form params. A request with a body
 * overrides {@link #getBody()}; by default there is none. Timeouts are in milliseconds and are
 * read by the client that sends the request.
 */
public abstract class BaseRequest {

    private static final int DEFAULT_TIMEOUT = 30000;

    private int connectTimeout = DEFAULT_TIMEOUT;
    private int readTimeout = DEFAULT_TIMEOUT;

    /**
     * 请求头, 可以为 null
     */
    public abstract Map<String, String> getHeaders();

    /**
     * 请求参数, 可以为 null
     */
    public abstract Map<String, String> getParams();

    /**
     * 请求地址
     */
    public abstract String getUrl();

    /**
     * 请求 Body, 默认为 null (没有 Body)
     */
    public byte[] getBody() {
        return null;
    }

    /**
     * 设置连接超时(毫秒)
     */
    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    /**
     * 设置读取超时(毫秒)
     */
    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }
}
