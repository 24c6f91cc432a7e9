/*
 * Builds a NodeListVO from the "nodeList" array, with one NodeListItemVO per element. Each item
 * carries nodeKey, title, url and productType when those keys exist. A JSONException returns null,
 * for example when an element is not an object or its productType cannot be read as an int.
 */
package unnamed;

import com.obrano.trip.base.vo.NodeListItemVO;
import com.obrano.trip.base.vo.NodeListVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NodeListParser {

    public static NodeListVO parseNodeList(JSONObject json) {

        try {
            NodeListVO result = new NodeListVO();
            List<NodeListItemVO> itemList = new ArrayList<NodeListItemVO>();
            JSONObject listObject = null;
            // Unlike JourneyListParser, this parser stores the item list only inside this branch.
            // A response without "nodeList" yields a VO whose node list was never set.
            if(json.has("nodeList")){
                JSONArray jsonArray = json.getJSONArray("nodeList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    NodeListItemVO item = new NodeListItemVO();
                    listObject = jsonArray.getJSONObject(i);
                    if(listObject.has("nodeKey")){
                        item.setNodeKey(listObject.getString("nodeKey"));
                    }
                    if(listObject.has("title")){
                        item.setTitle(listObject.getString("title"));
                    }
                    if(listObject.has("url")){
                        item.setUrl(listObject.getString("url"));
                    }
                    if(listObject.has("productType")){
                        item.setProductType(listObject.getInt("productType"));
                    }
                    // Items are added even when none of the four keys matched, so such an element
                    // still produces an empty item in its position.
                    itemList.add(item);

                }
                result.setNodeList(itemList);
            }
            return result;
               } catch (JSONException e) {
                    e.printStackTrace();
                }
        return null;
    }
}
