/*
 * Runs every test once per quiz activity, on a freshly set-up activity and with the question set
 * that activity draws from. Helpers read the question, the four answer buttons and the title. They
 * find the right button by solving the question text, look up popups by fragment tag, and reach
 * the quiz's click sound through its private mMediaPlayer field. The tests check the score and
 * grade after answers, the three popups and their buttons, the countdown under window focus, the
 * menu intents, the back transition, a stop and restart, and the banner's ad request.
 */
package com.branovex.kidsmath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Both quizzes, each run through its own code, on a screen of density 2. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class QuizActivityTest {

    /**
     * The name pattern labels each run with its activity class; each row's order matches the
     * constructor's parameters.
     */
    @Parameters(name = "{0}")
    public static List<Object[]> quizzes() {
        QuestionsArray questions = new QuestionsArray();
        return Arrays.asList(
                new Object[] {MultiplicationActivity.class, questions.mQuestionsMultiply},
                new Object[] {ChallengeActivity.class, questions.mQuestionsChallenge});
    }

    private final Class<? extends Activity> mQuiz;
    private final List<String> mQuestionSet;
    private ActivityController<? extends Activity> mController;
    private Activity mActivity;

    public QuizActivityTest(Class<? extends Activity> quiz, String[] questionSet) {
        mQuiz = quiz;
        mQuestionSet = Arrays.asList(questionSet);
    }

    @Before
    public void startQuiz() {
        // The host's part: a device reads the click sound; here it lasts long enough to be seen playing.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(100000, 0));
        mController = Robolectric.buildActivity(mQuiz).setup();
        mActivity = mController.get();
    }

    private TextView view(int id) {
        return (TextView) mActivity.findViewById(id);
    }

    private String question() {
        return view(R.id.question_view).getText().toString();
    }

    private List<String> answers() {
        List<String> answers = new ArrayList<>();
        for (int id : ANSWER_IDS) {
            answers.add(view(id).getText().toString());
        }
        return answers;
    }

    private String title() {
        return mActivity.getActionBar().getTitle().toString();
    }

    private static final int[] ANSWER_IDS = {R.id.answer_1, R.id.answer_2, R.id.answer_3, R.id.answer_4};

    /** The button showing the right answer, or with right false one showing a wrong answer. */
    private Button button(boolean right) {
        // The solved value as text, in the same form as a button's label, for example "144" for
        // "12 x 12 = ?".
        String answer = "" + QuestionsArrayTest.solve(question());
        for (int id : ANSWER_IDS) {
            // Returns the first button whose match result equals right, so with right false it is
            // the first wrong answer in button order.
            if (view(id).getText().toString().equals(answer) == right) {
                return (Button) view(id);
            }
        }
        throw new AssertionError("no such answer for " + question() + " in " + answers());
    }

    private DialogFragment popup(String tag) {
        // Runs pending main-thread work first, so a dialog fragment that was just committed or
        // just removed is seen as it now stands.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) mActivity.getFragmentManager().findFragmentByTag(tag);
    }

    /** Presses the shown popup's button and checks that it reached the quiz, which clicks, and closed the popup. */
    private void pressPopupButton(String tag, String word) throws Exception {
        Button button = ((AlertDialog) popup(tag).getDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(word, button.getText().toString());
        // The config gives density 2, so a size set in a density-scaled unit would come out twice
        // the dimension; zero tolerance demands an exact pixel match.
        assertEquals(mActivity.getResources().getDimension(R.dimen.text_size_button), button.getTextSize(), 0);
        // Paused first, so isPlaying afterwards can only come from this click.
        sound().pause();
        button.performClick();
        // No fragment under the tag means the click closed the popup and removed its fragment.
        assertNull(popup(tag));
        assertTrue(sound().isPlaying());
        sound().pause();
    }

    private MediaPlayer sound() throws Exception {
        // getDeclaredField looks only at the quiz class itself, not its superclasses, so the field
        // must be declared there under this name.
        java.lang.reflect.Field field = mQuiz.getDeclaredField("mMediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(mActivity);
    }

    @Test
    public void showsQuestionOfItsSetWithTheRightAnswerOnAButton() {
        assertTrue(question(), mQuestionSet.contains(question()));
        assertTrue(answers().contains("" + QuestionsArrayTest.solve(question())));
        assertEquals("Correct : 0 out of 0", title());
    }

    @Test
    public void rightAnswerOnEachButtonPlaysClickCountsAndLoadsNextQuestion() throws Exception {
        Set<Integer> pressed = new HashSet<>();
        int n = 0;
        while (pressed.size() < 4) {
            // If the right answer reaches fewer than four buttons, the 200 cap ends the loop with
            // this message instead of letting it run forever.
            assertTrue("the right answer moves between the buttons", ++n < 200);
            Button right = button(true);
            pressed.add(right.getId());
            right.performClick();
            assertTrue(sound().isPlaying());
            // n right answers in n rounds, so the score is n out of n and the grade 100%.
            assertEquals("Correct : " + n + " out of " + n, title());
            assertEquals("100%", view(R.id.grade_view).getText().toString());
            // Cleared so that only a question newly loaded by the popup's button can pass the set
            // check below.
            view(R.id.question_view).setText("");
            pressPopupButton("PopupDialogFragment", "next question");
            assertTrue(question(), mQuestionSet.contains(question()));
        }
        button(false).performClick();
        // One wrong answer after n right ones: with n = 4 the grade is 400 / 5 = 80, shown as
        // "80%"; integer division truncates, so n = 5 gives 83.
        assertEquals("Correct : " + n + " out of " + (n + 1), title());
        assertEquals(100 * n / (n + 1) + "%", view(R.id.grade_view).getText().toString());
    }

    @Test
    public void wrongAnswersShowTheirPopupWhoseButtonKeepsTheQuestion() throws Exception {
        String question = question();
        List<String> answers = answers();
        String right = "" + QuestionsArrayTest.solve(question);
        int n = 0;
        for (int id : ANSWER_IDS) {
            // Each wrong button is pressed once and n counts them, so three wrong answers end at
            // "Correct : 0 out of 3".
            if (!view(id).getText().toString().equals(right)) {
                view(id).performClick();
                assertEquals("Correct : 0 out of " + ++n, title());
                assertEquals("0%", view(R.id.grade_view).getText().toString());
                pressPopupButton("PopupDialogFragmentTwo", "try again");
                // Try again keeps both the question and the order of the answers on the buttons.
                assertEquals(question, question());
                assertEquals(answers, answers());
            }
        }
    }

    @Test
    public void countdownRunsWithFocusAndEndsInTimeUpPopup() throws Exception {
        String question = question();
        // Focus starts the countdown; after 5 seconds the display reads 21.
        mController.windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("21", view(R.id.animation).getText().toString());
        // Without focus the countdown holds, so 30 seconds pass with no time-up popup.
        mController.windowFocusChanged(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertNull(popup("PopupDialogFragmentThree"));

        mController.windowFocusChanged(true);
        // 27 more focused seconds take the display from 21 to 0 and bring up the time-up popup, so
        // the 30 unfocused seconds did not count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(27));
        assertEquals("0", view(R.id.animation).getText().toString());
        pressPopupButton("PopupDialogFragmentThree", "practice");
        assertEquals(question, question());
    }

    @Test
    public void menuItemsStartPromotionIntents() {
        // Each click goes through the options menu handler. getNextStartedActivity returns and
        // removes one intent, so the final null shows that the four items started exactly four
        // activities.
        shadowOf(mActivity).clickMenuItem(R.id.action_important);
        Intent rate = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("com.android.vending", rate.getPackage());
        assertTrue(rate.getDataString().startsWith("market://details?id="));

        shadowOf(mActivity).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id="));

        shadowOf(mActivity).clickMenuItem(R.id.action_google_plus);
        Intent follow = shadowOf(mActivity).getNextStartedActivity();
        assertEquals("com.google.android.apps.plus", follow.getPackage());
        assertTrue(follow.getDataString().startsWith("https://plus.google.com/"));

        shadowOf(mActivity).clickMenuItem(R.id.action_free_apps);
        Intent more = shadowOf(mActivity).getNextStartedActivity();
        assertEquals("com.android.vending", more.getPackage());
        assertTrue(more.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
        assertNull(shadowOf(mActivity).getNextStartedActivity());
    }

    @Test
    public void backClosesTheQuizWithTheSlideToTheRight() {
        // The shadow records the enter and exit animations passed while the activity finishes.
        mActivity.onBackPressed();
        assertTrue(mActivity.isFinishing());
        assertEquals(R.anim.back_push_right_new, shadowOf(mActivity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.back_push_right, shadowOf(mActivity).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void leavingAndComingBackKeepsScoreWithFreshQuestionSoundAndTimer() throws Exception {
        button(true).performClick();
        pressPopupButton("PopupDialogFragment", "next question");
        MediaPlayer before = sound();
        // Cleared so the check after returning needs a newly loaded question.
        view(R.id.question_view).setText("");
        // Pause, stop, restart and resume keep the same activity instance, so the score must
        // survive, while the quiz must load a new question, create a new player and restart the
        // timer.
        mController.pause().stop().restart().resume();

        assertEquals("Correct : 1 out of 1", title());
        assertTrue(question(), mQuestionSet.contains(question()));
        assertNotSame(before, sound());
        button(true).performClick();
        assertTrue(sound().isPlaying());
        assertEquals("Correct : 2 out of 2", title());
        pressPopupButton("PopupDialogFragment", "next question");
        mController.windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("21", view(R.id.animation).getText().toString());
    }

    @Test
    public void bannerTakesItsAdRequest() {
        // The AdView class on this classpath keeps the request passed to loadAd as its tag, so
        // this shows that loadAd ran with an AdRequest.
        assertTrue(mActivity.findViewById(R.id.adView).getTag() instanceof AdRequest);
    }
}
