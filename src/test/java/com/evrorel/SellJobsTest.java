/*
 * Drives the app's selling and shop screens end to end under Robolectric against a backend started
 * once for the class, then checks each result on screen and again through the backend's REST
 * calls. Each test signs in through Flows, moves through screens by taps and typed text, and waits
 * for views, rows or dialog messages with Ui.until or Flows.shows before it asserts anything.
 * Private helpers build the longer user paths (add-post with a simulated GPS fix, category choice,
 * photo attachment, statistics period) and small lookups over the view tree and the latest dialog.
 * Ui.current is the activity that all view lookups search, so any step that switches activities
 * must leave it on the right screen.
 */
package com.evrorel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CalendarView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evrorel.view.activities.AddPostActivity;
import com.opensooq.supernova.gligar.GligarPicker;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Calendar;
import java.util.UUID;

import javax.imageio.ImageIO;

/** Add an ad, change its price, delete it, my ads, boost an ad, edit my shop, shop admins, statistics. */
@RunWith(RobolectricTestRunner.class)
public class SellJobsTest {

    @BeforeClass
    public static void backend() {
        // Runs once for the whole class, so the seeded data, such as the ads found by "Camry" and
        // "Patrol" and the shop owner's account, is shared by every test; tests that create data
        // add tag() to names so repeated runs do not collide.
        Flows.backend();
    }

    @Test
    public void createsAnAdThroughAddPost() throws Exception {
        Flows.signedIn("Seller");
        // The assertion that follows relies on this fix: the city label is filled from the
        // location before any field is chosen.
        openAddPost(25.2048, 55.2708);
        assertTrue("city from the location", Flows.shows("Dubai > ", 10000));
        pickLaptop("HP");
        assertTrue("chosen field listed", Flows.shows("HP", 5000));
        addPhoto();
        addPhoto();
        ((ViewGroup) Flows.view(R.id.images_layout)).getChildAt(2).performClick();
        Ui.settle(100);
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's content view may be the ListView itself or a container whose first child is
        // the list, so both shapes are accepted.
        ListView items = menu instanceof ListView ? (ListView) menu : (ListView) ((ViewGroup) menu).getChildAt(0);
        items.performItemClick(null, 0, R.id.one); // the second photo is set as the main image
        Ui.settle(300);
        // Choosing to add another mobile number is what lets the mobile field below take a new
        // number.
        tap(R.id.add_post_add_anothert_mob_rb);
        Flows.type(R.id.mobile_editText, "+971509998877");
        String title = "Laptop " + tag();
        Flows.type(R.id.title_editText, title);
        Flows.type(R.id.description_editText, "Barely used, with charger");
        Flows.type(R.id.price_editText, "4200");
        Spinner currency = (Spinner) Flows.view(R.id.add_post_price_currency_spinner);
        // position throws if EUR is not in the spinner's adapter, so a missing currency fails here
        // instead of silently keeping index 0.
        currency.setSelection(position(currency, "EUR"));
        tap(R.id.add_post_city_layout);
        assertTrue(Flows.shows("Dubai", 10000));
        ((androidx.appcompat.widget.SearchView) Flows.view(R.id.select_city_search)).setQuery("Abu Dhabi", false);
        clickText("Al Reem");
        // City and district are joined with " > ", the same form the GPS-filled label was checked
        // against.
        assertEquals("Abu Dhabi > Al Reem", ((TextView) Flows.view(R.id.add_post_city_text)).getText().toString());
        tap(R.id.add_post_save_and_insert_ad);
        // Publishing goes through the backend, so the success dialog is polled for up to 15
        // seconds rather than read at once.
        assertTrue("server text", Ui.until(() -> "Your ad has been published".equals(message()), 15000));
        button(DialogInterface.BUTTON_POSITIVE);
        assertTrue("closed", Ui.current.isFinishing());
        // find takes the first listPosts hit; the random tag in the title keeps that hit the ad
        // made here.
        JSONObject ad = find(title);
        assertEquals(4200, ad.getInt("price"));
        assertEquals("EUR", ad.getString("currency_code"));
        String details = Flows.rest("getPostDetails", "{\"post_id\":" + ad.getInt("id") + "}");
        // The raw details must hold district and city as "district, city", the chosen brand as a
        // quoted value, and an uploaded file path.
        assertTrue(details, details.contains("Al Reem, Abu Dhabi") && details.contains("\"HP\"") && details.contains("/files/"));
        JSONArray images = new JSONObject(details).getJSONObject("body").getJSONArray("images");
        // Because the photo at index 1 was made the main image, the ad's list thumbnail must equal
        // that image's URL.
        assertEquals("main image", images.getJSONObject(1).getString("image_url"), ad.getJSONObject("post_image").getString("thumb_image_url"));
    }

