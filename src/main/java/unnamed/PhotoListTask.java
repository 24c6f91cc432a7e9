/*
 * HTTP task for a page of photos. getUrl sends guid, photoType, page and the application's token
 * as query parameters, and getParams sends no body. parseData delegates to
 * PhotosParser.parsePhotos. The caller sets guid, photoType and page before the request.
 */
package unnamed;

import com.obrano.trip.TripApplication;
import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.PhotosVO;

import org.json.JSONObject;

public class PhotoListTask extends HttpJsonTask<PhotosVO> {

    /**
     * 根据guid查询图片
     */
    private String guid;

    /**
     * Sent as plain integers, so an unset photoType or page goes out as 0.
     */
    private int photoType;
    private int page;
    private int limit;

    private int index;
    private int dataType;
    public String getGuid() {
        return guid;
    }
    public void setGuid(String guid) {
        this.guid = guid;
    }
    public int getDataType(){
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }
    public int getIndex(){return index;}

    public void setIndex(int index) {
        this.index = index;
    }


    public int getPhotoType() {
        return photoType;
    }

    public void setPhotoType(int photoType) {
        this.photoType = photoType;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    @Override
    public JSONObject getParams() {
        return null;
    }

    @Override
    public PhotosVO parseData(JSONObject json) {
        return toPhotos(json);
    }

    protected PhotosVO toPhotos(JSONObject json){
        return PhotosParser.parsePhotos(json);
    }

    @Override
    public String getUrl() {
        StringBuffer url = new StringBuffer();

        url.append("http://app.travel.example:9090/app/api/product/photo/list");

        // The first parameter opens the query with "?" and the rest join with "&"; a null guid is
        // written as the text "null".
        url.append("?guid=" + guid);
        url.append("&photoType="+photoType);
        url.append("&page="+page);
        url.append("&token="+ TripApplication.getInstance().getToken());
        return url.toString();
    }
}
