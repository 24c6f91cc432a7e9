// Stand-in for the iflytek speech library (not served), written for this project: a plain one, no speech engine.
package com.iflytek.cloud;

/** The result codes of the speech calls. */
public class ErrorCode {

    public static final int SUCCESS = 0;
}
