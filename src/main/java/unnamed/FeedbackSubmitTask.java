/*
 * POST task that submits a feedback entry with its contact details, target, hash, comment fields
 * and the token, with category fixed at 0. The response is mapped to FeedBackCommitVO.
 */
package unnamed;

import com.obrano.trip.TripApplication;
import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.FeedBackCommitVO;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackSubmitTask extends HttpJsonTask<FeedBackCommitVO> {

    private String remark;//备注
    private String desc;//反馈描述
    private String contact;//联系方式
    private String userName;//用户名
    private String target;
    private String md5Hash;
    /**
     * Boxed Integer, so it can be null until setId is called.
     */
    private Integer id;
    private String commentInfo;
    private String commentResult;

    @Override
    public FeedBackCommitVO parseData(JSONObject data) {
        return parseCommit(data);
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    public JSONObject getParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Any field that is still null, including the token, is dropped from the body because
            // Android's JSONObject removes a key whose value is null.
            jsonObject.put("token", TripApplication.getInstance().getToken());
            jsonObject.put("category", 0);
            jsonObject.put("desc",desc);
            jsonObject.put("contact",contact);
            jsonObject.put("userName",userName);
            jsonObject.put("target",target);
            jsonObject.put("md5Hash",md5Hash);
            // Example: with no setId call, id is null and no id key is sent; after setId(5), the
            // body has "id":5.
            jsonObject.put("id",id);
            jsonObject.put("commentInfo",commentInfo);
            jsonObject.put("commentResult",commentResult);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return jsonObject;
    }

    @Override
    public String getUrl() {
        return "http://app.trip.example:9090/app/api/user/feedback/submit";
    }

    protected FeedBackCommitVO parseCommit(JSONObject json) {
        return JsonUtils.fromJson(json.toString(), FeedBackCommitVO.class);
    }


    public int getId() {
        // Maps the unset null id to 0 so callers get a primitive value.
        return id == null ? 0 : id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCommentInfo() {
        return commentInfo;
    }

    /**
     * Stores the argument as commentResult, whatever the parameter is named.
     */
    public void setCommentResult(String page) {
        commentResult = page;
    }

    public String getCommentResult() {
        return commentResult;
    }

    public void setCommentInfo(String commentInfo) {
        this.commentInfo = commentInfo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getMd5Hash() {
        return md5Hash;
    }

    public void setMd5Hash(String md5Hash) {
        this.md5Hash = md5Hash;
    }
}
