package com.obrano.trip.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The home page's weather and the voice assistant, with their records in home.json.
 * <p>
 * The assistant (VoiceQueryTask, VoiceMessageParser: type, words, thread, msgId, text, productType,
 * requestUrl, moreLinkDesc, supportId, resultList [{id, productId, productType, category, title,
 * coverUrl, score, distance, url, linkUrl, isStatic}]) answers a new question with the products
 * whose title or kind ("voiceTopics": a word and its first-level type) it names, as a
 * recommendation (type 2), with a question back listing them when they are of several kinds
 * (type 3), or with a title to ask in the community when none is found (type 0).
 * A reply on a thread with "support" asks the service staff, who answer on that thread (type 4).
 * Every message sent and answered is kept in "voiceMessages".
 */
class HomeRoutes {

    static void register(final Backend b) {
        try {
            b.load("/home.json");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // the weather now (WeatherTask: "weather" {code, temperature, text})
        b.route("/app/api/weather", r -> {
            JSONArray weather = b.collection("weather");
            return weather.length() == 0 ? Backend.ok() : Backend.ok("weather", weather.getJSONObject(0));
        });
        // the travel choice's product types, as lists by path (ProductListTask2, ProductHolderParser):
        // value packages (the recommended products), scenic tickets, hotel rooms, food, souvenirs
        b.route("/app/api/product/extra/115", r -> Routes.productHolder(b, r,
                b.filter(b.collection("products"), "isRecommend", "1")));
        b.route("/app/api/product/tour/ticket", r -> Routes.productHolder(b, r, Routes.ofType(b.collection("products"), 100)));
        b.route("/app/api/product/extra/116", r -> Routes.productHolder(b, r, Routes.ofType(b.collection("products"), 300)));
        b.route("/app/api/product/extra/117", r -> Routes.productHolder(b, r, Routes.ofType(b.collection("products"), 200)));
        b.route("/app/api/product/extra/118", r -> Routes.productHolder(b, r, Routes.ofType(b.collection("products"), 500)));
        b.route("/app/api/voice/query", r -> {
            String words = r.get("words").trim();
            if (words.isEmpty()) {
                return Backend.answer(2001, "请说出您的问题");
            }
            JSONArray messages = b.collection("voiceMessages");
            String thread = r.get("thread");
            boolean support = "true".equals(r.get("support"));
            JSONObject answer;
            if (support && !thread.isEmpty()) {
                JSONObject staff = b.collection("voiceStaff").getJSONObject(0);
                answer = Backend.ok("type", 4, "supportId", staff.getString("supportId"), "text", staff.getString("text"),
                        "resultList", new JSONArray());
            } else {
                thread = "t" + (messages.length() + 1);
                JSONArray found = found(b, words);
                if (found.length() == 0) {
                    answer = Backend.ok("type", 0, "resultList", new JSONArray().put(new JSONObject()
                            .put("title", "没有找到“" + words + "”的相关结果，您可以去社区提问")));
                } else if (kinds(found) > 1) {
                    answer = Backend.ok("type", 3, "text", "您想找的是下面哪一个？", "moreLinkDesc", "都不是，去社区提问",
                            "resultList", results(found));
                } else {
                    int productType = found.getJSONObject(0).optInt("productType") / 100 * 100;
                    JSONObject topic = b.find("voiceTopics", "productType", String.valueOf(productType));
                    answer = Backend.ok("type", 2, "productType", productType,
                            "requestUrl", topic == null ? "api/product/recommend/list" : "api/product/" + topic.getString("list") + "/list",
                            "moreLinkDesc", topic == null ? "更多推荐" : topic.getString("moreLinkDesc"),
                            "resultList", results(found));
                }
            }
            String msgId = "m" + (messages.length() + 1);
            answer.put("thread", thread).put("msgId", msgId).put("words", words);
            b.insert("voiceMessages", new JSONObject().put("msgId", msgId).put("thread", thread).put("words", words)
                    .put("type", answer.getInt("type")).put("supportId", answer.optString("supportId"))
                    .put("imei", r.get("imei")).put("helped", false), "id");
            return answer;
        });
        // "helpful" on a staff answer (GoodFeedbackTask): the answer is marked once
        b.route("/app/api/voice/feedback", r -> {
            JSONObject message = b.find("voiceMessages", "msgId", r.get("msgId"));
            if (message == null || message.optInt("type") != 4) {
                return Backend.answer(2002, "没有这条客服回答");
            }
            message.put("helped", true);
            return Backend.ok();
        });
    }

    /** The products whose title holds the words, or else those of the kind a topic word names. */
    private static JSONArray found(Backend b, String words) throws JSONException {
        JSONArray products = b.collection("products");
        JSONArray found = new JSONArray();
        for (int i = 0; i < products.length(); i++) {
            String title = products.getJSONObject(i).optString("title");
            if (!title.isEmpty() && (title.contains(words) || words.contains(title))) {
                found.put(products.getJSONObject(i));
            }
        }
        if (found.length() > 0) {
            return found;
        }
        JSONArray topics = b.collection("voiceTopics");
        for (int i = 0; i < topics.length(); i++) {
            JSONObject topic = topics.getJSONObject(i);
            if (words.contains(topic.getString("word"))) {
                return Routes.ofType(products, topic.getInt("productType"));
            }
        }
        return found;
    }

    /** How many first-level kinds (productType / 100) the products are of. */
    private static int kinds(JSONArray products) throws JSONException {
        java.util.Set<Integer> kinds = new java.util.HashSet<>();
        for (int i = 0; i < products.length(); i++) {
            kinds.add(products.getJSONObject(i).optInt("productType") / 100);
        }
        return kinds.size();
    }

    private static JSONArray results(JSONArray products) throws JSONException {
        JSONArray results = new JSONArray();
        for (int i = 0; i < products.length(); i++) {
            JSONObject product = products.getJSONObject(i);
            results.put(new JSONObject().put("id", product.optInt("id")).put("productId", product.optInt("productId"))
                    .put("productType", product.optInt("productType")).put("category", product.optInt("category"))
                    .put("title", product.optString("title")).put("coverUrl", product.optString("coverUrl"))
                    .put("score", product.optString("score")).put("distance", product.optString("distance"))
                    .put("url", product.optString("url")).put("linkUrl", product.optString("staticUrl"))
                    .put("isStatic", product.optBoolean("isStatic")));
        }
        return results;
    }
}
