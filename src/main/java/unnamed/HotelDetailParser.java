/*
 * Turns a hotel detail response into a HotelDetailVO. It reads the "detail" object, copies its
 * scalar fields, then builds the ticket, scenic, restaurant, facility and policy sections. The
 * ticket, scenic and restaurant lists are read as JSON arrays only when MoneyUtils.isZeroValue
 * rejects the field's string form. Facility and policy arrive as JSON text that is parsed a second
 * time. Any JSONException, such as a missing "detail" object or unparsable facility text, throws
 * away the partly filled object and yields null; HotelDetailTask uses this as its parser.
 */
package unnamed;

import com.obrano.trip.base.vo.HotelDetailVO;
import com.obrano.trip.base.vo.HotelFacilityListVO;
import com.obrano.trip.base.vo.HotelPolicyListVO;
import com.obrano.trip.base.vo.TicketListVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotelDetailParser {

    public static HotelDetailVO parseHotelDetail(JSONObject json) {
        JSONObject hotelObj = null;
        try {
            HotelDetailVO mHotelDetailVO = new HotelDetailVO();
            // getJSONObject throws JSONException when "detail" is absent or not an object, and the
            // whole method then returns null.
            hotelObj = json.getJSONObject( "detail");
            mHotelDetailVO.setTitle(JsonUtils.getString(hotelObj, "title"));
            mHotelDetailVO.setBannerUrl(JsonUtils.getString(hotelObj, "bannerUrl"));
            mHotelDetailVO.setIsCollect(JsonUtils.getInteger(hotelObj, "isCollect"));
            mHotelDetailVO.setComCounts(JsonUtils.getInteger(hotelObj, "comCounts"));
            mHotelDetailVO.setScore(JsonUtils.getString(hotelObj, "score"));
            mHotelDetailVO.setLatitude(JsonUtils.getString(hotelObj, "latitude"));
            mHotelDetailVO.setLongitude(JsonUtils.getString( hotelObj, "longitude"));
            mHotelDetailVO.setPictureTotal(JsonUtils.getInteger(hotelObj, "pictureTotal"));
            mHotelDetailVO.setTelephone(JsonUtils.getString(hotelObj, "telephone"));
            mHotelDetailVO.setAddress(JsonUtils.getString(hotelObj, "address"));
            mHotelDetailVO.setMoreScenicRecURL(JsonUtils.getString( hotelObj, "moreScenicRecURL"));
            mHotelDetailVO.setMoreResRecURL(JsonUtils.getString(hotelObj, "moreResRecURL"));
            mHotelDetailVO.setShareUrl(JsonUtils.getString(hotelObj, "shareUrl"));
            mHotelDetailVO.setCommentType(JsonUtils.getString( hotelObj, "commentType"));
            mHotelDetailVO.setGuid(JsonUtils.getString( hotelObj, "guid"));

            //解析门票信息
            List<TicketListVO> mTicketList = new ArrayList<TicketListVO>();
            // The string form of "tickets" is checked before the array is read. Even when the
            // check passes, getJSONArray still throws if the value is not an array, and that fails
            // the whole parse.
            if(!MoneyUtils.isZeroValue(JsonUtils.getString(hotelObj, "tickets"))){
                JSONArray list_ticketListArray = hotelObj.getJSONArray("tickets");
                TicketListVO mTicketListVO = null;
                for (int j = 0; j < list_ticketListArray.length(); j++) {
                    JSONObject list_ticket = list_ticketListArray.getJSONObject(j);
                    mTicketListVO = new TicketListVO();
                    mTicketListVO.setTicketTitle(JsonUtils.getString(list_ticket, "ticketTitle"));
                    mTicketListVO.setNewPrice(JsonUtils.getString(list_ticket, "newPrice"));
                    mTicketListVO.setOldPrice(JsonUtils.getString(list_ticket, "oldPrice"));
                    mTicketListVO.setSaleNum(JsonUtils.getInteger(list_ticket, "saleNum"));
                    mTicketListVO.setLinkUrl(JsonUtils.getString(list_ticket, "linkUrl"));
                    mTicketList.add(mTicketListVO);
                }
            }
            // The ticket list is always set, and is empty when isZeroValue reported the field as
            // zero. The scenic and restaurant lists that follow differ: parseProductList leaves
            // them null in that case or when their array cannot be read.
            mHotelDetailVO.setTicketList(mTicketList);

            //解析景点推荐
            mHotelDetailVO.setScenicList(ScenicDetailParser.parseProductList(hotelObj,"scenicList"));

            //解析美食推荐
            mHotelDetailVO.setRestaurantList(ScenicDetailParser.parseProductList(hotelObj,"restaurantList"));

            //设施信息
            String hotelFacilityStr = JsonUtils.getString(hotelObj,"hotelFacility");
            // hotelFacility holds a JSON object as a string, so it is parsed again here. When
            // isZeroValue reports the string as zero, the VO's facility list is left unset.
            if(!MoneyUtils.isZeroValue(hotelFacilityStr)){
                JSONObject hotelFacilityObj = new JSONObject(hotelFacilityStr);
                HotelFacilityListVO mHotelFacilityListVO = new HotelFacilityListVO();
                // The four facility keys are the server's Chinese section labels. Each maps to one
                // field, in the order active, room, common and service.
                mHotelFacilityListVO.setActive(JsonUtils.getString(hotelFacilityObj, "活动设施"));
                mHotelFacilityListVO.setRoom(JsonUtils.getString(hotelFacilityObj, "客房设施"));
                mHotelFacilityListVO.setCommon(JsonUtils.getString(hotelFacilityObj, "通用设施"));
                mHotelFacilityListVO.setService(JsonUtils.getString(hotelFacilityObj, "服务项目"));
                mHotelDetailVO.setHotelFacilityList(mHotelFacilityListVO);
            }
            //政策信息
            String hotelPolicyStr = JsonUtils.getString(hotelObj, "hotelPolicy");
            // Policy text is handled the same way as facility text: it is parsed as its own JSON
            // object, and skipped when isZeroValue reports it as zero, leaving the policy list
            // unset.
            if(!MoneyUtils.isZeroValue(hotelPolicyStr)){
                JSONObject hotelPolicyObj = new JSONObject(hotelPolicyStr);
                HotelPolicyListVO mHotelPolicyListVO = new HotelPolicyListVO();
                // The five Chinese policy labels map to the pet, child, livein, card and food
                // fields, in that order.
                mHotelPolicyListVO.setPet(JsonUtils.getString(hotelPolicyObj, "宠物"));
                mHotelPolicyListVO.setChild(JsonUtils.getString(hotelPolicyObj, "儿童政策"));
                mHotelPolicyListVO.setLivein(JsonUtils.getString(hotelPolicyObj, "入住和离店"));
                mHotelPolicyListVO.setCard(JsonUtils.getString(hotelPolicyObj, "接受信用卡"));
                mHotelPolicyListVO.setFood(JsonUtils.getString(hotelPolicyObj, "膳食安排"));
                mHotelDetailVO.setHotelPolicyList(mHotelPolicyListVO);
            }
            return mHotelDetailVO;
        } catch (JSONException e) {
           e.printStackTrace();
        }
        // Reached only after a JSONException. The stack trace is printed and the caller gets null
        // instead of a partial VO.
        return null;

    }
}
