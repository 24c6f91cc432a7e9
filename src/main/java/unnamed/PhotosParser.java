/*
 * Converts a photo list response into a PhotosVO holding the total count and a list of PhotoUrlVO
 * built from each entry's "imgUrl" and "thumbnailUrl". parsePhotos works on a given JSONObject,
 * while parseSamplePhotos runs the same steps on a JSON literal embedded in the code, so a change
 * to the mapping has to be made in both. Any exception is printed and turns the result into null.
 */
package unnamed;

import com.obrano.trip.base.vo.PhotoUrlVO;
import com.obrano.trip.base.vo.PhotosVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PhotosParser {
    public static PhotosVO parsePhotos(JSONObject json) {
        if (json == null)
            return null;

        try {
            PhotosVO result = new PhotosVO();
            // total is taken from the response as given, not counted from the list, so the two
            // values can differ.
            int total = JsonUtils.getInt(json,"total");

            result.setTotal(total);

            List<PhotoUrlVO> photoUrlVoList = new ArrayList<PhotoUrlVO>();

            // The array is read only when MoneyUtils.isZeroValue rejects the string form of
            // "list"; otherwise setPhotoUrlVOList is never called, and the PhotosVO keeps whatever
            // default it has for that list.
            if (!MoneyUtils.isZeroValue(JsonUtils.getString(json, "list"))) {

                JSONArray list = json.getJSONArray("list");

                int size = list.length();

                // Entries are added in array order; a non-object element makes getJSONObject
                // throw, which discards the whole result rather than skipping that entry.
                for (int i = 0; i < size; i++) {
                    JSONObject jobj = list.getJSONObject(i);
                    String imgUrl = JsonUtils.getString(jobj, "imgUrl");
                    String thumbnailUrl = JsonUtils.getString(jobj, "thumbnailUrl");

                    PhotoUrlVO photoUrlVo = new PhotoUrlVO();
                    photoUrlVo.setImgUrl(imgUrl);
                    photoUrlVo.setThumbnailUrl(thumbnailUrl);
                    photoUrlVoList.add(photoUrlVo);
                }

                result.setPhotoUrlVOList(photoUrlVoList);
            }

            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Needs no input: the literal below is parsed with new JSONObject, so a syntax error in it
     * would surface only as a printed stack trace and a null return.
     */
    public static PhotosVO parseSamplePhotos() {
        String sampledata = "{\n" +
                "    \"msg\": \"操作成功\",\n" +
                "    \"code\": 1000,\n" +
                "    \"total\": 8,\n" +
                "    \"list\": [\n" +
                "        {\n" +
                "            \"imgUrl\": \"http://dimg02.c-ctrip.com/images/100g050000000fs9o223C_C_350_230.jpg\",\n" +
                "            \"thumbnailUrl\": \"http://dimg02.c-ctrip.com/images/100g050000000fs9o223C_C_350_230.jpg\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"imgUrl\": \"http://pic.lvmama.com//uploads/pc/place2/2016-10-24/78e11087-206c-4ba1-a0c6-bb4a183be63d_480_320.jpg\",\n" +
                "            \"thumbnailUrl\": \"http://pic.lvmama.com//uploads/pc/place2/2016-10-24/78e11087-206c-4ba1-a0c6-bb4a183be63d_480_320.jpg\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"imgUrl\": \"http://dimg03.c-ctrip.com/images/tg/643/495/089/70fcb8ca31ad4e50b02f658da12aed07_C_350_230.jpg\",\n" +
                "            \"thumbnailUrl\": \"http://dimg03.c-ctrip.com/images/tg/643/495/089/70fcb8ca31ad4e50b02f658da12aed07_C_350_230.jpg\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"imgUrl\": \"http://app.travel.example:8080/upload/scenic/1/1.jpg\",\n" +
                "            \"thumbnailUrl\": \"http://app.travel.example:8080/upload/scenic/1/1.jpg\"\n" +
                "        }\n" +
                "    ]\n" +
                "}";

        try {
            // No null check is needed here, because the JSONObject is either created from the
            // literal or an exception is thrown.
            JSONObject json = new JSONObject(sampledata);
            PhotosVO result = new PhotosVO();
            int total = JsonUtils.getInt(json,"total");

            result.setTotal(total);

            List<PhotoUrlVO> photoUrlVoList = new ArrayList<PhotoUrlVO>();

            if (!MoneyUtils.isZeroValue(JsonUtils.getString(json, "list"))) {

                JSONArray list = json.getJSONArray("list");

                int size = list.length();

                for (int i = 0; i < size; i++) {
                    JSONObject jobj = list.getJSONObject(i);
                    String imgUrl = JsonUtils.getString(jobj, "imgUrl");
                    String thumbnailUrl = JsonUtils.getString(jobj, "thumbnailUrl");

                    PhotoUrlVO photoUrlVo = new PhotoUrlVO();
                    photoUrlVo.setImgUrl(imgUrl);
                    photoUrlVo.setThumbnailUrl(thumbnailUrl);
                    photoUrlVoList.add(photoUrlVo);
                }

                result.setPhotoUrlVOList(photoUrlVoList);
            }

            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
