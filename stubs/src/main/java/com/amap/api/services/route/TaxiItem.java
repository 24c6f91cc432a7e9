package com.amap.api.services.route;

import java.io.Serializable;

/*
 * Stand-in written for this project (the AMap route search SDK is not served).
 */
/** A taxi ride of a bus way (the stand-in's search plans none). */
public class TaxiItem implements Serializable {
}
