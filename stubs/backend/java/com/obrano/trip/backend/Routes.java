package com.obrano.trip.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The endpoints that the app's tasks call, each answered in the JSON shape that its parser reads.
 * Lists come from the collections of backend.json and what was posted, filtered and paged by the
 * request's parameters.
 * <p>
 * Products are one collection; their productType's hundreds digit is the first-level type (1 play,
 * 2 eat, 3 stay, 4 travel, 5 shop, 6 services), the rest the sub-type. Counts that depend on what
 * is posted (comments, answers, attentions, likes) are worked out when asked, never stored.
 */
class Routes {

    /** Where the product lists of the detail screens' "more" links point (ProductListTask). */
    private static final String MORE_URL = "http://app.travel.example:9090/app/api/product/more";
    private static final String MALL_URL = "http://m.travel.example/shop/points";

    static void register(final Backend b) {
        UserRoutes.register(b);
        MainRoutes.register(b);
        HomeRoutes.register(b);
        ComplaintRoutes.register(b);
        ScenicRoutes.register(b);
        EaseRoutes.register(b);
        CategoryRoutes.register(b);
        MapRoutes.register(b);
        AttachmentRoutes.register(b);
        UpgradeRoutes.register(b);
        registerArticles(b);
        registerCommunity(b);
        registerHome(b);
        registerCategories(b);
        registerProducts(b);
        registerProductDetails(b);
        registerGuides(b);
        registerJourneys(b);
        registerUserCentre(b);
        registerFeedback(b);
    }

    // ---- articles and the user's comments ----

    private static void registerArticles(final Backend b) {
        // articles (ArticleListTask, ArticleListParser: "sanyaArticle")
        b.route("/app/api/article/list", r -> Backend.ok("sanyaArticle", b.page(b.collection("articles"), r)));
        // one subject and its articles by category (ArticleSubjectListTask, ArticleHolderParser:
        // "subject" {title, description, logo}, "subjectList" [article])
        b.route("/app/api/article/subject/list", r -> {
            String category = r.get("category");
            JSONObject subject = b.find("subjects", "category", category);
            JSONArray articles = b.filter(b.collection("articles"), "category", category);
            JSONObject answer = Backend.ok("subjectList", b.page(articles, r));
            if (subject != null) {
                answer.put("subject", subject);
            }
            return answer;
        });
        // the user's own comments (MyCommentTask, MyCommentListParser: "commentList"); needs a token
        b.route("/app/api/my/comment/list", r -> {
            JSONObject user = b.user(r);
            if (user == null) {
                return Backend.notLoggedIn();
            }
            JSONArray mine = b.filter(b.collection("comments"), "userId", user.optString("userId"));
            return Backend.ok("commentList", b.page(newestFirst(mine), r));
        });
    }

    // ---- community: questions, answers, topics, attention, likes ----

