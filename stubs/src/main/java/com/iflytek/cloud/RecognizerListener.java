// Stand-in for the iflytek speech library (not served), written for this project: a plain one, no speech engine.
package com.iflytek.cloud;

import android.os.Bundle;

/** Told of a recognition's progress and its results. */
public interface RecognizerListener {

    void onBeginOfSpeech();

    void onError(SpeechError error);

    void onEndOfSpeech();

    void onResult(RecognizerResult results, boolean isLast);

    void onVolumeChanged(int volume, byte[] data);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
