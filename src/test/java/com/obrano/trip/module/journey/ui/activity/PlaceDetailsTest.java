/*
 * Opens the detail screens for each kind of place the way the lists open them, with a ProductVO
 * that carries only an id and a title. It checks what each screen loads from the backend and
 * follows the links out of it: ticket pages, nearby hotels, photos, complaints and the map. The
 * favourite button needs a signed-in account and toggles a record in the collections store. Ids 1,
 * 3, 5, 6 and 7 are existing products; 999 has no record and drives the failure paths.
 */
package com.obrano.trip.module.journey.ui.activity;

import static com.obrano.trip.module.journey.JourneyScreens.click;
import static com.obrano.trip.module.journey.JourneyScreens.intent;
import static com.obrano.trip.module.journey.JourneyScreens.signInNew;
import static com.obrano.trip.module.journey.JourneyScreens.signOut;
import static com.obrano.trip.module.journey.JourneyScreens.start;
import static com.obrano.trip.module.journey.JourneyScreens.started;
import static com.obrano.trip.module.journey.JourneyScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.obrano.trip.ListScreens;
import com.obrano.trip.R;
import com.obrano.trip.backend.Backend;
import com.obrano.trip.base.vo.ProductVO;
import com.obrano.trip.module.category.ui.PhotoHomeActivity;
import com.obrano.trip.module.category.ui.SortShowActivity;
import com.obrano.trip.module.category.ui.SortWebFragment;
import com.obrano.trip.module.map.ui.activity.AMapFragment;
import com.obrano.trip.module.user.ui.activity.LoginActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/** The detail of a scenic spot, hotel, restaurant or hospital, its favourite and its map. */
@RunWith(RobolectricTestRunner.class)
public class PlaceDetailsTest {

    @Before
    public void setUp() throws Exception {
        // Starts the backend; products are read from it and are not inserted by these tests.
        Backend.start();
    }

    /** Opens a place's detail as the lists do, with the product they show. */
    private static <T extends android.app.Activity> T place(Class<T> type, int productId) throws Exception {
        // An id with no record, such as 999, still opens the screen with an empty title, so the
        // screen's own loading decides the failure.
        JSONObject record = Backend.start().find("products", "id", String.valueOf(productId));
        ProductVO product = new ProductVO();
        product.setId(productId);
        product.setTitle(record == null ? "" : record.getString("title"));
        return start(type, intent(type).putExtra("ProductVO", product));
    }

    @Test
    public void scenicSpotShowsItsFactsTicketsAndCommentLabels() throws Exception {
        ScenicDetailActivity activity = place(ScenicDetailActivity.class, 1);
        assertEquals("Coral Bay Scenic Area", text(activity, R.id.ll_title_area));
        assertEquals("1 Coral Bay Road, Bayside District", text(activity, R.id.tv_address));
        // The component area of this spot holds three child views.
        assertEquals(3, ((ViewGroup) activity.findViewById(R.id.fl_component_area)).getChildCount());
        RecyclerView tickets = (RecyclerView) activity.findViewById(R.id.rv_tickets);
        assertEquals("¥ 88", ListScreens.texts(tickets, R.id.tv_money).get(0));

        // a ticket is ordered on its own page, once signed in
        signInNew();
        // Once signed in, row 1's order button opens the ticket link, with its type=boat query, as
        // data_key_url; the web screen then hosts a SortWebFragment in its content view.
        ListScreens.row(tickets, 1).findViewById(R.id.btn_order).performClick();
        Intent page = started(activity, SortWebActivity.class);
        assertEquals("http://m.travel.example/ticket/1?type=boat", page.getStringExtra("data_key_url"));
        SortWebActivity web = start(SortWebActivity.class, page);
        assertTrue(web.getSupportFragmentManager().findFragmentById(R.id.content_view_ll) instanceof SortWebFragment);
    }

    @Test
    public void scenicSpotsNearbyHotelsOpenTheirDetailAndTheirSortedMoreList() throws Exception {
        ScenicDetailActivity activity = place(ScenicDetailActivity.class, 1);
        RecyclerView hotels = (RecyclerView) activity.findViewById(R.id.rv_hotel);
        assertEquals("Seaview Resort Hotel", ListScreens.texts(hotels, R.id.tv_name).get(0));
        // Row 0 of the nearby hotels is product 5, passed on as the ProductVO extra.
        ListScreens.row(hotels, 0).findViewById(R.id.ll_item).performClick();
        assertEquals(5, ((ProductVO) started(activity, HotelDetailActivity.class).getParcelableExtra("ProductVO")).getId());

        // The more link starts the sorted list screen, which is opened here with the intent the
        // detail built.
        click(activity.findViewById(R.id.tv_more_hotel));
        SortShowActivity more = start(SortShowActivity.class, started(activity, SortShowActivity.class));
        assertEquals("推荐", text(more, R.id.top_bar_title));
        RecyclerView list = (RecyclerView) more.findViewById(R.id.recycleView);
        // Both hotels are listed with Seaview first; the second row carries productType 302, which
        // the hotel detail receives.
        assertEquals(Arrays.asList("Seaview Resort Hotel", "Palm Garden Inn"), ListScreens.texts(list, R.id.list_title));
        ListScreens.click(list, 1);
        assertEquals(302, started(more, HotelDetailActivity.class).getIntExtra("productType", 0));
    }

