/*
 * Collects a feedback submission through setters and sends it as a POST body built in getParams.
 * Token, title, category, desc, contact and userName are always written. The business identifier,
 * attachment hashes and product fields are added only when set, so a product type or id of zero,
 * or an empty identifier, is never sent.
 */
package unnamed;

import android.text.TextUtils;

import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.AttachmentInfo;
import com.obrano.trip.base.vo.FeedBackVO;

import java.util.List;

import org.json.JSONObject;

public class FeedBackSubmitTask extends HttpJsonTask<FeedBackVO> {
	private String token;
	private String title;
	private int category;
	private String desc;
	private String contact;
	private String userName;
	private String businessIdentify;
	/**
	 * Only each item's md5 is read from this list.
	 */
	private List<AttachmentInfo> attachmentList;
	private int productType;
	private int productId;

	@Override
	public FeedBackVO parseData(JSONObject jo) {
		return parseResult(jo);
	}

	@Override
	public JSONObject getParams() {
		try {
			JSONObject jo = new JSONObject();
			// In org.json a null value passed to put removes the key, so unset string fields are
			// left out of the body.
			jo.put("token", token);
			jo.put("title", title);
			jo.put("category", category);
			jo.put("desc", desc);
			jo.put("contact", contact);
			jo.put("userName", userName);
			// TextUtils.isEmpty treats both null and "" as empty, so either one omits the key.
			if (!TextUtils.isEmpty(businessIdentify)) {
				jo.put("businessIdentify", businessIdentify);
			}
			// -- generate md5Hash
			if (attachmentList != null && attachmentList.size() > 0) {
				// Joins the attachments' md5 values in list order, with a comma before every one
				// but the first: three attachments hashed a, b and c give "a,b,c". A null or empty
				// list adds no md5Hash key.
				String md5Hash = "";
				int index = 0;
				for (AttachmentInfo attachmentInfo : attachmentList) {
					String md5 = attachmentInfo.getMd5();
					if (index != 0) {
						md5Hash += ",";
					}
					md5Hash += md5;
					index++;
				}
				jo.put("md5Hash", md5Hash);
			}
			// -- product information
			if (productType != 0) {
				// Zero is the field's default, so it also means not set; productId below follows
				// the same rule.
				jo.put("productType", productType);
			}
			if (productId != 0) {
				jo.put("productId", productId);
			}
			return jo;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public Method getMethod() {
		return Method.POST;
	}

	protected FeedBackVO parseResult(JSONObject jo) {
		return null;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getCategory() {
		return category;
	}

	public void setCategory(int category) {
		this.category = category;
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

	public void setBusinessIdentify(String businessIdentify) {
		this.businessIdentify = businessIdentify;
	}

	public void setAttachmentList(List<AttachmentInfo> attachmentList) {
		this.attachmentList = attachmentList;
	}

	public int getProductType() {
		return productType;
	}

	public void setProductType(int productType) {
		this.productType = productType;
	}

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	@Override
	public String getUrl() {
		return "http://trip-api.example:9090/app/api/user/feedback/submit";
	}
}
