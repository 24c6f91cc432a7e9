/*
 * Turns the question-home reply into a QuestionHomeHolderVO holding one QuestionVO and a list of
 * AnswerVO. The work is delegated element by element to QuestionParser and AnswerParser.
 * parseQuestionHome handles the live reply that AnswerListTask receives. parseSampleQuestionHome
 * builds the same kind of result from an embedded fixed JSON text. Each part is first read as a
 * string and skipped when empty or the literal text "null", so absent parts leave holder fields
 * unset instead of failing. Any exception discards the whole holder.
 */
package unnamed;

import android.text.TextUtils;

import com.obrano.trip.base.vo.AnswerVO;
import com.obrano.trip.base.vo.QuestionHomeHolderVO;
import com.obrano.trip.base.vo.QuestionVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 问答主页返回JSON解析
 * 
 */
public class QuestionHomeParser {

	/**
	 * 问答主页JSON解析
	 * 
	 * @param json
	 * @return
	 */
	public static QuestionHomeHolderVO parseQuestionHome(JSONObject json) {
		// Stays null for a null input, so callers must handle a null result.
		QuestionHomeHolderVO holder = null;
		// 判空
		if (json == null) {
			return holder;
		}
		// The holder is created before any field is read, so a reply with neither "question" nor
		// "answerList" still yields a non-null holder with both fields unset.
		try {
			// 实例化返回值
			holder = new QuestionHomeHolderVO();

			// 获取问题
			String question = JsonUtils.getString(json, "question");
			// 判空
			if (!TextUtils.isEmpty(question) && !"null".equals(question)) {
				// The string read above is only a presence test. The object is re-read with
				// getJSONObject, which throws if "question" is not an object, and that discards
				// the whole holder.
				QuestionVO questionVO = QuestionParser.parseQuestion(json
						.getJSONObject("question"));
				holder.setQuestionVO(questionVO);
			}

			// 获取答案列表
			List<AnswerVO> answerList = new ArrayList<AnswerVO>();

			// The same presence test guards the answers: a missing or JSON-null "answerList"
			// leaves the holder's answer list unset rather than empty.
			String answerJSONList = JsonUtils.getString(json,
					"answerList");
			// 判空
			if (!TextUtils.isEmpty(answerJSONList)
					&& !"null".equals(answerJSONList)) {
				// This loop keeps array order. An empty array still sets an empty list, unlike the
				// missing case above.
				JSONArray answerArray = json.getJSONArray("answerList");
				for (int i = 0; i < answerArray.length(); i++) {
					// The value AnswerParser returns is added as is, so list positions match array
					// indices.
					AnswerVO answer = AnswerParser.parseAnswer(answerArray
							.getJSONObject(i));
					answerList.add(answer);
				}
				// 设置进返回值
				holder.setAnswerList(answerList);
			}

		} catch (Exception e) {
			// A failure on any element, such as a non-object entry, returns null rather than a
			// partly filled holder.
			e.printStackTrace();
			holder = null;
		}
		return holder;
	}

