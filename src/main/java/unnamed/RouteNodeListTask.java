/*
 * Fetches the route node list from a fixed endpoint, with no parameters, and parses it with
 * NodeListParser into a NodeListVO.
 */
package unnamed;

import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.NodeListVO;

import org.json.JSONObject;

public class RouteNodeListTask extends HttpJsonTask<NodeListVO> {

    @Override
    public NodeListVO parseData(JSONObject json) {
        return parseResult(json);
    }

    /**
     * An overridable hook; parseData only forwards to it, so a subclass can change the parsing
     * here.
     */
    protected NodeListVO parseResult(JSONObject json) {
        return NodeListParser.parseNodeList(json);
    }

    @Override
    public String getUrl() {
        return "http://app.trip.example:9090/app/api/route/query/node/list";
    }

    @Override
    public JSONObject getParams() {
        return null;
    }
}