    private static void registerCommunity(final Backend b) {
        // all questions, newest first (QuestionListTask, QuestionListParser: "questionList");
        // the token, when sent, only sets isAttention
        b.route("/app/api/asst/question/list", r -> Backend.ok("questionList",
                questions(b, b.user(r), b.page(newestFirst(b.collection("questions")), r))));
        // questions whose title holds the words (QuestionSearchTask, QuestionListParser: "questionList")
        b.route("/app/api/asst/questionSearch", r -> Backend.ok("questionList", questions(b, b.user(r),
                b.page(b.search(newestFirst(b.collection("questions")), "title", r.get("words").trim()), r))));
        // one question and its answers (AnswerListTask, QuestionHomeParser: "question",
        // "answerList" [AnswerParser]); the token, when sent, sets isAttention and isLike
        b.route("/app/api/asst/answer/list", r -> {
            JSONObject user = b.user(r);
            JSONObject question = b.find("questions", "id", r.get("id"));
            if (question == null) {
                return Backend.answer(1001, "问题不存在");
            }
            JSONArray answers = b.filter(b.collection("answers"), "questionId", r.get("id"));
            JSONArray page = b.page(newestFirst(answers), r);
            JSONArray answerList = new JSONArray();
            for (int i = 0; i < page.length(); i++) {
                answerList.put(answer(b, user, page.getJSONObject(i)));
            }
            return Backend.ok("question", question(b, user, question), "answerList", answerList);
        });
        // ask a question (AssistantQuestionSubmitTask, IdParser: "id"); words are the chosen topic
        // titles joined by commas, a title not yet known makes a new topic; needs a token
        b.route("/app/api/user/asst/question", r -> {
            JSONObject user = b.user(r);
            if (user == null) {
                return Backend.notLoggedIn();
            }
            if (r.get("title").trim().isEmpty()) {
                return Backend.answer(1001, "问题标题不能为空");
            }
            JSONArray topicIds = new JSONArray();
            for (String word : r.get("words").split(",")) {
                JSONObject topic = b.find("topics", "title", word.trim());
                if (topic == null && !word.trim().isEmpty()) {
                    topic = b.insert("topics", new JSONObject().put("title", word.trim()), "id");
                }
                if (topic != null) {
                    topicIds.put(topic.getInt("id"));
                }
            }
            JSONObject question = b.insert("questions", new JSONObject()
                    .put("topicIds", topicIds)
                    .put("words", r.get("words"))
                    .put("title", r.get("title").trim())
                    .put("desc", r.get("desc"))
                    .put("userId", user.optString("userId"))
                    .put("userName", user.optString("username"))
                    .put("avatar", user.optString("avatar"))
                    .put("createTime", today()), "id");
            return Backend.ok("id", String.valueOf(question.getInt("id")));
        });
        // answer a question (AssistantAnswerTask, LinkUrlParser: "linkUrl" of the new answer);
        // needs a token
        b.route("/app/api/user/asst/answer", r -> {
            JSONObject user = b.user(r);
            if (user == null) {
                return Backend.notLoggedIn();
            }
            if (b.find("questions", "id", r.get("id")) == null) {
                return Backend.answer(1001, "问题不存在");
            }
            if (r.get("words").trim().isEmpty()) {
                return Backend.answer(1001, "回答内容不能为空");
            }
            JSONObject answer = b.insert("answers", new JSONObject()
                    .put("questionId", r.getInt("id", 0))
                    .put("userId", user.optString("userId"))
                    .put("userName", user.optString("username"))
                    .put("avatar", user.optString("avatar"))
                    .put("sign", user.optString("sign"))
                    .put("answer", r.get("words").trim())
                    .put("replyTime", today()), "id");
            answer.put("linkUrl", "http://m.travel.example/asst/answer/" + answer.getInt("id"));
            return Backend.ok("linkUrl", answer.getString("linkUrl"));
        });
        // like (isLike 1) or take back the like (isLike 0) of an answer (type 1)
        // (AssistantLikeTask, only the code is read); needs a token
        b.route("/app/api/user/asst/like", r -> {
            JSONObject user = b.user(r);
            if (user == null) {
                return Backend.notLoggedIn();
            }
            String userId = user.optString("userId");
            JSONObject like = findWhere(b, "likes", "userId", userId, "type", r.get("type"),
                    "relateId", r.get("relateId"));
            if (r.getInt("isLike", 0) == 1 && like == null) {
                b.insert("likes", new JSONObject().put("userId", userId).put("type", r.getInt("type", 1))
                        .put("relateId", r.getInt("relateId", 0)), "id");
            } else if (r.getInt("isLike", 0) == 0 && like != null) {
                remove(b, "likes", like);
            }
            return Backend.ok();
        });
        // follow or unfollow a question (target 1) or a topic (target 2): each call flips it
        // (AttentionTask, only the code is read); needs a token
        for (final int target : new int[] {1, 2}) {
            b.route("/app/api/user/asst/attention/" + target, r -> {
                JSONObject user = b.user(r);
                if (user == null) {
                    return Backend.notLoggedIn();
                }
                String userId = user.optString("userId");
                JSONObject attention = findWhere(b, "attentions", "userId", userId,
                        "targetId", String.valueOf(target), "relateId", r.get("relateId"));
                if (attention == null) {
                    b.insert("attentions", new JSONObject().put("userId", userId).put("targetId", target)
                            .put("relateId", r.getInt("relateId", 0)), "id");
                } else {
                    remove(b, "attentions", attention);
                }
                return Backend.ok();
            });
        }
        // the questions the user follows (AttentionListTask, QuestionListParser: "questionList");
        // needs a token
        b.route("/app/api/user/asst/attention/list", r -> {
            JSONObject user = b.user(r);
            if (user == null) {
                return Backend.notLoggedIn();
            }
            JSONArray followed = new JSONArray();
            JSONArray questions = newestFirst(b.collection("questions"));
            for (int i = 0; i < questions.length(); i++) {
                JSONObject question = questions.getJSONObject(i);
                if (findWhere(b, "attentions", "userId", user.optString("userId"), "targetId", "1",
                        "relateId", question.optString("id")) != null) {
                    followed.put(question);
                }
            }
            return Backend.ok("questionList", questions(b, user, b.page(followed, r)));
        });
        // the questions the user answered (InterlocutionListTask in MyAnswerFragment,
        // InterlocutionListParser: "interlocutionList" with "questionId"); needs a token
        b.route("/app/api/user/interlocution/list", r -> {
            JSONObject user = b.user(r);
            if (user == null) {
                return Backend.notLoggedIn();
            }
            JSONArray answered = new JSONArray();
            JSONArray questions = newestFirst(b.collection("questions"));
            for (int i = 0; i < questions.length(); i++) {
                JSONObject question = questions.getJSONObject(i);
                if (findWhere(b, "answers", "userId", user.optString("userId"),
                        "questionId", question.optString("id")) != null) {
                    JSONObject entry = question(b, user, question);
                    entry.put("questionId", entry.getInt("id"));
                    answered.put(entry);
                }
            }
            return Backend.ok("interlocutionList", b.page(answered, r));
        });
        // the topic square: recommended topics' questions and all topics (TopicListTask,
        // TopicTabParser: "topQuestionList", "topicList")
        b.route("/app/api/asst/topic/list", r -> {
            JSONArray top = new JSONArray();
            JSONArray questions = newestFirst(b.collection("questions"));
            for (int i = 0; i < questions.length() && top.length() < 3; i++) {
                top.put(question(b, b.user(r), questions.getJSONObject(i)));
            }
            return Backend.ok("topQuestionList", top, "topicList", topics(b, b.page(b.collection("topics"), r)));
        });
        // one topic and its questions (TopicDetailTask, TopicDetailParser: "topic", "questionList")
        b.route("/app/api/asst/topic/detail", r -> {
            JSONObject topic = b.find("topics", "id", r.get("id"));
            if (topic == null) {
                return Backend.answer(1001, "话题不存在");
            }
            JSONArray inTopic = questionsOfTopic(b, topic.getInt("id"));
            return Backend.ok("topic", topic(b, topic),
                    "questionList", questions(b, b.user(r), b.page(newestFirst(inTopic), r)));
        });
        // topics whose title holds the words, when asking a question (TopicSearchTask,
        // TopicListParser: "topicList")
        b.route("/app/api/asst/topic", r -> Backend.ok("topicList",
                topics(b, b.search(b.collection("topics"), "title", r.get("words").trim()))));
        // topic search with a count (SearchTopicTask, SearchTopicParser: "count", "topicList")
        b.route("/app/api/asst/topicSearch", r -> {
            JSONArray found = b.search(b.collection("topics"), "title", r.get("words").trim());
            return Backend.ok("count", found.length(), "topicList", topics(b, b.page(found, r)));
        });
    }

    // ---- home and travel choice ----

    private static void registerHome(final Backend b) {
        // the home page, read by two tasks on one path: HomeIndexTask (HomeIndexVO: "slider",
        // "tour", "food", "mall", "ad", "hotRecommended") and HomeInfoTask (HomeInfoParser:
        // "slider", "news", "nearby", "selectedTopics", "hotInterlocution")
        b.route("/app/api/index", r -> {
            JSONObject user = b.user(r);
            JSONArray entries = b.collection("homeEntries");
            JSONArray questions = newestFirst(b.collection("questions"));
            JSONArray hotQuestions = new JSONArray();
            for (int i = 0; i < questions.length() && hotQuestions.length() < 3; i++) {
                hotQuestions.put(question(b, user, questions.getJSONObject(i)));
            }
            JSONArray nearby = sortProducts(products(b, r, b.collection("products")), 3);
            return Backend.ok(
                    "slider", b.filter(b.collection("sliders"), "place", "home"),
                    "tour", b.filter(entries, "group", "tour"),
                    "food", b.filter(entries, "group", "food"),
                    "mall", b.filter(entries, "group", "mall"),
                    "ad", b.collection("ads"),
                    "hotRecommended", products(b, r, b.filter(b.collection("products"), "isRecommend", "1")),
                    "news", newestFirst(b.collection("articles")),
                    "nearby", first(nearby, 4),
                    "selectedTopics", b.collection("subjects"),
                    "hotInterlocution", hotQuestions,
                    "warning", first(b.filter(b.collection("warnings"), "status", "1"), 1).optJSONObject(0));
        });
        // travel choice: a slider and the recommended products (TravelChoiceTask, TravelChoiceVO:
        // "slider", "list")
        b.route("/app/api/travel/choice", r -> Backend.ok(
                "slider", b.filter(b.collection("sliders"), "place", "choice"),
                "list", sortProducts(products(b, r, b.filter(b.collection("products"), "isRecommend", "1")), 1)));
        // current warnings (WarningTask, WarningVO: "list")
        b.route("/app/api/warning", r -> Backend.ok("list", b.filter(b.collection("warnings"), "status", "1")));
        // hot search words, of one first-level type when productType is sent (SearchHotTask,
        // SearchHotParser: "list" of {keyword, isRed, sort})
        b.route("/app/api/search/hot", r -> {
            int type = r.getInt("productType", 0);
            JSONArray hot = new JSONArray();
            JSONArray all = b.collection("searchHot");
            for (int i = 0; i < all.length(); i++) {
                if (type == 0 || all.getJSONObject(i).optInt("productType") / 100 == type / 100) {
                    hot.put(all.get(i));
                }
            }
            return Backend.ok("list", hot);
        });
        // search of products by title and type (SearchTask, SearchListParser: "dataList")
        b.route("/app/api/search", r -> {
            JSONArray found = b.search(ofType(b.collection("products"), r.getInt("productType", 0)),
                    "title", r.get("words").trim());
            return Backend.ok("dataList", b.page(products(b, r, found), r));
        });
    }