	/**
	 * 假数据 问答主页JSON解析
	 * 
	 * @return
	 */
	public static QuestionHomeHolderVO parseSampleQuestionHome() {
		// Fixed reply with one question and six answer entries; all six entries share id 11.
		JSONObject json = null;
		try {
			json = new JSONObject(
					"{\n" +
							"\t\"msg\": \"成功\",\n" +
							"\t\"code\": 1000,\n" +
							"\t\"question\": {\n" +
							"\t\t\"title\": \"美食美客美食广场\",\n" +
							"\t\t\"desc\": \"请选择正规旅行社和导游！有纠纷及时拨打12301投诉！请选择正规旅行社和导游！有纠纷及时拨打12301投诉！\",\n" +
							"\t\t\"userName\": \"示例用户\",\n" +
							"\t\t\"attentionCounts\": 256,\n" +
							"\t\t\"avatar\": \"http://m.travel.example/upload/201611/14/201611141614215246.jpg\",\n" +
							"\t\t\"createTime\": \"2016-10-12\",\n" +
							"\t\t\"replyCounts\": 48,\n" +
							"\t\t\"id\": 1,\n" +
							"\t\t\"isAttention\": 0\n" +
							"\t},\n" +
							"\"answerList\": [\n" +
							"        {\n" +
							"            \"id\": 11,\n" +
							"            \"title\": \"老司机带带你，9.9元寻味舌尖上的哈尼人家\",\n" +
							"            \"userName\": \"示例答主\",\n" +
							"            \"linkUrl\": \"http://app.travel.example:8080/app/api/product/getFoodOrder\",\n" +
							"            \"sign\": \"大家好，我是大好人\",\n" +
							"            \"answer\": \"9.9元寻味舌尖上的哈尼人家\",\n" +
							"            \"replyTime\": \"2016-10-10\",\n" +
							"            \"isLike\": 0,\n" +
							"            \"likeCounts\": 12\n" +
							"        },\n" +
							"        {\n" +
							"           \"id\": 11,\n" +
							"            \"title\": \"老司机带带你，9.9元寻味舌尖上的哈尼人家\",\n" +
							"            \"userName\": \"示例答主\",\n" +
							"            \"linkUrl\": \"http://app.travel.example:8080/app/api/product/getFoodOrder\",\n" +
							"            \"sign\": \"大家好，我是大好人\",\n" +
							"            \"answer\": \"9.9元寻味舌尖上的哈尼人家\",\n" +
							"            \"replyTime\": \"2016-10-10\",\n" +
							"            \"isLike\": 0,\n" +
							"            \"likeCounts\": 12\n" +
							"        },\n" +
							"        {\n" +
							"            \"id\": 11,\n" +
							"            \"title\": \"老司机带带你，9.9元寻味舌尖上的哈尼人家\",\n" +
							"            \"userName\": \"示例答主\",\n" +
							"            \"linkUrl\": \"http://app.travel.example:8080/app/api/product/getFoodOrder\",\n" +
							"            \"sign\": \"大家好，我是大好人\",\n" +
							"            \"answer\": \"9.9元寻味舌尖上的哈尼人家\",\n" +
							"            \"replyTime\": \"2016-10-10\",\n" +
							"            \"isLike\": 0,\n" +
							"            \"likeCounts\": 12\n" +
							"        },\n" +
							"    {\n" +
							"            \"id\": 11,\n" +
							"            \"title\": \"老司机带带你，9.9元寻味舌尖上的哈尼人家\",\n" +
							"            \"userName\": \"示例答主\",\n" +
							"            \"linkUrl\": \"http://app.travel.example:8080/app/api/product/getFoodOrder\",\n" +
							"            \"sign\": \"大家好，我是大好人\",\n" +
							"            \"answer\": \"9.9元寻味舌尖上的哈尼人家\",\n" +
							"            \"replyTime\": \"2016-10-10\",\n" +
							"            \"isLike\": 0,\n" +
							"            \"likeCounts\": 12\n" +
							"        },\n" +
							"    {\n" +
							"            \"id\": 11,\n" +
							"            \"title\": \"老司机带带你，9.9元寻味舌尖上的哈尼人家\",\n" +
							"            \"userName\": \"示例答主\",\n" +
							"            \"linkUrl\": \"http://app.travel.example:8080/app/api/product/getFoodOrder\",\n" +
							"            \"sign\": \"大家好，我是大好人\",\n" +
							"            \"answer\": \"9.9元寻味舌尖上的哈尼人家\",\n" +
							"            \"replyTime\": \"2016-10-10\",\n" +
							"            \"isLike\": 0,\n" +
							"            \"likeCounts\": 12\n" +
							"        },\n" +
							"        {\n" +
							"           \"id\": 11,\n" +
							"            \"title\": \"老司机带带你，9.9元寻味舌尖上的哈尼人家\",\n" +
							"            \"userName\": \"示例答主\",\n" +
							"            \"linkUrl\": \"http://app.travel.example:8080/app/api/product/getFoodOrder\",\n" +
							"            \"sign\": \"大家好，我是大好人\",\n" +
							"            \"answer\": \"9.9元寻味舌尖上的哈尼人家\",\n" +
							"            \"replyTime\": \"2016-10-10\",\n" +
							"            \"isLike\": 0,\n" +
							"            \"likeCounts\": 12\n" +
							"        }\n" +
							"    ]" +
							"}\n" +
							"");
			// 实例化返回值
			QuestionHomeHolderVO holder = new QuestionHomeHolderVO();

			// 获取问题
			QuestionVO questionVO = QuestionParser.parseQuestion(json
					.getJSONObject("question"));
			// Unlike the live parser, the question is read without a presence test. A missing
			// "question" would throw here and the method would return null.
			holder.setQuestionVO(questionVO);

			// 获取答案列表
			List<AnswerVO> answerList = new ArrayList<AnswerVO>();

			// The answer list follows the same guarded path as in parseQuestionHome.
			String answerJSONList = JsonUtils.getString(json,
					"answerList");
			// 判空
			if (!TextUtils.isEmpty(answerJSONList)
					&& !"null".equals(answerJSONList)) {
				JSONArray answerArray = json.getJSONArray("answerList");
				for (int i = 0; i < answerArray.length(); i++) {
					AnswerVO answer = AnswerParser.parseAnswer(answerArray
							.getJSONObject(i));
					answerList.add(answer);
				}
				// 设置进返回值
				holder.setAnswerList(answerList);
			}

			// Returned from inside the try, so only a successful parse reaches the caller.
			return holder;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only when parsing the fixed text or its parts threw.
		return null;
	}

}