    @Test
    public void changesTheOwnAdsPrice() throws Exception {
        String title = sellerWithAd();
        openMyAds();
        Flows.clickRow(R.id.my_ads_list, 0, R.id.post_item_change_post_price);
        // The price dialog is kept in a variable because the refusal below becomes the latest
        // dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        TextView price = d.findViewById(R.id.price_editText);
        price.setText("");
        // button() acts on the latest dialog, which at this point is still the price dialog.
        button(DialogInterface.BUTTON_POSITIVE);
        assertEquals("empty price refused", Ui.current.getString(R.string.enter_price), message());
        price.setText("750");
        Spinner currency = d.findViewById(R.id.currency_spinner);
        currency.setSelection(position(currency, "GBP"));
        ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The row shows price and currency code joined without a space.
        assertTrue("row updated", Flows.shows("750GBP", 10000));
        JSONObject ad = find(title);
        assertEquals(750, ad.getInt("price"));
        assertEquals("GBP", ad.getString("currency_code"));
    }

    @Test
    public void changingAPricelessAdsPriceAsksForOne() throws Exception {
        String token = Flows.token(Flows.signedIn("Owner"), Flows.PASSWORD);
        // The body has no price or currency key, so pressing OK without typing anything must yield
        // the enter-price refusal.
        Flows.restAs(token, "addPost", "{\"countryId\":1,\"title\":\"Driver " + tag() + "\",\"description\":\"Full time\",\"category_id\":4,"
                + "\"subcategory_id\":41,\"city_id\":101,\"subcategory_fields\":[{\"subcategory_field_id\":411,\"lov_field_id\":4101}],"
                + "\"post_images\":[{\"image\":\"/files/d.jpg\",\"is_main_image\":\"Y\"}]}");
        openMyAds();
        Flows.clickRow(R.id.my_ads_list, 0, R.id.post_item_change_post_price);
        button(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Ui.current.getString(R.string.enter_price), message());
    }

    @Test
    public void deletesAnOwnAd() throws Exception {
        String title = sellerWithAd();
        openMyAds();
        // The account owns only the ad sellerWithAd posted, so the list starts with exactly one
        // row.
        assertEquals(1, Flows.rows(R.id.my_ads_list));
        Flows.clickRow(R.id.my_ads_list, 0, R.id.post_item_delete_my_ad);
        button(DialogInterface.BUTTON_POSITIVE);
        // The row disappears only after the backend answers, hence the polling.
        assertTrue("row removed", Ui.until(() -> Flows.rows(R.id.my_ads_list) == 0, 10000));
        // A keyword search for the unique title confirms the ad is gone on the backend, not just
        // from the list.
        assertEquals(0, list("{\"keywords\":\"" + title + "\"}").length());
    }

