/*
 * Checks the screens reached from home against the server's data by reading the texts on screen,
 * tab labels, grid counts and the GET requests the server recorded. A fresh Screen is launched
 * before each test and closed after it. waitFor and opensGrid poll until data arrives, and shows
 * and requested then assert without waiting. Two tests swap Config.base_url to a Reply server for
 * one odd reply, and one test points it at a closed port.
 */
package com.velleren.user.uniconcept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** Home, the company details, services, start-ups and partners, as a user reaches them. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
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
     * Polls until a view with this text or id is found; on failure the message lists every text on
     * screen.
     */
    private void waitFor(final String what) {
        assertTrue("never shown: " + what + "; on screen: " + screen.texts(), screen.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.find(what) != null;
            }
        }));
    }

    private void shows(String... texts) {
        // Reads the screen once, without waiting, so callers wait for the data first.
        List<String> shown = screen.texts();
        for (String text : texts) {
            assertTrue("not on screen: " + text + "; on screen: " + shown, shown.contains(text));
        }
    }

    /** The server got a GET of the endpoint with this query (after "?&" where Api_Service's path ends in "?"). */
    private void requested(String endpoint, String query) {
        List<String> requests = screen.server.requests();
        assertTrue(endpoint + " " + query + " not in " + requests, requests.contains("GET /" + endpoint + "?" + query)
                || requests.contains("GET /" + endpoint + "?&" + query));
    }

    /**
     * Depth-first search for the first ViewPager at or under the view; returns null when there is
     * none.
     */
    private static ViewPager pager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = pager(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private List<String> tabs() {
        // Returns the tab labels under tabDots, in order; a tab without text reads as "null".
        TabLayout tabs = (TabLayout) screen.require("tabDots");
        String[] names = new String[tabs.getTabCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(tabs.getTabAt(i).getText());
        }
        return Arrays.asList(names);
    }

    /**
     * The title shows before the data does, so the adapter is awaited next. Its count must equal
     * both the expected number and the grid's child views, so every item was laid out, and the
     * empty message must be absent.
     */
    private void opensGrid(String title, int count) {
        waitFor(title);
        assertTrue(screen.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The grid has no adapter until its data arrives, and a failed request leaves it
                // without one.
                return ((GridView) screen.require("gridview")).getAdapter() != null;
            }
        }));
        GridView grid = (GridView) screen.require("gridview");
        assertEquals(count, grid.getAdapter().getCount());
        assertEquals(count, grid.getChildCount());
        assertNull(screen.find("No data to show"));
    }

    @Test
    public void homeShowsSliderCompanyListsServicesAndTiles() {
        // The company name appears only once the home page data has arrived.
        waitFor("Nile Data Systems");
        View slider = screen.require("imageSlider");
        assertEquals(View.VISIBLE, slider.getVisibility());
        // The slider's pager holds three pages.
        assertEquals(3, pager(slider).getAdapter().getCount());
        shows("Successful companies", "Nile Data Systems", "High quality companies", "Bright Path Education",
                "Business consulting", "Book a meeting room", "Book a training room", "Consulting");
        assertNotNull(screen.find("services_txt"));
        requested("get-home-page.php", "lang=en");
    }

    @Test
    public void successfulCompanyShowsContactsProjectsAndManagersWord() {
        waitFor("Nile Data Systems");
        screen.tap("Nile Data Systems");
        waitFor("Contacts");
        // The tapped company's id goes in the request, 1 for this company.
        requested("get-company-details.php", "lang=en&company_id=1");
        // A successful company has three tabs, each opened by tapping its label.
        assertEquals(Arrays.asList("Contacts", "Projects", "Manager's word"), tabs());
        shows("Company details", "Nile Data Systems", "CR-10231", "info@niledata.example", "+201000000001");
        screen.tap("Projects");
        // The Projects tab shows the project count in brackets and the project names.
        shows("(4 project)", "School portal");
        screen.tap("Manager's word");
        shows("We started with two people and one idea. Good advice at the start saved us a year.");
    }

    @Test
    public void companyDetailsWithoutALogoStillHaveTheirTabs() throws Exception {
        // The home page loads from the usual server before Reply takes over Config.base_url, so
        // only the details request gets the reply with no logo, email or phone.
        waitFor("Nile Data Systems");
        HttpServer reply = Reply.serve("{\"success\":1,\"company_details\":{\"id\":\"1\",\"company_name\":\"Nile Data Systems\","
                + "\"company_number\":\"CR-10231\",\"projects_number\":\"0\",\"word\":\"Thanks\",\"projects\":[]}}");
        try {
            screen.tap("Nile Data Systems");
            waitFor("Contacts");
            // The missing fields still give all three tabs, and the number that is present is
            // shown.
            assertEquals(Arrays.asList("Contacts", "Projects", "Manager's word"), tabs());
            shows("CR-10231");
        } finally {
            reply.stop(0);
        }
    }

    @Test
    public void highQualityCompanyShowsContactsAndService() {
        waitFor("Bright Path Education");
        screen.tap("Bright Path Education");
        waitFor("Contacts");
        // A high-quality company has two tabs, Contacts and Services, instead of three.
        requested("get-company-details.php", "lang=en&company_id=4");
        assertEquals(Arrays.asList("Contacts", "Services"), tabs());
        shows("CR-12017", "info@brightpath.example", "+201000000004");
        screen.tap("Services");
        shows("Private lessons", "Lessons in languages, science and mathematics for all ages.");
    }

    @Test
    public void servicesGridOpensAServicesDetails() {
        screen.tap("nav_services");
        opensGrid("Training", 4);
        requested("get-services.php", "lang=en");
        shows("Business consulting", "Marketing", "Legal support", "Training");
        screen.tap("Marketing");
        // Tapping a service opens its details, which are waited for by their description.
        waitFor("Market studies, brand design and campaigns.");
        shows("Marketing");
    }

    @Test
    public void startUpDetailsMailsBrowsesAndCallsOnceAllowed() {
        screen.tap("nav_more");
        screen.tap("Start-ups");
        opensGrid("Sahara Solar", 3);
        requested("get-start-up.php", "lang=en");
        // The grid itself already shows each start-up's email and phone.
        shows("Start-ups", "Little Chef", "team@codecamp.example", "+201000000103");
        screen.tap("Sahara Solar");
        waitFor("Solar panels for homes");
        shows("Sahara Solar", "hello@saharasolar.example", "+201000000101", "http://saharasolar.example");
        screen.tap("email");
        // The email link starts a chooser that wraps a SENDTO intent to the start-up's mailto
        // address.
        Intent chooser = screen.opened().get(0);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("hello@saharasolar.example", mail.getData().getSchemeSpecificPart());

        screen.tap("web");
        Intent web = screen.opened().get(0);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://saharasolar.example", web.getDataString());

        // The phone link first asks for CALL_PHONE and starts no call before the answer.
        screen.tap("phone");
        assertEquals(Arrays.asList(Manifest.permission.CALL_PHONE),
                Arrays.asList(shadowOf(screen.activity()).getLastRequestedPermission().requestedPermissions));
        // A denial shows a toast and opens nothing.
        screen.answer(false);
        assertEquals("Permission denied", screen.toast());
        assertEquals(0, screen.opened().size());

        screen.tap("phone");
        // Once the permission is granted, the call goes out as ACTION_CALL to tel: followed by the
        // number.
        screen.answer(true);
        Intent call = screen.opened().get(0);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+201000000101", call.getDataString());
    }

    @Test
    public void startUpWithoutWebsiteOrEmailOpensNothingFromThem() throws Exception {
        // The start-up has only a name and a phone, so its web and email links have nothing to
        // open.
        HttpServer reply = Reply.serve("{\"success\":1,\"product\":[{\"company_name\":\"Quiet Works\",\"phone\":\"+201000000109\"}]}");
        try {
            screen.tap("nav_more");
            screen.tap("Start-ups");
            opensGrid("Quiet Works", 1);
            screen.tap("Quiet Works");
            // Each link and its icon is tapped, and none may start an activity.
            for (String link : new String[]{"web", "web_icon", "email", "mail"}) {
                screen.tap(link);
            }
            assertEquals(0, screen.opened().size());
            shows("Quiet Works", "+201000000109");
        } finally {
            reply.stop(0);
        }
    }

    @Test
    public void partnersGridShowsEachPartner() {
        screen.tap("nav_more");
        screen.tap("Partners");
        opensGrid("Partners", 4);
        requested("get-parteners.php", "lang=en");
    }

    @Test
    public void failedRequestShowsTheScreensMessage() throws Exception {
        // Binding port 0 on the loopback gives a free port; closing it at once leaves nothing
        // listening, so connections to it are refused.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        closed.close();
        // Config.base_url serves every later request, so the services request that follows fails.
        Config.base_url = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        screen.tap("nav_services");
        // A failed request shows the empty message and leaves the grid without an adapter.
        waitFor("No data to show");
        assertNull(((GridView) screen.require("gridview")).getAdapter());
    }
}
