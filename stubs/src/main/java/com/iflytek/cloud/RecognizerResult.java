// Stand-in for the iflytek speech library (not served), written for this project: a plain one, no speech engine.
package com.iflytek.cloud;

/**
 * One segment of a recognition: JSON with "sn" (the segment's number), "ls" (true on the last
 * segment) and "ws" (the words: [{"cw": [{"w": "..."}]}]).
 */
public class RecognizerResult {

    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
