package com.obrano.trip.backend;

/**
 * The eat, stay, shopping, tour and travel pages. Their tasks call endpoints that Routes and
 * CategoryRoutes already serve: the product list of a type or a path (ProductListTask2,
 * ProductListRequest, ProductTask), the must-eat dishes (MustEatListTask) and the bus stops
 * nearby (NearbyBusTask). The part's own records, the rental cars of the travel pages (product
 * type 401), come from ease.json.
 */
class EaseRoutes {

    static void register(final Backend b) {
        try {
            b.load("/ease.json");
        } catch (java.io.IOException e) {
            throw new IllegalStateException("ease.json", e);
        }
    }
}
