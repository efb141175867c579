/*
 * Drives each form screen as a user would: it opens the form by its label, types and picks values,
 * taps send, then reads the JSON body the server recorded for that form's endpoint. A fresh Screen
 * is launched before each test and closed after it. The helpers at the end fill each form, wait
 * for a post and read a view's text by its id name. Replies are checked by waiting for the popup
 * or toast text, because that text appears only once the reply is handled. One test points
 * Config.base_url at its own server through Reply and stops that server in a finally block.
 */
package com.velleren.user.uniconcept;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;


import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The five forms (meeting and training room, consultation, join request, message) and the push token. */
@RunWith(RobolectricTestRunner.class)
public class FormsTest {
    /**
     * Set anew for each test in setUp, and every helper below goes through it.
     */
    Screen screen;

    @Before
    public void setUp() throws IOException {
        screen = Screen.launch();
    }

    @After
    public void tearDown() {
        // JUnit runs this even after a failed test, so one test's screen never carries into the
        // next.
        screen.close();
    }

    @Test
    public void meetingRoomIsPostedThenTheFormClearsAndTheSuccessPopupShows() {
        // Menu entries are tapped by their visible label, so the label is read from resources
        // rather than written out.
        screen.tap(str(R.string.reserv_meeting_room));
        assertEquals(str(R.string.reserv_meeting_room), text("title"));
        fillRoom(true, true);
        // The date dialog is accepted with its wheels untouched, so the date depends on the day
        // the test runs and is read back rather than written out.
        String date = text("date");
        // fillRoom turns the hour to 9 and the minute to 30 and leaves the am_pm wheel alone,
        // which gives 9:30 AM; 11 and 30 give 11:30 AM.
        assertEquals("9:30 AM", text("from"));
        assertEquals("11:30 AM", text("to"));
        screen.tap("send");

        // Each typed field is matched to its JSON key, for example the company_name field to
        // user_company_name.
        JsonObject post = post("add-meeting.php");
        assertEquals("Ann Lee", post.get("user_name").getAsString());
        assertEquals("ann@example.com", post.get("user_mail").getAsString());
        assertEquals("Lee Ltd", post.get("user_company_name").getAsString());
        assertEquals("0123456", post.get("user_phone").getAsString());
        assertEquals("Projector please", post.get("user_content").getAsString());
        assertEquals(date, post.get("user_date1").getAsString());
        assertEquals("9:30 AM", post.get("user_time1").getAsString());
        assertEquals("11:30 AM", post.get("user_time2").getAsString());
        // The success popup appears only after the reply is handled, so the check waits for it
        // instead of reading once.
        assertTrue(screen.until(() -> str(R.string.send_success).equals(text("txt"))));
        // Joining the four texts checks them in one assert: each must be empty, and a missing view
        // would add "null" and fail it too.
        assertEquals("", text("name") + text("date") + text("from") + text("note"));
        screen.tap("ok");
        assertNull(screen.find("txt"));
    }

