package com.obrano.trip.backend;

/**
 * The product-category endpoints that Routes does not serve: the product list of one product type
 * with its category and sort terms (ProductListRequest, ProductHolderParser: "slider",
 * "categoryList", "orderList", "list"). The part's own records (more photos of a product, for its
 * paged photo grids) come from category.json.
 */
class CategoryRoutes {

    static void register(final Backend b) {
        try {
            b.load("/category.json");
        } catch (java.io.IOException e) {
            throw new IllegalStateException("category.json", e);
        }
        // products of a type: 0 all, a multiple of 100 a first-level type, else one sub-type;
        // narrowed by category, sorted by orderBy, paged by page and rows
        b.route("/app/api/product/list", r -> Routes.productHolder(b, r,
                Routes.ofType(b.collection("products"), r.getInt("productType", 0))));
    }
}
