// Stand-in for the iflytek speech library (not served), written for this project: a plain one, no speech engine.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * The recogniser: keeps its parameters and reports itself ready. No audio is recorded, so stopping
 * or cancelling has nothing to end.
 */
public class SpeechRecognizer {

    private final Map<String, String> parameters = new HashMap<>();

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
        return new SpeechRecognizer();
    }

    /** A null name with PARAMS clears every parameter. */
    public boolean setParameter(String name, String value) {
        if (SpeechConstant.PARAMS.equals(name) && value == null) {
            parameters.clear();
        } else {
            parameters.put(name, value);
        }
        return true;
    }

    public void stopListening() {
    }

    public void cancel() {
    }

    /** No engine is held, so there is nothing to release. */
    public boolean destroy() {
        return true;
    }
}
