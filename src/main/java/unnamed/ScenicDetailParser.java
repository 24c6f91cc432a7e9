/*
 * Maps a scenic-spot detail response to a ScenicDetailVO, and also provides parseProductList, the
 * shared list reader that the hotel and restaurant parsers use. parseScenicDetail reads the
 * "recordList" object for the spot's fields, tickets, and nearby hotel and restaurant lists. It
 * then reads "guideList" from the top level of the response, not from recordList. Any
 * JSONException makes parseScenicDetail return null.
 */
package unnamed;

import com.obrano.trip.base.vo.GuideListVO;
import com.obrano.trip.base.vo.ProductVO;
import com.obrano.trip.base.vo.ScenicDetailVO;
import com.obrano.trip.base.vo.TicketListVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScenicDetailParser {

    public static ScenicDetailVO parseScenicDetail(JSONObject json) {
        JSONObject recordList = null;

        try {
            ScenicDetailVO mScenicDetailVO = new ScenicDetailVO();
            //解析景点信息
            recordList = json.getJSONObject("recordList");
            mScenicDetailVO.setTitle(JsonUtils.getString( recordList,"title"));
            mScenicDetailVO.setBannerUrl(JsonUtils.getString( recordList,"bannerUrl"));
            mScenicDetailVO.setOpenTime(JsonUtils.getString( recordList, "openTime"));
            mScenicDetailVO.setPlayTime(JsonUtils.getString( recordList, "playTime"));
            mScenicDetailVO.setAddress(JsonUtils.getString( recordList,"address"));
            mScenicDetailVO.setContent(JsonUtils.getString( recordList,"content"));
            mScenicDetailVO.setCommentLabel(JsonUtils.getString(recordList, "commentLabel"));
            mScenicDetailVO.setScore(JsonUtils.getString( recordList, "score"));
            // The response key "comCounts" feeds setCommentNumber and the key "isCollect" feeds
            // setCollect, so the VO names differ from the JSON names here.
            mScenicDetailVO.setCommentNumber(JsonUtils.getInteger(recordList, "comCounts"));
            mScenicDetailVO.setCollect(JsonUtils.getInteger( recordList, "isCollect"));
            mScenicDetailVO.setLatitude(JsonUtils.getString( recordList,"latitude"));
            mScenicDetailVO.setLongitude(JsonUtils.getString( recordList,"longitude"));
            mScenicDetailVO.setPictureTotal(JsonUtils.getInteger( recordList,"pictureTotal"));
            mScenicDetailVO.setMoreHotelRecURL(JsonUtils.getString( recordList, "moreHotelRecURL"));
            mScenicDetailVO.setMoreResRecURL(JsonUtils.getString( recordList, "moreResRecURL"));
            mScenicDetailVO.setShareUrl(JsonUtils.getString( recordList,"shareUrl"));
            mScenicDetailVO.setDetailUrl(JsonUtils.getString( recordList,"detailUrl"));

            List<TicketListVO> ticketList = new ArrayList<TicketListVO>();
            JSONObject mTicketList;
            TicketListVO ticketListVO;
            // tickets has no presence check. A missing or non-array value throws and the whole
            // parse returns null, while an empty array gives an empty ticket list.
            JSONArray ticketListArray = recordList.getJSONArray("tickets");
            for(int i=0;i<ticketListArray.length();i++){
                mTicketList = ticketListArray.getJSONObject(i);
                ticketListVO = new TicketListVO();
                ticketListVO.setTicketTitle(JsonUtils.getString( mTicketList,"ticketTitle"));
                ticketListVO.setNewPrice(JsonUtils.getString( mTicketList,"newPrice"));
                ticketListVO.setOldPrice(JsonUtils.getString( mTicketList,"oldPrice"));
                ticketListVO.setSaleNum(JsonUtils.getInteger(mTicketList, "saleNum"));
                ticketListVO.setLinkUrl(JsonUtils.getString( mTicketList,"linkUrl"));
                ticketList.add(ticketListVO);
            }
            mScenicDetailVO.setTicketList(ticketList);
            // parseProductList may return null for either list, so these setters can receive null.
            mScenicDetailVO.setHotelList(parseProductList(recordList, "hotelList"));

            mScenicDetailVO.setRestaurantList(parseProductList(recordList,"restaurantList"));
            //解析导览信息
            JSONObject guideList = json.getJSONObject( "guideList");
            // The guideList read just above is required: if it is absent, getJSONObject throws and
            // the parse returns null. Its keys "Unix" and "Code" are capitalised and must match
            // exactly.
            GuideListVO mGuideListVO = new GuideListVO();
            mGuideListVO.setHaveView(JsonUtils.getBoolean( guideList, "isHaveView"));
            mGuideListVO.setUnix(JsonUtils.getString( guideList, "Unix"));
            mGuideListVO.setCode(JsonUtils.getString( guideList,"Code"));
            mScenicDetailVO.setGuideList(mGuideListVO);

            mScenicDetailVO.setGuid(JsonUtils.getString( recordList, "guid"));
            mScenicDetailVO.setCommentType(JsonUtils.getString( recordList,"commentType"));
            return mScenicDetailVO;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null, not an empty list, when MoneyUtils.isZeroValue reports the field's string form
     * as zero or when reading the array throws. Otherwise it returns one ProductVoParser result
     * per element, in order, so an empty array gives an empty list. Callers must handle both the
     * null and the empty case.
     */
    public static List<ProductVO> parseProductList(JSONObject recordList,String nodeName) {
        List<ProductVO> resultList = null;
        try {
            resultList = new ArrayList<ProductVO>();
            if(!MoneyUtils.isZeroValue(JsonUtils.getString(recordList, nodeName))){
                JSONArray mProductArray = recordList.getJSONArray(nodeName);
                int length = mProductArray.length();
                for(int i = 0;i < length;i ++){
                    // A single element that is not an object throws JSONException and throws away
                    // the whole list.
                    resultList.add(ProductVoParser.parseProduct(mProductArray.getJSONObject(i)));
                }

            }else {
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return resultList;

    }
}