    @Test
    public void showsMyActiveAndInactiveAds() throws Exception {
        String title = sellerWithAd();
        openMyAds();
        assertTrue(Flows.shows(title, 5000));
        assertTrue(Ui.screenTexts().contains(Ui.current.getString(R.string.active)));
        assertTrue(Ui.screenTexts().contains(Ui.current.getString(R.string.inactive)));
        // The pager's second page has its own list with the same id, so the list is looked up
        // inside that page's view.
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) Flows.view(R.id.my_ads_viewpager);
        assertEquals("no expired ads", 0, ((androidx.recyclerview.widget.RecyclerView) pager.getChildAt(1)
                .findViewById(R.id.my_ads_list)).getAdapter().getItemCount());
    }

    @Test
    public void showsFavouriteAndRecentlyViewedAdsFromTheProfile() throws Exception {
        String token = Flows.token(Flows.signedIn("Buyer"), Flows.PASSWORD);
        // Two seeded ads: one is favourited and the other marked as viewed through the buyer's
        // token, before the profile is opened.
        JSONObject fav = find("Camry"), seen = find("Patrol");
        Flows.restAs(token, "addPostToFavorites", "{\"post_id\":" + fav.getInt("id") + "}");
        Flows.restAs(token, "addPostToViewed", "{\"post_id\":" + seen.getInt("id") + "}");
        openProfile();
        Flows.click(R.id.profile_favorite_ads_text);
        assertTrue(Flows.shows(Ui.current.getString(R.string.favourite_ads), 5000));
        assertTrue(Ui.until(() -> Flows.rows(R.id.ads_list_recyclerview) == 1, 10000));
        assertTrue(Flows.shows(fav.getString("title"), 5000));
        // Going back and then waiting past the tap guard lets the next profile entry be tapped.
        Ui.current.onBackPressed();
        later();
        Flows.click(R.id.profile_recent_viewed_text);
        assertTrue(Flows.shows(Ui.current.getString(R.string.recently_viewed_ads), 5000));
        assertTrue(Flows.shows(seen.getString("title"), 10000));
    }

    @Test
    public void boostingAnAdBuysNothingWhilePlayBillingAnswersUnpaid() throws Exception {
        String title = sellerWithAd();
        openMyAds();
        Flows.clickRow(R.id.my_ads_list, 0, R.id.post_item_promote_my_ad);
        // The boost screen must list three post types before one is bought.
        assertTrue("post types", Ui.until(() -> Flows.rows(R.id.boost_list) == 3, 10000));
        assertTrue(Flows.shows("Golden ad: shown first in every list", 5000));
        // The first row's buy button leads to the payment screen for the golden package checked
        // above.
        Flows.clickRow(R.id.boost_list, 0, R.id.post_type_buy_btn);
        assertTrue(Ui.until(() -> Flows.view(R.id.payment_package_name) != null, 5000));
        assertEquals("Golden ad: shown first in every list", ((TextView) Flows.view(R.id.payment_package_name)).getText().toString());
        assertEquals("9.99", ((TextView) Flows.view(R.id.payment_package_price_total)).getText().toString());
        // Waiting two seconds lets the billing answer arrive; with nothing paid, the pay button
        // must stay hidden.
        Ui.settle(2000);
        assertFalse("no purchase offered", Flows.view(R.id.googlePlayPay).isShown());
        String details = Flows.rest("getPostDetails", "{\"post_id\":" + find(title).getInt("id") + "}");
        // An empty subscriptions array in the raw JSON shows no package was attached to the ad.
        assertTrue(details, details.contains("\"post_package_subscriptions\":[]"));
    }

    // Editing the shop I own
    @Test
    public void editsMyShop() throws Exception {
        shopOwner();
        shopAction(R.id.profile_shop_edit_btn);
        // The form loads the shop from the backend, so the test waits until the name field is
        // filled.
        assertTrue(Ui.until(() -> "Nour Motors".equals(text(R.id.shop_profile_shop_name_editText)), 10000));
        String more = " Open on Fridays " + tag();
        // The unique suffix is appended to the loaded text, so the saved text is the old text plus
        // a value the backend check can find.
        Flows.type(R.id.shop_profile_about_editText, text(R.id.shop_profile_about_editText) + more);
        tap(R.id.shop_profile_save_btn);
        // The save button leaving the screen is taken as the form having closed.
        assertTrue("form closed", Ui.until(() -> Flows.view(R.id.shop_profile_save_btn) == null, 10000));
        String shops = Flows.rest("listShops", "{\"search_keyword\":\"Nour Motors\"}");
        // Takes the digits after the first "id": key in the raw response; for a response starting
        // {"body":[{"id":7, it yields "7". The non-greedy .*? stops at the first match and (?s)
        // lets . cross newlines.
        String id = shops.replaceAll("(?s).*?\"id\":(\\d+).*", "$1");
        assertTrue(Flows.rest("getShopDetails", "{\"shop_id\":" + id + "}").contains(more));
    }

    // A new shop is checked by the stand-in, then waits for the paid shop membership
    @Test
    public void aNewShopStaysBehindThePaidMembership() throws Exception {
        Flows.signedIn("Founder");
        newShopForm("Nour Motors");
        // The backend refuses the seeded shop name in a dialog, and the form stays open so a new
        // name can be typed.
        assertTrue("name refused", Ui.until(() -> "This shop name is taken".equals(message()), 10000));
        button(DialogInterface.BUTTON_POSITIVE);
        String name = "Shop " + tag();
        Flows.type(R.id.shop_profile_shop_name_editText, name);
        tap(R.id.shop_profile_save_btn);
        assertTrue("payment screen", Ui.until(() -> Flows.view(R.id.payment_package_name) != null, 10000));
        assertEquals("Shop membership", text(R.id.payment_package_name));
        Ui.settle(2000);
        // Without a completed purchase the pay button stays hidden, and the shop search below must
        // not find the new name.
        assertFalse("no purchase offered", Flows.view(R.id.googlePlayPay).isShown());
        assertFalse("no shop without payment", Flows.rest("listShops", "{\"search_keyword\":\"" + name + "\"}").contains(name));
    }

    @Test
    public void listsShopAdminsAndAddsOne() throws Exception {
        shopOwner();
        shopAction(R.id.profile_shop_admins_btn);
        assertTrue(Ui.until(() -> Flows.view(R.id.shop_admins_list) != null, 5000));
        Ui.settle(1000);
        // The count is read first because the seeded shop may already have admins; the new one
        // must add exactly one row.
        int before = Flows.rows(R.id.shop_admins_list);
        Flows.click(R.id.shop_admins_add_admin);
        String email = "admin." + tag() + "@evrorel.test", last = tag();
        adminForm("Adam", last, email);
        assertTrue("admin listed", Ui.until(() -> Flows.rows(R.id.shop_admins_list) == before + 1, 10000));
        assertTrue(Flows.shows("Adam " + last, 5000));
        // Logging in with the password adminForm typed proves the admin account was created.
        assertTrue(Flows.rest("loginRegularUser", "{\"email\":\"" + email + "\",\"password\":\"Admin123\"}").contains("\"token\""));
    }

    @Test
    public void showsShopStatisticsForThePickedPeriod() throws Exception {
        // Requests one seeded ad's details before the owner signs in; the clicks count below is
        // then expected to be at least 1.
        Flows.rest("getPostDetails", "{\"post_id\":" + find("Camry").getInt("id") + "}");
        shopOwner();
        Flows.click(R.id.profile_stat_text);
        assertTrue(Ui.until(() -> Flows.view(R.id.statistics_tabLayout) != null, 5000));
        assertTrue(Ui.screenTexts().contains(Ui.current.getString(R.string.statistics_shop)));
        assertTrue("statistics", Ui.until(() -> Flows.view(R.id.shop_statistics_layout).isShown(), 10000));
        assertTrue(Integer.parseInt(text(R.id.statistics_posts_count)) >= 2);
        assertTrue(Integer.parseInt(text(R.id.statistics_post_clicks_count)) >= 1);
        // The period starts exactly a year ago and ends two days later, both in the past, so it is
        // accepted yet holds no clicks.
        Calendar from = Calendar.getInstance();
        from.add(Calendar.YEAR, -1);
        Calendar to = (Calendar) from.clone();
        to.add(Calendar.DAY_OF_MONTH, 2);
        pickPeriod(from, to);
        assertTrue("no clicks a year ago", Ui.until(() -> "0".equals(text(R.id.statistics_post_clicks_count)), 10000));
        // The posts count is still at least 2 after the period changes.
        assertTrue(Integer.parseInt(text(R.id.statistics_posts_count)) >= 2);
    }

    // The add-post form's refusals, in the order the code checks them
    @Test
    public void addPostRefusesEmptyRequiredFields() throws Exception {
        Flows.signedIn("Lacking");
        openAddPost(24.4539, 54.3773);
        // Choosing the current mobile on an account with no phone gives the first refusal, before
        // anything else is filled.
        tap(R.id.add_post_use_current_mob_rb);
        assertEquals(Ui.current.getString(R.string.do_not_have_phone_num), message());
        tap(R.id.add_post_save_and_insert_ad);
        assertEquals(Ui.current.getString(R.string.enter_what_to_advertise), message());
        pickLaptop("Dell");
        tap(R.id.add_post_save_and_insert_ad);
        assertEquals(Ui.current.getString(R.string.enter_title), message());
        Flows.type(R.id.title_editText, "Dell laptop");
        Flows.type(R.id.description_editText, "Fast");
        tap(R.id.add_post_save_and_insert_ad);
        assertEquals(Ui.current.getString(R.string.enter_price), message());
        Flows.type(R.id.price_editText, "300");
        // Waiting for the GPS city first means the city check passes, so the only refusal left is
        // the missing photo.
        assertTrue("city from the location", Flows.shows("Abu Dhabi > ", 10000));
        tap(R.id.add_post_save_and_insert_ad);
        assertEquals(Ui.current.getString(R.string.please_select_image), message());
    }

    // The admin form refused by the code, then by the stand-in
    @Test
    public void adminFormShowsRefusals() throws Exception {
        String owner = shopOwner();
        shopAction(R.id.profile_shop_admins_btn);
        Flows.click(R.id.shop_admins_add_admin);
        // The invalid address is refused by the app before any request is sent.
        adminForm("Eve", "Bad", "not-an-email");
        assertEquals(Ui.current.getString(R.string.enter_valid_email), message());
        // The shop owner's address passes the app's check and reaches the backend, which refuses
        // it as already registered.
        Flows.type(R.id.register_email_edittext, owner);
        tap(R.id.register_create_account_textview);
        assertTrue(Ui.until(() -> "This email is already registered".equals(message()), 10000));
    }

    // A period in the future is refused
    @Test
    public void statisticsRefuseAFuturePeriod() throws Exception {
        Flows.signedIn("Counter");
        openProfile();
        Flows.click(R.id.profile_stat_text);
        // The statistics layout may not exist yet, so it is checked for null before isShown.
        assertTrue(Ui.until(() -> Flows.view(R.id.shop_statistics_layout) != null && Flows.view(R.id.shop_statistics_layout).isShown(), 10000));
        assertEquals("0", text(R.id.statistics_posts_count));
        Calendar from = Calendar.getInstance(), to = Calendar.getInstance();
        // The period runs from today to three days ahead, so its end lies in the future.
        to.add(Calendar.DAY_OF_MONTH, 3);
        pickPeriod(from, to);
        assertEquals(Ui.current.getString(R.string.future_dates_not_allowed), message());
    }

    // ---- paths a user takes ----

    private static void openAddPost(double lat, double lng) {
        Context app = RuntimeEnvironment.getApplication();
        // The location permission is granted before the fix is simulated, so the add-post screen
        // can read it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        // The fix is delivered through the shadow LocationManager for the application context.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        // Waiting past the tap guard before tapping the bottom-bar button.
        later();
        Flows.click(R.id.bottomBar_add_post_radioButton);
        assertTrue(Ui.at(AddPostActivity.class, 10000));
    }

    /** Electronics › Laptops, then a brand from the field's list. */
    private static void pickLaptop(String brand) {
        tap(R.id.add_post_select_category_layout);
        expand("Electronics");
        clickText("Laptops");
        assertTrue("field values", Flows.shows(brand, 10000));
        clickText(brand);
        // The city row showing means the category's required fields have been answered.
        assertTrue("fields done", Ui.until(() -> Flows.view(R.id.add_post_city_layout).isShown(), 10000));
    }

    /** The picker's result as the system picker would deliver it: one image file. */
    private static void addPhoto() throws Exception {
        // Kept because tapping the add-photos row makes the picker the current activity.
        Activity add = Ui.current;
        int shown = ((ViewGroup) Flows.view(R.id.images_layout)).getChildCount();
        tap(R.id.add_post_add_photos_layout);
        Activity picker = Ui.current;
        assertTrue(picker instanceof GligarPicker.PickerActivity);
        // A 40 by 30 RGB PNG written to a temp file acts as the chosen photo; only its existence
        // matters.
        File png = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        // The picker is answered as the system content chooser would answer an ACTION_GET_CONTENT
        // request, with the file's URI.
        Intent get = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        shadowOf(picker).receiveResult(get, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The picker's own result code and intent are then passed to the add-post activity as the
        // result of launching the picker.
        shadowOf(add).receiveResult(new Intent(add, GligarPicker.PickerActivity.class),
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Ui.current is put back so later lookups search the add-post screen.
        Ui.current = add;
        Ui.settle(300);
        // Each photo adds exactly one child to the strip.
        assertEquals("photo shown", shown + 1, ((ViewGroup) Flows.view(R.id.images_layout)).getChildCount());
    }

    private static void openProfile() {
        later();
        Flows.click(R.id.bottomBar_profile_radioButton);
        // A non-empty user name shows the profile has loaded from the backend.
        assertTrue(Ui.until(() -> !text(R.id.profile_user_name).isEmpty(), 10000));
        later();
    }

    private static void openMyAds() {
        openProfile();
        Flows.click(R.id.profile_my_ads_text);
        assertTrue("my ads", Ui.until(() -> Flows.rows(R.id.my_ads_list) > 0, 10000));
    }

    /** A new signed-in account with one ad, posted from another device of the account; returns its title. */
    private static String sellerWithAd() throws Exception {
        String token = Flows.token(Flows.signedIn("Owner"), Flows.PASSWORD);
        String title = "Notebook " + tag();
        // The ad carries a price and currency so the price tests have values to change.
        Flows.restAs(token, "addPost", "{\"countryId\":1,\"title\":\"" + title + "\",\"description\":\"Like new\",\"category_id\":3,\"subcategory_id\":32,"
                + "\"price\":1000,\"currency_code\":\"USD\",\"city_id\":101,\"post_images\":[{\"image\":\"/files/n.jpg\",\"is_main_image\":\"Y\"}]}");
        return title;
    }

    private static String shopOwner() {
        // Signs in the seeded shop account; its profile must show the shop before any shop action
        // is used.
        Flows.signedIn("shop@evrorel.test", "Shop1234");
        openProfile();
        assertTrue(Flows.shows("Nour Motors", 10000));
        // Returns the owner's email so a test can reuse it as an address the backend already
        // knows.
        return "shop@evrorel.test";
    }

    private static void shopAction(int item) {
        Flows.click(R.id.profile_shop_actions_button);
        later();
        // The actions button opens a popup window; the requested item is found by id in its
        // content and clicked.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
        Ui.settle(500);
    }

    private static void adminForm(String first, String last, String email) {
        Flows.type(R.id.register_first_name_edittext, first);
        Flows.type(R.id.register_last_name_edittext, last);
        Flows.type(R.id.register_email_edittext, email);
        Flows.type(R.id.register_phone_edittext, "+971501112233");
        Flows.type(R.id.register_password_edittext, "Admin123");
        // Clicking opens the city suggestions; selecting and completing the first one fills the
        // city field.
        AutoCompleteTextView city = (AutoCompleteTextView) Flows.view(R.id.main_signup_city_text);
        city.performClick();
        Ui.settle(200);
        city.setListSelection(0);
        city.performCompletion();
        Flows.click(R.id.register_create_account_textview);
    }

    /** Profile › membership › upgrade › the shop membership › the add-shop form, filled and saved. */
    private static void newShopForm(String name) {
        openProfile();
        Flows.click(R.id.profile_membership_text);
        assertTrue(Ui.until(() -> Flows.view(R.id.mem_shops_upgrade_account) != null, 10000));
        Flows.click(R.id.mem_shops_upgrade_account);
        later();
        // Taps the row at index 2 of the upgrade list; 0 is passed where other calls give a child
        // view id.
        Flows.clickRow(R.id.upgrade_account_list, 2, 0);
        assertTrue(Ui.until(() -> Flows.view(R.id.shop_profile_save_btn) != null, 5000));
        Flows.type(R.id.shop_profile_shop_name_editText, name);
        Flows.type(R.id.shop_profile_address_editText, "Marina Walk, Dubai");
        Flows.type(R.id.shop_profile_phone_editText, "+971504445566");
        // A unique email is used each run so the form's other checks do not fail on a duplicate.
        Flows.type(R.id.shop_profile_email_editText, "shop." + tag() + "@evrorel.test");
        tap(R.id.shop_profile_save_btn);
    }

    /** Opens the page's calendar, taps the two days and OK. */
    private static void pickPeriod(Calendar from, Calendar to) {
        later();
        Flows.click(R.id.statistics_date_filter_btn);
        // The date filter opens a platform AlertDialog holding a CalendarView.
        android.app.AlertDialog d = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        CalendarView cal = find(d.getWindow().getDecorView(), CalendarView.class);
        // CalendarView keeps its listener in a private delegate, read here by reflection so it can
        // be called directly, the way a day tap would.
        Object delegate = ReflectionHelpers.getField(cal, "mDelegate");
        CalendarView.OnDateChangeListener tapped = ReflectionHelpers.getField(delegate, "mOnDateChangeListener");
        // From is given first, then to; Calendar.MONTH is zero-based, which the listener expects.
        for (Calendar c : new Calendar[] {from, to})
            tapped.onSelectedDayChange(cal, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.settle(300);
    }

    // ---- small helpers ----

    /** Lets more than the screens' double-tap guard (up to 2 s) pass. */
    private static void later() {
        // 2100 ms is 100 ms more than the 2 s guard, so the next tap counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
    }

    private static void tap(int id) {
        later();
        Flows.click(id);
    }

    private static int position(Spinner s, String item) {
        // Compares with equals, so an item must match the adapter's value exactly.
        for (int i = 0; i < s.getCount(); i++) if (item.equals(s.getItemAtPosition(i))) return i;
        throw new AssertionError(item);
    }

    private static String tag() {
        // The first six characters of a random UUID, such as "3f2a9c", are enough to keep titles,
        // names and emails distinct between runs.
        return UUID.randomUUID().toString().substring(0, 6);
    }

    private static String text(int id) {
        View v = Flows.view(id);
        // Returns "" for a missing view so polling lambdas can compare without null checks.
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    /** The message of the dialog shown last. */
    private static String message() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null when no dialog has been shown or the dialog has no standard message view; callers
        // compare with assertEquals or "x".equals(message()).
        TextView m = d == null ? null : d.findViewById(android.R.id.message);
        return m == null ? null : m.getText().toString();
    }

    private static void button(int which) {
        Dialog d = ShadowDialog.getLatestDialog();
        (d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getButton(which)
                : ((androidx.appcompat.app.AlertDialog) d).getButton(which)).performClick();
        Ui.settle(300);
    }

    /** Taps a group of the expandable list on screen by its title. */
    private static void expand(String group) {
        assertTrue(group, Flows.shows(group, 10000));
        ExpandableListView list = (ExpandableListView) Flows.view(R.id.expandableListView);
        // Only laid-out rows are scanned, so the group must be on screen; the adapter position is
        // the first visible position plus the child index.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.list_title) != null && group.equals(((TextView) row.findViewById(R.id.list_title)).getText().toString())) {
                list.performItemClick(row, list.getFirstVisiblePosition() + i, list.getItemIdAtPosition(list.getFirstVisiblePosition() + i));
                Ui.settle(300);
                return;
            }
        }
        throw new AssertionError("no group " + group);
    }

    /** Taps the row that shows this text (its nearest clickable view). */
    private static void clickText(String text) {
        assertTrue(text, Flows.shows(text, 10000));
        // findText searches children from last to first, so the match drawn on top wins over views
        // beneath it.
        View v = findText(Ui.current.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        Ui.settle(300);
    }

    private static View findText(View v, String text) {
        // isShown skips hidden views that carry the same text.
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static <T extends View> T find(View v, Class<T> cls) {
        // A depth-first search in child order; the first instance of the class found is returned.
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = find(((ViewGroup) v).getChildAt(i), cls);
                if (f != null) return f;
            }
        }
        return null;
    }

    // ---- the stand-in, asked as another device would ----

    private static JSONArray list(String body) throws Exception {
        // Reads the body array of a listPosts reply, queried the way another device would.
        return new JSONObject(Flows.rest("listPosts", body)).getJSONArray("body");
    }

    private static JSONObject find(String keywords) throws Exception {
        JSONArray l = list("{\"keywords\":\"" + keywords + "\"}");
        // Fails the test when no ad matches; otherwise the first hit is returned.
        assertTrue("ad " + keywords, l.length() > 0);
        return l.getJSONObject(0);
    }

}
