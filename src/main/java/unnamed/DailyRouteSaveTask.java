/*
 * Builds the POST body that saves an ordered list of route stops for one day, and reads back the
 * id the server returns. Callers set the ids, notice, save flag and route items through the
 * setters before the HTTP base class asks for getParams, getMethod and getUrl. getParams reads
 * every field when it is called, so setter calls made after that change nothing already sent. The
 * response object goes through parseData to parseResult, which takes its integer "id" field.
 */
package unnamed;

import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.RouteVO;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DailyRouteSaveTask extends HttpJsonTask<Integer> {

    private int routeId;
    private String notice;
    private List<RouteVO> routeItems;
    /**
     * Sent under "dayId" when saveFlag is 1 and under "id" otherwise, so what this id means
     * depends on saveFlag.
     */
    private int targetId;

    /**
     * Picks the key for targetId and is also sent unchanged as "isSave". Any value other than 1,
     * including the default 0, selects "id".
     */
    private int saveFlag;

    @Override
    public Integer parseData(JSONObject json) {
        return parseResult(json);
    }

    protected Integer parseResult(JSONObject json) {
        return JsonUtils.getInteger(json,"id");
    }

    public void setTargetId(int value){
        this.targetId = value;
    }


    public void setNotice(String value){
        this.notice = value;
    }


    @Override
    public JSONObject getParams() {
        JSONObject params = null;
        try {
            params = new JSONObject();
            // Example: saveFlag 1 and targetId 7 give {"dayId":7,...,"isSave":1}, while saveFlag 0
            // gives {"id":7,...,"isSave":0}.
            if(saveFlag==1){
                params.put("dayId",targetId);
            }else {
                params.put("id", targetId);
            }
            params.put("routeId",routeId);
            // With org.json, putting a null notice removes the key, so an unset notice is left out
            // rather than sent as null.
            params.put("notice",this.notice);
            params.put("isSave",saveFlag);
            JSONArray mainRouteJson = new JSONArray();
            int pos=0;
            // routeItems must be set first. A null list throws NullPointerException here, and the
            // JSONException handler does not catch it.
            for (RouteVO mainRoute : routeItems) {
                JSONObject routeJsonObj = new JSONObject();
                routeJsonObj.put("id", mainRoute.getId());
                routeJsonObj.put("title", mainRoute.getTitle());
                routeJsonObj.put("productType", mainRoute.getProductType());
                routeJsonObj.put("linkUrl", mainRoute.getLinkUrl());
                routeJsonObj.put("longitude", mainRoute.getLongitude());
                routeJsonObj.put("latitude", mainRoute.getLatitude());
                routeJsonObj.put("linkUrl", mainRoute.getLinkUrl());
                routeJsonObj.put("isStatic",mainRoute.getIsStatic());
                // sort records each item's position in the list, starting at zero, so three items
                // get 0, 1 and 2. Reordering the list before this call reorders the stops.
                routeJsonObj.put("sort",pos++);
                mainRouteJson.put(routeJsonObj);
            }
            params.put("orderText",mainRouteJson);

        } catch (JSONException e) {
            e.printStackTrace();
            // A JSONException from any put leaves the request with null params rather than a
            // partial body.
            return null;
        }
        return params;
    }

    public int getTargetId() {
        return targetId;
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    public String getUrl() {
        return "http://app.trip.example:9090/app/api/daily/route/save";
    }


    public String getNotice() {
        return notice;
    }

    public List<RouteVO> getRouteItems() {
        return routeItems;
    }

    public void setRouteItems(List<RouteVO> routeItems) {
        this.routeItems = routeItems;
    }



    public int getRouteId() {
        return routeId;
    }

    public void setRouteId(int routeId) {
        this.routeId = routeId;
    }

    public int getSaveFlag() {
        return saveFlag;
    }

    public void setSaveFlag(int saveFlag) {
        this.saveFlag = saveFlag;
    }
}
