// Stand-in for the iflytek speech library (not served), written for this project: a plain one, no speech engine.
package com.iflytek.cloud;

/** An error of a speech session: a code and its description. */
public class SpeechError extends Exception {

    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** The description, with the code after it when asked. */
    public String getPlainDescription(boolean withCode) {
        return withCode ? getMessage() + "(错误码:" + errorCode + ")" : getMessage();
    }
}
