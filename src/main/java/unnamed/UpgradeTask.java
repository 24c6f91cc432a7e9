/*
 * Asks the server for the latest app release with a POST whose JSON body sets type to 0, and
 * parses the reply through UpgradeParser into an UpgradeVO, which UpgradeManager receives in
 * onSuccess.
 */
package unnamed;

import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.UpgradeVO;

import org.json.JSONObject;

public class UpgradeTask extends HttpJsonTask<UpgradeVO> {


    @Override
    public UpgradeVO parseData(JSONObject jsonObject) {
        return parseUpgrade(jsonObject);
    }

    @Override
    public JSONObject getParams() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("type", 0);
            return jo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    protected UpgradeVO parseUpgrade(JSONObject jsonObject) {
        // A status other than successCode yields null before any parsing, which UpgradeManager
        // treats as no upgrade available.
        if (getStatusCode() != successCode) {
            return null;
        }
        return UpgradeParser.parse(jsonObject);
    }

    @Override
    public String getUrl() {
        return "http://app.travel.example:9090/app/api/latest";
    }
}
