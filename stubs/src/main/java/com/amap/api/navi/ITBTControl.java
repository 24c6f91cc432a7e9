package com.amap.api.navi;

/*
 * Stand-in written for this project (the AMap navigation SDK is not served; navigation is a
 * device and a server that can not be had): plain, it guides nobody.
 */
/**
 * The navigation engine's route planners as the route request tasks reach them: the driving one
 * (TBT) and the walking one (WTBT), each with the frame that shows its state.
 */
public interface ITBTControl {

    interface TBT {
        void setNetRequestState(int requestType, int taskId, int state);

        void receiveNetData(int requestType, int taskId, byte[] data, int length);
    }

    interface Frame {
        void setRouteRequestState(int state);
    }

    TBT getTBT();

    TBT getWtbt();

    Frame getFrameForTBT();

    Frame getFrameForWTBT();
}
