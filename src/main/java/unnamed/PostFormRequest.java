/*
 * Template for form POST calls: subclasses supply the URL, params and headers, buildCall assembles
 * them into an OkHttpUtils request, and execute decides how the call is run.
 */
package unnamed;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

abstract class PostFormRequest {

    abstract protected Map<String, String> getHeaders();

    abstract protected Map<String, String> getParams();

    abstract protected String getUrl();

    RequestCall buildCall() {
        String url = getUrl();
        Map<String, String> params = getParams();
        Map<String, String> headers = getHeaders();
        return OkHttpUtils.post().url(url).headers(headers).params(params).build();
    }

    public abstract void execute();
}
