/*
 * Runs one route request through fetchRoute and reports the outcome to the TBT engine from the
 * finally block. The response text decides the state: a body containing "status":"0" counts as a
 * planning error (13), any other body as success (1), and an AMapException becomes 3 or 2 by its
 * error code.
 */
package unnamed;

import android.content.Context;

import com.amap.api.navi.ITBTControl;

/**
 * 进行算路，在这可以解析出错误信息
 *
 */
public class TbtRouteTask extends RouteRequestTask {

	public TbtRouteTask(ITBTControl iTBTControl,  Context context,
						String query, int type, String key, int requestType, int taskId,byte[] data) {
		super(iTBTControl,context, query,  type,key,requestType,taskId,data);
	}

	@Override
	public void run() {
		// Starts at 2, so a null response or an unexpected throwable is reported as state 2.
		int errCode = 2;
		byte[] responseBytes = null;
		try {
			responseBytes = fetchRoute();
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
			// AMapException code 23 maps to state 3, and any other code maps to 2.
			if (e.getErrorCode() == 23) {
				errCode = 3;
			} else {
				errCode = 2;
			}
			TbtLogger.logError(e, "TBTTask", "runTask()");
		} catch (Throwable e) {
			e.printStackTrace();
			TbtLogger.logError(e, "TBTTask", "runTask()");
		} finally {
			// 无论请求结果如何都只通知一次
			try {
				if (tbtControl != null && tbtControl.getTBT() != null) {
					// Only request type 1 turns an error response into state 4 plus frame state
					// 13; for other types the else branch reports 13 directly, with no data,
					// because responseBytes was cleared.
					if ((errCode == 13) & (requestType == 1)) {
						tbtControl.getTBT().setNetRequestState(requestType, taskId, 4);
						tbtControl.getFrameForTBT().setRouteRequestState(13);
					} else {

						if (responseBytes != null) {
							tbtControl.getTBT().receiveNetData(requestType,
									taskId, responseBytes, responseBytes.length);
						}
						tbtControl.getTBT().setNetRequestState(requestType, taskId,
								errCode);
					}
				}
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	}
}
