package com.obrano.trip.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The upgrade endpoint of the backend replacement: the newest version of the app for a platform
 * ("type", 0 Android) from the "appVersions" of upgrade.json, under "app"
 * as UpgradeParser reads it {versionCode, versionName, description, downloadUrl, forceUpgrade}.
 * With no version for the platform, the answer has no "app".
 */
class UpgradeRoutes {

    static void register(final Backend b) {
        try {
            b.load("/upgrade.json");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        b.route("/app/api/latest", r -> {
            JSONArray versions = b.filter(b.collection("appVersions"), "type", String.valueOf(r.getInt("type", 0)));
            JSONObject newest = null;
            for (int i = 0; i < versions.length(); i++) {
                JSONObject version = versions.getJSONObject(i);
                if (newest == null || version.optInt("versionCode") > newest.optInt("versionCode")) {
                    newest = version;
                }
            }
            return newest == null ? Backend.ok() : Backend.ok("app", newest);
        });
    }
}
