/*
 * Parses the "questionList" array of a reply into QuestionVO objects through QuestionParser. It
 * returns null for a null input or any failure, and an empty list for an empty array.
 */
package unnamed;

import com.obrano.trip.base.vo.QuestionVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 问答列表返回JSON 解析
 * 
 */
public class QuestionListParser {

	/**
	 * 问答列表返回JSON解析
	 * 
	 * @param json
	 * @return
	 */
	public static List<QuestionVO> parseQuestionList(JSONObject json) {

		List<QuestionVO> questionList = null;

		if (json == null) {
			return questionList;
		}
		try {
			questionList = new ArrayList<QuestionVO>();
			// There is no presence test here, so a missing or non-array "questionList" throws. The
			// catch then turns the result into null, not an empty list.
			JSONArray questionArray = json.getJSONArray("questionList");
			for (int i = 0; i < questionArray.length(); i++) {
				QuestionVO vo = QuestionParser.parseQuestion(questionArray
						.getJSONObject(i));
				// Entries are added as QuestionParser returns them, keeping array order.
				questionList.add(vo);
			}
		} catch (Exception e) {
			e.printStackTrace();
			questionList = null;
		}
		return questionList;
	}
}
