package unnamed;

import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.base.BaseVO;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首次启动引导: sends the entries the user picked on the guide page (their positions in the guide
 * list) with the phone's IMEI. The answer carries nothing beyond its code and message.
 */
public class GuideSubmitRequest extends HttpJsonTask<BaseVO> {

    private String imei;
    private int[] selectedIds;

    @Override
    protected BaseVO parseData(JSONObject jo) {
        return null;
    }

    @Override
    public JSONObject getParams() {
        try {
            JSONObject params = new JSONObject();
            params.put("imei", imei == null ? "" : imei);
            JSONArray ids = new JSONArray();
            if (selectedIds != null) {
                for (int id : selectedIds) {
                    ids.put(id);
                }
            }
            params.put("selectedIds", ids);
            return params;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    public String getUrl() {
        return "http://app.travel.example:9090/app/api/guide/submit";
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setSelectedIds(int[] selectedIds) {
        this.selectedIds = selectedIds;
    }
}
