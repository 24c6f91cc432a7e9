package com.amap.api.services.route;

import java.util.List;

/*
 * Stand-in written for this project (the AMap route search SDK is not served).
 */
/** A bus way: its steps, each a walk and/or a bus ride, with the walking and riding lengths and the fare. */
public class BusPath extends Path {

    private final List<BusStep> steps;
    private final float walkDistance;
    private final float busDistance;
    private final float cost;

    BusPath(List<BusStep> steps, float walkDistance, float busDistance, long duration, float cost) {
        super(walkDistance + busDistance, duration);
        this.steps = steps;
        this.walkDistance = walkDistance;
        this.busDistance = busDistance;
        this.cost = cost;
    }

    public List<BusStep> getSteps() {
        return steps;
    }

    public float getWalkDistance() {
        return walkDistance;
    }

    public float getBusDistance() {
        return busDistance;
    }

    /** 票价，元 */
    public float getCost() {
        return cost;
    }
}
