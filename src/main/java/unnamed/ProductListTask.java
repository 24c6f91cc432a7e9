/*
 * HTTP task for a page of products whose address starts from a caller-supplied baseUrl. getUrl
 * adds paging, the token, the needsTerms flag and optional category, orderBy and queryCondition
 * filters, and getParams sends no body. parseData hands the reply to ProductHolderParser. The
 * setters must run before the request, since each getUrl call reads the current fields.
 */
package unnamed;

import android.text.TextUtils;

import com.obrano.trip.TripApplication;
import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.ProductHolderVO;

import java.net.URLEncoder;

import org.json.JSONObject;

public class ProductListTask extends HttpJsonTask<ProductHolderVO> {
    private String keyword;
    private int page;
    private int rows;

    private int category;

    private int orderBy;
    private boolean needsTerms;
    private String queryCondition;

    private int sourceType;
    /**
     * Every parameter is joined with "&", so baseUrl must already hold the path and the "?" of a
     * query string; a null baseUrl is written as the text "null".
     */
    private String baseUrl;

    public String getKeyword() {
        return keyword;
    }
    public void setKeyword(String keyword) {
        this.keyword=keyword;
    }
    public int getPage(){
        return page;
    }
    public void setPage(int page) {
        this.page = page;
    }
    public int getRows(){return rows;}
    public void setRows(int rows) {
        this.rows = rows;
    }
    @Override
    public JSONObject getParams() {
        return null;
    }

    @Override
    public ProductHolderVO parseData(JSONObject json) {
        return toProductHolder(json);
    }

    protected ProductHolderVO toProductHolder(JSONObject json){
        return ProductHolderParser.parseProductHolder(json);
    }

    @Override
    public String getUrl() {
        StringBuffer url = new StringBuffer();

        url.append(baseUrl);

        url.append("&page=" + page);
        url.append("&rows=" + rows);
        url.append("&token=" + TripApplication.getInstance().getToken());
        url.append("&needsTerms=" + needsTerms);

        // A zero or negative category or orderBy counts as unset and is left out of the query;
        // needsTerms is always sent, as "true" or "false".
        if (category > 0) {
            url.append("&category=" + category);
        }

        if (orderBy > 0) {
            url.append("&orderBy=" + orderBy);
        }

        if (!TextUtils.isEmpty(queryCondition)) {

            String encodeuri = "";
            if (!TextUtils.isEmpty(queryCondition)) {
                try {
                    // The condition is percent-encoded as UTF-8 so that spaces, "&" or "=" in it
                    // cannot split the query; for example "a b&c" is sent as "a+b%26c".
                    encodeuri = URLEncoder.encode(queryCondition,"UTF-8");//encoder UTF-8
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            url.append("&queryCondition=" + encodeuri);
        }

        return url.toString();
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    public boolean isNeedsTerms() {
        return needsTerms;
    }

    public void setNeedsTerms(boolean needsTerms) {
        this.needsTerms = needsTerms;
    }

    public String getQueryCondition() {
        return queryCondition;
    }

    public void setQueryCondition(String queryCondition) {
        this.queryCondition = queryCondition;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