    @Test
    public void unknownPlaceClosesWithAMessage() throws Exception {
        // Product 999 has no record, so loading fails: the screen finishes at once and shows the
        // failure toast.
        ScenicDetailActivity activity = place(ScenicDetailActivity.class, 999);
        assertTrue(activity.isFinishing());
        assertEquals("获取数据失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouriteAsksToSignInThenTogglesTheCollection() throws Exception {
        signOut();
        // Signed out, the favourite button starts sign-in. After signing in on the same screen,
        // one tap stores a collection record for the user and relabels the button, and a second
        // tap deletes the record, leaving no collections for that user.
        HotelDetailActivity activity = place(HotelDetailActivity.class, 6);
        click(activity.findViewById(R.id.tv_fav));
        started(activity, LoginActivity.class);

        JSONObject account = signInNew();
        click(activity.findViewById(R.id.tv_fav));
        assertEquals("取消收藏", text(activity, R.id.tv_fav));
        assertNotNull(Backend.start().find("collections", "userId", account.getString("userId")));
        click(activity.findViewById(R.id.tv_fav));
        assertEquals("加入收藏", text(activity, R.id.tv_fav));
        assertEquals(0, Backend.start().filter(Backend.start().collection("collections"), "userId",
                account.getString("userId")).length());

        // The complaint screen receives the place's title, Palm Garden Inn for product 6.
        click(activity.findViewById(R.id.fl_complaint));
        assertEquals("Palm Garden Inn", started(activity, ComplaintActivity.class).getStringExtra("title"));
    }

    @Test
    public void hotelShowsItsFacilitiesAndPoliciesAndItsPhotosByGuid() throws Exception {
        HotelDetailActivity activity = place(HotelDetailActivity.class, 5);
        // Hotel 5 shows three facility views and its pet policy with a label prefix.
        assertEquals(3, ((ViewGroup) activity.findViewById(R.id.activeFlow)).getChildCount());
        assertEquals("宠物:No pets", text(activity, R.id.textPet));
        // Opening the photos stores the hotel's guid in the trip_properties preferences; the test
        // checks that preference, not an intent extra.
        click(activity.findViewById(R.id.tv_photos));
        started(activity, PhotoHomeActivity.class);
        assertEquals("G-HO-0005", RuntimeEnvironment.getApplication()
                .getSharedPreferences("trip_properties", Context.MODE_PRIVATE).getString("guid", ""));
    }

    @Test
    public void restaurantShowsItsDishesAndUnfoldsItsIntroduction() throws Exception {
        RestaurantDetailActivity activity = place(RestaurantDetailActivity.class, 3);
        RecyclerView dishes = (RecyclerView) activity.findViewById(R.id.dish_rv);
        assertEquals("Steamed grouper", ListScreens.texts(dishes, R.id.tv_name).get(0));
        View intro = activity.findViewById(R.id.fl_expand);
        // The introduction starts hidden, and the more link shows it.
        assertEquals(View.GONE, intro.getVisibility());
        click(activity.findViewById(R.id.tv_more));
        assertEquals(View.VISIBLE, intro.getVisibility());
    }

    @Test
    public void restaurantWhoseDetailFailedOpensNeitherPhotosNorComments() throws Exception {
        // With no record, the restaurant finishes, and its photo and comment links start nothing
        // afterwards, which getNextStartedActivity returning null confirms.
        RestaurantDetailActivity activity = place(RestaurantDetailActivity.class, 999);
        assertTrue(activity.isFinishing());
        click(activity.findViewById(R.id.tv_photos));
        click(activity.findViewById(R.id.comment_ll));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void hospitalShowsItsKindAndPhoneAndOpensItsMap() throws Exception {
        HospitalDetailActivity activity = place(HospitalDetailActivity.class, 7);
        assertEquals("City People's Hospital", text(activity, R.id.tv_title));
        assertEquals("General hospital", text(activity, R.id.tv_type));
        assertEquals("0898-88000120", text(activity, R.id.tv_tel));
        // the share button hands on the hospital's own link
        assertEquals("http://m.travel.example/share/product/7", ReflectionHelpers.getField(activity, "shareUrl"));
        // The map button passes the coordinates as strings; the map screen then hosts an
        // AMapFragment in its fragment view.
        click(activity.findViewById(R.id.tv_look_map));
        Intent map = started(activity, AMapActivity.class);
        assertEquals("18.2520", map.getStringExtra("latitude"));

        AMapActivity mapActivity = start(AMapActivity.class, map);
        assertTrue(mapActivity.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof AMapFragment);
    }

    @Test
    public void mapWithoutCoordinatesClosesWithAMessage() throws Exception {
        // A latitude of "0" counts as missing, so the map screen finishes with the data-error
        // toast even though a longitude is given.
        AMapActivity activity = start(AMapActivity.class, intent(AMapActivity.class)
                .putExtra("latitude", "0").putExtra("longitude", "109.5"));
        assertTrue(activity.isFinishing());
        assertEquals("数据错误！", ShadowToast.getTextOfLatestToast());
    }
}
