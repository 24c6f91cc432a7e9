/*
 * Reads the "linkUrl" field of a JSON object as a string, returning null for a null object or when
 * the read throws.
 */
package unnamed;

import org.json.JSONObject;

public class LinkUrlParser {

	public static String parseLinkUrl(JSONObject json) {
		String result = null;

		if (json == null) {
			return result;
		}
		try {
			result = JsonUtils.getString(json, "linkUrl");
		} catch (Exception e) {
			result = null;
			e.printStackTrace();
		}
		return result;
	}

}
