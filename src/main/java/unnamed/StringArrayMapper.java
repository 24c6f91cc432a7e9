/*
 * Translates a string between two parallel string-array resources, pairing entries that share an
 * index, and caches the pairs for each array. lookupForward maps an origin entry to its target and
 * caches under the origin array id. lookupReverse maps back and caches under the target array id.
 * On a cache miss both arrays are read through the context set by init, and every pair is put into
 * the cached map.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 功能：<br>
 * 1. 查询XML中String[]中某字符串在另一个String[]中对应字符串<br>
 * 使用：<br>
 * 1. 支持正向查询lookupForward(int,int,String)和 逆向查询lookupReverse(int,int,String)<br>
 * 2. 在app启动时调用init(Context)<br>
 * <p>
 */
public class StringArrayMapper {

    private static StringArrayMapper instance = new StringArrayMapper();
    // 外层 key 为数组资源 id, 内层 map 为两个数组间的字符串对应关系
    private Map<Integer, Map<String, String>> forwardMap; // origin -> target, keyed by origin array id
    private Map<Integer, Map<String, String>> reverseMap; // target -> origin, keyed by target array id
    private Context context;

    private StringArrayMapper() {
        forwardMap = new HashMap<>();
        reverseMap = new HashMap<>();
    }

    public static StringArrayMapper getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    //TODO：根据业务需求，可以换成LruCache
    public String lookupForward(int originArrayResId, int targetArrayResId, String keyString) {
        try {
            Map<String, String> map;
            // Keyed by the origin id alone, so calls with the same origin but different targets
            // share one map, and a miss refills it with the newer target array.
            map = forwardMap.get(originArrayResId);
            if (map != null) {
                String target = map.get(keyString);
                // A stored empty string counts as a miss, the same as an absent key, and both
                // trigger a reload.
                if (!TextUtils.isEmpty(target)) {
                    return target;
                }
            }
            if (map == null) {
                map = new HashMap<>();
                forwardMap.put(originArrayResId, map);
            }
            String[] origins = context.getResources().getStringArray(originArrayResId);
            String[] targets = context.getResources().getStringArray(targetArrayResId);
            int length = origins.length;
            // Pairs by index while walking origins, so targets needs at least as many entries; a
            // shorter array throws inside the try and the call returns null. Duplicate origins
            // keep the last pairing. Example: origins {a, b} with targets {x, y} give a to x and b
            // to y, so looking up b returns y.
            for (int i = 0; i < length; i++) {
                map.put(origins[i], targets[i]);
            }
            // A key absent from the origin array returns null and forces a full reload on each
            // later lookup of it.
            return map.get(keyString);
        } catch (Exception e) {
            e.printStackTrace();
            // Also taken before init has run, since context is then null.
            return null;
        }
    }

    public String lookupReverse(int originArrayResId, int targetArrayResId, String valueString) {
        try {
            Map<String, String> map;
            map = reverseMap.get(targetArrayResId);
            if (map != null) {
                String origin = map.get(valueString);
                if (!TextUtils.isEmpty(origin)) {
                    return origin;
                }
            }
            if (map == null) {
                map = new HashMap<>();
                reverseMap.put(targetArrayResId, map);
            }
            String[] origins = context.getResources().getStringArray(originArrayResId);
            String[] targets = context.getResources().getStringArray(targetArrayResId);
            int length = origins.length;
            for (int i = 0; i < length; i++) {
                // Reverse pairs map target to origin, so with the arrays above y returns b;
                // duplicate targets keep the highest index.
                map.put(targets[i], origins[i]);
            }
            return map.get(valueString);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
