// Stand-in for the iflytek speech library (not served), written for this project: a plain one, no speech engine.
// As a device's microphone and speech service would, it hears what the host says: the system property
// speech.heard (e.g. mvn test -Dspeech.heard=...), read each time the dialog listens.
package com.iflytek.cloud.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The recognition dialog. Showing it listens: its listener gets the words of the system property
 * speech.heard as one last segment, or, with none given, one last segment that holds no words.
 */
public class RecognizerDialog {

    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    public void show() {
        final RecognizerDialogListener current = listener;
        if (current == null) {
            return;
        }
        final String heard = heard(System.getProperty("speech.heard", ""));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                current.onResult(new RecognizerResult(heard), true);
            }
        });
    }

    /** The segment of the words heard: {"sn":1,"ls":true,"ws":[{"cw":[{"w":words}]}]}, "ws" empty for none. */
    private static String heard(String words) {
        try {
            JSONArray ws = new JSONArray();
            if (!words.isEmpty()) {
                ws.put(new JSONObject().put("cw", new JSONArray().put(new JSONObject().put("w", words))));
            }
            return new JSONObject().put("sn", 1).put("ls", true).put("ws", ws).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