    // ---- category nodes ----

    private static void registerCategories(final Backend b) {
        // the six first-level categories and their entries (NodeListTask, CategoryInVOs: "result"
        // [{appNodeValue, childList}], slot i must hold appNodeValue (i + 1) * 100)
        b.route("/app/api/product/node/list", r -> Backend.ok("result", b.collection("categoryNodes")));
        // the entries of one category, by the path the home page opens (CategoryItemTask,
        // CategoryItemInVOs: "recordList" [{name, coverUrl, url, nodeValue, isStatic}])
        for (final String node : new String[] {"tour", "food", "hotel", "vehicle", "mall", "civilian"}) {
            b.route("/app/api/product/node/" + node, r -> {
                JSONObject category = b.find("categoryNodes", "nodePath", "/api/product/node/" + node);
                return Backend.ok("recordList", category == null ? new JSONArray() : category.getJSONArray("childList"));
            });
        }
        // the product kinds a journey day can take (RouteNodeListTask, NodeListParser: "nodeList"
        // [{nodeKey, title, url, productType}]; url is a product list path for ProductListTask2)
        b.route("/app/api/route/query/node/list", r -> Backend.ok("nodeList", b.collection("routeNodes")));
        // must-eat dishes with the restaurants that serve them (MustEatListTask, MustEatParser:
        // "fooddish" [{..., "recomendRestaurant" [RestaurantParser]}])
        b.route("/app/api/fooddish/list", r -> {
            JSONArray dishes = new JSONArray();
            JSONArray all = b.collection("fooddish");
            for (int i = 0; i < all.length(); i++) {
                JSONObject dish = copy(all.getJSONObject(i));
                JSONArray restaurants = new JSONArray();
                JSONArray ids = dish.optJSONArray("restaurantIds");
                for (int j = 0; ids != null && j < ids.length(); j++) {
                    JSONObject product = b.find("products", "id", ids.optString(j));
                    if (product != null) {
                        restaurants.put(new JSONObject()
                                .put("shopName", product.optString("title"))
                                .put("score", Double.parseDouble(product.optString("score", "0")))
                                .put("comNum", count(b, "productComments", "guid", product.optString("guid")))
                                .put("linkUrl", product.optString("linkUrl")));
                    }
                }
                dish.put("recomendRestaurant", restaurants);
                dish.put("resNum", restaurants.length());
                dishes.put(dish);
            }
            return Backend.ok("fooddish", dishes);
        });
        // bus stops near the user (NearbyBusTask: "bus" [{busStop, linkUrl, lines [{line}]}])
        b.route("/app/api/nearbyBus", r -> Backend.ok("bus", b.collection("busStops")));
    }

    // ---- product lists ----

    private static void registerProducts(final Backend b) {
        // the product lists that category entries, home entries and journey nodes open by path
        // (ProductListTask2, ProductHolderParser.parse: "slider", "categoryList" [{name,
        // category}], "orderList" [{name, orderBy}], "list"); filtered by category (the
        // sub-type), queryCondition (in the title), sorted by orderBy
        String[][] lists = {
                {"scenic", "100"}, {"restaurant", "200"}, {"hotel", "300"},
                {"vehicle", "400"}, {"shop", "500"}, {"hospital", "600"}};
        for (final String[] list : lists) {
            b.route("/app/api/product/" + list[0] + "/list", r -> productHolder(b, r,
                    ofType(b.collection("products"), Integer.parseInt(list[1]))));
        }
        // recommended products, the home page's "more" (ProductListTask2, ProductHolderParser)
        b.route("/app/api/product/recommend/list", r -> productHolder(b, r,
                b.filter(b.collection("products"), "isRecommend", "1")));
        // products of one first-level type other than productId, where the detail screens'
        // "more" links point (ProductListTask, its baseUrl is one of those links;
        // ProductHolderParser.parseProductHolder)
        b.route("/app/api/product/more", r -> {
            JSONArray others = new JSONArray();
            JSONArray ofType = ofType(b.collection("products"), r.getInt("productType", 0));
            for (int i = 0; i < ofType.length(); i++) {
                if (!ofType.getJSONObject(i).optString("id").equals(r.get("productId"))) {
                    others.put(ofType.get(i));
                }
            }
            return productHolder(b, r, others);
        });
        // best scored, or most commented, products of a type (ProductRankTask, ProductListParser:
        // "list"); productType is "null" when not chosen
        b.route("/app/api/product/high/score/list", r -> Backend.ok("list", b.page(sortProducts(
                products(b, r, ofType(b.collection("products"), r.getInt("productType", 0))), 1), r)));
        b.route("/app/api/product/most/comment/list", r -> Backend.ok("list", b.page(sortProducts(
                products(b, r, ofType(b.collection("products"), r.getInt("productType", 0))), 4), r)));
        // nearby products, nearest first, of one source when dataFrom is sent; read by two tasks on
        // one path: NearbyListTask (NearbyListVO: "list") and NearbyProductListTask
        // (NearbyProductListParser: "nearby")
        b.route("/app/api/product/nearby/list", r -> {
            String from = r.get("dataFrom");
            JSONArray nearby = b.filter(b.collection("products"), "dataFrom", "null".equals(from) ? "" : from);
            JSONArray page = b.page(sortProducts(products(b, r, nearby), 3), r);
            return Backend.ok("list", page, "nearby", page);
        });
        // the sources a nearby list can be narrowed to (NearbyFromTask, NearbyFromVO: "list"
        // [{dataFrom, title}])
        b.route("/app/api/product/nearby/from", r -> Backend.ok("list", b.collection("nearbyFrom")));
        // recommendations for the user (PersonalRecommendTask, RecommendListParser: "recommendList")
        b.route("/app/api/personal/recommend", r -> Backend.ok("recommendList", b.page(sortProducts(
                products(b, r, b.filter(b.collection("products"), "isRecommend", "1")), 1), r)));
        // the user's collected products, newest first (CollectionTask, ProductInfoParser.parse:
        // "list"); needs a token
        b.route("/app/api/user/collection", r -> {
            JSONObject user = b.user(r);
            if (user == null) {
                return Backend.notLoggedIn();
            }
            JSONArray collected = new JSONArray();
            JSONArray mine = newestFirst(b.filter(b.collection("collections"), "userId", user.optString("userId")));
            for (int i = 0; i < mine.length(); i++) {
                JSONObject product = b.find("products", "id", mine.getJSONObject(i).optString("productId"));
                if (product != null) {
                    collected.put(product);
                }
            }
            return Backend.ok("list", b.page(products(b, r, collected), r));
        });
        // collect (isCollect 1) or uncollect (0) a product (CollectSaveTask, only the code is
        // read); needs a token
        b.route("/app/api/user/collect/save", r -> {
            JSONObject user = b.user(r);
            if (user == null) {
                return Backend.notLoggedIn();
            }
            if (b.find("products", "id", r.get("productId")) == null) {
                return Backend.answer(1001, "产品不存在");
            }
            String userId = user.optString("userId");
            JSONObject collection = findWhere(b, "collections", "userId", userId, "productId", r.get("productId"));
            if (r.getInt("isCollect", 0) == 1 && collection == null) {
                b.insert("collections", new JSONObject().put("userId", userId)
                        .put("productId", r.getInt("productId", 0)).put("category", r.getInt("category", 0)), "id");
            } else if (r.getInt("isCollect", 0) == 0 && collection != null) {
                remove(b, "collections", collection);
            }
            return Backend.ok();
        });
    }

