/*
 * A mutable request holder: the setters store the given headers map, URL and body by reference,
 * and the overridden BaseRequest getters hand them back to whatever sends the request.
 */
package unnamed;

import java.util.Map;

/**
 * 路径规划请求参数
 *
 */
public class HttpRequest extends BaseRequest{

	Map<String, String> headers = null;
	/**
	 * No setter exists here, so getParams returns null unless code in this package assigns the
	 * field.
	 */
	Map<String, String> params = null;
	String url = "";
	byte[] body = null;

	/**
	 * 设置请求头
	 */
	public void setHeaders(Map<String, String> headers){
		this.headers = headers;
	}

	@Override
	public Map<String, String> getHeaders(){
		return headers;
	}



	@Override
	public Map<String, String> getParams(){
		return params;
	}

	@Override
	public String getUrl(){
		return url;
	}

	/**
	 * 设置URL
	 *
	 */
	public void setUrl(String url){
		this.url = url;
	}


	/**
	 * 设置POST请求Body
	 */
	public void setBody(byte[] body){
		this.body = body;
	}

	@Override
	public byte[] getBody(){
		return body;
	}

}
