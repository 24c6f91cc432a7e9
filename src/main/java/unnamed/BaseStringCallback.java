/*
 * Routes each successful string response and its request id to handleResponse, an overridable hook
 * whose default only passes a formatted line to Logger.e, as onError does.
 */
package unnamed;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public abstract class BaseStringCallback<T> extends StringCallback {

    @Override
    public void onResponse(String response, int id) {
        handleResponse(response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Logger.e(String.format("Exception: %s, id: %s", e, id));
    }

    public void handleResponse(String response, int id) {
        Logger.e(String.format("response: %s, id: %s", response, id));
    }
}
