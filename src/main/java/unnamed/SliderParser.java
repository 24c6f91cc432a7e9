/*
 * Converts one slider JSON object into a SliderVO, reading each field through JsonUtils, and
 * rejects entries without a cover image.
 */
package unnamed;

import android.text.TextUtils;

import com.obrano.trip.base.vo.SliderVO;

import org.json.JSONObject;

/**
 * Parse the data to SliderVO.
 */
public class SliderParser {
    public static SliderVO parseSlider(JSONObject result) {
        // A null input returns null without touching the parser.
        if (result == null) {
            return null;
        }

        try {
            int id = JsonUtils.getInt(result, "id");
            String coverUrl = JsonUtils.getString(result, "coverUrl");
            String title = JsonUtils.getString(result, "title");
            String sort = JsonUtils.getString(result, "sort");
            String linkUrl = JsonUtils.getString(result, "linkUrl");

            // TextUtils.isEmpty treats null and "" alike, so a slide with a missing or blank
            // coverUrl becomes null rather than a VO without an image.
            if (TextUtils.isEmpty(coverUrl)) {
                return null;
            }

            SliderVO vo = new SliderVO();
            vo.setId(id);
            vo.setCoverUrl(coverUrl);
            vo.setTitle(title);
            vo.setSort(sort);
            vo.setLinkUrl(linkUrl);
            return vo;
        } catch (Exception e) {
            // Any exception, not only JSONException, yields null.
            e.printStackTrace();
        }

        return null;
    }
}