    // ---- product details, photos, comments ----

    private static void registerProductDetails(final Backend b) {
        // a scenic spot (ScenicDetailTask, ScenicDetailParser: "recordList" {..., "tickets"},
        // "guideList" {isHaveView, Unix, Code})
        b.route("/app/api/product/scenic/detail", r -> {
            JSONObject product = b.find("products", "id", r.get("productId"));
            if (product == null) {
                return Backend.answer(1001, "产品不存在");
            }
            String code = product.optString("guideCode");
            return Backend.ok("recordList", detail(b, r, product), "guideList", new JSONObject()
                    .put("isHaveView", !code.isEmpty())
                    .put("Code", code)
                    .put("Unix", product.optString("guideUnix")));
        });
        // a restaurant (RestaurantDetailTask, RestaurantDetailParser: "recordList" {...,
        // "recDishList"})
        b.route("/app/api/product/restaurant/detail", r -> {
            JSONObject product = b.find("products", "id", r.get("productId"));
            if (product == null) {
                return Backend.answer(1001, "产品不存在");
            }
            return Backend.ok("recordList", detail(b, r, product));
        });
        // a hotel (HotelDetailTask, HotelDetailParser: "detail" {..., "hotelFacility",
        // "hotelPolicy"}) and a hospital (HospitalDetailTask, HospitalDetailParser: "detail")
        for (String kind : new String[] {"hotel", "hospital"}) {
            b.route("/app/api/product/" + kind + "/detail", r -> {
                JSONObject product = b.find("products", "id", r.get("productId"));
                if (product == null) {
                    return Backend.answer(1001, "产品不存在");
                }
                return Backend.ok("detail", detail(b, r, product));
            });
        }
        // a product's photos by guid, official (photoType 1) or the users' (2) (PhotoListTask,
        // PhotosParser: "total", "list" [{imgUrl, thumbnailUrl}])
        b.route("/app/api/product/photo/list", r -> {
            JSONArray photos = b.filter(b.collection("photos"), "guid", r.get("guid"));
            if (r.getInt("photoType", 0) > 0) {
                photos = b.filter(photos, "photoType", r.get("photoType"));
            }
            return Backend.ok("total", photos.length(), "list", b.page(photos, r));
        });
        // a product's comments by guid, newest first (CommentListTask, CommentListParser: "label",
        // "counts", "commentList" [{author, avatar, score, comment, publishTime, imgUrls}])
        b.route("/app/api/product/comment/list", r -> {
            JSONArray comments = b.filter(b.collection("productComments"), "guid", r.get("guid"));
            JSONObject product = b.find("products", "guid", r.get("guid"));
            return Backend.ok("label", product == null ? "" : product.optString("commentLabel"),
                    "counts", comments.length(), "commentList", b.page(newestFirst(comments), r));
        });
        // what a comment of this kind scores (CommentScoreItemTask, ScoreItemListParser:
        // "itemList" [{type, id, name}])
        b.route("/app/api/product/score/item", r -> Backend.ok("itemList",
                b.filter(b.collection("scoreItems"), "commentType", r.get("commentType"))));
        // comment on a product with item scores and uploaded pictures (AssessmentTask, only the
        // code is read); it shows in the product's comments, its user photos and the user's own
        // comments (MyCommentTask), and earns points; needs a token
        b.route("/app/api/user/assessment", r -> {
            JSONObject user = b.user(r);
            if (user == null) {
                return Backend.notLoggedIn();
            }
            JSONObject product = b.find("products", "id", r.get("productId"));
            if (product == null && !r.get("guid").isEmpty()) {
                product = b.find("products", "guid", r.get("guid"));
            }
            if (product == null) {
                return Backend.answer(1001, "产品不存在");
            }
            if (r.get("comment").trim().isEmpty()) {
                return Backend.answer(1001, "评价内容不能为空");
            }
            String guid = product.optString("guid");
            JSONArray items = r.params.optJSONArray("items");
            int total = 0;
            for (int i = 0; items != null && i < items.length(); i++) {
                total += items.getJSONObject(i).optInt("score");
            }
            int score = items == null || items.length() == 0 ? 5 : Math.round((float) total / items.length());
            List<String> images = new ArrayList<>();
            for (String hash : r.get("md5Hash").split(",")) {
                if (!hash.trim().isEmpty()) {
                    images.add("http://img.travel.example/" + hash.trim() + ".jpg");
                    b.insert("photos", new JSONObject().put("guid", guid).put("photoType", 2)
                            .put("imgUrl", "http://img.travel.example/" + hash.trim() + ".jpg")
                            .put("thumbnailUrl", "http://img.travel.example/" + hash.trim() + "-thumb.jpg"), "id");
                }
            }
            b.insert("productComments", new JSONObject()
                    .put("guid", guid)
                    .put("productId", product.getInt("id"))
                    .put("userId", user.optString("userId"))
                    .put("author", user.optString("username"))
                    .put("avatar", user.optString("avatar"))
                    .put("score", score)
                    .put("comment", r.get("comment").trim())
                    .put("items", items == null ? new JSONArray() : items)
                    .put("publishTime", now())
                    .put("imgUrls", String.join(",", images)), "id");
            b.insert("comments", new JSONObject()
                    .put("userId", user.optString("userId"))
                    .put("title", product.optString("title"))
                    .put("description", r.get("comment").trim())
                    .put("logo", images.isEmpty() ? product.optString("coverUrl") : images.get(0))
                    .put("linkUrl", product.optString("linkUrl"))
                    .put("category", product.optInt("category"))
                    .put("createTime", today())
                    .put("content", r.get("comment").trim())
                    .put("productId", product.getInt("id"))
                    .put("guid", guid), "id");
            b.insert("scores", new JSONObject().put("userId", user.optString("userId")).put("type", 0)
                    .put("score", 20).put("desc", "Review of " + product.optString("title"))
                    .put("createTime", now()), "id");
            return Backend.ok();
        });
    }

    // ---- audio guides and tour guides ----

