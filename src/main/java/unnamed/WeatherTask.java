/*
 * Fetches the current weather with a request that has no parameters and maps its weather object
 * onto a WeatherVO.
 */
package unnamed;

import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.WeatherVO;

import org.json.JSONObject;

/**
 * 当前天气 ("weather": {code, temperature, text}); null when the answer has none.
 */
public class WeatherTask extends HttpJsonTask<WeatherVO> {

    @Override
    public JSONObject getParams() {
        return null;
    }

    @Override
    public String getUrl() {
        return "http://app.travel-service.example:9090/app/api/weather";
    }

    @Override
    public WeatherVO parseData(JSONObject jsonObject) {
        // A missing or non-object weather entry gives null, which the caller must handle;
        // otherwise the whole object goes to JsonUtils.
        JSONObject weather = jsonObject.optJSONObject("weather");
        if (weather == null) {
            return null;
        }
        return JsonUtils.fromJson(weather.toString(), WeatherVO.class);
    }
}
