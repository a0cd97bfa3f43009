/*
 * End-to-end Robolectric tests of an ad's details screen, its gallery, similar ads, comments,
 * reports, sharing and following, plus user profiles and shop pages, run against the backend
 * process Flows starts before the class. Each test first builds its data through the REST
 * interface, using call, ad, reply and token as other accounts would, then signs a viewer in and
 * drives the screens. Reads and taps go through find, v, inWindows and press, which search every
 * window newest first and, inside the activity, the top fragment before anything underneath. The
 * results are checked both on screen and through further REST calls.
 */
package com.evrorel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evrorel.view.activities.ImageSliderActivity;
import com.evrorel.view.fragments.UserDetailsFragment;
import com.evrorel.view.fragments.main.PostDetailsFragment;
import com.evrorel.view.fragments.main.ShopDetailsFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** An ad's details, gallery, similar ads, comments, reports, share, follow, profiles and shops. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp") // a common phone height: the profile header leaves room for the user's ads
public class PostJobsTest {

    /**
     * Runs once before any test, so every helper here and every Flows call reaches the same
     * running backend.
     */
    @BeforeClass
    public static void start() {
        Flows.backend();
    }

    @Test
    public void viewAnAdsDetails() {
        String owner = Flows.account("Owner"), title = unique("Laptop");
        ad(owner, title);
        String me = Flows.signedIn("Viewer");
        // The two photos stored by ad give the "1/2" counter, and a price of 1500 with currency
        // AED shows as "1,500 AED " with a trailing space.
        assertTrue(Ui.texts(openAd(title).getView()).containsAll(Arrays.asList(title, "1,500 AED ", "Clean, with charger", "Brand", "HP", "Owner Tester", "1/2")));
        assertTrue(call("listPosts", "{\"my_viewed_posts\":\"Y\"}", token(me)).toString().contains(title));
        String token = token(me), favourites = "{\"my_favourits\":\"Y\"}";
        // The first heart tap adds a favourite; it is confirmed through the REST list of the
        // viewer's favourites rather than on screen.
        click(v(R.id.post_details_add_fav));
        assertTrue("favourite", Ui.until(() -> call("listPosts", favourites, token).toString().contains(title), 10000));
        click(v(R.id.post_details_add_fav));
        // The second heart tap opens a confirmation dialog; button1 is its positive button, tapped
        // at once without the one-second gap that press would wait.
        inWindows(android.R.id.button1).performClick(); // "Yes" at once after the heart
        assertTrue("no longer a favourite", Ui.until(() -> !call("listPosts", favourites, token).toString().contains(title), 10000));
    }