    private static void registerGuides(final Backend b) {
        // scenic areas with an audio guide, paged by pageIndex/pageSize (GuideListTask,
        // ScenicListParser: "value" [ScenicParser])
        b.route("/app/api/tour/guide/list", r -> {
            r.params.put("page", r.getInt("pageIndex", 1));
            r.params.put("rows", r.getInt("pageSize", 10));
            return Backend.ok("value", b.page(b.collection("guideScenics"), r));
        });
        // the guide of one scenic area by its code (ScenicSpotListTask, ScenicListParser: "value"):
        // the area's own entry first (read as the area itself, with its audio), then its spots
        b.route("/app/api/tour/guide/spot/list", r -> {
            JSONArray guide = new JSONArray();
            JSONObject scenic = b.find("guideScenics", "Code", r.get("code"));
            if (scenic != null) {
                guide.put(scenic);
            }
            JSONArray spots = b.filter(b.collection("guideSpots"), "ParentCode", r.get("code"));
            for (int i = 0; i < spots.length(); i++) {
                guide.put(spots.get(i));
            }
            return Backend.ok("value", guide);
        });
        // the tour guides (GuideIndexTask, TourHolderParser: "total", "guideList" [GuideParser])
        b.route("/app/api/guide/index", r -> Backend.ok("total", b.collection("guides").length(),
                "guideList", b.collection("guides")));
        // tour guides whose name, language or area holds the words (GuideSearchTask,
        // GuideListParser: "guideList")
        b.route("/app/api/guide/search", r -> Backend.ok("guideList",
                searchAny(b.collection("guides"), r.get("words").trim(), "name", "language", "area")));
    }

    // ---- journeys: routes and their days ----

    private static void registerJourneys(final Backend b) {
        // recommended routes (isRecommend 1), or the user's own (0, needs a token) (JourneyListTask,
        // JourneyListParser: "list" [{id, title, imgUrl}])
        b.route("/app/api/route/list", r -> {
            if (r.getInt("isRecommend", 0) == 1) {
                return Backend.ok("list", b.page(b.filter(b.collection("routes"), "isRecommend", "1"), r));
            }
            JSONObject user = b.user(r);
            if (user == null) {
                return Backend.notLoggedIn();
            }
            JSONArray mine = b.filter(b.collection("routes"), "userId", user.optString("userId"));
            return Backend.ok("list", b.page(newestFirst(mine), r));
        });
        // one route and its days (RouteDetailTask, DayJourneyListParser: "routeId", "imgUrl",
        // "likeCount", "title", "userName", "list" [{dayId, routeStr, id, dayStr}])
        b.route("/app/api/route/detail", r -> {
            JSONObject route = b.find("routes", "id", r.get("id"));
            return route == null ? Backend.answer(1001, "行程不存在") : routeDetail(b, route);
        });
        // copy a route, with its days, to the user's own routes and answer the copy
        // (MyRouteTask, DayJourneyListParser); needs a token
        b.route("/app/api/user/route/to/mine", r -> {
            JSONObject user = b.user(r);
            if (user == null) {
                return Backend.notLoggedIn();
            }
            JSONObject route = b.find("routes", "id", r.get("id"));
            if (route == null) {
                return Backend.answer(1001, "行程不存在");
            }
            if (route.optString("userId").equals(user.optString("userId"))) {
                return routeDetail(b, route);
            }
            JSONObject mine = copy(route);
            mine.remove("id");
            mine.put("userId", user.optString("userId"))
                    .put("userName", user.optString("username"))
                    .put("isRecommend", 0)
                    .put("likeCount", 0)
                    .put("updateTime", now());
            b.insert("routes", mine, "id");
            JSONArray days = b.filter(b.collection("routeDays"), "routeId", route.optString("id"));
            for (int i = 0; i < days.length(); i++) {
                JSONObject day = copy(days.getJSONObject(i));
                day.remove("id");
                day.put("routeId", mine.getInt("id"));
                b.insert("routeDays", day, "id");
            }
            return routeDetail(b, mine);
        });
        // one day of a route by its id (DailyRouteTask, DayJourneyDetailParser: "dayId", "notice",
        // "routeList" [{id, productType, title, longitude, latitude, linkUrl, isStatic}])
        b.route("/app/api/daily/route", r -> {
            JSONObject day = b.find("routeDays", "id", r.get("id"));
            if (day == null) {
                return Backend.answer(1001, "行程不存在");
            }
            return Backend.ok("dayId", day.getInt("dayId"), "notice", day.optString("notice"),
                    "routeList", day.getJSONArray("routeList"));
        });
        // add a day (isSave 1, dayId is its number) or rewrite one (isSave 0, id) from its stops
        // in orderText (DailyRouteSaveTask, reads "id" of the day)
        b.route("/app/api/daily/route/save", r -> {
            JSONObject route = b.find("routes", "id", r.get("routeId"));
            if (route == null) {
                return Backend.answer(1001, "行程不存在");
            }
            JSONArray stops = r.params.optJSONArray("orderText");
            JSONObject day;
            if (r.getInt("isSave", 0) == 1) {
                day = b.insert("routeDays", new JSONObject().put("routeId", route.getInt("id"))
                        .put("dayId", r.getInt("dayId", 1)), "id");
            } else {
                day = b.find("routeDays", "id", r.get("id"));
                if (day == null) {
                    return Backend.answer(1001, "行程不存在");
                }
            }
            day.put("notice", r.get("notice"));
            day.put("routeList", stops == null ? new JSONArray() : stops);
            route.put("updateTime", now());
            return Backend.ok("id", day.getInt("id"));
        });
        // delete a day; the days after it move up one (DailyRouteDeleteTask, only the code is read)
        b.route("/app/api/route/daily/delete", r -> {
            JSONObject day = findWhere(b, "routeDays", "id", r.get("id"), "routeId", r.get("routeId"));
            if (day == null) {
                return Backend.answer(1001, "行程不存在");
            }
            remove(b, "routeDays", day);
            List<JSONObject> days = sortedDays(b, r.get("routeId"));
            for (int i = 0; i < days.size(); i++) {
                days.get(i).put("dayId", i + 1);
            }
            return Backend.ok();
        });
        // rename a route, change its cover, reorder its days (orderText [{id, dayId}])
        // (RouteUpdateTask, only the code is read)
        b.route("/app/api/route/update", r -> {
            JSONObject route = b.find("routes", "id", r.get("id"));
            if (route == null) {
                return Backend.answer(1001, "行程不存在");
            }
            if (!r.get("title").trim().isEmpty()) {
                route.put("title", r.get("title").trim());
            }
            if (!r.get("coverHash").trim().isEmpty()) {
                route.put("imgUrl", "http://img.travel.example/" + r.get("coverHash").trim() + ".jpg");
            }
            JSONArray order = r.params.optJSONArray("orderText");
            for (int i = 0; order != null && i < order.length(); i++) {
                JSONObject entry = order.getJSONObject(i);
                JSONObject day = findWhere(b, "routeDays", "id", entry.optString("id"), "routeId", route.optString("id"));
                if (day != null) {
                    day.put("dayId", entry.optInt("dayId", day.optInt("dayId")));
                }
            }
            route.put("updateTime", now());
            return Backend.ok();
        });
    }

    // ---- the user centre: points, notices, QR binding, push device ----

