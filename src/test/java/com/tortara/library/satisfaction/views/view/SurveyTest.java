/*
 * Runs the satisfaction survey screens against a local StandInServer loaded from
 * stubs/server/data.json. Before each test, the server's port is written into the
 * survey_url_homolog setting and an operator session is set through Koin. openNps starts
 * EvaluationActivity with the extras that ApplicationListPresenter builds, and showNps then waits
 * until three categories have loaded. tap turns a score into a touch point on the pie chart. Tests
 * cover slice colours, category visibility by score, the validation dialogs, the answer the server
 * records, an unreachable server, the comment screen and the feedback screen.
 */
package com.tortara.library.satisfaction.views.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static host.Device.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tortara.library.satisfaction.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.config.ServerSettings;
import app.model.Session;
import app.ui.SessionManager;
import config.SurveyEnvironments.EnvironmentType;
import entities.FeedbackForm;
import evmevo.wms.tortara.launcher.applicationlist.ApplicationListPresenter;
import server.StandInServer;

/**
 * The NPS survey as the application list shows it (its showNps extras), against the stand-in
 * survey service that the survey setting points at, and the feedback screen as its caller starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class SurveyTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private ApplicationListPresenter desktop;
    private EvaluationActivity activity;

    @Before
    public void start() throws Exception {
        // Port 0 is passed, and the port actually used is read back with getPort when the URL is
        // built.
        server = StandInServer.start(0, "stubs/server/data.json");
        // The setting is written before the presenter is fetched from Koin, so the survey calls go
        // to this server's port.
        new ServerSettings(app).putString("survey_url_homolog", "http://127.0.0.1:" + server.getPort() + "/");
        // This session supplies the values the recorded answer must carry: the login operator as
        // customerCode and the warehouse short code WH01 as sessionId.
        KoinJavaComponent.<SessionManager>get(SessionManager.class)
                .setSession(new Gson().fromJson("{\"user\":{\"login\":\"operator\",\"profiles\":[1]},"
                        + "\"warehouseShortCode\":\"WH01\",\"environment\":\"DEVELOPMENT\"}", Session.class));
        desktop = KoinJavaComponent.get(ApplicationListPresenter.class);
    }

    @After
    public void stop() {
        // Runs after every test, including the one that has already stopped the server itself.
        server.stop();
    }

    private void showNps() throws InterruptedException {
        openNps();
        // Three is the number of categories the stub data is expected to return; reaching it shows
        // the screen has finished loading.
        waitFor(() -> categories().getChildCount() == 3);
    }

    private void openNps() {
        // Carries the same extras the application list uses to open the survey: data and
        // environment from ApplicationListPresenter, and the question from the library's
        // nps_question string.
        Intent intent = new Intent(app, EvaluationActivity.class)
                .putExtra("SATISFACTION_DATA", desktop.getNpsSettings())
                .putExtra("QUESITON", app.getString(R.string.nps_question))
                .putExtra("ENVIRONMENT", desktop.getNpsEnvironment());
        // setup() moves the activity through create, start and resume, so the survey request
        // starts before the test goes on.
        activity = Robolectric.buildActivity(EvaluationActivity.class, intent).setup().get();
    }

    private FlexboxLayout categories() {
        return activity.findViewById(R.id.evaluation_activity_flexbox_layout);
    }

    /** Taps the middle of a score's slice: 11 slices clockwise from the top, outside the hole. */
    private PieChart tap(int score) {
        PieChart chart = activity.findViewById(R.id.evaluation_activity_piechat_nps);
        // (score + 0.5) is a double, so 360 / 11 is not truncated to an integer. Score 0 centres
        // at 270 + 16.4 = 286.4 degrees. Screen y grows downward, so 270 points straight up and
        // larger angles turn clockwise. Score 7 lands at 270 + 245.5 = 515.5, which is 155.5
        // degrees, below and to the left of centre.
        double angle = Math.toRadians(270 + (score + 0.5) * 360 / 11);
        // Three quarters of half the smaller side keeps the point inside the pie whatever the
        // chart's aspect ratio.
        float radius = 0.75f * Math.min(chart.getWidth(), chart.getHeight()) / 2;
        float x = chart.getWidth() / 2f + (float) (radius * Math.cos(angle));
        float y = chart.getHeight() / 2f + (float) (radius * Math.sin(angle));
        // A down and an up at the same point with no movement in between is handled by the chart
        // as a tap on that slice.
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        return chart;
    }

    private void send() {
        activity.findViewById(R.id.btnSend).performClick();
    }

    private String alertMessage() {
        // Reads the newest AlertDialog. Callers either act or wait first so that an alert exists
        // when this is called.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void tappingAScoreColoursTheSlicesAndSetsTheEmoji() throws Exception {
        showNps();
        // Tapping 7 colours slices 0 through 7 in that score's yellow and leaves later slices,
        // such as 8, gray. The emoji's background takes the same yellow.
        List<Integer> colors = tap(7).getData().getDataSet().getColors();
        int yellow = 0xFFF9C732, gray = 0xFFE7F0F7;
        assertEquals(yellow, (int) colors.get(0));
        assertEquals(yellow, (int) colors.get(7));
        assertEquals(gray, (int) colors.get(8));
        ImageView emoji = activity.findViewById(R.id.imgEmoji);
        assertEquals(yellow, ((GradientDrawable) emoji.getDrawable()).getColor().getDefaultColor());
    }

    @Test
    public void detractorScoreShowsTheCategoriesAndPromoterHidesThem() throws Exception {
        showNps();
        // The categories start GONE. A score of 6 shows them and 9 hides them again, which fits
        // the NPS bands where 0–6 are detractors and 9–10 promoters.
        assertEquals(View.GONE, categories().getVisibility());
        tap(6);
        assertEquals(View.VISIBLE, categories().getVisibility());
        tap(9);
        assertEquals(View.GONE, categories().getVisibility());
    }

    @Test
    public void sendWithoutAScoreShowsTheInfoDialog() throws Exception {
        showNps();
        // Sending with no slice tapped must be refused with the info dialog before anything
        // reaches the server.
        send();
        assertEquals(app.getString(R.string.aa_nn_message_dialog_info), alertMessage());
    }

    @Test
    public void detractorWithoutACategoryShowsTheErrorDialog() throws Exception {
        showNps();
        // Score 3 is a detractor and no category is chosen, so sending must fail validation with
        // the error dialog.
        tap(3);
        send();
        assertEquals(app.getString(R.string.aa_nn_message_dialog_error), alertMessage());
    }

    @Test
    public void validAnswerIsRecordedAndTheClosingDialogEndsTheScreen() throws Exception {
        showNps();
        tap(4);
        // Child 2 is the third category chip; the expected record names it as the stability
        // category.
        categories().getChildAt(2).performClick();
        ((EditText) activity.findViewById(R.id.evaluation_activity_edt_comment)).setText("Crashes at night");
        send();
        // Sending runs in the background. The closing dialog is recognised by its btn view, and
        // the answer is read from the server only after that dialog appears.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn) != null);
        JsonObject answer = server.surveyRecords("answers").get(0).getAsJsonObject();
        // The expected record combines the tapped score, the chosen category, the typed comment
        // and the session's login and warehouse code. journeyId is serialised with Gson, so it
        // matches whatever value and form the presenter produced.
        assertEquals("{\"satisfiableId\":\"YOUR_NPS_APP_ID\",\"score\":4,\"surveyType\":0,\"customerCode\":\"operator\","
                + "\"categoryId\":\"stability\",\"comment\":\"Crashes at night\",\"sessionId\":\"WH01\",\"journeyId\":"
                + new Gson().toJson(desktop.getNpsSettings().getJourneyId()) + "}", answer.toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unreachableServiceStillShowsTheQuestionAndTellsTheAnswerWasNotSent() throws Exception {
        // With the server stopped before the screen opens, every call fails. The wait is on the
        // progress bar going GONE, because the categories never arrive in this case.
        server.stop();
        openNps();
        waitFor(() -> activity.findViewById(R.id.evaluation_activity_progressbar).getVisibility() == View.GONE);
        tap(9);
        send();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(app.getString(R.string.error_default), alertMessage());
    }

    @Test
    public void commentScreenReturnsItsText() throws Exception {
        showNps();
        activity.findViewById(R.id.evaluation_activity_edt_comment).performClick();
        // Clicking the comment field starts CommentActivity for a result. The test builds that
        // activity from the captured intent and hands its result back with receiveResult, because
        // Robolectric does not pass results between activities by itself.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        CommentActivity comment = Robolectric.buildActivity(CommentActivity.class, started.intent).setup().get();
        ((EditText) comment.findViewById(R.id.comment_activity_edt_comment)).setText("Menus are slow");
        comment.findViewById(R.id.comment_activity_btn_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(comment).getResultCode());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(comment).getResultIntent());
        assertEquals("Menus are slow", ((EditText) activity.findViewById(R.id.evaluation_activity_edt_comment)).getText().toString());
    }

    @Test
    public void skipCloses() throws Exception {
        showNps();
        // Skip must finish the screen without any dialog or send.
        activity.findViewById(R.id.btnSkip).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedbackScreenSendsTheChosenAnswer() throws Exception {
        // FeedbackActivity is started directly with a FeedbackForm id and text, the desktop's
        // survey data and the homolog environment, whose URL the setup points at this server.
        Intent intent = new Intent(app, FeedbackActivity.class)
                .putExtra("SATISFACTION_DATA", desktop.getNpsSettings())
                .putExtra("FEEDBACK", new FeedbackForm("fb-7", "Your comment was read."))
                .putExtra("ENVIRONMENT", EnvironmentType.HOMOLOG_ENVIRONMENT);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        feedback.findViewById(R.id.bt_positive).performClick();
        feedback.findViewById(R.id.bt_ok).performClick();
        // The send is asynchronous, so the test polls the server's feedback records until exactly
        // one exists before checking its JSON.
        waitFor(() -> server.surveyRecords("feedback").size() == 1);
        assertEquals("{\"feedbackId\":\"fb-7\",\"score\":true,\"comment\":true}", server.surveyRecords("feedback").get(0).toString());
        assertTrue(feedback.isFinishing());
    }
}
