// Stand-in for the iflytek speech library (not served), written for this project: a plain one, no speech engine.
package com.iflytek.cloud;

/** Told when a recogniser or synthesiser is ready, with ErrorCode.SUCCESS or an error code. */
public interface InitListener {

    void onInit(int code);
}