    @Test
    public void trainingRoomIsPostedForNextYearAndTheSuccessPopupShows() {
        screen.tap(str(R.string.reserv_train));
        fillRoom(true, true);
        // The year is one past the device clock's, so the test holds in any year.
        String next = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1);
        // rel5 opens the date dialog; only the year wheel is turned before yes writes the date.
        screen.tap("rel5");
        screen.pick("year", next);
        screen.tap("yes");
        screen.tap("send");
        JsonObject post = post("add-training.php");
        assertEquals("Ann Lee", post.get("user_name").getAsString());
        // The date is written day-month-year, so the chosen year is whatever follows the last
        // dash.
        assertTrue(post.get("user_date1").getAsString().endsWith("-" + next));
        assertEquals("9:30 AM", post.get("user_time1").getAsString());
        assertEquals("11:30 AM", post.get("user_time2").getAsString());
        assertTrue(screen.until(() -> str(R.string.send_success).equals(text("txt"))));
    }

    @Test
    public void consultationPostsTheChosenTypeAndShowsTheServersMessage() {
        screen.tap(str(R.string.consulting));
        // The title is looked up inside the toolbar, and the send button must share its typeface.
        TextView title = screen.activity().findViewById(R.id.toolbar).findViewById(R.id.title);
        assertEquals(title.getTypeface(), ((TextView) screen.require("send")).getTypeface());
        // card5 opens the list of consultation types, and tapping an entry writes its name into
        // consulting_type.
        screen.tap("card5");
        screen.tap("Marketing consulting");
        assertEquals("Marketing consulting", text("consulting_type"));
        fillConsultation();
        screen.tap("send");
        JsonObject post = post("add-consultation.php");
        // The server receives the type's id, not its name: Marketing consulting goes out as 3.
        assertEquals("3", post.get("consulting_type_id").getAsString());
        assertEquals("Lee Ltd", post.get("company_name").getAsString());
        // This message comes from the server's reply, not from the app's strings.
        assertTrue(screen.until(() -> "Your request has been received".equals(text("text"))));
        screen.tap("ok");
        // After ok the form itself is left, so its type card is no longer found.
        assertNull(screen.find("card5"));
    }

    @Test
    public void joinRequestPostsTheChosenPackageAndShowsTheServersMessage() {
        more(R.string.join_request);
        screen.tap("card5");
        screen.tap("Silver");
        fillJoin(true);
        screen.tap("send");
        JsonObject post = post("add-join-request.php");
        // The package goes out by id, Silver as 2.
        assertEquals("2", post.get("package_id").getAsString());
        assertEquals("Shop online", post.get("project").getAsString());
        assertTrue(screen.until(() -> "Your request has been received".equals(text("text"))));
    }

    @Test
    public void messageIsPostedWithItsTitle() {
        more(R.string.send_message);
        assertEquals(str(R.string.send_message), text("title"));
        fillMessage(true);
        screen.tap("send");
        JsonObject post = post("add-message.php");
        assertEquals("Opening hours", post.get("title").getAsString());
        assertEquals("When do you open?", post.get("content").getAsString());
        // The message form reports success with a toast rather than a popup.
        assertTrue(screen.until(() -> str(R.string.send_success).equals(screen.toast())));
    }

    @Test
    public void newPushTokenIsStoredAndSent() {
        // The app's token keeper is one per process; a phone has one application, a test run many.
        ReflectionHelpers.setStaticField(SharedPrefManager.class, "mInstance", null);
        // The token is handed straight to the service's onNewToken callback.
        String token = FirebaseInstanceId.getInstance().getToken();
        Robolectric.setupService(FirebaseIDService.class).onNewToken(token);
        // The service must both post the token and keep it under the key token in the token_pref
        // preferences.
        assertEquals(token, post("add-device-token.php").get("token").getAsString());
        assertEquals(token, RuntimeEnvironment.getApplication()
                .getSharedPreferences("token_pref", Context.MODE_PRIVATE).getString("token", null));
    }

    @Test
    public void eachFormRefusesAnEmptyFieldWithoutPosting() {
        screen.tap(str(R.string.reserv_meeting_room));
        // Each form is sent with one thing missing: no date here, then no phone, no consultation
        // type, no needs and no content.
        fillRoom(false, true);
        // Room and message forms complain with a toast, consultation and join forms with a popup;
        // back returns to the previous screen before the next form opens.
        refusedByToast(R.string.complte_data);
        screen.back();
        screen.tap(str(R.string.reserv_train));
        fillRoom(true, false);
        refusedByToast(R.string.complte_data);
        screen.back();
        screen.tap(str(R.string.consulting));
        fillConsultation(); // no type chosen
        refusedByPopup();
        screen.back();
        more(R.string.join_request);
        screen.tap("card5");
        screen.tap("Silver");
        fillJoin(false);
        refusedByPopup();
        more(R.string.send_message);
        fillMessage(false);
        refusedByToast(R.string.complte_data);
        // Every request the server saw must be a GET, so none of the refused forms posted
        // anything.
        for (String request : screen.server.requests()) {
            assertTrue(request, request.startsWith("GET "));
        }
    }

    @Test
    public void aFormLeftBeforeItsReplyComesTakesTheReplyQuietly() {
        // Each of the five forms is sent and left at once; the late reply must be taken without a
        // crash and without bringing the form back.
        screen.tap(str(R.string.reserv_meeting_room));
        fillRoom(true, true);
        sendAndLeave("add-meeting.php");
        screen.tap(str(R.string.reserv_train));
        fillRoom(true, true);
        sendAndLeave("add-training.php");
        screen.tap(str(R.string.consulting));
        screen.tap("card5");
        screen.tap("Marketing consulting");
        fillConsultation();
        sendAndLeave("add-consultation.php");
        more(R.string.join_request);
        screen.tap("card5");
        screen.tap("Silver");
        fillJoin(true);
        sendAndLeave("add-join-request.php");
        more(R.string.send_message);
        fillMessage(true);
        sendAndLeave("add-message.php");
    }

    /** Sends the form and presses back before the main thread takes the reply, then lets it come. */
    private void sendAndLeave(String endpoint) {
        // performClick runs only the click, so back follows before any reply can be handled on the
        // main thread.
        screen.require("send").performClick();
        screen.back();
        // Waiting for the POST makes sure the request left before the reply is let through.
        post(endpoint);
        // settle lets the reply reach the form that is already closed.
        screen.settle();
        assertNull(screen.find("send"));
    }

    @Test
    public void meetingShowsTheServersMessageWhenSuccessIsNotOne() throws IOException {
        // This server answers every request, the form's POST included, with success 0 and a
        // message.
        HttpServer refusing = Reply.serve("{\"success\":0,\"message\":\"The room is taken\"}");
        try {
            screen.tap(str(R.string.reserv_meeting_room));
            fillRoom(true, true);
            screen.tap("send");
            // When success is not 1, the popup shows the server's message instead of the success
            // text.
            assertTrue(screen.until(() -> "The room is taken".equals(text("txt"))));
            // A refused request does not clear the form.
            assertEquals("Ann Lee", text("name"));
        } finally {
            // Stopping in finally frees the port even when an assert fails; stop(0) does not wait
            // for open exchanges.
            refusing.stop(0);
        }
    }

    @Test
    public void pickersWriteTheDayMonthNumberYearAndPaddedTime() {
        screen.tap(str(R.string.reserv_meeting_room));
        screen.tap("rel5");
        NumberPicker month = (NumberPicker) screen.require("month");
        // The month wheel shows names, with March at index 2, while the written date uses the
        // month's number; setValue does not call the wheels' change listeners.
        assertEquals("March", month.getDisplayedValues()[2]);
        ((NumberPicker) screen.require("day")).setValue(7);
        month.setValue(2);
        ((NumberPicker) screen.require("year")).setValue(2020);
        screen.tap("yes");
        // Day 7 and month index 2 come out as 7 and 03: the day is not padded, the month number is
        // padded to two digits, and the year is written in full.
        assertEquals("7-03-2020", text("date"));
        // Hour 1, minute 5 and am_pm 1 give 1:05 PM, so the minute is padded and 1 means PM; 11,
        // 30 and 0 give 11:30 AM.
        pickTime("rel6", 1, 5, 1);
        pickTime("rel7", 11, 30, 0);
        assertEquals("1:05 PM", text("from"));
        assertEquals("11:30 AM", text("to"));
    }

    /** Turns the time wheels as a user does (the wheel tells its listener) and taps yes. */
    private void pickTime(String field, int hour, int minute, int am_pm) {
        // field is the row that opens the time dialog: rel6 for the start time and rel7 for the
        // end time.
        screen.tap(field);
        screen.pick("hour", String.valueOf(hour));
        screen.pick("minute", String.valueOf(minute));
        screen.pick("am_pm", String.valueOf(am_pm));
        screen.tap("yes");
    }

    /**
     * With date false the date stays empty, and with phone false an empty phone is typed; the
     * times are always 9:30 to 11:30.
     */
    private void fillRoom(boolean date, boolean phone) {
        screen.type("name", "Ann Lee");
        screen.type("email", "ann@example.com");
        screen.type("company_name", "Lee Ltd");
        screen.type("phone", phone ? "0123456" : "");
        screen.type("note", "Projector please");
        if (date) {
            // Tapping yes without turning a wheel accepts the dialog's starting values.
            screen.tap("rel5");
            screen.tap("yes");
        }
        screen.tap("rel6");
        screen.pick("hour", "9");
        screen.pick("minute", "30");
        screen.tap("yes");
        screen.tap("rel7");
        screen.pick("hour", "11");
        screen.pick("minute", "30");
        screen.tap("yes");
    }

    /**
     * The consultation type is chosen separately by the caller, so without that choice this form
     * is incomplete.
     */
    private void fillConsultation() {
        screen.type("name", "Lee Ltd");
        screen.type("number", "CR-1");
        screen.type("company_phone", "0123456");
        screen.type("company_email", "info@lee.example");
        screen.type("consulting", "How to grow");
        screen.type("applicant_name", "Ann Lee");
        screen.type("position", "Owner");
        screen.type("signature", "A. Lee");
    }

    /**
     * complete false leaves only needs empty.
     */
    private void fillJoin(boolean complete) {
        screen.type("name", "Lee Ltd");
        screen.type("number", "CR-1");
        screen.type("company_phone", "0123456");
        screen.type("company_email", "info@lee.example");
        screen.type("project", "Shop online");
        screen.type("applicant_name", "Ann Lee");
        screen.type("needs", complete ? "Advice" : "");
    }

    /**
     * complete false leaves only content empty.
     */
    private void fillMessage(boolean complete) {
        screen.type("name", "Ann Lee");
        screen.type("email", "ann@example.com");
        screen.type("phone", "0123456");
        screen.type("title", "Opening hours");
        screen.type("content", complete ? "When do you open?" : "");
    }

    private void refusedByToast(int complaint) {
        // Clearing earlier toasts makes toast() return this send's complaint.
        ShadowToast.reset();
        screen.tap("send");
        assertEquals(str(complaint), screen.toast());
    }

    /**
     * The popup's message is in the view named text, and ok closes the popup so the form is
     * reachable again.
     */
    private void refusedByPopup() {
        screen.tap("send");
        assertEquals(str(R.string.please_complete_data), text("text"));
        screen.tap("ok");
    }

    private void more(int item) {
        screen.tap("nav_more");
        screen.tap(str(item));
    }

    private JsonObject post(final String endpoint) {
        // Waits until the endpoint has a recorded POST, failing with the endpoint's name, then
        // returns the first one.
        assertTrue(endpoint, screen.until(() -> !screen.server.posts(endpoint).isEmpty()));
        return screen.server.posts(endpoint).get(0);
    }

    private String text(String id) {
        View view = screen.find(id);
        // Returns null when no view has that id name; a found view is read as a TextView.
        return view == null ? null : ((TextView) view).getText().toString();
    }

    private String str(int id) {
        return screen.activity().getString(id);
    }
}
