/*
 * Walks the list and detail screens reached through the bottom bar and the more menu, checking
 * texts, toolbar titles, windows and requests. A fresh Screen is launched before each test and
 * closed after it. shows waits and then asserts that texts are on screen, row climbs from a text
 * to its list row, and scrollDown moves the top window's lists by a screenful. zoom counts windows
 * around the image popup. rebound binds an empty item into a row that showed a full one, to check
 * that no stale text or image remains.
 */
package com.velleren.user.uniconcept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** The list and detail screens (jobs 7 to 14 of issue 8), reached through the bar and the more menu. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    Screen screen;

    @Before
    public void setUp() throws Exception {
        screen = Screen.launch();
    }

    @After
    public void tearDown() {
        screen.close();
    }

    /**
     * Opens an entry of the more menu by its label.
     */
    void more(String item) {
        screen.tap("nav_more");
        screen.tap(item);
    }

    /** Scrolls the lists of the top window down by their height, as a user's swipe does. */
    void scrollDown() {
        // The last root is taken as the top window, so a popup over the activity is scrolled
        // rather than the screen beneath it.
        List<View> roots = screen.roots();
        scroll(roots.get(roots.size() - 1));
        // Idling the main looper lets the rows brought in by the scroll be bound and laid out
        // before they are looked for.
        ShadowLooper.idleMainLooper();
    }

    void scroll(View view) {
        // Lists scroll by their own height; other groups are searched for lists inside them, but a
        // list's own children are not.
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).scrollBy(0, view.getHeight());
        } else if (view instanceof AbsListView) {
            ((AbsListView) view).scrollListBy(view.getHeight());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scroll(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Waits until every text is on screen. */
    void shows(final String... texts) {
        // The wait's result is ignored, because the asserts below then name the first text that
        // never appeared.
        screen.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.texts().containsAll(Arrays.asList(texts));
            }
        });
        List<String> shown = screen.texts();
        for (String text : texts) {
            assertTrue("\"" + text + "\" not in " + shown, shown.contains(text));
        }
    }

    String toolbarTitle() {
        return ((TextView) screen.activity().findViewById(R.id.toolbar).findViewById(R.id.title)).getText().toString();
    }

    /** The row of the list that holds the text. */
    View row(String text) {
        // Climbs from the view with this text to the child of the RecyclerView that holds it, so
        // the text must sit inside such a list.
        View view = screen.require(text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens the zoom popup by tapping the view, checks the image arrives, then closes it one way. */
    void zoom(String tapped, boolean byBack) {
        // The popup opens as its own window, so the window count rises by one and falls back when
        // the popup closes.
        int windows = screen.roots().size();
        screen.tap(tapped);
        assertEquals(windows + 1, screen.roots().size());
        final ImageView zoom = (ImageView) screen.require("zoom");
        // The image arrives after the popup opens, so the drawable is waited for.
        assertTrue(screen.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return zoom.getDrawable() != null;
            }
        }));
        // back and a tap on out must each close the popup.
        if (byBack) {
            screen.back();
        } else {
            screen.tap("out");
        }
        assertEquals(windows, screen.roots().size());
        assertNull(screen.find("zoom"));
    }

    @Test
    public void screensThatWereLeftLoadNothingOnAConnectivityChange() {
        // Each screen is opened and left, then the bar's tabs are walked, ending on home.
        for (String item : new String[]{"About", "Start-ups", "Team", "Partners", "Gallery"}) {
            more(item);
            screen.back();
        }
        screen.tap("nav_services");
        screen.tap("nav_packages");
        screen.tap("nav_programs");
        screen.tap("nav_home");
        // Only requests made after this count are checked.
        int before = screen.server.requests().size();
        // Sent with the activity as the receivers' context, the one that a phone hands them.
        ReflectionHelpers.callInstanceMethod(Shadow.extract(ShadowInstrumentation.getInstrumentation()), "sendBroadcast",
                ClassParameter.from(Intent.class, new Intent(ConnectivityManager.CONNECTIVITY_ACTION)),
                ClassParameter.from(Context.class, screen.activity()));
        // settle lets every receiver handle the broadcast and send its requests.
        screen.settle();
        for (String request : screen.server.requests().subList(before, screen.server.requests().size())) {
            // Only the open home page may reload, with its images; a screen that was left and
            // fetched again would fail here.
            assertTrue(request, request.startsWith("GET /get-home-page.php") || request.startsWith("GET /images/"));
        }
    }

    @Test
    public void aRowBoundAgainToAnItemWithoutTextOrImageKeepsNothingOfTheLastItem() throws IOException {
        // %1$s puts the one image URL from the server into every image field, and the cooperating
        // list also holds an empty second pair.
        String full = String.format("{\"image\":\"%1$s\",\"name\":\"Sara\",\"position\":\"Director\",\"company_name\":\"Solar\","
                + "\"email\":\"a@solar.example\",\"phone\":\"1\",\"title\":\"Incubator\",\"cooperating_companies_details\":[{"
                + "\"type\":\"Venture\",\"first_company_name\":\"A\",\"second_company_name\":\"B\",\"first_company_logo\":\"%1$s\","
                + "\"second_company_logo\":\"%1$s\"},{}]}", screen.server.url() + "images/red_circle.png");
        // Every endpoint gets the same two items, a full one then an empty one, so each list below
        // has a filled first row.
        HttpServer reply = Reply.serve("{\"success\":1,\"product\":[" + full + ",{}]}");
        try {
            more("Team");
            // Each screen is checked with its own image id and text ids.
            rebound(R.id.member, R.id.name, R.id.position);
            more("Partners");
            rebound(R.id.image);
            more("Start-ups");
            rebound(R.id.image, R.id.name, R.id.email, R.id.phone);
            screen.tap("nav_programs");
            rebound(R.id.image, R.id.name);
            more("Cooperating companies");
            rebound(R.id.image2, R.id.name, R.id.name2, R.id.type);
        } finally {
            reply.stop(0);
        }
    }

    /** Binds the list's second item, which has no fields, into the row that shows the first. */
    @SuppressWarnings("unchecked")
    void rebound(int image, int... texts) {
        // Grid screens use gridview, and list screens use recycler.
        View list = screen.find("gridview") != null ? screen.require("gridview") : screen.require("recycler");
        View row = ((ViewGroup) list).getChildAt(0);
        Drawable shown = ((ImageView) row.findViewById(image)).getDrawable();
        // A grid reuses the row by passing it to getView as the convert view, while a RecyclerView
        // rebinds the row's holder to position 1.
        if (list instanceof GridView) {
            ((GridView) list).getAdapter().getView(1, row, (GridView) list);
        } else {
            ((RecyclerView) list).getAdapter().onBindViewHolder(((RecyclerView) list).getChildViewHolder(row), 1);
        }
        // settle lets any image load started by the first bind finish before the check.
        screen.settle();
        // The image must change rather than keep the first item's picture.
        assertNotSame(shown, ((ImageView) row.findViewById(image)).getDrawable());
        for (int id : texts) {
            // Each text must be cleared to empty rather than keep the first item's value.
            assertEquals("", text(row, id));
        }
    }

    @Test
    public void programsListOpensAProgramsDetails() {
        screen.tap("nav_programs");
        shows("Start-up incubator", "Export readiness", "Women in business");
        assertEquals("Programs", toolbarTitle());
        screen.tap("Export readiness");
        shows("Export readiness", "How to find buyers abroad and meet their rules.");
        // The detail replaces the list, while the toolbar keeps the list's title.
        assertNull(screen.find("Start-up incubator"));
        assertEquals("Programs", toolbarTitle());
    }

    @Test
    public void teamGridAndTheZoomPopupOfAPhoto() {
        more("Team");
        shows("Sara Adel", "Managing director", "Omar Nabil", "Finance consultant",
                "Laila Hassan", "Marketing consultant", "Karim Fathy", "Legal adviser");
        assertEquals("Team", toolbarTitle());
        // The photo is zoomed twice so that both ways of closing are checked.
        zoom("member", true);
        zoom("member", false);
    }

    @Test
    public void galleryFillsBothGridsSwitchesThemAndZoomsAnImage() {
        more("Gallery");
        assertEquals("Gallery", toolbarTitle());
        // change_view appears once the gallery has loaded.
        assertTrue(screen.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.find("change_view") != null;
            }
        }));
        GridView grid = (GridView) screen.activity().findViewById(R.id.gridview);
        GridView grid2 = (GridView) screen.activity().findViewById(R.id.gridview2);
        // Both grids hold the same six images; the first grid is shown, the second is hidden, and
        // change_view swaps them.
        assertEquals(6, grid.getAdapter().getCount());
        assertEquals(6, grid2.getAdapter().getCount());
        assertTrue(grid.isShown());
        assertFalse(grid2.isShown());
        screen.tap("change_view");
        assertFalse(grid.isShown());
        assertTrue(grid2.isShown());
        zoom("image", false);
        screen.tap("change_view");
        assertTrue(grid.isShown());
        assertFalse(grid2.isShown());
        zoom("image", true);
    }

    @Test
    public void aboutShowsTheSectionsWithoutTheBar() {
        more("About");
        shows("Who we are", "A consulting house that helps new and growing companies.",
                "Our vision", "Every good idea should become a working company.",
                "Our mission", "Advice, training and places to work, at prices a new company can pay.");
        assertEquals("About", toolbarTitle());
        // The About screen has no bar.
        assertNull(screen.find("bar"));
    }

    @Test
    public void newsListOpensAnArticleUnderTheNewsTitle() {
        more("News");
        shows("New training room opens", "Our second training room seats thirty people and is open every day.",
                "2024-04-02", "Ten start-ups join the incubator");
        assertEquals("News", toolbarTitle());
        // The later articles are below the first screenful, so the list is scrolled before they
        // are looked for.
        scrollDown();
        shows("Export day", "Buyers from four countries met our member companies.", "2024-02-27");
        screen.tap("Export day");
        shows("Export day", "Buyers from four countries met our member companies.", "2024-02-27");
        assertNull(screen.find("New training room opens"));
        assertEquals("News", toolbarTitle());
    }

    @Test
    public void competentAuthoritiesListOpensAnItem() {
        more("Competent authorities");
        shows("Ministry of Trade", "Registers companies and issues trade licences.", "2024-03-12", "Tax Authority");
        assertEquals("Competent authorities", toolbarTitle());
        scrollDown();
        shows("Chamber of Commerce");
        screen.tap("Chamber of Commerce");
        shows("Chamber of Commerce", "Membership and certificates of origin.", "2024-01-08");
        assertNull(screen.find("Ministry of Trade"));
        assertEquals("Competent authorities", toolbarTitle());
    }

    @Test
    public void cooperatingCompaniesShowEachPairWithItsType() {
        more("Cooperating companies");
        shows("Nile Data Systems");
        assertEquals("Cooperating companies", toolbarTitle());
        String[][] rows = {{"Nile Data Systems", "Oasis Health Care", "Joint venture"},
                {"Green Field Farms", "Cedar Logistics", "Supply agreement"},
                {"Bright Path Education", "Falcon Engineering", "Training partnership"}};
        for (String[] expected : rows) {
            // A row not yet on screen is brought in with one screenful of scrolling.
            if (screen.find(expected[0]) == null) {
                scrollDown();
            }
            // Each row pairs the first company with the second and with the kind of cooperation.
            View row = row(expected[0]);
            assertEquals(expected[1], text(row, R.id.name2));
            assertEquals(expected[2], text(row, R.id.type));
        }
    }

    @Test
    public void notificationsShowContentAndDateOnly() {
        more("Notifications");
        shows("The meeting rooms are closed on Friday.", "2024-04-05",
                "New programme: Women in business.", "2024-03-25",
                "Applications for the incubator are open.", "2024-03-01");
        assertEquals("Notifications", toolbarTitle());
        View row = row("The meeting rooms are closed on Friday.");
        assertEquals("2024-04-05", text(row, R.id.date));
        // In each row the image and content views are gone, leaving the message text and its date.
        assertEquals(View.GONE, row.findViewById(R.id.image).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.content).getVisibility());
    }
}
