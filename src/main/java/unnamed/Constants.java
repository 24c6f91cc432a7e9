/*
 * Shared constants: server endpoint addresses made by appending paths to one base address, intent
 * extra keys, two mode values and flags that steer FragmentNavigator transitions. BaseFragment and
 * FragmentNavigator implement this interface so they can use the names unqualified.
 */
package unnamed;

/**
 * 常量定义
 */
public interface Constants {

    long DELAY_MS = 500;

    /**
     * Every endpoint below is this base plus a path, so changing the base moves all of them
     * together.
     */
    String BASE_API_URL = "http://v2.scenic-api.example/api_v4/";

    // 地图信息url
    String MAP_INFO_URL = BASE_API_URL + "Maps/get_map_info";

    // 标点信息
    String MARKER_TYPE_ICON_URL = BASE_API_URL + "Maps/get_marker_type_icon";

    // 获取标点类型
    String MARKER_NAME_TYPE_URL = BASE_API_URL + "Maps/getMarkerNameTypeForPacketByRid";

    // 更新自身坐标
    String UPDATE_GEO_URL = BASE_API_URL + "UserGroup/update_geo";

    // 活动URL
    String PLAY_BY_RID_URL = BASE_API_URL + "Maps/get_play_by_rid";

    // 集合点接口
    String ASSEMBLY_POINT_URL = BASE_API_URL + "UserGroup/set_assembly_point";

    String MARKER_ACTIVITY_URL = BASE_API_URL + "Maps/get_activity_marker";

    // 获得线路上景点信息
    String TRAVEL_LINE_SPOTS_URL = BASE_API_URL + "Maps/get_travel_line_spots";

    /**
     * Intent Extra Key
     */

    String EXTRA_SCENIC = "INTENT_KEY_SCENIC";
    String EXTRA_SPOT = "INTENT_KEY_SPOT";

    String EXTRA_SPOT_ID = "KEY_INTENT_SPOT_ID";
    String EXTRA_SCENIC_ID = "KEY_INTENT_SCENIC_ID";

    String EXTRA_SCENIC_CODE = "INTENT_SCENIC_CODE";          //Extra 景区码

    String EXTRA_SCENIC_NAME = "KEY_INTENT_SCENIC_NAME";      //Extra 景区名称

    String EXTRA_SCENIC_TYPE = "KEY_INTENT_SCENIC_TYPE";              //extra 景区类型

    // 线路跳转地图界面
    String EXTRA_JMAP_LINE = "INTENT_JMAP_LINE";
    String EXTRA_JMAP_LINE_NAME = "INTENT_JMAP_LINE_NAME";
    String EXTRA_JMAP_NAVI_SPOT_ID = "INTENT_JMAP_NAVI_SPOT_ID";

    String EXTRA_SYNC_PUBLISH = "KEY_INTENT_SYNC_PUBLISH"; //Extra 同步发布

    /**
     * Extra mode type
     */
    int MODE_PRIMARY = 1;
    int MODE_SECONDARY = 2;


    // 打开WebView的extra相关参数
    String EXTRA_WEB_URL = "INTENT_WEB_VIEW_LOAD_URL";
    String EXTRA_WEB_TEXT = "INTENT_WEB_VIEW_LOAD_TEXT";
    String EXTRA_WEB_TITLE = "INTENT_WEB_VIEW_LOAD_TITLE";
    String EXTRA_WEB_IS_TICKET = "INTENT_WEB_VIEW_IS_TICKET";



    /**
     * Fragment跳转控制参数
     */
    String ANIMATION_ENABLED_KEY = "enable_fragment_animation";

    /**
     * When true in a fragment's arguments, startFragment hides every existing fragment and adds a
     * back stack entry, and popFragment shows the fragments beneath again on the way back.
     */
    String ONLY_HIDE_OTHERS_KEY = "only_hide_other_fragment";

    /**
     * switchToIntents writes false here for every fragment it creates.
     */
    String HIDE_FOOTER_KEY = "hide_footer_view";
}
