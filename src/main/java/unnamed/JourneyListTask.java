/*
 * Fetches one page of routes and parses the reply with JourneyListParser. The page number, page
 * size and recommend flag go in the query, and getParams supplies no JSON body.
 */
package unnamed;

import com.obrano.trip.TripApplication;
import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.JourneyListVO;

import org.json.JSONObject;

public class JourneyListTask extends HttpJsonTask<JourneyListVO> {

    private int page;
    private int rows;
    private int recommend;

    @Override
    public JourneyListVO parseData(JSONObject json) {
        return parseResult(json);
    }

    protected JourneyListVO parseResult(JSONObject json) {
        return JourneyListParser.parseJourneyList(json);
    }

    @Override
    public String getUrl() {
        // Example: page 2, rows 10 and recommend 1 give the query "?page=2&rows=10&isRecommend=1",
        // with no token.
        String result = "http://app.trip.example:9090/app/api/route/list?page="+page+"&rows="+rows+"&isRecommend="+recommend;


        // 非推荐列表带上token信息
        if (recommend == 0) {
            // Only recommend 0, the default, adds the caller's token, which is read from
            // TripApplication each time getUrl runs. Any other value leaves the URL without a
            // token.
            result = result +"&token="
                    +TripApplication.getInstance().getToken();
        }

        return result;
    }

    public void setPage(int value){
        this.page = value;
    }

    public void setRows(int value){
        this.rows = value;
    }

    public void setRecommend(int value){
        this.recommend = value;
    }


    @Override
    public JSONObject getParams() {
        return null;
    }

    public int getPage() {
        return page;
    }

    public int getRows() {
        return rows;

    }
    public int getRecommend(){
        return recommend;
    }

}
