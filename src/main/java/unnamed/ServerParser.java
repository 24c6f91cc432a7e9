package unnamed;

import com.obrano.trip.base.vo.ServerVO;

import org.json.JSONObject;

public class ServerParser {

    public static ServerVO parseServer(JSONObject json) {
        if (json == null)
            return null;

        try {
            String name = JsonFieldReader.readString(json, "name");
            boolean isStatic = JsonFieldReader.readBoolean(json, "isStatic");
            String requestUrl = JsonFieldReader.readString(json, "requestUrl");
            String coverUrl = JsonFieldReader.readString(json, "coverUrl");
            int nodeValue = JsonFieldReader.readInt(json, "nodeValue");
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
