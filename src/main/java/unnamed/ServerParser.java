/*
 * Maps one JSON object onto a ServerVO, reading its name, static flag, request and cover URLs and
 * node value through JsonUtils. A null input returns null, and so does any exception during
 * reading, after its stack trace is printed.
 */
package unnamed;

import com.obrano.trip.base.vo.ServerVO;

import org.json.JSONObject;

public class ServerParser {

    public static ServerVO parseServer(JSONObject json) {
        if (json == null)
            return null;

        try {
            String name = JsonUtils.getString(json, "name");
            boolean isStatic = JsonUtils.getBoolean(json, "isStatic");
            String requestUrl = JsonUtils.getString(json, "requestUrl");
            String coverUrl = JsonUtils.getString(json, "coverUrl");
            int nodeValue = JsonUtils.getInt(json, "nodeValue");
            ServerVO serverVO = new ServerVO();
            serverVO.setName(name);
            serverVO.setStatic(isStatic);
            serverVO.setRequestUrl(requestUrl);
            serverVO.setCoverUrl(coverUrl);
            serverVO.setNodeValue(nodeValue);
            return serverVO;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