    private static void registerUserCentre(final Backend b) {
        // rename (UpdateUsernameTask, EditNameFragment: 2107 when the token is unknown)
        b.route("/app/api/user/update/username", r -> {
            JSONObject user = b.user(r);
            if (user == null) {
                return Backend.answer(2107, "登录已过期，请重新登录");
            }
            if (r.get("userName").trim().isEmpty()) {
                return Backend.answer(1001, "用户名不能为空");
            }
            user.put("username", r.get("userName"));
            return Backend.ok();
        });
        // the user's points: type 0 earned, 1 spent (ScoreTask, IntegralHolderParser:
        // "currentScore", "mallLinkUrl", "scoreList" [{type, desc, score, createTime}]); needs a token
        b.route("/app/api/user/score", r -> {
            JSONObject user = b.user(r);
            if (user == null) {
                return Backend.notLoggedIn();
            }
            JSONArray mine = b.filter(b.collection("scores"), "userId", user.optString("userId"));
            int current = 0;
            for (int i = 0; i < mine.length(); i++) {
                JSONObject score = mine.getJSONObject(i);
                current += score.optInt("type") == 0 ? score.optInt("score") : -score.optInt("score");
            }
            return Backend.ok("currentScore", current, "mallLinkUrl", MALL_URL, "scoreList", newestFirst(mine));
        });
        // the user's notices (SysinfoTask, SysinfoVO: "dataList"); needs a token
        b.route("/app/api/user/feedback/sysinfo", r -> {
            JSONObject user = b.user(r);
            if (user == null) {
                return Backend.notLoggedIn();
            }
            return Backend.ok("dataList", newestFirst(b.filter(b.collection("sysinfo"), "userId", user.optString("userId"))));
        });
        // bind the signed-in user to a scanned code (SaveThirdUserTask, SaveThirdUserVO:
        // "linkUrl", "guid"); needs a token
        b.route("/app/api/save/third/user", r -> {
            JSONObject user = b.user(r);
            if (user == null) {
                return Backend.notLoggedIn();
            }
            JSONObject binding = findWhere(b, "thirdUsers", "userId", user.optString("userId"), "state", r.get("state"));
            if (binding == null) {
                String guid = Backend.newToken();
                binding = b.insert("thirdUsers", new JSONObject().put("userId", user.optString("userId"))
                        .put("state", r.get("state")).put("guid", guid)
                        .put("linkUrl", "http://m.travel.example/ic/bind?guid=" + guid), "id");
            }
            return Backend.ok("linkUrl", binding.getString("linkUrl"), "guid", binding.getString("guid"));
        });
        // the push registration of a device, one record per deviceId (DeviceRegisterTask, only
        // the code is read)
        b.route("/app/api/device", r -> {
            if (r.get("registrationId").isEmpty()) {
                return Backend.answer(1001, "registrationId不能为空");
            }
            JSONObject device = b.find("devices", "deviceId", r.get("deviceId"));
            if (device == null) {
                device = b.insert("devices", new JSONObject().put("deviceId", r.get("deviceId")), "id");
            }
            device.put("deviceType", r.getInt("deviceType", 0))
                    .put("registrationId", r.get("registrationId"))
                    .put("updateTime", now());
            return Backend.ok();
        });
    }

    // ---- complaints and common questions ----

    private static void registerFeedback(final Backend b) {
        // the user's complaints and feedback, newest first (FeedbackListTask, FeedBackListVO:
        // "feedbackList" [{id, desc, category, status, target, operateTime}]; FeedBackListTask,
        // FeedBackListParser: also title, createTime and "resourceList"); a record without a title
        // is titled by its target; needs a token
        b.route("/app/api/user/feedback/list", r -> {
            JSONObject user = b.user(r);
            if (user == null) {
                return Backend.notLoggedIn();
            }
            JSONArray mine = newestFirst(b.filter(b.collection("feedbacks"), "userId", user.optString("userId")));
            JSONArray feedbackList = new JSONArray();
            for (int i = 0; i < mine.length(); i++) {
                JSONObject feedback = copy(mine.getJSONObject(i));
                if (feedback.optString("title").isEmpty()) {
                    feedback.put("title", feedback.optString("target"));
                }
                feedback.put("createTime", feedback.optString("operateTime"));
                feedbackList.put(feedback);
            }
            return Backend.ok("feedbackList", feedbackList);
        });
        // one complaint of the user (FeedbackDetailTask, FeedBackDetailVO: its fields at the top
        // level, "resourceList" [{resourceUrl, thumbnailUrl, resourceType}]); needs a token
        b.route("/app/api/user/feedback/detail", r -> {
            JSONObject user = b.user(r);
            if (user == null) {
                return Backend.notLoggedIn();
            }
            JSONObject feedback = findWhere(b, "feedbacks", "id", r.get("id"), "userId", user.optString("userId"));
            if (feedback == null) {
                return Backend.answer(1001, "投诉不存在");
            }
            JSONObject answer = Backend.ok();
            for (java.util.Iterator<String> keys = feedback.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (!"scheduleList".equals(key)) {
                    answer.put(key, feedback.get(key));
                }
            }
            return answer;
        });
        // the steps a complaint went through (FeedbackProgressTask, ProgressDetailVO:
        // "scheduleList" [{title, desc, operateTime, isDealing}]); needs a token
        b.route("/app/api/user/feedback/progress", r -> {
            JSONObject user = b.user(r);
            if (user == null) {
                return Backend.notLoggedIn();
            }
            JSONObject feedback = findWhere(b, "feedbacks", "id", r.get("id"), "userId", user.optString("userId"));
            if (feedback == null) {
                return Backend.answer(1001, "投诉不存在");
            }
            return Backend.ok("scheduleList", feedback.optJSONArray("scheduleList"));
        });
        // file a complaint, or with an id rate how one was handled (commentInfo, commentResult)
        // (FeedbackSubmitTask, FeedBackCommitVO: "code", "msg"); or a feedback with a title
        // (FeedBackSubmitTask, only the code and msg are read); md5Hash names the uploaded
        // pictures and voice notes (an upload named *.mp3 is a voice note); needs a token
        b.route("/app/api/user/feedback/submit", r -> {
            JSONObject user = b.user(r);
            if (user == null) {
                return Backend.notLoggedIn();
            }
            String userId = user.optString("userId");
            if (r.params.has("id") && !r.get("id").isEmpty()) {
                JSONObject feedback = findWhere(b, "feedbacks", "id", r.get("id"), "userId", userId);
                if (feedback == null) {
                    return Backend.answer(1001, "投诉不存在");
                }
                feedback.put("commentInfo", r.get("commentInfo")).put("commentResult", r.get("commentResult"));
                return Backend.answer(Backend.SUCCESS, "评价成功");
            }
            if (r.get("desc").trim().isEmpty()) {
                return Backend.answer(1001, "投诉内容不能为空");
            }
            JSONArray resources = new JSONArray();
            for (String hash : r.get("md5Hash").split(",")) {
                // the complaint tab's form sends its two "add" tiles' hashes too, as "null"
                if (!hash.trim().isEmpty() && !"null".equals(hash.trim())) {
                    // an uploaded voice note (by its file's name) is a resource of type 1
                    JSONObject upload = b.find("uploads", "md5Hash", hash.trim());
                    boolean voice = upload != null && upload.optString("name").matches(AttachmentRoutes.VOICE);
                    resources.put(new JSONObject()
                            .put("resourceUrl", "http://" + AttachmentRoutes.url(hash.trim(), voice))
                            .put("thumbnailUrl", voice ? "" : "http://" + AttachmentRoutes.thumbnail(hash.trim()))
                            .put("resourceType", voice ? 1 : 0));
                }
            }
            String time = now();
            JSONObject feedback = b.insert("feedbacks", new JSONObject()
                    .put("userId", userId)
                    .put("title", r.get("title").trim())
                    .put("category", r.get("category"))
                    .put("target", r.get("target"))
                    .put("desc", r.get("desc").trim())
                    .put("contact", r.get("contact"))
                    .put("userName", r.get("userName"))
                    .put("status", 0)
                    .put("operateTime", time)
                    .put("handleProgress", "")
                    .put("feedback", "")
                    .put("resourceList", resources)
                    .put("commentInfo", "")
                    .put("commentResult", "")
                    .put("scheduleList", new JSONArray().put(new JSONObject().put("title", "Submitted")
                            .put("desc", "Your complaint was received.").put("operateTime", time)
                            .put("isDealing", true))), "id");
            feedback.put("orderNumber", "TS" + time.replaceAll("[^0-9]", "").substring(0, 8)
                    + String.format(Locale.US, "%04d", feedback.getInt("id")));
            b.insert("sysinfo", new JSONObject().put("userId", userId).put("feedbackId", feedback.getInt("id"))
                    .put("orderNumber", feedback.getString("orderNumber")).put("type", "1")
                    .put("title", "Complaint received")
                    .put("content", "Your complaint about " + r.get("target") + " was received.")
                    .put("createTime", time).put("updateTime", time), "id");
            return Backend.answer(Backend.SUCCESS, "提交成功");
        });
        // common questions (ProblemListTask, ProblemListVO: "dataList")
        b.route("/app/api/problem/list", r -> Backend.ok("dataList", b.collection("problems")));
        // one common question, its id in the path (ProblemDetailTask, ProblemDetailVO: "dataDetail")
        try {
            JSONArray problems = b.collection("problems");
            for (int i = 0; i < problems.length(); i++) {
                final JSONObject problem = problems.getJSONObject(i);
                b.route("/app/api/problem/detail/" + problem.getInt("id"), r -> Backend.ok("dataDetail", problem));
            }
        } catch (JSONException e) {
            throw new IllegalStateException("backend.json: bad problems", e);
        }
    }