    @Test
    public void seeTheGalleryFullScreen() {
        String title = unique("Laptop");
        ad(Flows.account("Owner"), title);
        Flows.signedIn("Viewer");
        openAd(title);
        Activity home = Ui.current;
        ViewPager pager = (ViewPager) v(R.id.post_details_images_view_pager);
        // Among the pager's children, the one whose left edge equals the scroll offset is the page
        // currently shown, so only that image gets tapped.
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) click(pager.getChildAt(i));
        assertTrue(Ui.at(ImageSliderActivity.class, 5000));
        assertEquals("1/2", text(R.id.post_details_images_num));
        ((ViewPager) Flows.view(R.id.images_pager)).setCurrentItem(1);
        assertEquals("2/2", text(R.id.post_details_images_num));
        Ui.current.onBackPressed();
        // Robolectric does not hand a finished activity's result back on its own, so the slider's
        // result code and intent are delivered to the home activity by hand, and Ui.current is
        // pointed back at it.
        shadowOf(home).receiveResult(Ui.current.getIntent(), shadowOf(Ui.current).getResultCode(), shadowOf(Ui.current).getResultIntent());
        Ui.current = home;
        Ui.settle(300);
        // Moving to page 1 in the slider carries over to the details pager, so the counter reads
        // "2/2" after returning.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/2", text(R.id.post_details_images_num));
    }

    @Test
    public void seeSimilarAdsMoreAndLess() {
        String a = Flows.account("Owner"), b = Flows.account("Second"), c = Flows.account("Third"), title = unique("Laptop");
        // Spreads ten extra ads over three owners: i 0–3 go to a (four ads), i 4–8 to b (five),
        // and i 9 to c (one).
        for (int i = 0; i < 10; i++) ad(i < 4 ? a : i < 9 ? b : c, unique("Laptop"));
        ad(a, title);
        Flows.signedIn("Viewer");
        openAd(title);
        assertTrue(Ui.until(() -> rows(R.id.post_details_similar_ads_view) == 9, 5000));
        click(v(R.id.post_details_view_more_ads_layout));
        // Viewing more grows the similar-ads list past the nine shown at first; viewing less
        // returns it to exactly nine.
        assertTrue(rows(R.id.post_details_similar_ads_view) > 9);
        click(v(R.id.post_details_view_less_ads_layout));
        assertEquals(9, rows(R.id.post_details_similar_ads_view));
        Fragment first = top();
        Flows.clickRow(R.id.post_details_similar_ads_view, 0, R.id.similar_ad_item_layout);
        // A tap on a similar ad must push a different PostDetailsFragment on top, not refresh the
        // one first opened.
        assertTrue("another ad's details", Ui.until(() -> top() != first && top() instanceof PostDetailsFragment, 5000));
    }

    @Test
    public void readCommentsMoreAndLess() {
        String owner = Flows.account("Owner"), title = unique("Laptop");
        int id = ad(owner, title);
        String other = token(Flows.account("Asker"));
        for (String c : new String[] {"First?", "Second?", "Third?", "Fourth?"})
            call("submitComment", "{\"post_id\":" + id + ",\"comment\":\"" + c + "\"}", other);
        reply(owner, id, "First?", "Yes, still for sale");
        Flows.signedIn("Viewer");
        openAd(title);
        assertTrue(Flows.shows("4 comments", 5000));
        assertEquals(3, rows(R.id.post_details_comments_list));
        click(v(R.id.post_details_view_more_comments_layout));
        assertEquals(4, rows(R.id.post_details_comments_list));
        // The owner's reply to the first comment becomes visible once the list is expanded.
        assertTrue(Flows.shows("Yes, still for sale", 2000));
        click(v(R.id.post_details_view_less_comments_layout));
        assertEquals(3, rows(R.id.post_details_comments_list));
    }

    @Test
    public void postACommentOnAnAd() {
        String title = unique("Laptop");
        int id = ad(Flows.account("Owner"), title);
        Flows.signedIn("Viewer");
        openAd(title);
        // Spaces around the text test trimming: the screen and the stored comment must both hold
        // the text without them.
        Flows.type(R.id.post_details_comment_edittext, "  Is it still available?  ");
        click(v(R.id.post_details_comment_send_txt));
        assertTrue(Flows.shows("1 comments", 5000));
        assertTrue(find("Is it still available?") != null);
        assertTrue(comments(id).toString().contains("\"comment\":\"Is it still available?\""));
    }

    @Test
    public void replyToAComment() {
        String title = unique("Laptop");
        int id = ad(Flows.account("Owner"), title);
        call("submitComment", "{\"post_id\":" + id + ",\"comment\":\"Any scratches?\"}", token(Flows.account("Asker")));
        Flows.signedIn("Viewer");
        openAd(title);
        Flows.clickRow(R.id.post_details_comments_list, 0, R.id.post_comment_reply_layout);
        ((TextView) inWindows(R.id.input)).setText("I wondered too");
        tap("OK");
        assertTrue(Flows.shows("I wondered too", 5000));
        assertTrue(comments(id).toString().contains("\"reply\":\"I wondered too\""));
    }

    @Test
    public void deleteOwnCommentAndReply() {
        String owner = Flows.account("Owner"), title = unique("Laptop");
        int id = ad(owner, title);
        call("submitComment", "{\"post_id\":" + id + ",\"comment\":\"Price?\"}", token(owner));
        String me = Flows.signedIn("Viewer");
        call("submitComment", "{\"post_id\":" + id + ",\"comment\":\"Mine to delete\"}", token(me));
        // The viewer's reply sits under the owner's comment, so both of the viewer's own items can
        // be deleted while the owner's comment remains.
        reply(me, id, "Price?", "My reply to delete");
        openAd(title);
        click(inRow("My reply to delete", R.id.post_comment_delete_layout));
        tap("Yes");
        assertTrue(Ui.until(() -> find("My reply to delete") == null, 5000));
        click(inRow("Mine to delete", R.id.post_comment_delete_layout));
        tap("Yes");
        assertTrue(Ui.until(() -> find("Mine to delete") == null, 5000));
        // After both deletions only the owner's comment row is left, and the backend's list no
        // longer holds either deleted text.
        assertEquals(1, rows(R.id.post_details_comments_list));
        String left = comments(id).toString();
        assertFalse(left.contains("Mine to delete") || left.contains("My reply to delete"));
    }

    @Test
    public void reportAnAdACommentAndAReply() {
        String title = unique("Laptop"), spammer = Flows.account("Spammer");
        int id = ad(Flows.account("Owner"), title);
        call("submitComment", "{\"post_id\":" + id + ",\"comment\":\"Cheap!\"}", token(spammer));
        reply(spammer, id, "Cheap!", "Buy mine instead");
        Flows.signedIn("Viewer");
        openAd(title);
        click(v(R.id.post_details_menu));
        tap("Report ad");
        // Each report dialog is found by its own title, so the three reports on the ad, the
        // comment and the reply are told apart.
        report("Report ad", "Already sold");
        click(inRow("Cheap!", R.id.post_comment_report));
        tap("Report");
        report("Report comment", "Spam");
        click(inRow("Buy mine instead", R.id.post_comment_report));
        tap("Report");
        report("Report reply", "Offensive language");
    }

    @Test
    public void shareAnAdsLink() {
        String title = unique("Laptop");
        int id = ad(Flows.account("Owner"), title);
        Flows.signedIn("Viewer");
        openAd(title);
        // Uses press without the settle in click, then reads the next started activity, which is
        // the chooser wrapping an ACTION_SEND.
        press(v(R.id.post_details_share));
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The link ends with the title lowercased, spaces turned into dashes, then the id: "Laptop
        // 3f2a9c1e" with id 7 ends in "laptop-3f2a9c1e/7".
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nhttps://www.marketplace.example/ad/" + title.toLowerCase().replace(' ', '-') + "/" + id));
    }

    @Test
    public void followAndUnfollowTheOwner() {
        String title = unique("Laptop");
        ad(Flows.account("Followed"), title);
        String me = Flows.signedIn("Viewer");
        openAd(title);
        click(v(R.id.post_details_follow_layout));
        assertTrue(Ui.until(() -> text(R.id.post_detail_follow_text).equals("Following"), 5000));
        assertTrue(call("listFollowees", "{}", token(me)).toString().contains("Followed Tester"));
        click(v(R.id.post_details_follow_layout));
        // Unfollowing asks for confirmation; "Yes" has to be tapped before the label returns to
        // "Follow".
        tap("Yes");
        assertTrue(Ui.until(() -> text(R.id.post_detail_follow_text).equals("Follow"), 5000));
        assertFalse(call("listFollowees", "{}", token(me)).toString().contains("Followed Tester"));
    }

    @Test
    public void viewAnotherUsersProfileAndAdsAndReportTheUser() {
        String owner = Flows.account("Seller"), title = unique("Laptop"), second = unique("Laptop");
        // The second ad is stored first, so the profile's ad list must show both, giving two rows.
        ad(owner, second);
        ad(owner, title);
        Flows.signedIn("Viewer");
        openAd(title);
        click(v(R.id.user_details_layout));
        assertTrue(Ui.until(() -> top() instanceof UserDetailsFragment && rows(R.id.user_details_user_ads_list) == 2, 5000));
        assertEquals("Seller Tester", text(R.id.user_details_user_name));
        assertTrue(Ui.texts(top().getView()).containsAll(Arrays.asList(title, second)));
        click(v(R.id.user_detail_report));
        report("Report user", "Fake account");
    }

    @Test
    public void viewAShopWithItsTabsAndReportIt() {
        JsonObject shop = shop();
        String fan = Flows.account("Fan"), supplier = Flows.account("Supplier");
        // The fan follows the shop's user id; then the shop account, logged in with its own
        // password, follows the supplier, so both follower tabs have one known entry.
        call("follow", "{\"followee_id\":" + shop.get("user_id") + "}", token(fan));
        call("follow", "{\"followee_id\":" + login(supplier, Flows.PASSWORD).get("id") + "}", login(SHOP, "Shop1234").get("token").getAsString());
        Flows.signedIn("Viewer");
        openShop();
        assertEquals("Nour Motors", text(R.id.shop_details_shop_name));
        // The shop's ad list must match the number_of_ads the shop list reports for it.
        assertTrue(Ui.until(() -> rows(R.id.shop_ads_list) == shop.get("number_of_ads").getAsInt(), 5000));
        assertTrue(find("Toyota Camry 2021, low mileage") != null);
        tap("Followers");
        assertTrue(Ui.until(() -> find("Fan Tester") != null, 5000));
        tap("Following");
        assertTrue(Ui.until(() -> find("Supplier Tester") != null, 5000));
        click(v(R.id.shop_details_menu));
        tap("Report shop");
        report("Report shop", "Does not respond");
    }

    @Test
    public void rateAShop() {
        // Reads the vote count before rating, since other tests may already have rated the same
        // seed shop.
        int votes = ratings().get("total_votes").getAsInt();
        Flows.signedIn("Rater");
        openShop();
        tap("Rating");
        click(v(R.id.rating_rating_bar_layout));
        ((SimpleRatingBar) inWindows(R.id.dialog_rating_bar)).setRating(4);
        ((TextView) inWindows(R.id.addittional_edittext)).setText("Fair prices");
        click(inWindows(R.id.dialog_ok));
        assertTrue(Ui.until(() -> ratings().get("total_votes").getAsInt() == votes + 1, 5000));
        JsonObject now = ratings();
        // The screen's 4-star percentage must equal the backend's figure once the new vote is
        // counted, for example "40%" when four_star_percent is 40.
        assertTrue(Ui.until(() -> text(R.id.rating_4stars_perc_txt).equals(now.get("four_star_percent").getAsInt() + "%"), 5000));
        assertTrue("average on the tab", find("" + now.get("avg_rate").getAsFloat()) != null);
        assertTrue(find("Thank you, your message was sent") != null);
    }

    // ---- rules, branches and error paths ----

    @Test
    public void anAdThatNoLongerExistsShowsTheDialogAndCloses() {
        String owner = Flows.account("Owner"), title = unique("Laptop");
        int id = ad(owner, title);
        Flows.signedIn("Viewer");
        openAd(title);
        // The ad is deleted by its owner while the viewer still has it open, so the next action on
        // it hits a missing ad.
        call("deletePost", "{\"post_id\":" + id + "}", token(owner));
        Flows.type(R.id.post_details_comment_edittext, "Still there?");
        click(v(R.id.post_details_comment_send_txt));
        assertTrue(Ui.until(() -> find("This ad no longer exists") != null, 5000));
        tap("OK");
        assertTrue("details closed", Ui.until(() -> !(top() instanceof PostDetailsFragment), 5000));
        // The feed still lists the deleted title, and tapping it shows the same dialog without
        // leaving a details screen on top.
        click(find(title));
        assertTrue(Ui.until(() -> find("This ad no longer exists") != null, 5000));
        tap("OK");
        assertFalse(top() instanceof PostDetailsFragment);
    }

    @Test
    public void blankCommentsAndRepliesAreNotSent() {
        String title = unique("Laptop");
        int id = ad(Flows.account("Owner"), title);
        call("submitComment", "{\"post_id\":" + id + ",\"comment\":\"Warranty?\"}", token(Flows.account("Asker")));
        Flows.signedIn("Viewer");
        openAd(title);
        // A whitespace-only comment and reply are both dropped on the client: the list still has
        // one row, and the backend holds one comment with no replies.
        Flows.type(R.id.post_details_comment_edittext, "   ");
        click(v(R.id.post_details_comment_send_txt));
        click(inRow("Warranty?", R.id.post_comment_reply_layout));
        ((TextView) inWindows(R.id.input)).setText("  ");
        tap("OK");
        Ui.settle(500);
        assertEquals(1, rows(R.id.post_details_comments_list));
        JsonArray c = comments(id);
        assertEquals(1, c.size());
        assertEquals(0, c.get(0).getAsJsonObject().getAsJsonArray("replies").size());
    }

    @Test
    public void aShopRatingWithoutStarsIsRefusedWithTheServersMessage() {
        int votes = ratings().get("total_votes").getAsInt();
        Flows.signedIn("Rater");
        openShop();
        tap("Rating");
        click(v(R.id.rating_rating_bar_layout));
        // Pressing OK without touching the stars sends no valid rating; the server's message is
        // shown and the vote count stays as before.
        click(inWindows(R.id.dialog_ok));
        assertTrue(Ui.until(() -> find("The rating must be from 1 to 5") != null, 5000));
        assertEquals(votes, ratings().get("total_votes").getAsInt());
    }

    // ---- helpers ----

    private static final String SHOP = "shop@evrorel.test";

    /**
     * Appends the first eight characters of a random UUID, for example "Laptop 3f2a9c1e", so a
     * title matches only the ad made by this test.
     */
    private static String unique(String word) {
        return word + " " + UUID.randomUUID().toString().substring(0, 8);
    }

    /** A new ad of that account (a Laptop, brand HP, two photos), made as another device would; returns its id. */
    private static int ad(String email, String title) {
        call("addPost", "{\"headers\":{\"country_id\":1},\"title\":\"" + title + "\",\"description\":\"Clean, with charger\",\"category_id\":3,"
                + "\"subcategory_id\":32,\"subcategory_fields\":[{\"subcategory_field_id\":321,\"lov_field_id\":3202}],\"price\":1500,"
                + "\"currency_code\":\"AED\",\"city_id\":101,\"post_images\":[{\"image\":\"/files/a.jpg\",\"is_main_image\":\"Y\"},"
                + "{\"image\":\"/files/b.jpg\",\"is_main_image\":\"N\"}]}", token(email));
        // Looks the new ad up by its title and takes the first hit's id, which points to this ad
        // only because unique made the title distinct.
        return call("listPosts", "{\"keywords\":\"" + title + "\"}", null).getAsJsonArray("body").get(0).getAsJsonObject().get("id").getAsInt();
    }

    /** That account replies to the comment with that text, as another device would. */
    private static void reply(String email, int postId, String comment, String reply) {
        // Every comment whose text equals the given one gets the reply, posted with the replying
        // account's token.
        for (JsonElement c : comments(postId))
            if (c.getAsJsonObject().get("comment").getAsString().equals(comment))
                call("replyToComment", "{\"comment_id\":" + c.getAsJsonObject().get("comment_id") + ",\"reply\":\"" + reply + "\"}", token(email));
    }

    private static JsonArray comments(int postId) {
        return call("listPostComments", "{\"post_id\":" + postId + "}", null).getAsJsonArray("body");
    }

    private static JsonObject login(String email, String password) {
        return call("loginRegularUser", "{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}", null).getAsJsonObject("body");
    }

    /**
     * Every account from Flows.account shares Flows.PASSWORD, so a login by email alone is enough.
     */
    private static String token(String email) {
        return login(email, Flows.PASSWORD).get("token").getAsString();
    }

    /** The seed shop "Nour Motors" as the shop list gives it. */
    private static JsonObject shop() {
        return call("listShops", "{\"search_keyword\":\"Nour Motors\"}", null).getAsJsonObject("body").getAsJsonArray("shops").get(0).getAsJsonObject();
    }

    private static JsonObject ratings() {
        return call("getShopRatings", "{\"shop_id\":" + shop().get("id") + "}", null).getAsJsonObject("body");
    }

    private static JsonObject call(String method, String json, String token) {
        // restAs already asserts that the answer is a success, so only successful answers get
        // parsed.
        return JsonParser.parseString(Flows.restAs(token, method, json)).getAsJsonObject();
    }

    /** Taps the ad with that title in the home feed and waits for its details screen. */
    private static PostDetailsFragment openAd(String title) {
        // Waits up to 15 seconds for the feed to show the title, since the new ad may not be
        // listed yet.
        assertTrue("ad in the feed", Ui.until(() -> find(title) != null, 15000));
        click(find(title));
        assertTrue("details", Ui.until(() -> top() instanceof PostDetailsFragment, 10000));
        // Half a second lets the details screen load its contents before the test reads them.
        Ui.settle(500);
        return (PostDetailsFragment) top();
    }

    /** Home → Shops tab → "Nour Motors" → its page. */
    private static void openShop() {
        tap("Shops");
        assertTrue(Ui.until(() -> find("Nour Motors") != null, 10000));
        tap("Nour Motors");
        assertTrue("shop page", Ui.until(() -> top() instanceof ShopDetailsFragment, 10000));
        Ui.settle(500);
    }

    /** Picks the reason in the report dialog with that title, types details, sends, and sees the thanks. */
    private static void report(String title, String reason) {
        // The dialog's title must appear first; the spinner, detail field and OK button are then
        // looked up among the windows.
        assertTrue(title, Ui.until(() -> find(title) != null, 5000));
        Spinner reasons = (Spinner) inWindows(R.id.report_reasons_spinner);
        // Selects the entry whose label equals the reason; the assert below fails if no entry
        // matched.
        for (int i = 0; i < reasons.getCount(); i++)
            if (reasons.getItemAtPosition(i).toString().equals(reason)) reasons.setSelection(i);
        assertEquals(reason, reasons.getSelectedItem().toString());
        ((TextView) inWindows(R.id.report_details_text)).setText("Seen today");
        click(inWindows(R.id.dialog_ok));
        assertTrue("report sent", Ui.until(() -> find("Thank you, your message was sent") != null, 5000));
        tap("OK");
    }

    private static Fragment top() {
        List<Fragment> l = ((FragmentActivity) Ui.current).getSupportFragmentManager().getFragments();
        // Takes the last fragment in the fragment manager's list as the top screen, or null when
        // none is attached.
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    /** The view with that id on the top screen (the newest fragment first). */
    private static View v(int id) {
        // Searches the top fragment's view first, so an id that also exists on a screen underneath
        // resolves to the visible one, and falls back to the whole activity.
        View f = top() == null ? null : top().getView();
        View x = f == null ? null : f.findViewById(id);
        return x != null ? x : Flows.view(id);
    }

    private static String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    private static int rows(int id) {
        RecyclerView rv = (RecyclerView) v(id);
        return rv == null || rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The view with that id in the row (list item) that shows that text. */
    private static View inRow(String text, int id) {
        // Climbs from the text view through its parents; the first ancestor that contains the id
        // is the nearest enclosing row, so its own button is returned rather than another row's.
        for (View x = find(text); x != null; x = (View) x.getParent())
            if (x.findViewById(id) != null) return x.findViewById(id);
        throw new AssertionError("no row with " + text);
    }

    /** The view with that id in the newest window (dialog) that has one. */
    private static View inWindows(int id) {
        List<View> w = windows();
        // Searched from the end, so a dialog open over the activity wins over the activity's own
        // views with the same id.
        for (int i = w.size() - 1; i >= 0; i--)
            if (w.get(i).findViewById(id) != null) return w.get(i).findViewById(id);
        throw new AssertionError("no window shows " + id);
    }

    /** Every window's root view (activities, dialogs, popups), the newest last. */
    @SuppressWarnings("unchecked")
    private static List<View> windows() {
        try {
            Class<?> g = Class.forName("android.view.WindowManagerGlobal");
            Field f = g.getDeclaredField("mViews");
            f.setAccessible(true);
            // Copies the window list, so windows that open or close while a caller loops over it
            // do not change it mid-loop.
            return new ArrayList<>((List<View>) f.get(g.getMethod("getInstance").invoke(null)));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A shown text view with exactly that text: in the newest window first, on the top screen first. */
    private static TextView find(String text) {
        List<View> w = windows();
        for (int i = w.size() - 1; i >= 0; i--) {
            // In the activity's own window the top fragment is searched before the whole decor
            // view, so a text on the visible screen wins over the same text on a screen
            // underneath.
            TextView t = top() != null && top().getView() != null && w.get(i) == Ui.current.getWindow().getDecorView() ? find(top().getView(), text) : null;
            if (t == null) t = find(w.get(i), text);
            if (t != null) return t;
        }
        return null;
    }

    private static TextView find(View v, String text) {
        // Hidden views and everything under them are skipped, so only text a user could see is
        // matched.
        if (!v.isShown()) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    /** Taps as a finger would, a second or more after the last tap (the app drops quicker ones; the home feed, taps in the clock's first 4 s). */
    private static void press(View v) {
        // Idles the main looper to the later of 1.1 s from now or 4.1 s on the clock: at 1000 ms
        // it idles 3100 ms, at 5000 ms it idles 1100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(1100, 4100 - SystemClock.elapsedRealtime())));
        for (View x = v; x != null; x = x.getParent() instanceof View ? (View) x.getParent() : null) {
            // The check for a list parent comes before the clickable check, so a row inside an
            // AdapterView fires the list's item click with its position and id.
            if (x.getParent() instanceof AdapterView) {
                AdapterView<?> a = (AdapterView<?>) x.getParent();
                int pos = a.getPositionForView(x);
                a.performItemClick(x, pos, a.getItemIdAtPosition(pos));
                return;
            }
            // Otherwise the nearest clickable ancestor, or the view itself, gets the click; a
            // plain label inside a clickable layout taps that layout.
            if (x.isClickable()) {
                x.performClick();
                return;
            }
        }
        throw new AssertionError("nothing to tap");
    }

    private static void click(View v) {
        press(v);
        Ui.settle(300);
    }

    private static void tap(String text) {
        TextView t = find(text);
        assertTrue("shown: " + text, t != null);
        // Goes through click, so the tap waits out the app's minimum gap between taps and then
        // lets the UI settle for 300 ms.
        click(t);
    }
}
