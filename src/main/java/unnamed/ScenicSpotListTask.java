/*
 * Lists the spots of one guide entry, identified by a code and a unix value passed in the GET
 * query string. The response root goes to ScenicListParser, so the result is a list of
 * NewScenicVO, or null on failure. getParams supplies no JSON parameters.
 */
package unnamed;

import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.NewScenicVO;

import java.util.List;

import org.json.JSONObject;

public class ScenicSpotListTask extends HttpJsonTask<List<NewScenicVO>> {
    private String code, unix;

    @Override
    public List<NewScenicVO> parseData(JSONObject root) {
        return parseScenicList(root);
    }

    @Override
    public String getUrl() {
        try {
            StringBuffer sb = new StringBuffer();
            sb.append("http://app.islandtrip.example:9090/app/api/tour/guide/spot/list");

            // Values are concatenated exactly as given. For example, code "A1" with unix never set
            // produces "?code=A1&unix=null".
            return sb.append("?code=" + code)
                    .append("&unix=" + unix)
                    .toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected List<NewScenicVO> parseScenicList(JSONObject root) {

        // Yields null when the root is null, the "value" array is missing, or any element fails to
        // parse.
        return ScenicListParser.parseList(root);
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUnix() {
        return this.unix;
    }

    public void setUnix(String unix) {
        this.unix = unix;
    }

    @Override
    public JSONObject getParams() {
        return null;
    }

}
