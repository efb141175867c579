package com.velleren.user.uniconcept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;
import com.velleren.user.uniconcept.fragments.Home;
import com.velleren.user.uniconcept.fragments.Packages;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The packages, language and navigation jobs, and the package tabs' rules, through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    Screen screen;

    @Before
    public void launch() throws Exception {
        // close() stops this server after each test.
        screen = Screen.launch();
    }

    @After
    public void close() {
        screen.close();
    }

    @Test
    public void packagesShowATabPerPackageWithItsContentsAndJoinOpensTheMessageForm() {
        Packages packages = openPackages();
        String[][] expected = {{"Basic", "500 $", "Company registration help"},
                {"Silver", "1200 $", "Market study"}, {"Gold", "2500 $", "Weekly consulting sessions"}};
        for (String[] p : expected) {
            screen.tap(p[0]);
            // tap has already settled, so the pager has switched and this reads the newly selected
            // tab's page.
            List<String> page = texts(page(packages), new ArrayList<String>());
            assertTrue(p[0] + ": " + page, page.contains(p[1]) && page.contains(p[2]));
        }
        // Clicks join on the current page's own view; a search by id name could match the same id
        // on a neighbouring page that the pager keeps attached.
        page(packages).findViewById(R.id.join).performClick();
        screen.settle();
        assertEquals(s(R.string.send_message), title());
    }

    @Test
    public void packageTabsRunFromTheLastPackageInEnglishAndFromTheFirstInArabicWithTheLastSelected() {
        // In English the tabs run in reverse package order with the first tab selected; in Arabic
        // they run in sent order with index 2, the last tab, selected.
        assertTabs(new String[]{"Gold", "Silver", "Basic"}, 0, "Weekly consulting sessions");
        chooseArabic();
        assertTabs(new String[]{"الأساسية", "الفضية", "الذهبية"}, 2, "جلسات استشارية أسبوعية");
    }

    @Test
    public void anEmptyListFromTheServerLeavesPackagesNewsAndNotificationsEmpty() throws IOException {
        chooseArabic();
        // Replies from this server carry an empty product list; stop(0) in finally closes it
        // without waiting, even when an assert fails.
        HttpServer empty = Reply.serve("{\"success\":1,\"message\":\"\",\"product\":[]}");
        try {
            screen.tap("nav_packages");
            // An empty list must leave no tabs at all, not a crash or a leftover tab.
            assertEquals(0, ((Packages) shown()).tabLayout.getTabCount());
            for (int item : new int[]{R.string.news, R.string.notifications}) {
                screen.tap("nav_more");
                screen.tap(s(item));
                assertEquals(s(item), title());
                // An empty list leaves the recycler with no adapter at all rather than an empty
                // one.
                assertNull(((RecyclerView) screen.require("recycler")).getAdapter());
            }
        } finally {
            empty.stop(0);
        }
    }

    @Test
    public void arabicIsStoredAndTheScreensAskForItAndTakeTheirArabicChoices() {
        SharedPreferences pref = screen.activity().getSharedPreferences("pref", Context.MODE_PRIVATE);
        // English is stored as the starting language.
        assertEquals("en", pref.getString("lang", null));
        chooseArabic();
        assertEquals("ar", pref.getString("lang", null));
        // The home request with lang=ar shows that the screens fetch again in Arabic; until polls
        // because the request goes over the network.
        assertTrue(screen.until(() -> screen.server.requests().contains("GET /get-home-page.php?&lang=ar")));
        Home home = (Home) shown();
        // Arabic reverses the successful-companies list's layout.
        assertTrue(screen.until(() -> ((LinearLayoutManager) home.recyclerView_successful.getLayoutManager()).getReverseLayout()));
        screen.tap(s(R.string.reserv_meeting_room));
        // Masking drops the vertical bits of the gravity, so only the horizontal part is compared
        // with RIGHT.
        assertEquals(Gravity.RIGHT, ((TextView) screen.require("name")).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        screen.tap("rel5");
        // In Arabic the month wheel shows Arabic labels, the first being January.
        assertEquals("يناير", ((NumberPicker) screen.require("month")).getDisplayedValues()[0]);
    }

    @Test
    public void theBarAndTheMoreMenuOpenTheirScreensHighlightTheirItemAndBackReturns() {
        assertScreen(R.string.home, "nav_home");
        // Each row is a More-menu entry and the bar item that should stay highlighted: "none"
        // where the bar shows but no item is highlighted, null for About, which hides the bar.
        Object[][] more = {{R.string.start_up_list, "nav_more"}, {R.string.team, "nav_more"},
                {R.string.partners, "nav_more"}, {R.string.gallery, "nav_more"}, {R.string.about, null},
                {R.string.news, "none"}, {R.string.competent, "none"}, {R.string.cooperating_companies, "none"},
                {R.string.notifications, "none"}, {R.string.join_request, "nav_more"},
                {R.string.send_message, "nav_more"}};
        for (Object[] item : more) {
            screen.tap("nav_more");
            screen.tap(s((Integer) item[0]));
            assertScreen((Integer) item[0], (String) item[1]);
            // Back from About returns to Gallery, the entry opened just before it, with the bar
            // back and More highlighted.
            if (item[1] == null) {
                screen.back();
                assertScreen(R.string.gallery, "nav_more");
            }
        }
        screen.tap("nav_services");
        assertScreen(R.string.services, "nav_services");
        screen.tap("nav_packages");
        assertScreen(R.string.packages, "nav_packages");
        screen.tap("nav_programs");
        assertScreen(R.string.programs, "nav_programs");
        // Back walks the bar screens in reverse order: Programs, then Packages, then Services.
        screen.back();
        assertScreen(R.string.packages, "nav_packages");
        screen.back();
        assertScreen(R.string.services, "nav_services");
    }

    private void assertScreen(int title, String selected) {
        assertEquals(s(title), title());
        // The bar must be visible exactly when an item is named, "none" included.
        assertEquals(selected != null, screen.activity().findViewById(R.id.bar).isShown());
        if (selected == null) {
            return;
        }
        int on = ContextCompat.getColor(screen.activity(), R.color.bar_selected);
        for (String item : new String[]{"nav_home", "nav_services", "nav_packages", "nav_programs", "nav_more"}) {
            // An item counts as highlighted when its text colour equals bar_selected; only the
            // named item may have that colour.
            assertEquals(s(title) + " " + item, item.equals(selected),
                    ((TextView) screen.activity().findViewById(screen.activity().getResources()
                    .getIdentifier(item, "id", screen.activity().getPackageName()))).getCurrentTextColor() == on);
        }
    }

    private void assertTabs(String[] titles, int selected, String content) {
        Packages packages = openPackages();
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], packages.tabLayout.getTabAt(i).getText().toString());
        }
        assertEquals(selected, packages.tabLayout.getSelectedTabPosition());
        assertTrue(texts(page(packages), new ArrayList<String>()).contains(content));
        // The tabs scroll rather than being squeezed into fixed widths.
        assertEquals(TabLayout.MODE_SCROLLABLE, packages.tabLayout.getTabMode());
    }

    private Packages openPackages() {
        screen.tap("nav_packages");
        Packages packages = (Packages) shown();
        // Tabs appear only once the packages reply arrives, so poll until all three exist.
        assertTrue(screen.until(() -> packages.tabLayout.getTabCount() == 3));
        return packages;
    }

    private void chooseArabic() {
        screen.tap("nav_more");
        screen.tap(s(R.string.language));
        screen.tap(s(R.string.arabic));
    }

    private View page(Packages packages) {
        // The fragment of the pager's current item, taken from the adapter rather than found by
        // searching the screen.
        return packages.tablayout_adapter.getItem(packages.vpPager.getCurrentItem()).getView();
    }

    private Fragment shown() {
        // The fragment the bar and menu taps put into the activity's container.
        return screen.activity().getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private String title() {
        return ((TextView) screen.activity().findViewById(R.id.title)).getText().toString();
    }

    private String s(int id) {
        return screen.activity().getString(id);
    }

    /**
     * Gathers every TextView's text depth first, with no visibility check and no trimming, unlike
     * Screen.texts; hints are left out.
     */
    private static List<String> texts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }
}
