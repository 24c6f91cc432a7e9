package unnamed;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;

import java.util.List;

/**
 * 路线规划的显示文字：公交方案的标题和概要、距离、时长，以及搜索坐标到地图坐标的转换
 */
public class BusPathFormatter {

    private BusPathFormatter() {
    }

    /**
     * The lines ridden, in order, e.g. "1路 > 26路"; "步行" when the way has no ride.
     */
    public static String formatTitle(BusPath path) {
        StringBuilder sb = new StringBuilder();
        List<BusStep> steps = path.getSteps();
        for (int i = 0; steps != null && i < steps.size(); i++) {
            RouteBusLineItem line = steps.get(i).getBusLine();
            if (line == null) continue;
            if (sb.length() > 0) {
                sb.append(" > ");
            }
            sb.append(line.getBusLineName());
        }
        return sb.length() == 0 ? "步行" : sb.toString();
    }

    /**
     * Time, length and walk, e.g. "25分钟 | 5.2公里 | 步行600米".
     */
    public static String formatDetail(BusPath path) {
        return formatDuration((int) path.getDuration()) + " | " + formatDistance((int) path.getDistance())
                + " | 步行" + formatDistance((int) path.getWalkDistance());
    }

    /**
     * Metres below 1000 ("850米"), else kilometres with one decimal ("1.2公里").
     */
    public static String formatDistance(int metres) {
        if (metres < 1000) {
            return metres + "米";
        }
        return String.format(java.util.Locale.US, "%.1f公里", metres / 1000f);
    }

    /**
     * Seconds as hours and minutes: "1小时5分钟", "25分钟"; under a minute "1分钟".
     */
    public static String formatDuration(int seconds) {
        int minutes = Math.max(1, seconds / 60);
        if (minutes < 60) {
            return minutes + "分钟";
        }
        return minutes / 60 + "小时" + (minutes % 60 == 0 ? "" : minutes % 60 + "分钟");
    }

    /** A search point as a map point; null stays null. */
    public static LatLng toLatLng(LatLonPoint point) {
        return point == null ? null : new LatLng(point.getLatitude(), point.getLongitude());
    }
}
