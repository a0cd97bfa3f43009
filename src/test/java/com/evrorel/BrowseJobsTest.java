/*
 * Robolectric tests that drive the app's home screen, lists, dialogs and filters, and check the
 * results both on screen and through the backend's REST calls. Each test signs in, moves through
 * the screens with the tab, tap and tapRow helpers, and then polls with Ui.until, because lists
 * fill asynchronously. Every view lookup goes through find, which searches the fragment stack from
 * the top down, so an id resolves to the screen the user currently sees. Tests that change server
 * state use freshly made accounts, so favourites, follows and viewed lists from one test do not
 * leak into another.
 */
package com.evrorel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evrorel.view.activities.BaseActivity;
import com.evrorel.view.activities.HomeActivity;
import com.evrorel.view.adapter.PostsAdapter;
import com.evrorel.view.fragments.SearchAppFragment;
import com.evrorel.view.fragments.main.PostDetailsFragment;
import com.evrorel.view.fragments.main.PostsFragment;
import com.evrorel.view.fragments.main.ShopDetailsFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Browsing the home tabs, lists, favourites, shops, calls, search, filters, sorting, city and recent searches. */
@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest {
    @BeforeClass
    public static void start() {
        // Runs once before all tests, so every test shares one backend and its fixture ads and
        // shops.
        Flows.backend();
    }

    /** The home feed fills with ads per category; tapping an ad opens its details. */
    @Test
    public void homeFeedPerCategoryOpensAnAd() {
        Flows.signedIn("Feed");
        // At least two category rows are needed, because the recycling check below binds adapter
        // positions 0 and 1.
        assertTrue(Ui.until(() -> rows(R.id.ads_main_recyclerview) > 1, 15000));
        assertTrue(Flows.shows("Vehicles", 1000) && Flows.shows("Toyota Camry 2021, low mileage", 1000));
        // A category row recycled for another category shows that category's ads.
        RecyclerView feed = (RecyclerView) find(R.id.ads_main_recyclerview);
        // Both holders use view type 0. "reused" is bound to row 0 and then rebound to row 1,
        // while "fresh" is only ever bound to row 1. If rebinding left row 0's inner ads in place,
        // the two first titles would differ.
        RecyclerView.ViewHolder reused = feed.getAdapter().createViewHolder(feed, 0), fresh = feed.getAdapter().createViewHolder(feed, 0);
        feed.getAdapter().bindViewHolder(reused, 0);
        String firstRowsAd = firstAdOfRow(reused);
        feed.getAdapter().bindViewHolder(reused, 1);
        feed.getAdapter().bindViewHolder(fresh, 1);
        // Rows 0 and 1 must start with different ads, or the equality check below would pass
        // without proving anything.
        assertFalse(firstRowsAd.equals(firstAdOfRow(fresh)));
        assertEquals(firstAdOfRow(fresh), firstAdOfRow(reused));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // the feed ignores taps in its first 4 s
        // Taps the first ad in the first horizontal list that find returns, clicking its item
        // layout rather than the row root.
        tapRow(R.id.ads_recycler_view_horizontal, 0, R.id.ads_category_item_layout);
        assertTrue(Ui.until(() -> top() instanceof PostDetailsFragment, 15000));
        assertTrue(topShows("Nissan Patrol 2019"));
    }

    /** The home banners come from the stand-in and a tap opens the link outside the app. */
    @Test
    public void bannerOpensItsLink() {
        Flows.signedIn("Banner");
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) find(R.id.ads_images_view_pager);
        assertTrue(Ui.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0, 15000));
        // findViewById returns the first image anywhere inside the pager. The loop climbs from it
        // to the page that is a direct child of the pager, and that page receives the click.
        View page = pager.findViewById(R.id.image);
        while (page.getParent() != pager) page = (View) page.getParent();
        page.performClick();
        // The shadow application records started activities; this pops the next one, and a null
        // result would fail on getAction.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(open.getDataString().startsWith("https://www.marketplace.example/"));
    }

    /** Categories → Vehicles → Cars lists the Cars ads only. */
    @Test
    public void categoryThenSubcategoryListsItsAds() {
        Flows.signedIn("Cats");
        openCars();
        assertTrue(listShows("Toyota Camry 2021, low mileage") && listShows("Nissan Patrol 2019"));
        assertFalse(listShows("iPhone 13, 128 GB"));
        // A rotation keeps the chosen category's subcategories.
        tapRow(R.id.categories_gridview, 0, R.id.list_item_category_layout);
        Ui.recreate();
        assertTrue(topShows("Motorcycles"));
    }

    /** List → grid → big views, and the next page loads when the list is scrolled to its end. */
    @Test
    public void viewsAndPaging() {
        // The random six-character suffix makes the word unique to this run, so only the 25 ads
        // posted below can match the search.
        String word = "Pager" + UUID.randomUUID().toString().substring(0, 6);
        String[] emails = new String[5];
        // Five accounts with five ads each give 25 ads. Ad n is titled "phone n" and priced 100 +
        // n, with n = a*5 + i; for example, a = 2 and i = 3 give "phone 13" at price 113.
        for (int a = 0; a < 5; a++) {
            emails[a] = ukAccount("Pager" + a);
            String token = Flows.token(emails[a], Flows.PASSWORD);
            for (int i = 0; i < 5; i++)
                Flows.restAs(token, "addPost", "{\"countryId\":3,\"title\":\"" + word + " phone " + (a * 5 + i) + "\",\"category_id\":3,\"subcategory_id\":31,"
                        + "\"price\":" + (100 + a * 5 + i) + ",\"city_id\":301,\"subcategory_fields\":[{\"subcategory_field_id\":311,\"lov_field_id\":3101},"
                        + "{\"subcategory_field_id\":312,\"lov_field_id\":3112}],\"post_images\":[{\"image\":\"/files/p.jpg\",\"is_main_image\":\"Y\"}]}");
        }
        // Signs in through the country picker, because the ads were posted with the same country
        // id 3 that ukAccount registers.
        signIn(emails[0], "United Kingdom");
        search(word);
        RecyclerView list = (RecyclerView) find(R.id.posts_recyclerview);
        // The first page may hold fewer ads than 25; this only checks that it does not exceed the
        // 25 that exist.
        assertTrue(list.getAdapter().getItemCount() <= 25);
        // Each tap on the view toggle changes the layout. Starting from the initial view, the
        // first tap gives a grid with adapter view type 3, and the second gives a linear list with
        // view type 2.
        tap(R.id.posts_filter_view_layout);
        Ui.settle(1200);
        assertTrue(list.getLayoutManager() instanceof androidx.recyclerview.widget.GridLayoutManager);
        assertEquals(3, ((PostsAdapter) list.getAdapter()).getViewTp());
        tap(R.id.posts_filter_view_layout);
        Ui.settle(1200);
        assertFalse(list.getLayoutManager() instanceof androidx.recyclerview.widget.GridLayoutManager);
        assertEquals(2, ((PostsAdapter) list.getAdapter()).getViewTp());
        // titles scrolls to every position, which reaches the end of the list and makes further
        // pages load. The wait ends once all 25 matching titles have been seen.
        assertTrue(Ui.until(() -> titles(R.id.posts_recyclerview).stream().filter(t -> t.startsWith(word)).count() == 25, 15000));
        assertTrue(listShows(word + " phone 0"));
    }

    /** A category's list shows its featured shops; a tap opens the shop. */
    @Test
    public void featuredShopsOpenTheShop() {
        Flows.signedIn("Featured");
        openCars();
        assertTrue(Ui.until(() -> rows(R.id.featured_shops_list) > 0, 15000));
        assertTrue(Ui.texts(find(R.id.featured_shops_list)).contains("Nour Motors"));
        tapRow(R.id.featured_shops_list, 0, R.id.featured_shop_follow);
        assertTrue(Ui.until(() -> Ui.texts(find(R.id.featured_shops_list)).contains("Following"), 10000));
        // Checks the follow on the server with the signed-in user's token; listShops reports
        // is_following for that caller.
        assertTrue(Flows.restAs(token(), "listShops", "{\"search_keyword\":\"Nour Motors\"}").contains("\"is_following\":\"Y\""));
        Ui.settle(1100);
        tapRow(R.id.featured_shops_list, 0, R.id.featured_shop_follow);
        // Unfollowing asks for confirmation in an AlertDialog, so the label only returns to the
        // plain follow text after the positive button is pressed.
        confirm();
        assertTrue(Ui.until(() -> Ui.texts(find(R.id.featured_shops_list)).contains("Follow"), 10000));
        // Ui.texts returns a list, so contains matches whole texts: the plain follow label and the
        // following label never match each other.
        assertFalse(Ui.texts(find(R.id.featured_shops_list)).contains("Following"));
        tapRow(R.id.featured_shops_list, 0, R.id.featured_shop);
        assertTrue(Ui.until(() -> top() instanceof ShopDetailsFragment, 15000));
        assertTrue(topShows("Nour Motors"));
    }

    /** Ads viewed on another device are listed under Viewed; removing one removes it on the stand-in. */
    @Test
    public void recentlyViewedAndRemove() {
        String email = Flows.account("Viewer");
        String token = Flows.token(email, Flows.PASSWORD);
        // The view is recorded through REST before signing in, so the Viewed tab must load it from
        // the server rather than from this session's browsing.
        Flows.restAs(token, "addPostToViewed", "{\"post_id\":" + postId("Nissan Patrol 2019") + "}");
        Flows.signedIn(email, Flows.PASSWORD);
        tab(3);
        assertTrue(Ui.until(() -> rows(R.id.viewed_main_recyclerview) > 0, 15000));
        assertTrue(titles(R.id.viewed_main_recyclerview).contains("Nissan Patrol 2019"));
        // Deletes the last row, which the wait above guarantees exists.
        tapRow(R.id.viewed_main_recyclerview, rows(R.id.viewed_main_recyclerview) - 1, R.id.post_item_delete_viewed);
        confirm();
        assertTrue(Ui.until(() -> !titles(R.id.viewed_main_recyclerview).contains("Nissan Patrol 2019"), 15000));
        // Queries with the same token as the app user, so this checks that user's own viewed list
        // on the server.
        assertFalse(Flows.restAs(token, "listPosts", "{\"my_viewed_posts\":\"Y\",\"page_number\":1,\"page_size\":24}").contains("Nissan Patrol"));
    }

    /** The Following tab lists the ads of the shop the user follows. */
    @Test
    public void followingsAds() {
        String email = Flows.account("Follower");
        // Follows the shop owner's user id, read from listShops, so the Following tab should list
        // only that shop's ads.
        Flows.restAs(Flows.token(email, Flows.PASSWORD), "follow", "{\"followee_id\":" + shopOwnerId() + "}");
        Flows.signedIn(email, Flows.PASSWORD);
        tab(4);
        assertTrue(Ui.until(() -> rows(R.id.following_main_recyclerview) > 0, 15000));
        List<String> texts = titles(R.id.following_main_recyclerview);
        assertTrue(texts.contains("Toyota Camry 2021, low mileage") && !texts.contains("iPhone 13, 128 GB"));
    }

    /** The heart adds an ad to favourites and, after a confirmation, removes it; the stand-in agrees. */
    @Test
    public void favouriteAddAndRemove() {
        Flows.signedIn("Fav");
        openCars();
        String token = token();
        // The row index is looked up once and reused for both taps, so the list must not reorder
        // between them.
        int row = rowOf("Nissan Patrol 2019");
        tapRow(R.id.posts_recyclerview, row, R.id.post_item_fav_layout);
        // favourites returns the raw JSON of the first favourites page, and the title is searched
        // as plain text in it.
        assertTrue(Ui.until(() -> favourites(token).contains("Nissan Patrol 2019"), 10000));
        Ui.settle(1200);
        tapRow(R.id.posts_recyclerview, row, R.id.post_item_fav_layout);
        confirm();
        assertTrue(Ui.until(() -> !favourites(token).contains("Nissan Patrol 2019"), 10000));
    }

    /** The Shops tab lists shops, a category filter re-queries, a tap opens the shop. */
    @Test
    public void shopsByCategory() {
        Flows.signedIn("Shops");
        tab(2);
        assertTrue(Ui.until(() -> rows(R.id.shops_recyclerview) > 0, 15000));
        assertTrue(Ui.texts(find(R.id.shops_recyclerview)).contains("Nour Motors"));
        tap(R.id.shops_cartegory_filter_img);
        // Category position 2 yields an empty shop list, and position 1 brings the fixture shop
        // back, so the filter is shown to re-query the server each time.
        tapRow(R.id.choose_categories_recyclerview, 2, R.id.category_item_layout);
        assertTrue(Ui.until(() -> rows(R.id.shops_recyclerview) == 0, 15000));
        tap(R.id.shops_cartegory_filter_img);
        tapRow(R.id.choose_categories_recyclerview, 1, R.id.category_item_layout);
        assertTrue(Ui.until(() -> rows(R.id.shops_recyclerview) > 0, 15000));
        tapRow(R.id.shops_recyclerview, 0, R.id.shop_item_relativelayout);
        assertTrue(Ui.until(() -> top() instanceof ShopDetailsFragment, 15000));
    }

    /** In another country the shop lists leave out the UAE shop. */
    @Test
    public void shopsOfOtherCountriesStayOut() {
        signIn(ukAccount("Abroad"), "United Kingdom");
        tab(2);
        // Waits only for the adapter to be set, not for rows, because the expected list may be
        // empty.
        assertTrue(Ui.until(() -> ((RecyclerView) find(R.id.shops_recyclerview)).getAdapter() != null, 15000));
        assertFalse(Ui.texts(find(R.id.shops_recyclerview)).contains("Nour Motors"));
    }

    /** Calling an advertiser asks for the phone permission, then opens the dialer and counts the call. */
    @Test
    public void callAdvertiser() {
        Flows.signedIn("Caller");
        // The statistics are read with the shop owner's own token, and total_calls is parsed by
        // field's regex.
        String shop = Flows.token("shop@evrorel.test", "Shop1234");
        int calls = Integer.parseInt(field(Flows.restAs(shop, "getShopStatistics", "{}"), "total_calls"));
        openCars();
        tapRow(R.id.posts_recyclerview, rowOf("Nissan Patrol 2019"), R.id.post_item_call_layout);
        HomeActivity home = (HomeActivity) Ui.current;
        // The shadow activity records the permission request without answering it. The test grants
        // the permission on the shadow application, then delivers the result by hand with the
        // recorded request code.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        home.onRequestPermissionsResult(shadowOf(home).getLastRequestedPermission().requestCode,
                new String[] {Manifest.permission.CALL_PHONE}, new int[] {PackageManager.PERMISSION_GRANTED});
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+971507654321", dial.getDataString());
        // The count must rise by exactly one, for example from 7 to 8; a second counted call would
        // keep the wait failing.
        assertTrue(Ui.until(() -> Integer.parseInt(field(Flows.restAs(shop, "getShopStatistics", "{}"), "total_calls")) == calls + 1, 10000));
    }

    /** A typed word offers suggestions; submitting it lists the matching ads and keeps it in latest searches. */
    @Test
    public void keywordSearchWithSuggestionsAndLatest() {
        Flows.signedIn("Searcher");
        tap(R.id.main_search_layout);
        SearchView sv = (SearchView) find(R.id.search_editttext);
        // Passing false only changes the text, so the suggestion list updates without submitting;
        // the call with true below submits the word.
        sv.setQuery("cam", false);
        Ui.settle(300);
        List<String> suggestions = Ui.texts(find(R.id.search_app_suggested_list));
        assertTrue(suggestions.toString(), suggestions.contains("Search for \"cam\""));
        sv.setQuery("camry", true);
        assertTrue(Ui.until(() -> top() instanceof PostsFragment && rows(R.id.posts_recyclerview) > 0, 15000));
        assertTrue(listShows("Toyota Camry 2021, low mileage"));
        assertFalse(listShows("Nissan Patrol 2019"));
        // Going back and reopening search must show the submitted word in the latest-searches
        // list, and no longer in the suggestions.
        Ui.current.onBackPressed();
        Ui.settle(500);
        tap(R.id.main_search_layout);
        assertTrue(Ui.until(() -> top() instanceof SearchAppFragment, 5000));
        assertTrue(Ui.texts(find(R.id.search_app_latest_list)).contains("camry"));
    }

    /** Filter by subcategory, two brands and a mileage range; the list reloads with the matching ad. */
    @Test
    public void filterBySubcategoryFieldsAndRange() {
        Flows.signedIn("Filter");
        openPostsTab();
        tap(R.id.posts_filter_filters_layout);
        tap(R.id.filter_category_layout);
        // The same position is tapped twice: once in the list that opens first, and once in the
        // list that the first tap leads to.
        tapRow(R.id.choose_categories_recyclerview, 1, R.id.category_item_layout);
        tapRow(R.id.choose_categories_recyclerview, 1, R.id.category_item_layout);
        // The range field appears only after the chosen subcategory's filter fields have loaded.
        assertTrue(Ui.until(() -> find(R.id.filter_from_text) != null, 15000));
        // Selects two option rows in the first filter list that find returns, the two brands of
        // the test's title.
        tapRow(R.id.filter_recyclerview, 1, R.id.filter_select_layout);
        tapRow(R.id.filter_recyclerview, 2, R.id.filter_select_layout);
        List<View> rows = new java.util.ArrayList<>();
        // find returns only the first match, so collect walks the whole fragment view tree;
        // rows.get(1) is then the second filter list in tree order.
        collect(top().getView(), R.id.filter_recyclerview, rows);
        assertEquals("the Model row: Any and all six models", 7, ((RecyclerView) rows.get(1)).getAdapter().getItemCount());
        // Chooses a city at position 2, then reopens the picker and chooses position 0 before the
        // filter is applied.
        tap(R.id.filter_city_layout);
        tapRow(R.id.choose_city_recyclerview, 2, R.id.city_item_layout);
        tap(R.id.choose_city_select);
        tap(R.id.filter_city_layout);
        tapRow(R.id.choose_city_recyclerview, 0, R.id.city_item_layout);
        tap(R.id.choose_city_select);
        ((TextView) find(R.id.filter_from_text)).setText("50000");
        tap(R.id.filter_apply_image);
        assertTrue(Ui.until(() -> top() instanceof PostsFragment && listShows("Nissan Patrol 2019"), 15000));
        assertFalse(listShows("Toyota Camry 2021, low mileage"));
        // Reopening the filter screen after it has been applied must load its fields again.
        tap(R.id.posts_filter_filters_layout);
        assertTrue("filter again", Ui.until(() -> find(R.id.filter_from_text) != null, 15000));
    }

    /** Sorting by lowest price puts the cheapest ad first. */
    @Test
    public void sortByPrice() {
        Flows.signedIn("Sorter");
        openCars();
        tap(R.id.posts_filter_sort_layout);
        // The sort options live in a dialog, so they are clicked on the latest dialog rather than
        // found through find.
        ShadowDialog.getLatestDialog().findViewById(R.id.sort_price_lowest).performClick();
        Ui.settle(1500);
        // firstTitle skips the empty strings that titles records for unbound rows.
        assertTrue(Ui.until(() -> firstTitle().equals("Toyota Camry 2021, low mileage"), 10000));
        Ui.settle(1200);
        tap(R.id.posts_filter_sort_layout);
        ShadowDialog.getLatestDialog().findViewById(R.id.sort_price_highest).performClick();
        assertTrue(Ui.until(() -> firstTitle().equals("Nissan Patrol 2019"), 10000));
    }

    /** "my location" picks the city of the device location; selecting it reloads the list for that city. */
    @Test
    public void changeCityByMyLocation() {
        Flows.signedIn("Mover");
        openPostsTab();
        tap(R.id.posts_filter_city_layout);
        tap(R.id.choose_city_location_layout);
        FragmentActivity a = (FragmentActivity) Ui.current;
        // The permission is granted on the shadow application before the result arrives, so a
        // later permission check by the app sees it as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) a.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(24.46);
        here.setLongitude(54.38);
        here.setTime(System.currentTimeMillis());
        // Gives the shadow LocationManager a GPS fix with the current time, which the app can read
        // once the permission result is delivered.
        shadowOf(lm).simulateLocation(here);
        a.onRequestPermissionsResult(shadowOf(a).getLastRequestedPermission().requestCode,
                new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {PackageManager.PERMISSION_GRANTED});
        Ui.settle(1500);
        tap(R.id.choose_city_select);
        // After selection, the city label must read "Abu Dhabi" and the list must reload with that
        // city's ads.
        assertTrue(Ui.until(() -> top() instanceof PostsFragment
                && "Abu Dhabi".equals(((TextView) find(R.id.posts_filter_city_text)).getText().toString()), 15000));
        assertTrue(Ui.until(() -> listShows("iPhone 13, 128 GB"), 10000));
        assertFalse(listShows("Nissan Patrol 2019"));
    }

    /** A search is kept as a recent search; tapping it in the profile runs it again. */
    @Test
    public void recentSearchRunsAgain() {
        Flows.signedIn("Recent");
        search("patrol");
        assertTrue(Ui.until(() -> listShows("Nissan Patrol 2019"), 15000));
        Flows.click(R.id.bottomBar_profile_radioButton);
        ((HomeActivity) Ui.current).backAll();
        Ui.settle(500);
        tap(R.id.profile_recent_searches_text);
        assertTrue(Ui.until(() -> rows(R.id.recent_search_list) > 0, 15000));
        tapRow(R.id.recent_search_list, 0, R.id.recent_search_item);
        assertTrue(Ui.until(() -> top() instanceof PostsFragment && listShows("Nissan Patrol 2019"), 15000));
        assertFalse(listShows("Toyota Camry 2021, low mileage"));
    }

    /** Rules: an empty search word is not submitted; a price range whose from is above to is refused with a message. */
    @Test
    public void refusedSearchAndPriceRange() {
        Flows.signedIn("Rules");
        tap(R.id.main_search_layout);
        ((SearchView) find(R.id.search_editttext)).setQuery("   ", true);
        Ui.settle(300);
        assertTrue(top() instanceof SearchAppFragment);
        Ui.current.onBackPressed();
        Ui.settle(500);
        openPostsTab();
        tap(R.id.posts_filter_filters_layout);
        ((TextView) find(R.id.price_from_text)).setText("500");
        ((TextView) find(R.id.price_to_text)).setText("100");
        tap(R.id.filter_apply_image);
        // dialogText reads the standard message view of the latest dialog.
        assertEquals("From must be less than To", dialogText());
    }

    /** Error path: removing a viewed ad that another device already removed shows the stand-in's refusal. */
    @Test
    public void refusedRemovalShowsTheMessage() {
        String email = Flows.account("Twice");
        String token = Flows.token(email, Flows.PASSWORD), post = "{\"post_id\":" + postId("iPhone 13, 128 GB") + "}";
        Flows.restAs(token, "addPostToViewed", post);
        Flows.signedIn(email, Flows.PASSWORD);
        tab(3);
        assertTrue(Ui.until(() -> titles(R.id.viewed_main_recyclerview).contains("iPhone 13, 128 GB"), 15000));
        // Removes the ad on the server after the app has listed it, so the app's own removal
        // request is refused and the row stays in the list.
        Flows.restAs(token, "removePostFromViewed", post);
        tapRow(R.id.viewed_main_recyclerview, titles(R.id.viewed_main_recyclerview).indexOf("iPhone 13, 128 GB"), R.id.post_item_delete_viewed);
        confirm();
        Ui.settle(1000);
        assertEquals("This ad is not in your viewed list", dialogText());
        assertTrue(titles(R.id.viewed_main_recyclerview).contains("iPhone 13, 128 GB"));
    }

    // ---- helpers ----

    /** Home → Categories tab → Vehicles → Cars. */
    private static void openCars() {
        // Waits for the first page of Cars ads, then lets 1.2 s of looper time pass before the
        // test continues.
        tab(1);
        tapRow(R.id.categories_gridview, 0, R.id.list_item_category_layout);
        tapRow(R.id.choose_categories_recyclerview, 1, R.id.category_item_layout);
        assertTrue(Ui.until(() -> top() instanceof PostsFragment && rows(R.id.posts_recyclerview) > 0, 15000));
        Ui.settle(1200);
    }

    /** Home → Categories tab → "All categories". */
    private static void openPostsTab() {
        tab(1);
        // "All categories" is taken to be the last cell of the grid.
        tapRow(R.id.categories_gridview, rows(R.id.categories_gridview) - 1, R.id.list_item_category_layout);
        assertTrue(Ui.until(() -> top() instanceof PostsFragment && rows(R.id.posts_recyclerview) > 0, 15000));
        Ui.settle(1200);
    }

    /**
     * Submits the word with setQuery(word, true). The wait fails unless at least one result row
     * appears.
     */
    private static void search(String word) {
        tap(R.id.main_search_layout);
        ((SearchView) find(R.id.search_editttext)).setQuery(word, true);
        assertTrue(Ui.until(() -> top() instanceof PostsFragment && rows(R.id.posts_recyclerview) > 0, 15000));
        Ui.settle(1200);
    }

    /**
     * getTabAt returns null for an index out of range, so a bad index fails here.
     */
    private static void tab(int i) {
        ((TabLayout) find(R.id.main_tab_layout)).getTabAt(i).select();
        Ui.settle(300);
    }

    /** The fragment shown on top of the others. */
    private static Fragment top() {
        // Returns null when no fragment is added. Callers that call getView() on the result then
        // fail.
        List<Fragment> fs = ((FragmentActivity) Ui.current).getSupportFragmentManager().getFragments();
        return fs.isEmpty() ? null : fs.get(fs.size() - 1);
    }

    /** A view of the topmost fragment that has it (the activity's otherwise). */
    private static View find(int id) {
        // Scans fragments from the last to the first, skips those without a view, and falls back
        // to the activity's own views. It returns null when the id is nowhere.
        List<Fragment> fs = ((FragmentActivity) Ui.current).getSupportFragmentManager().getFragments();
        for (int i = fs.size() - 1; i >= 0; i--) {
            View v = fs.get(i).getView() == null ? null : fs.get(i).getView().findViewById(id);
            if (v != null) return v;
        }
        return Ui.current.findViewById(id);
    }

    /**
     * Fails with a null pointer if find cannot locate the id.
     */
    private static void tap(int id) {
        find(id).performClick();
        Ui.settle(300);
    }

    /**
     * Collects depth-first in pre-order, so out keeps the views in layout-tree order.
     */
    private static void collect(View v, int id, List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), id, out);
    }

    private static int rows(int id) {
        View v = find(id);
        // Returns 0 when the view is missing, is not a RecyclerView, or has no adapter yet, so the
        // waits can poll before a list exists.
        return v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null ? ((RecyclerView) v).getAdapter().getItemCount() : 0;
    }

    private static void tapRow(int listId, int pos, int childId) {
        // Waits until the list has more than pos rows; for example, pos 3 needs at least 4. The
        // message names the list's resource entry.
        assertTrue("rows of " + Ui.current.getResources().getResourceEntryName(listId), Ui.until(() -> rows(listId) > pos, 10000));
        RecyclerView rv = (RecyclerView) find(listId);
        // Scrolling first makes sure a holder is bound for pos. A childId of 0 clicks the whole
        // row.
        rv.scrollToPosition(pos);
        Ui.settle(100);
        View row = rv.findViewHolderForAdapterPosition(pos).itemView;
        (childId == 0 ? row : row.findViewById(childId)).performClick();
        Ui.settle(300);
    }

    private static boolean topShows(String text) {
        return Ui.until(() -> top().getView() != null && Ui.texts(top().getView()).contains(text), 10000);
    }

    /** The title of the first ad in a feed row. */
    private static String firstAdOfRow(RecyclerView.ViewHolder row) {
        // Creates and binds its own holder for position 0 of the inner list rather than reading a
        // laid-out child, so it works on the detached holders made in the feed test.
        RecyclerView list = row.itemView.findViewById(R.id.ads_recycler_view_horizontal);
        RecyclerView.ViewHolder ad = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(ad, 0);
        return ((TextView) ad.itemView.findViewById(R.id.ads_category_item_desc1)).getText().toString();
    }

    private static boolean listShows(String text) {
        return titles(R.id.posts_recyclerview).contains(text);
    }

    /** The titles of all rows of a list of ads, scrolled through as a user would. */
    private static List<String> titles(int listId) {
        RecyclerView rv = (RecyclerView) find(listId);
        List<String> out = new java.util.ArrayList<>();
        // Adds one entry per adapter position, using an empty string where no holder or title view
        // exists, so indexes match adapter positions. The scroll to each position also triggers
        // paging at the end of the list.
        for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            Ui.settle(40);
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            TextView t = h == null ? null : h.itemView.findViewById(R.id.post_item_title);
            out.add(t == null ? "" : t.getText().toString());
        }
        return out;
    }

    private static int rowOf(String title) {
        // Fails the test with the missing title when it is not listed.
        int i = titles(R.id.posts_recyclerview).indexOf(title);
        assertTrue("no row " + title, i >= 0);
        return i;
    }

    private static String firstTitle() {
        for (String t : titles(R.id.posts_recyclerview)) if (!t.isEmpty()) return t;
        return "";
    }

    private static String dialogText() {
        Ui.settle(200);
        // Lets pending work run so the dialog is shown before its message view is read.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static void confirm() {
        Ui.settle(200);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.settle(300);
    }

    /** First start in the named country, then log in. */
    private static void signIn(String email, String country) {
        Ui.launch();
        assertTrue(Ui.at(com.evrorel.view.activities.CountriesActivity.class, 20000));
        assertTrue(Ui.until(() -> rows(R.id.countries_recyclerview) > 2, 10000));
        RecyclerView rv = (RecyclerView) find(R.id.countries_recyclerview);
        // The loop has no bound: it scrolls until a row contains the country. Past the last row no
        // holder exists, so an absent country ends in a null pointer.
        for (int i = 0; ; i++) {
            rv.scrollToPosition(i);
            Ui.settle(50);
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            if (Ui.texts(row).contains(country)) {
                row.findViewById(R.id.country_item_layout).performClick();
                break;
            }
        }
        Ui.settle(300);
        // The same list is then refilled with languages, and the wait holds until row 0 carries
        // the language layout before the first language is tapped.
        assertTrue(Ui.until(() -> rows(R.id.countries_recyclerview) > 0 && ((RecyclerView) find(R.id.countries_recyclerview))
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.language_item_layout) != null, 10000));
        tapRow(R.id.countries_recyclerview, 0, R.id.language_item_layout);
        assertTrue(Ui.at(com.evrorel.view.activities.MainActivity.class, 20000));
        Flows.logIn(email, Flows.PASSWORD);
        assertTrue(Ui.at(HomeActivity.class, 60000));
    }

    /** A verified account in the United Kingdom (country 3), made as another device would. */
    private static String ukAccount(String name) {
        // The random eight-character suffix keeps each run's accounts distinct.
        String email = name.toLowerCase() + "." + UUID.randomUUID().toString().substring(0, 8) + "@evrorel.test";
        Flows.rest("registerRegularUser", "{\"email\":\"" + email + "\",\"password\":\"" + Flows.PASSWORD
                + "\",\"firstname\":\"" + name + "\",\"lastname\":\"Tester\",\"country_id\":3}");
        // Polls for up to 5 s until a verification code is available for the email, then verifies
        // the account with it.
        assertTrue(Ui.until(() -> Flows.code(email) != null, 5000));
        Flows.rest("verifyEmail", "{\"email\":\"" + email + "\",\"verification_code\":\"" + Flows.code(email) + "\"}");
        return email;
    }

    private static String token() {
        // Works only once the current activity is a BaseActivity with a signed-in user.
        return ((BaseActivity) Ui.current).getCurrentUser().getToken();
    }

    private static String favourites(String token) {
        // Only the first page of 24 favourites is fetched, which is enough for the single ad these
        // tests add.
        return Flows.restAs(token, "listPosts", "{\"my_favourits\":\"Y\",\"page_number\":1,\"page_size\":24}");
    }

    private static String shopOwnerId() {
        // Queries without a token and takes the first user_id in the response.
        return field(Flows.restAs(null, "listShops", "{\"search_keyword\":\"Nour Motors\"}"), "user_id");
    }

    private static String postId(String title) {
        String list = Flows.restAs(null, "listPosts", "{\"keywords\":\"" + title + "\",\"page_number\":1,\"page_size\":24}");
        // Returns the first "id" key in the JSON text. "user_id" does not match, because the
        // pattern needs a quote right before the key.
        return field(list, "id");
    }

    private static String field(String json, String key) {
        // Matches the key, a colon and an optional quote, then captures up to the next quote,
        // comma or closing brace. For example, {"total_calls":7,...} gives "7", and
        // {"user_id":"42"} gives "42". The key is not escaped, so it must be a plain word.
        Matcher m = Pattern.compile("\"" + key + "\":\"?([^\",}]+)").matcher(json);
        assertTrue(key + " in " + json, m.find());
        return m.group(1);
    }
}
