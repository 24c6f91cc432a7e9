/*
 * Turns a comment-list JSON reply into a CommentListVO. The top-level "label" is optional. Each
 * entry of "commentList" becomes a CommentListItemVO, and most of its fields are set only when
 * their keys are present. The total "counts" and the built list are attached only when commentList
 * exists. A JSONException aborts the parse and yields null.
 */
package unnamed;

import com.obrano.trip.base.vo.CommentListItemVO;
import com.obrano.trip.base.vo.CommentListVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentListParser {
    /**
     * A null result makes result.has throw NullPointerException, which the JSONException catch
     * does not handle.
     */
    public static CommentListVO parseCommentList(JSONObject result) {

        try {
            CommentListVO vo = new CommentListVO();
            List<CommentListItemVO> list = new ArrayList<>();
            // The has checks keep an absent key from throwing, because getString and getInt throw
            // on missing keys; the VO simply keeps its defaults.
            if (result.has("label")) {
                vo.setLabel(result.getString("label"));
            }

            if (result.has("commentList")) {
                JSONArray commentList = result.getJSONArray("commentList");
                JSONObject commentItemJSON = null;
                for (int i = 0; i < commentList.length(); i++) {
                    commentItemJSON = commentList.getJSONObject(i);
                    CommentListItemVO item = new CommentListItemVO();

                    if (commentItemJSON.has("counts")) {
                        item.setCounts(commentItemJSON.getInt("counts"));
                    }

                    if (commentItemJSON.has("author")) {
                        // The JSON key "author" fills the item's user name.
                        item.setUserName(commentItemJSON.getString("author"));
                    }

                    if (commentItemJSON.has("avatar")) {
                        item.setAvatar(commentItemJSON.getString("avatar"));
                    }

                    if (commentItemJSON.has("score")) {
                        item.setScore(JsonUtils.getInt(commentItemJSON, "score"));
                    }

                    if (commentItemJSON.has("comment")) {
                        item.setComment(commentItemJSON.getString("comment"));
                    }

                    if (commentItemJSON.has("publishTime")) {
                        item.setPublishTime(commentItemJSON.getString("publishTime"));
                    }

                    // Unlike its neighbours, imgUrls is set without a has check, so for a missing
                    // key the value is whatever JsonUtils.getString returns.
                    item.setImgUrls(JsonUtils.getString(commentItemJSON, "imgUrls"));


                    list.add(item);
                }
                // Set inside the commentList branch, so a reply without commentList leaves counts
                // and the list unset, even if it has a counts key.
                vo.setCounts(JsonUtils.getInt(result, "counts"));
                vo.setCommentList(list);
            }

            return vo;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }
}
