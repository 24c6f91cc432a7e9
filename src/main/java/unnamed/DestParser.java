/*
 * Maps one JSON destination object to a DestVO by copying its name, static flag, request URL,
 * cover URL and node value through JsonUtils. A null input, or any exception thrown while reading
 * or setting, yields null.
 */
package unnamed;

import com.obrano.trip.base.vo.DestVO;

import org.json.JSONObject;

public class DestParser
{
    public static DestVO parseDest(JSONObject jsonObject)
    {
        if (jsonObject == null)
        {
            return null;
        }

        try
        {
            String name =  JsonUtils.getString(jsonObject,"name");
            boolean isStatic =  JsonUtils.getBoolean(jsonObject,"isStatic");
            String staticUrl =  JsonUtils.getString(jsonObject,"requestUrl");
            String coverUrl =  JsonUtils.getString(jsonObject,"coverUrl");
            int nodeValue = JsonUtils.getInt(jsonObject,"nodeValue");

            DestVO vo = new DestVO();
            vo.setName(name);
            vo.setStatic(isStatic);
            vo.setRequestUrl(staticUrl);
            vo.setCoverUrl(coverUrl);
            vo.setNodeValue(nodeValue);
            return vo;
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return null;
    }
}
