package com.obrano.trip.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The start of the app: the welcome page's information (WelcomeTask: "welcome" {picUrl, adUrl,
 * guideList [{name, picUrl}]}, from main.json) and the first-run guide's picks (GuideSubmitRequest:
 * imei and selectedIds, kept in "guideSubmits"; fewer than two picks are refused).
 */
class MainRoutes {

    static final int FAILED = 1001;

    static void register(final Backend b) {
        try {
            b.load("/main.json");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        b.route("/app/api/welcome", r -> {
            JSONArray welcome = b.collection("welcome");
            return welcome.length() == 0 ? Backend.answer(FAILED, "无启动页信息")
                    : Backend.ok("welcome", welcome.getJSONObject(welcome.length() - 1));
        });
        b.route("/app/api/guide/submit", r -> {
            JSONArray ids = r.params.optJSONArray("selectedIds");
            if (ids == null || ids.length() < 2) {
                return Backend.answer(FAILED, "至少选择两项");
            }
            b.insert("guideSubmits", new JSONObject().put("imei", r.get("imei")).put("selectedIds", ids), "id");
            return Backend.ok();
        });
    }
}
