/*
 * Same flow as the TBT task but reporting to getWtbt: request type 1 goes through fetchRoute and
 * 101 through fetchRidingRoute, and the response is classified by the same "status":"0" check.
 * Unlike the TBT task, an error response becomes state 4 for every request type, and responses of
 * ten bytes or fewer are reported as failures.
 */
package unnamed;

import android.content.Context;

import com.amap.api.navi.ITBTControl;

/**
 * 进行步行算路到，在这可以解析出错误信息
 * 
 */
public class WalkTbtRouteTask extends RouteRequestTask {
	public WalkTbtRouteTask(ITBTControl iTBTControl,  Context context,
			String query, int type, String key, int requestType, int taskId,byte[] data) {
		super(iTBTControl, context, query, type, key, requestType,taskId, data);
	}
	@Override
	public void run() {
		int errCode = 2;
		byte[] responseBytes = null;
		try {
			// Any other request type fetches nothing, so responseBytes stays null and state 2 is
			// reported.
			switch (requestType) {
			case 1:
				responseBytes = fetchRoute();
				break;
			case 101:
				responseBytes = fetchRidingRoute();
				break;
			}
			if (responseBytes != null) {
				String response = new String(responseBytes, "UTF-8");
				if (response.contains(("\"status\":\"0\""))) { // 路径规划请求有错误
					errCode = 13;
					responseBytes = null;
				} else {
					errCode = 1;
				}
			}
		} catch (com.amap.api.services.core.AMapException e) {
			// Only fetchRoute can reach this branch, because fetchRidingRoute catches AMapException itself.
			if (e.getErrorCode() == 23) {
				errCode = 3;
			} else {
				errCode = 2;
			}
			TbtLogger.logError(e, "WalkTBTTask", "runTask()");
		} catch (Throwable e) {
			e.printStackTrace();
			TbtLogger.logError(e, "WalkTBTTask", "runTask()");
		} finally {
			// 无论请求结果如何都只通知一次
			try {
				if (tbtControl != null && tbtControl.getWtbt() != null) {
					// No request type check here, unlike the TBT task, so error responses from
					// both 1 and 101 take this branch.
					if (errCode == 13) {
						tbtControl.getWtbt().setNetRequestState(
								requestType, taskId, 4);
						tbtControl.getFrameForWTBT().setRouteRequestState(13);
					} else if (responseBytes != null && responseBytes.length <= 10) {
						// 返回数据过短时按失败处理
						tbtControl.getWtbt().receiveNetData(requestType,
								taskId, new byte[1], 1);
						// Reached only after a success response, since the error paths leave
						// responseBytes null; e.g. an 8-byte body without "status":"0" had errCode
						// 1 but is reported as state 2 after a single zero byte.
						tbtControl.getWtbt().setNetRequestState(requestType,
								taskId, 2);
					} else {
						if (responseBytes != null) {
							tbtControl.getWtbt().receiveNetData(requestType,
									taskId, responseBytes, responseBytes.length);
						}
						tbtControl.getWtbt().setNetRequestState(requestType, taskId,
								errCode);
					}
				}
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	}
}
