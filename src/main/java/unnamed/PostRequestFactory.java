/*
 * Holds SimplePostRequest, a form POST that sends a stored URL and params with one fixed header
 * and delivers the response to a BaseTipsHttpCallback.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class PostRequestFactory {

    // 简单的请求
    public static class SimplePostRequest extends PostFormRequest {

        private String url;
        private Map<String, String> params;
        private BaseTipsHttpCallback callback;

        /**
         * The params map is kept by reference. Changes made before execute are sent.
         */
        public SimplePostRequest(String url, Map<String, String> params, BaseTipsHttpCallback callback) {
            this.url = url;
            this.params = params;
            this.callback = callback;
        }

        @Override
        protected Map<String, String> getHeaders() {
            // A new map is built on each call rather than cached.
            Map<String, String> header = new HashMap<>();
            header.put("app-secret", "YOUR_APP_SECRET");
            return header;
        }

        @Override
        protected Map<String, String> getParams() {

            return params;
        }

        @Override
        protected String getUrl() {
            return url;
        }

        @Override
        public void execute() {
            // Builds the call and hands it the stored callback, whose handleResponse or onError
            // then receives the outcome.
            buildCall().execute(callback);
        }
    }
}
