/*
 * Sends one POST request for a page of the signed-in user's orders and turns the reply's "list"
 * array into a MyOrdersVO. The request carries the current token with the page and rows set
 * beforehand; both are 0 when never set.
 */
package unnamed;

import com.obrano.trip.TripApplication;
import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.MyOrdersVO;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 消费记录: one page of the signed-in user's orders, newest first
 */
public class MyOrdersTask extends HttpJsonTask<MyOrdersVO> {

    private int page;
    private int rows;

    @Override
    public MyOrdersVO parseData(JSONObject jsonObject) {
        MyOrdersVO vo = new MyOrdersVO();
        JSONArray list = jsonObject.optJSONArray("list");
        // A missing or non-array "list" returns before the list is assigned, while an empty array
        // assigns an empty list.
        if (list == null) {
            return vo;
        }
        vo.list = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject jo = list.optJSONObject(i);
            // Elements that aren't objects are skipped, so the result can be shorter than the
            // array.
            if (jo == null) {
                continue;
            }
            MyOrdersVO.Order order = new MyOrdersVO.Order();
            // JsonUtils turns a missing or null field into an empty string, so no order field is
            // null.
            order.createTime = JsonUtils.getString(jo, "createTime");
            order.linkUrl = JsonUtils.getString(jo, "linkUrl");
            order.sn = JsonUtils.getString(jo, "sn");
            order.title = JsonUtils.getString(jo, "title");
            order.total = JsonUtils.getString(jo, "total");
            vo.list.add(order);
        }
        return vo;
    }

    @Override
    public JSONObject getParams() {
        try {
            JSONObject params = new JSONObject();
            // The token is read when the request is built, so it is that of whoever is signed in
            // at that moment.
            params.put("token", TripApplication.getInstance().getToken());
            params.put("page", page);
            params.put("rows", rows);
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

    public void setPage(int page) {
        this.page = page;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    @Override
    public String getUrl() {
        return "http://app.travel.example:9090/app/api/user/order/list";
    }
}
