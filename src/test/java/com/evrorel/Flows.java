package com.evrorel;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrorel.view.activities.CountriesActivity;
import com.evrorel.view.activities.HomeActivity;
import com.evrorel.view.activities.MainActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendProcess;

/** The paths every test starts from, driven as a user would, against the backend stand-in. */
public final class Flows {
    public static final String PASSWORD = "Secret123";

    private Flows() { }

    /** Starts the backend stand-in (once per JVM) and points the app at it. */
    public static void backend() {
        try {
            BackendProcess.start();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A first start: splash, the first country and language → MainActivity (signed out). */
    public static MainActivity signedOut() {
        Ui.launch();
        assertTrue("country list", Ui.at(CountriesActivity.class, 60000));
        clickRow(R.id.countries_recyclerview, 0, R.id.country_item_layout);
        assertTrue("language list", Ui.until(() -> rows(R.id.countries_recyclerview) > 0
                && ((RecyclerView) view(R.id.countries_recyclerview)).findViewHolderForAdapterPosition(0)
                        .itemView.findViewById(R.id.language_item_layout) != null, 10000));
        clickRow(R.id.countries_recyclerview, 0, R.id.language_item_layout);
        assertTrue("signed-out screen", Ui.at(MainActivity.class, 60000));
        return (MainActivity) Ui.current;
    }

    /** A new verified account on the stand-in, made as another device would; returns its email. */
    public static String account(String firstName) {
        String email = firstName.toLowerCase() + "." + UUID.randomUUID().toString().substring(0, 8) + "@evrorel.test";
        rest("registerRegularUser", "{\"email\":\"" + email + "\",\"password\":\"" + PASSWORD
                + "\",\"firstname\":\"" + firstName + "\",\"lastname\":\"Tester\",\"country_id\":1}");
        assertTrue("mail", Ui.until(() -> code(email) != null, 5000));
        rest("verifyEmail", "{\"email\":\"" + email + "\",\"verification_code\":\"" + code(email) + "\"}");
        return email;
    }

    /** Signs a new account in through MainActivity → HomeActivity; returns its email. */
    public static String signedIn(String firstName) {
        String email = account(firstName);
        signedIn(email, PASSWORD);
        return email;
    }

    /** Signs an existing account in from a first start, through MainActivity → HomeActivity. */
    public static void signedIn(String email, String password) {
        signedOut();
        logIn(email, password);
        assertTrue("home screen", Ui.at(HomeActivity.class, 60000));
    }

    /** Types and taps log in; MainActivity ignores a tap within a second of the last one (its clock starts at 0). */
    public static void logIn(String email, String password) {
        Ui.settle(1100);
        type(R.id.main_email_edittext, email);
        type(R.id.main_password_edittext, password);
        click(R.id.main_login_textview);
    }

    public static View view(int id) {
        return Ui.current.findViewById(id);
    }

    public static void click(int id) {
        View v = view(id);
        assertTrue("view to click: " + Ui.current.getResources().getResourceEntryName(id), v != null);
        v.performClick();
        Ui.settle(300);
    }

    public static void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    public static int rows(int recyclerId) {
        RecyclerView rv = (RecyclerView) view(recyclerId);
        return rv == null || rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Taps row pos of a list (on the child view childId when not 0, the row itself otherwise). */
    public static void clickRow(int recyclerId, int pos, int childId) {
        RecyclerView rv = (RecyclerView) view(recyclerId);
        assertTrue("list rows", Ui.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > pos, 10000));
        rv.scrollToPosition(pos);
        Ui.settle(100);
        View row = rv.findViewHolderForAdapterPosition(pos).itemView;
        (childId == 0 ? row : row.findViewById(childId)).performClick();
        Ui.settle(300);
    }

    public static boolean shows(String text, long timeoutMs) {
        return Ui.until(() -> Ui.screenTexts().stream().anyMatch(t -> t.contains(text)), timeoutMs);
    }

    /** The last code the stand-in "sent" to this address (its outbox is its log). */
    public static String code(String to) {
        try {
            List<String> lines = Files.readAllLines(Paths.get(System.getProperty("evrorel.backendLog")));
            Pattern p = Pattern.compile("to=" + Pattern.quote(to) + " code=(\\d+)");
            String code = null;
            for (String l : lines) {
                Matcher m = p.matcher(l);
                if (m.find()) code = m.group(1);
            }
            return code;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** POSTs a JSON body to a method of the stand-in, as another device would; returns its successful answer. */
    public static String rest(String method, String json) {
        return restAs(null, method, json);
    }

    /** The same with an account's session token; the answer must be a success. */
    public static String restAs(String token, String method, String json) {
        String answer = post(token, method, json);
        assertTrue(method + ": " + answer, answer.contains("I000000"));
        return answer;
    }

    /** The session token of an account, logged in as another device would. */
    public static String token(String email, String password) {
        return rest("loginRegularUser", "{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}")
                .replaceAll("(?s).*\"token\":\"([^\"]+)\".*", "$1");
    }

    /** POSTs a JSON body to a method of the stand-in (with a session token when not null); returns the answer as it is. */
    public static String post(String token, String method, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("evrorel.basePath") + "/" + method).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            if (token != null) c.setRequestProperty("Access-Token", token);
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
