/*
 * Turns a feedback-list JSON response into FeedBackVO objects, each with its attachments.
 * parseFeedBacks walks the top-level feedbackList array and copies the scalar fields of each
 * entry. It then builds AttachmentInfo items from an optional resourceList and remaps each raw
 * resource type through convertAttachmentType. Any exception during parsing discards the whole
 * result and returns null rather than a partial list.
 */
package unnamed;

import com.obrano.trip.base.vo.AttachmentInfo;
import com.obrano.trip.base.vo.FeedBackVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedBackListParser {

	public static List<FeedBackVO> parseFeedBacks(JSONObject jo) {
		if (jo == null) {
			return null;
		}
		try {
			List<FeedBackVO> list = new ArrayList<FeedBackVO>();
			// The key must hold an array, otherwise getJSONArray throws and the method returns
			// null.
			JSONArray feedbackList = jo.getJSONArray("feedbackList");
			int feedbackLen = feedbackList.length();
			for (int i = 0; i < feedbackLen; i++) {
				JSONObject feedbackInfo = feedbackList.getJSONObject(i);
				int id = JsonUtils.getInt(feedbackInfo, "id");
				String title = JsonUtils.getString(feedbackInfo, "title");
				int category = JsonUtils.getInt(feedbackInfo, "category");
				String desc = JsonUtils.getString(feedbackInfo, "desc");
				int status = JsonUtils.getInt(feedbackInfo, "status");
				Date createTime = JsonUtils.getDate(feedbackInfo, "createTime",
						"yyyy-MM-dd kk:mm:ss");

				// Created for every entry, so an entry without resourceList still gets an empty
				// list rather than null.
				List<AttachmentInfo> atInfoList = new ArrayList<AttachmentInfo>();
				if (feedbackInfo.has("resourceList")) {
					JSONArray atArray = feedbackInfo
							.getJSONArray("resourceList");
					int attachLen = atArray.length();
					for (int j = 0; j < attachLen; j++) {
						JSONObject atInfo = atArray.getJSONObject(j);
						String remoteUrl = JsonUtils.getString(atInfo,
								"resourceUrl");
						int rawType = JsonUtils.getInt(atInfo, "resourceType");

						// --convert type
						int type = convertAttachmentType(rawType);
						String thumbUrl = JsonUtils.getString(atInfo,
								"thumbnailUrl");

						AttachmentInfo info = new AttachmentInfo();
						info.setRemoteUrl(remoteUrl);
						info.setRemoteThumbnailUrl(thumbUrl);
						info.setType(type);
						atInfoList.add(info);
					}
				}
				FeedBackVO info = new FeedBackVO();
				info.setId(id);
				info.setTitle(title);
				info.setCategory(category);
				info.setDesc(desc);
				info.setStatus(status);
				info.setCreateTime(createTime);
				info.setAttachmentList(atInfoList);
				list.add(info);
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Maps server resource types to local attachment types: 0 becomes 1, 1 becomes 2, and any
	 * other value, such as 5, becomes 0.
	 */
	private static int convertAttachmentType(int rawType) {
		if (rawType == 0) {
			return 1;
		}
		if (rawType == 1) {
			return 2;
		}
		return 0;
	}
}