    // ---- helpers ----

    /** A copy of a record, so that an answer can add fields without changing what is kept. */
    private static JSONObject copy(JSONObject record) throws JSONException {
        return new JSONObject(record.toString());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    private static List<JSONObject> asList(JSONArray array) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }

    private static JSONArray asArray(List<JSONObject> list) {
        JSONArray array = new JSONArray();
        for (JSONObject record : list) {
            array.put(record);
        }
        return array;
    }

    /** The records in reverse order: what was posted last comes first. */
    private static JSONArray newestFirst(JSONArray list) throws JSONException {
        List<JSONObject> records = asList(list);
        Collections.reverse(records);
        return asArray(records);
    }

    private static JSONArray first(JSONArray list, int count) throws JSONException {
        JSONArray part = new JSONArray();
        for (int i = 0; i < Math.min(count, list.length()); i++) {
            part.put(list.get(i));
        }
        return part;
    }

    /** The first record of a collection with all the key/value pairs (values compared as text). */
    private static JSONObject findWhere(Backend b, String name, String... pairs) throws JSONException {
        JSONArray list = b.collection(name);
        for (int i = 0; i < list.length(); i++) {
            JSONObject record = list.getJSONObject(i);
            boolean matches = true;
            for (int j = 0; j + 1 < pairs.length && matches; j += 2) {
                matches = record.optString(pairs[j]).equals(pairs[j + 1]);
            }
            if (matches) {
                return record;
            }
        }
        return null;
    }

    private static int count(Backend b, String name, String key, String value) throws JSONException {
        return b.filter(b.collection(name), key, value).length();
    }

    private static void remove(Backend b, String name, JSONObject record) throws JSONException {
        JSONArray list = b.collection(name);
        for (int i = 0; i < list.length(); i++) {
            if (list.get(i) == record) {
                list.remove(i);
                return;
            }
        }
    }

    /** The records any of whose keys holds the word, in any case; an empty word keeps them all. */
    private static JSONArray searchAny(JSONArray list, String word, String... keys) throws JSONException {
        if (word.isEmpty()) {
            return list;
        }
        JSONArray kept = new JSONArray();
        for (int i = 0; i < list.length(); i++) {
            for (String key : keys) {
                if (Backend.contains(list.getJSONObject(i).optString(key), word)) {
                    kept.put(list.get(i));
                    break;
                }
            }
        }
        return kept;
    }

    // community

    /** A question with its answer and attention counts, and whether the user follows it. */
    private static JSONObject question(Backend b, JSONObject user, JSONObject record) throws JSONException {
        JSONObject question = copy(record);
        String id = record.optString("id");
        question.put("replyCounts", count(b, "answers", "questionId", id));
        question.put("attentionCounts", b.filter(b.filter(b.collection("attentions"), "targetId", "1"),
                "relateId", id).length());
        question.put("isAttention", user != null && findWhere(b, "attentions", "userId", user.optString("userId"),
                "targetId", "1", "relateId", id) != null);
        return question;
    }

    private static JSONArray questions(Backend b, JSONObject user, JSONArray records) throws JSONException {
        JSONArray questions = new JSONArray();
        for (int i = 0; i < records.length(); i++) {
            questions.put(question(b, user, records.getJSONObject(i)));
        }
        return questions;
    }

    /** An answer with its like count, and whether the user likes it. */
    private static JSONObject answer(Backend b, JSONObject user, JSONObject record) throws JSONException {
        JSONObject answer = copy(record);
        String id = record.optString("id");
        answer.put("likeCounts", b.filter(b.filter(b.collection("likes"), "type", "1"), "relateId", id).length());
        answer.put("isLike", user != null && findWhere(b, "likes", "userId", user.optString("userId"),
                "type", "1", "relateId", id) != null);
        return answer;
    }

    private static JSONArray questionsOfTopic(Backend b, int topicId) throws JSONException {
        JSONArray kept = new JSONArray();
        JSONArray questions = b.collection("questions");
        for (int i = 0; i < questions.length(); i++) {
            JSONArray topicIds = questions.getJSONObject(i).optJSONArray("topicIds");
            for (int j = 0; topicIds != null && j < topicIds.length(); j++) {
                if (topicIds.optInt(j) == topicId) {
                    kept.put(questions.get(i));
                    break;
                }
            }
        }
        return kept;
    }

