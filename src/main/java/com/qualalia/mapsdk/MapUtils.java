/*
 * Finds an audio address for the spot nearest to a given position among the spots kept in
 * MapManager.mInfos, counting only spots closer than the given limit. Spots with missing or
 * unparseable coordinates are skipped, and any exception for one spot is logged so the loop goes
 * on.
 */
package com.qualalia.mapsdk;

import android.text.TextUtils;

import com.qualalia.mapsdk.entity.AudioInfo;
import com.qualalia.mapsdk.entity.SpotInfo;
import com.qualalia.mapsdk.util.L;
import com.qualalia.mapsdk.util.Utils;

import java.util.ArrayList;

public class MapUtils {
    private static final String TAG = "MapUtils";


    /**
     * Returns null when there is no spot list and an empty string when no spot qualifies; mode is
     * both the distance limit and the starting minimum.
     */
    public static String getAudioByLonLat(MapLonlat mapLonlat, int mode) {
        String audioUrl = "";
        Double distanceMin = (double) mode;
        ArrayList mInfos = MapManager.mInfos;
        if (mInfos == null) {
            return null;
        }
        L.d(TAG, "spot size:" + mInfos.size());
        for (int i = 0; i < mInfos.size(); i++) {
            // A spot lacking either coordinate string is passed over without being measured.
            if (TextUtils.isEmpty(((SpotInfo) mInfos.get(i)).getLng()) || TextUtils.isEmpty(((SpotInfo) mInfos.get(i)).getLat())) {
                continue;
            }
            try {
                Double s_Lng = Double.parseDouble(((SpotInfo) mInfos.get(i)).getLng());
                Double s_Lat = Double.parseDouble(((SpotInfo) mInfos.get(i)).getLat());
                Double distance = Utils.distance(
                        mapLonlat.getLongitude(),
                        mapLonlat.getLatitude(),
                        s_Lng,
                        s_Lat
                        );
                // Each spot closer than both the limit and the nearest so far lowers the minimum;
                // with mode 50, spots at 40 then 30 both qualify and the later one wins, while one
                // at 45 after them does not.
                if (distance < mode && distance <= distanceMin) {
                    try {
                        // The first AudioInfo's m3u8 address is taken, with its url as the
                        // fallback when that is empty.
                        if (((SpotInfo) mInfos.get(i)).getAudio() != null && ((SpotInfo) mInfos.get(i)).getAudio().size() != 0) {
                            audioUrl = ((AudioInfo) ((SpotInfo) mInfos.get(i)).getAudio().get(0)).getM3u8();
                            if (TextUtils.isEmpty(audioUrl)) {
                                audioUrl = ((AudioInfo) ((SpotInfo) mInfos.get(i)).getAudio().get(0)).getUrl();
                            }
                        }
                    } finally {
                        // the nearest distance is kept even when reading the audio fails
                        distanceMin = distance;
                    }
                }
                L.d(TAG, "distance:" + distance);
            } catch (Exception e) {
                L.e(TAG, "error:" + e.toString());
            }
        }
        return audioUrl;
    }
}
