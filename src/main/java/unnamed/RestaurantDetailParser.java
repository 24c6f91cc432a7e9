/*
 * Maps a restaurant detail response to a RestaurantDetailVO, reading from its "recordList" object.
 * It fills the scalar fields first, then the recommended dishes, then the scenic and hotel product
 * lists via ScenicDetailParser.parseProductList, and finally the comment type and guid. Any
 * JSONException along the way returns null rather than a partial VO; RestaurantDetailTask uses
 * this as its parser.
 */
package unnamed;

import com.obrano.trip.base.vo.DishListVO;
import com.obrano.trip.base.vo.RestaurantDetailVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RestaurantDetailParser {

    public static RestaurantDetailVO parseRestaurantDetail(JSONObject json) {
        JSONObject recordList = null;

        try {
            RestaurantDetailVO mRestaurantDetailVO = new RestaurantDetailVO();
            // "recordList" here is a single object, not an array. If it is missing, getJSONObject
            // throws and the method returns null.
            recordList = json.getJSONObject("recordList");
            mRestaurantDetailVO.setTitle(JsonUtils.getString( recordList,"title"));
            mRestaurantDetailVO.setBannerUrl(JsonUtils.getString( recordList, "bannerUrl"));
            mRestaurantDetailVO.setIsCollect(JsonUtils.getInteger(recordList, "isCollect"));
            mRestaurantDetailVO.setScore(JsonUtils.getString( recordList,"score"));
            mRestaurantDetailVO.setComCounts(JsonUtils.getInteger( recordList, "comCounts"));
            mRestaurantDetailVO.setLatitude(JsonUtils.getString( recordList,"latitude"));
            mRestaurantDetailVO.setLongitude(JsonUtils.getString( recordList,"longitude"));
            mRestaurantDetailVO.setPictureTotal(JsonUtils.getInteger( recordList, "pictureTotal"));
            mRestaurantDetailVO.setSingleAvePrice(JsonUtils.getString( recordList,"singleAvePrice"));
            mRestaurantDetailVO.setFeature(JsonUtils.getString( recordList, "feature"));
            mRestaurantDetailVO.setAddress(JsonUtils.getString( recordList,"address"));
            mRestaurantDetailVO.setTelephone(JsonUtils.getString( recordList,"telephone"));
            mRestaurantDetailVO.setContent(JsonUtils.getString( recordList,"content"));
            mRestaurantDetailVO.setMoreScenicRecURL(JsonUtils.getString(recordList, "moreScenicRecURL"));
            mRestaurantDetailVO.setMoreHotelRecURL(JsonUtils.getString( recordList,"moreHotelRecURL"));
            mRestaurantDetailVO.setShareUrl(JsonUtils.getString( recordList, "shareUrl"));

            List<DishListVO> recDishList = new ArrayList<DishListVO>();
            DishListVO mDisnListVO;
            JSONObject jsonObject =null;
            // recDishList has no presence check, so a response without it makes getJSONArray throw
            // and the whole parse returns null. An empty array gives an empty dish list.
            JSONArray recDishListArray = recordList.getJSONArray("recDishList");
            for(int i=0;i<recDishListArray.length();i++){
                jsonObject = recDishListArray.getJSONObject(i);
                mDisnListVO = new DishListVO();
                mDisnListVO.setFoodName(JsonUtils.getString(jsonObject, "foodName"));
                mDisnListVO.setNewPrice(JsonUtils.getString( jsonObject,"newPrice"));
                mDisnListVO.setFoodCoverUrl(JsonUtils.getString( jsonObject, "foodCoverUrl"));
                recDishList.add(mDisnListVO);
            }
            mRestaurantDetailVO.setDishList(recDishList);

            // parseProductList returns null, not an empty list, when its field is reported as zero
            // or cannot be read. The scenic and hotel lists on the VO may therefore be null.
            mRestaurantDetailVO.setScenicList(ScenicDetailParser.parseProductList(recordList,"scenicList"));

            mRestaurantDetailVO.setHotelList(ScenicDetailParser.parseProductList(recordList,"hotelList"));

            // These two fields are read last, but any earlier exception abandons the VO anyway, so
            // their position does not change the result.
            mRestaurantDetailVO.setCommentType(JsonUtils.getString( recordList, "commentType"));
            mRestaurantDetailVO.setGuid(JsonUtils.getString( recordList, "guid"));
            return mRestaurantDetailVO;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