    /** A topic with its question and attention counts. */
    private static JSONObject topic(Backend b, JSONObject record) throws JSONException {
        JSONObject topic = copy(record);
        topic.put("questionCounts", questionsOfTopic(b, record.getInt("id")).length());
        topic.put("attentionCounts", b.filter(b.filter(b.collection("attentions"), "targetId", "2"),
                "relateId", record.optString("id")).length());
        return topic;
    }

    private static JSONArray topics(Backend b, JSONArray records) throws JSONException {
        JSONArray topics = new JSONArray();
        for (int i = 0; i < records.length(); i++) {
            topics.put(topic(b, records.getJSONObject(i)));
        }
        return topics;
    }

    // products

    /**
     * The products of a type: 0 is all, a multiple of 100 a first-level type (all its
     * sub-types), anything else one sub-type.
     */
    static JSONArray ofType(JSONArray products, int type) throws JSONException {
        JSONArray kept = new JSONArray();
        for (int i = 0; i < products.length(); i++) {
            int productType = products.getJSONObject(i).optInt("productType");
            if (type == 0 || (type % 100 == 0 ? productType / 100 == type / 100 : productType == type)) {
                kept.put(products.get(i));
            }
        }
        return kept;
    }

    /** A product with its comment and picture counts, and whether the user collected it. */
    private static JSONObject product(Backend b, Backend.Request r, JSONObject record) throws JSONException {
        JSONObject product = copy(record);
        String guid = record.optString("guid");
        int comments = count(b, "productComments", "guid", guid);
        product.put("commentNum", comments);
        product.put("comCounts", comments);
        product.put("pictureTotal", count(b, "photos", "guid", guid));
        JSONObject user = b.user(r);
        product.put("isCollect", user != null && findWhere(b, "collections", "userId", user.optString("userId"),
                "productId", record.optString("id")) != null ? 1 : 0);
        return product;
    }

    private static JSONArray products(Backend b, Backend.Request r, JSONArray records) throws JSONException {
        JSONArray products = new JSONArray();
        for (int i = 0; i < records.length(); i++) {
            products.put(product(b, r, records.getJSONObject(i)));
        }
        return products;
    }

    private static double number(JSONObject record, String key, double fallback) {
        try {
            return Double.parseDouble(record.optString(key).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Sorts products: 1 best score first, 2 lowest price, 3 nearest, 4 most comments, else as kept. */
    private static JSONArray sortProducts(JSONArray products, final int orderBy) throws JSONException {
        List<JSONObject> list = asList(products);
        Comparator<JSONObject> order;
        switch (orderBy) {
            case 1:
                order = Comparator.comparingDouble(p -> -number(p, "score", 0));
                break;
            case 2:
                order = Comparator.comparingDouble(p -> number(p, "price", Double.MAX_VALUE));
                break;
            case 3:
                order = Comparator.comparingDouble(p -> number(p, "distance", Double.MAX_VALUE));
                break;
            case 4:
                order = Comparator.comparingInt(p -> -p.optInt("commentNum"));
                break;
            default:
                return products;
        }
        Collections.sort(list, order);
        return asArray(list);
    }

    /**
     * A product list page with its sorting terms: the sub-types of the list as categories, the
     * sort orders and the product slider.
     */
    static JSONObject productHolder(Backend b, Backend.Request r, JSONArray base) throws JSONException {
        JSONArray list = base;
        if (r.getInt("category", 0) > 0) {
            list = b.filter(list, "productType", r.get("category"));
        }
        list = b.search(list, "title", r.get("queryCondition").trim());
        list = sortProducts(products(b, r, list), r.getInt("orderBy", 0));
        JSONArray categories = new JSONArray();
        List<Integer> seen = new ArrayList<>();
        for (int i = 0; i < base.length(); i++) {
            JSONObject product = base.getJSONObject(i);
            if (!seen.contains(product.optInt("productType"))) {
                seen.add(product.optInt("productType"));
                categories.put(new JSONObject().put("name", product.optString("typeName"))
                        .put("category", product.optInt("productType")));
            }
        }
        return Backend.ok(
                "slider", b.filter(b.collection("sliders"), "place", "product"),
                "categoryList", categories,
                "orderList", b.collection("productOrders"),
                "list", b.page(list, r));
    }

    /**
     * A product as its detail screen reads it: the stored fields, the counts, other products to
     * try (scenicList, restaurantList, hotelList), the "more" links and the share link.
     */
    private static JSONObject detail(Backend b, Backend.Request r, JSONObject record) throws JSONException {
        JSONObject detail = product(b, r, record);
        String id = record.optString("id");
        detail.put("scenicList", related(b, r, 100, id));
        detail.put("restaurantList", related(b, r, 200, id));
        detail.put("hotelList", related(b, r, 300, id));
        detail.put("moreScenicRecURL", MORE_URL + "?productType=100&productId=" + id);
        detail.put("moreResRecURL", MORE_URL + "?productType=200&productId=" + id);
        detail.put("moreHotelRecURL", MORE_URL + "?productType=300&productId=" + id);
        detail.put("shareUrl", "http://m.travel.example/share/product/" + id);
        if (!detail.has("detailUrl")) {
            detail.put("detailUrl", record.optString("linkUrl") + "/detail");
        }
        if (!detail.has("tickets")) {
            detail.put("tickets", new JSONArray());
        }
        if (!detail.has("recDishList")) {
            detail.put("recDishList", new JSONArray());
        }
        return detail;
    }

    /** Up to three products of a first-level type other than the one shown. */
    private static JSONArray related(Backend b, Backend.Request r, int type, String exceptId) throws JSONException {
        JSONArray kept = new JSONArray();
        JSONArray ofType = ofType(b.collection("products"), type);
        for (int i = 0; i < ofType.length() && kept.length() < 3; i++) {
            if (!ofType.getJSONObject(i).optString("id").equals(exceptId)) {
                kept.put(product(b, r, ofType.getJSONObject(i)));
            }
        }
        return kept;
    }

    // journeys

    /** The days of a route in day order. */
    private static List<JSONObject> sortedDays(Backend b, String routeId) throws JSONException {
        List<JSONObject> days = asList(b.filter(b.collection("routeDays"), "routeId", routeId));
        Collections.sort(days, Comparator.comparingInt(day -> day.optInt("dayId")));
        return days;
    }

    /** A route with a line per day: its number and the titles of its stops, joined with ">" as the app joins them. */
    private static JSONObject routeDetail(Backend b, JSONObject route) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject day : sortedDays(b, route.optString("id"))) {
            List<String> titles = new ArrayList<>();
            JSONArray stops = day.optJSONArray("routeList");
            for (int i = 0; stops != null && i < stops.length(); i++) {
                titles.add(stops.getJSONObject(i).optString("title"));
            }
            list.put(new JSONObject()
                    .put("id", day.getInt("id"))
                    .put("dayId", day.getInt("dayId"))
                    .put("dayStr", "Day " + day.getInt("dayId"))
                    .put("routeStr", String.join(">", titles)));
        }
        return Backend.ok(
                "routeId", route.getInt("id"),
                "imgUrl", route.optString("imgUrl"),
                "likeCount", route.optInt("likeCount"),
                "title", route.optString("title"),
                "userName", route.optString("userName"),
                "list", list);
    }
}
