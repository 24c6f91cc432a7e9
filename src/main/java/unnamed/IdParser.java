/*
 * Reads the "id" field of a JSON object as a string, returning null for a null object or when the
 * read throws.
 */
package unnamed;

import org.json.JSONObject;

public class IdParser {

	public static String parseId(JSONObject json) {
		String result = null;

		if (json == null) {
			return result;
		}
		try {
			result = JsonUtils.getString(json, "id");
		} catch (Exception e) {
			result = null;
			e.printStackTrace();
		}
		return result;
	}

}
