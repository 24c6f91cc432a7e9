/*
 * Checks the category, ranking, product-list and must-eat tasks against a Backend started once for
 * the whole class. Each test subclasses a task so that its onSuccess stores the parsed value in a
 * one-slot array. run() executes the task and drives FragmentHost.settle() until the slot fills or
 * ten seconds pass. It then requires status code 1000 before returning the value. rank() and
 * products() fill in the paging and filter fields, and products() is called a second time with a
 * category taken from the first answer.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obrano.trip.FragmentHost;
import com.obrano.trip.backend.Backend;
import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.CategoryInVOs;
import com.obrano.trip.base.vo.CategoryItemInVOs;
import com.obrano.trip.base.vo.MustEatVO;
import com.obrano.trip.base.vo.ProductHolderVO;
import com.obrano.trip.base.vo.ProductVO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * What the category and product screens are handed: the category nodes and the entries of one,
 * the rankings, the product lists with their terms, and the must-eat dishes, each through its
 * task, the backend replacement and its parser.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductListTasksTest {

    /**
     * Started once for the class, not before each test, so every test here talks to the same
     * backend.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    /** Runs the task and returns what its onSuccess got. */
    @SuppressWarnings("unchecked")
    private static <T> T run(HttpJsonTask<T> task, final Object[] result) throws Exception {
        task.execute();
        // Ten-second deadline: if the callback never fires, the loop ends with slot zero still
        // null and the status check below runs anyway.
        long end = System.currentTimeMillis() + 10000;
        while (result[0] == null && System.currentTimeMillis() < end) {
            FragmentHost.settle();
        }
        // The status is checked after the wait, so a callback that runs with a status other than
        // 1000 still fails the test.
        assertEquals(1000, task.getStatusCode());
        return (T) result[0];
    }

    @Test
    public void nodeListHoldsTheSixCategoriesInOrderWithTheirEntries() throws Exception {
        final Object[] result = {null};
        CategoryInVOs nodes = run(new NodeListTask() {
            @Override
            public void onSuccess(CategoryInVOs data) {
                result[0] = data;
            }
        }, result);
        assertEquals(6, nodes.getResult().size());
        // Node values step by 100 in order: index 0 is 100 and index 5 is 600.
        for (int i = 0; i < 6; i++) {
            assertEquals((i + 1) * 100, nodes.getResult().get(i).getAppNodeValue());
        }
        List<CategoryInVOs.ChildList> play = nodes.getResult().get(0).getChildList();
        assertEquals("Scenic spots", play.get(0).getName());
        assertFalse(play.get(0).isStatic());
        // a static entry opens its url as a web page
        assertTrue(play.get(1).isStatic());
    }

    @Test
    public void categoryItemsAreThoseOfThePathOpened() throws Exception {
        final Object[] result = {null};
        CategoryItemTask task = new CategoryItemTask() {
            @Override
            public void onSuccess(CategoryItemInVOs data) {
                result[0] = data;
            }
        };
        task.setPath("/api/product/node/food");
        CategoryItemInVOs items = run(task, result);
        assertEquals(2, items.getRecordList().size());
        // This url is the path the must-eat test gives MustEatListTask.
        assertEquals("api/fooddish/list", items.getRecordList().get(0).getUrl());
        assertEquals("Restaurants", items.getRecordList().get(1).getName());
    }

    private static List<ProductVO> rank(int rankType, Integer productType) throws Exception {
        final Object[] result = {null};
        ProductRankTask task = new ProductRankTask() {
            @Override
            public void onSuccess(List<ProductVO> data) {
                result[0] = data;
            }
        };
        task.setRankType(rankType);
        // productType is an Integer so that rank() can pass null to rank across all types.
        task.setProductType(productType);
        task.setPage(1);
        task.setRows(10);
        return run(task, result);
    }

    @Test
    public void highScoreRanksBestFirstWithinTheType() throws Exception {
        List<ProductVO> all = rank(1, null);
        // Scores arrive as strings and are parsed as doubles; each must be no lower than the next
        // one, for example 4.8 and then 4.7.
        for (int i = 1; i < all.size(); i++) {
            assertTrue(Double.parseDouble(all.get(i - 1).getScore()) >= Double.parseDouble(all.get(i).getScore()));
        }
        // Type 300 narrows the ranking to two entries, the best-scored hotel first.
        List<ProductVO> stay = rank(1, 300);
        assertEquals(2, stay.size());
        assertEquals("Seaview Resort Hotel", stay.get(0).getTitle());
    }

    private static ProductHolderVO products(int productType, int category, int orderBy) throws Exception {
        final Object[] result = {null};
        ProductListRequest request = new ProductListRequest() {
            @Override
            public void onSuccess(ProductHolderVO data) {
                result[0] = data;
            }
        };
        request.setProductTypeId(productType);
        request.setCategory(category);
        request.setOrderBy(orderBy);
        request.setPage(1);
        request.setPageSize(10);
        return run(request, result);
    }

    @Test
    public void productListOfATypeComesWithItsTermsAndFollowsThem() throws Exception {
        ProductHolderVO play = products(100, 0, 0);
        assertEquals(2, play.getProductList().size());
        assertEquals(2, play.getCategoryList().size());
        assertEquals(3, play.getOrderList().size());
        // The category value is taken from the first answer's term list, not written into the
        // test, so the filter follows whatever the backend offers.
        ProductHolderVO park = products(100, play.getCategoryList().get(1).getCategory(), 0);
        assertEquals(1, park.getProductList().size());
        assertEquals("Tropical Rainforest Park", park.getProductList().get(0).getTitle());
        // order 1: best score first
        assertEquals("Coral Bay Scenic Area", products(100, 0, 1).getProductList().get(0).getTitle());
    }

    @Test
    public void productListOfAPathHoldsItsProducts() throws Exception {
        final Object[] result = {null};
        ProductListTask2 task = new ProductListTask2() {
            @Override
            public void onSuccess(ProductHolderVO data) {
                result[0] = data;
            }
        };
        // Paths here have no leading slash, the same form as the urls returned by the category
        // items.
        task.setApiPath("api/product/hotel/list");
        task.setPage(1);
        task.setRows(10);
        assertEquals(2, run(task, result).getProductList().size());
    }

    @Test
    public void mustEatDishesComeWithTheRestaurantsServingThem() throws Exception {
        final Object[] result = {null};
        MustEatListTask task = new MustEatListTask() {
            @Override
            public void onSuccess(List<MustEatVO> data) {
                result[0] = data;
            }
        };
        task.setApiPath("api/fooddish/list");
        List<MustEatVO> dishes = run(task, result);
        // Each dish carries the restaurants serving it, in the dish's own restaurant list.
        assertEquals(3, dishes.size());
        assertEquals("Steamed grouper", dishes.get(0).getTitle());
        assertEquals("Sunset Seafood House", dishes.get(0).getRestaurantList().get(0).getShopName());
    }
}
