/*
 * Fetches one page of tour guides as a list of NewScenicVO. The paging values travel in the GET
 * query string built by getUrl, getParams supplies no JSON parameters, and parseData hands the
 * response root to ScenicListParser.
 */
package unnamed;

import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.NewScenicVO;

import java.util.List;

import org.json.JSONObject;

public class GuideListTask extends HttpJsonTask<List<NewScenicVO>> {
    /**
     * Both paging fields default to 0 until their setters are called, and 0 is sent as is.
     */
    private int pageSize;
    private int pageIndex;

    @Override
    public List<NewScenicVO> parseData(JSONObject root) {
        return parseScenicList(root);
    }

    @Override
    public String getUrl() {
        try {
            StringBuffer sb = new StringBuffer();
            sb.append("http://app.islandtrip.example:9090/app/api/tour/guide/list");

            // Worked example: with pageIndex 2 and pageSize 10 the result is the base path
            // followed by "?pageIndex=2&pageSize=10".
            return sb.append("?pageIndex=" + pageIndex)
                    .append("&pageSize=" + pageSize)
                    .toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected List<NewScenicVO> parseScenicList(JSONObject root) {

        // Yields null when the root is null, lacks a "value" array, or any element fails to parse.
        return ScenicListParser.parseList(root);
    }

    public int getPageIndex() {
        return this.pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public JSONObject getParams() {
        return null;
    }

}
