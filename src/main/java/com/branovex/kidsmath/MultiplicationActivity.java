package com.branovex.kidsmath;

import android.app.ActionBar;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import functions.Promotion;

import java.util.Random;

/**
 * Implements the listeners of all three popups so each dialog can call back here. Answering and
 * the timer raise these popups, and their buttons return through onDialogClick and
 * onDialogClickTwo.
 */
public class MultiplicationActivity extends FragmentActivity implements PopupDialogFragment.OnFragmentInteractionListener,PopupDialogFragmentTwo.OnFragmentInteractionListener,PopupDialogFragmentThree.OnFragmentInteractionListener {

    //setup tag
    protected static final String TAG = MainActivity.class.getSimpleName();

    //create  mQuestionView
    protected TextView mQuestionView;

    //create array
    protected QuestionsArray mQuestionsArray;

    //create RatingBar
    protected RatingBar mRatingBar;

    //Create actionBar
    protected ActionBar mActionBar;

    //Create Popup Window
    protected PopupWindow popupWindow;
    protected View view;

    //Create Button
    protected Button mAnswerButtonOne;
    protected Button mAnswerButtonTwo;
    protected Button mAnswerButtonThree;
    protected Button mAnswerButtonFour;

    //Create mAnswer
    protected String mAnswerOne;
    protected  String mAnswerTwo;
    protected  String mAnswerThree;
    protected  String mAnswerFour;

    //Create array for randomize
    protected String[] mRandomNumberArray;

    //Create String for displaying question
    protected String mQuestion;

    //Create int for counting correct answers
    protected int mCorrect;
    //Create int for counting all answers given
    protected int mAnswered = 0;
    //Create float to grade percentage
    protected float mPercent;

    //Create new TextView for showing seconds left
    protected TextView mTextView;

    //CountDownTimer
    protected CountDownTimer mCountDownTimer;

    //create sound MediaPlayer
    protected MediaPlayer mMediaPlayer;

    //Create grade textView
    protected TextView mGradeTextView;

    //Create grade object for GradeView class
    protected GradeView mGradeView;

    //Create ImageView
    protected ImageView mImageView;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addition);

        //create new array
        mQuestionsArray = new QuestionsArray();
        mGradeView = new GradeView();

        //initiate question view
        mQuestionView = (TextView) findViewById(R.id.question_view);
        //create and initiate button
        mAnswerButtonOne = (Button) findViewById(R.id.answer_1);
        mAnswerButtonTwo = (Button) findViewById(R.id.answer_2);
        mAnswerButtonThree = (Button) findViewById(R.id.answer_3);
        mAnswerButtonFour = (Button) findViewById(R.id.answer_4);

        //Create array for randomize
        mRandomNumberArray = new String[4];

        //Initiate
        mTextView = (TextView) findViewById(R.id.animation);
        mGradeTextView = (TextView) findViewById(R.id.grade_view);

        //create and initiate ImageView
        mImageView = (ImageView) findViewById(R.id.imageView_main);

        //Setting mTypeFace to change text in views
        Typeface mTypeFace = Typeface.createFromAsset(getAssets(), "font/good_dog.otf");
        Typeface mGradePercentage = Typeface.createFromAsset(getAssets(), "font/margarine.ttf");

        //Set new Typeface to views
        mQuestionView.setTypeface(mTypeFace);
        mAnswerButtonOne.setTypeface(mTypeFace);
        mAnswerButtonTwo.setTypeface(mTypeFace);
        mAnswerButtonThree.setTypeface(mTypeFace);
        mAnswerButtonFour.setTypeface(mTypeFace);

        //Get intent
        getIntent();

        //Crate MediaPlayer click sound
        mMediaPlayer = MediaPlayer.create(this,R.raw.sound_click);

        //Set Typeface on TextView Animation and Grade
        mTextView.setTypeface(mTypeFace);
        mGradeTextView.setTypeface(mGradePercentage);

        //Set mTextView color.
        mTextView.setTextColor(getResources().getColor(R.color.green));

        //Create new CountDownTimer.
        mCountDownTimer = new CountDownTimer(26000,1000){
            @Override
            public void onTick(long l) {
                // l is the milliseconds left, shown as whole seconds by integer division. For
                // example, 5400 shows "5".
                mTextView.setText(""+ l/1000);
                // Only the final ticks at or below 6000 ms fade the counter in and click. The l >=
                // 0 half always holds for a tick.
                if(l <= 6000 && l >= 0){
                    YoYo.with(Techniques.FadeIn)
                            .duration(1500)
                            .playOn(mTextView);
                    mMediaPlayer.start();
                }

            }

            @Override
            public void onFinish() {
                // The last tick can leave a nonzero number on screen, so zero is written here
                // before the time-up dialog opens.
                mTextView.setText("0");
                showNoticeDialogThree();
            }
        };

        //Create the adView
        AdView adView = (AdView)this.findViewById(R.id.adView);
        //Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("BA66DA4411A6CA8553B5F738946DDFBC")
                .addTestDevice("737EEF33D57AA36C6CEC4D199E79CABF")
                .addTestDevice("13016550537060DEFF9CB596E5071D5F")
                        .build();
        //Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    public void answerOne(View view){

        // Compares with mAnswerOne, the value that showQuestions keeps aside before the shuffle,
        // not with slot 0. Because the check is by string, a distractor equal to mAnswerOne also
        // counts as correct.
        if(mRandomNumberArray[0].equals(mAnswerOne)){
            mMediaPlayer.start();
            // Only this correct-answer dialog leads to onDialogClick, which loads the next
            // question.
            showNoticeDialog();
            ++mCorrect;
            ++mAnswered;
            mActionBar.setTitle("Correct : " + mCorrect + " out of " + mAnswered );
            mGradeView.myPercent(mCorrect,mAnswered,mGradeTextView);

        }else {
            showNoticeDialogTwo();
            ++mAnswered;
            mActionBar.setTitle("Correct : " + mCorrect + " out of " + mAnswered);
            mGradeView.myPercent(mCorrect, mAnswered, mGradeTextView);

        }
    }

    public void answerTwo(View view){

        // Button two shows slot 1 of the shuffled array, so it is checked against that slot.
        if(mRandomNumberArray[1].equals(mAnswerOne)){
            mMediaPlayer.start();
            showNoticeDialog();
            ++mCorrect;
            ++mAnswered;
            mActionBar.setTitle("Correct : " + mCorrect + " out of " + mAnswered );
            mGradeView.myPercent(mCorrect,mAnswered,mGradeTextView);

        }else {
            showNoticeDialogTwo();
            ++mAnswered;
            mActionBar.setTitle("Correct : " + mCorrect + " out of " + mAnswered);
            mGradeView.myPercent(mCorrect,mAnswered,mGradeTextView);

        }
    }

    public void answerThree(View view){

        if(mRandomNumberArray[2].equals(mAnswerOne)){
            mMediaPlayer.start();
            showNoticeDialog();
            ++mCorrect;
            ++mAnswered;
            mActionBar.setTitle("Correct : " + mCorrect + " out of " + mAnswered );
            mGradeView.myPercent(mCorrect,mAnswered,mGradeTextView);

        }else {
            showNoticeDialogTwo();
            ++mAnswered;
            mActionBar.setTitle("Correct : " + mCorrect + " out of " + mAnswered);
            mGradeView.myPercent(mCorrect,mAnswered,mGradeTextView);

        }
    }

    public void answerFour(View view){

        if(mRandomNumberArray[3].equals(mAnswerOne)){
            mMediaPlayer.start();
            showNoticeDialog();
            ++mCorrect;
            ++mAnswered;
            mActionBar.setTitle("Correct : " + mCorrect + " out of " + mAnswered );
            mGradeView.myPercent(mCorrect,mAnswered,mGradeTextView);

        }else {
            showNoticeDialogTwo();
            ++mAnswered;
            mActionBar.setTitle("Correct : " + mCorrect + " out of " + mAnswered);
            mGradeView.myPercent(mCorrect,mAnswered,mGradeTextView);

        }
    }

    /**
     * Fisher-Yates shuffle, where each slot i swaps with a random index from 0 to i, so all 24
     * orders of the four answers are equally likely.
     */
    protected void shuffleArray(){
        Random rnd = new Random();
        for (int i = mRandomNumberArray.length - 1; i > 0; i--)
        {
            int index = rnd.nextInt(i + 1);
            String a = mRandomNumberArray[index];
            mRandomNumberArray[index] = mRandomNumberArray[i];
            mRandomNumberArray[i] = a;
        }
    }

    /**
     * Draws a new question and its four answers. It keeps the correct one in mAnswerOne because
     * the shuffle moves it to an unknown slot.
     */
    public void showQuestions() {
        //call myQuestion() and assign it to String mQuestion
        mQuestion = mQuestionsArray.myQuestion(mQuestionsArray.mQuestionsMultiply);
        //display mQuestion
        mQuestionView.setText(mQuestion);

        //Assign method call to string
        mAnswerOne = ""+mQuestionsArray.myAnswerOne(mQuestionsArray.mAnswersMultiply);

        //Assign method call to string
        mAnswerTwo = ""+mQuestionsArray.myAnswerTwo();

        //Assign method call to string
        mAnswerThree = ""+mQuestionsArray.myAnswerThree();

        //Assign method call to string
        mAnswerFour = ""+mQuestionsArray.myAnswerFour();

        //assign myAnswerOne to the index of 0 in the mRandomNumberArray array
        mRandomNumberArray[0] = mAnswerOne;

        //assign Answer Two to the index of 1 in the mRandomNumberArray
        mRandomNumberArray[1] = mAnswerTwo;

        //assign Answer Three to the index of 2 in the mRandomNumberArray
        mRandomNumberArray[2] = mAnswerThree;

        //assign Answer Four to the index of 3 in the mRandomNumberArray
        mRandomNumberArray[3] = mAnswerFour;

        //Call shuffleArray() to randomize the positions of the answers.
        shuffleArray();

        //Set the answers on the buttons
        mAnswerButtonOne.setText(mRandomNumberArray[0]);
        mAnswerButtonTwo.setText(mRandomNumberArray[1]);
        mAnswerButtonThree.setText(mRandomNumberArray[2]);
        mAnswerButtonFour.setText(mRandomNumberArray[3]);
    }


    public void showNoticeDialog() {
        // Create an instance of the dialog fragment and show it
        DialogFragment dialog = new PopupDialogFragment();
        dialog.show(getFragmentManager(), "PopupDialogFragment");
    }
    public void showNoticeDialogTwo() {
        // Create an instance of the dialog fragment and show it
        DialogFragment dialogTwo = new PopupDialogFragmentTwo();
        dialogTwo.show(getFragmentManager(), "PopupDialogFragmentTwo");
    }

    public void showNoticeDialogThree() {
        // Create an instance of the dialog fragment and show it
        DialogFragment dialogTwo = new PopupDialogFragmentThree();
        dialogTwo.show(getFragmentManager(), "PopupDialogFragmentThree");
    }

    /**
     * Dismisses the correct-answer dialog and moves on to a fresh question. When the dialog
     * closes, the window regains focus and the timer restarts from 26 seconds.
     */
    public void onDialogClick(DialogFragment dialog) {
        mMediaPlayer.start();
        dialog.dismiss();
        showQuestions();
        YoYo.with(Techniques.Pulse)
                .duration(700)
                .playOn(mImageView);

    }

    /**
     * Called by the time-up dialog. It only dismisses and shakes the image, so the same question
     * stays on screen while the timer restarts on regained focus.
     */
    public void onDialogClickTwo(DialogFragment dialogTwo) {
        mMediaPlayer.start();
        dialogTwo.dismiss();
        YoYo.with(Techniques.Shake)
                .duration(1500)
                .playOn(mImageView);
    }


    @Override
    public void onStart() {
        super.onStart();
        //Get action bar
        mActionBar = getActionBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        //Set mMediaPlayer volume to 0.03.
        mMediaPlayer.setVolume(0.03f, 0.03f);
        //Run showQuestions method.
        showQuestions();
        //Set title with the current score.
        mActionBar.setTitle("Correct : " + mCorrect + " out of " + mAnswered);
    }


    @Override
    public void onPause() {
        super.onPause();
        //Stop the count down timer
        mCountDownTimer.cancel();
    }

    @Override
    public void onStop() {
        super.onStop();

        //Release MediaPlayer
        mMediaPlayer.release();
        }

    @Override
    public void onRestart() {
        // Runs before onStart and onResume, rebuilding the question source, views, player and
        // timer. mCorrect and mAnswered are kept, so the score carries over.
        super.onRestart();
        //Create new questions array to be able to play again
        mQuestionsArray = new QuestionsArray();
        mGradeView = new GradeView();

        //initiate question view
        mQuestionView = (TextView) findViewById(R.id.question_view);
        //create and initiate button
        mAnswerButtonOne = (Button) findViewById(R.id.answer_1);
        mAnswerButtonTwo = (Button) findViewById(R.id.answer_2);
        mAnswerButtonThree = (Button) findViewById(R.id.answer_3);
        mAnswerButtonFour = (Button) findViewById(R.id.answer_4);

        //Create array for randomize
        mRandomNumberArray = new String[4];

        //Initiate
        mTextView = (TextView) findViewById(R.id.animation);
        mGradeTextView = (TextView) findViewById(R.id.grade_view);

        //create and initiate ImageView
        mImageView = (ImageView) findViewById(R.id.imageView_main);

        //Setting mTypeFace to change text in views
        Typeface mTypeFace = Typeface.createFromAsset(getAssets(), "font/good_dog.otf");
        Typeface mGradePercentage = Typeface.createFromAsset(getAssets(), "font/margarine.ttf");

        //Set new Typeface to views
        mQuestionView.setTypeface(mTypeFace);
        mAnswerButtonOne.setTypeface(mTypeFace);
        mAnswerButtonTwo.setTypeface(mTypeFace);
        mAnswerButtonThree.setTypeface(mTypeFace);
        mAnswerButtonFour.setTypeface(mTypeFace);

        getIntent();

        //Crate MediaPlayer click sound
        mMediaPlayer = MediaPlayer.create(this,R.raw.sound_click);

        //Set Typeface on TextView Animation and Grade
        mTextView.setTypeface(mTypeFace);
        mGradeTextView.setTypeface(mGradePercentage);

        //Set mTextView color.
        mTextView.setTextColor(getResources().getColor(R.color.green));

        //Create new CountDownTimer.
        mCountDownTimer = new CountDownTimer(26000,1000){
            @Override
            public void onTick(long l) {
                mTextView.setText(""+ l/1000);
                if(l <= 6000 && l >= 0){
                    YoYo.with(Techniques.FadeIn)
                            .duration(1500)
                            .playOn(mTextView);
                    mMediaPlayer.start();
                }

            }

            @Override
            public void onFinish() {
                mTextView.setText("0");
                showNoticeDialogThree();
            }
        };

    }


    //Create Option Menu.
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        //Setting Display Up Back arrow to false.
        mActionBar.setDisplayShowHomeEnabled(false);
        mActionBar.setDisplayHomeAsUpEnabled(false);
        return true;
    }

    //Set Title.
    @Override
    public void setTitle(CharSequence title){
        // Ignores the title passed in and always shows the score. It needs mActionBar, which
        // exists only after onStart.
        mActionBar.setTitle("Correct : " + mCorrect + " out of " + mAnswered );
    }

    //WindowFocusChanged
    @Override
    public  void onWindowFocusChanged(boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);
        // Any dialog taking focus stops the countdown, and closing it starts a full 26-second run
        // again.
        if (hasFocus){
            mCountDownTimer.start();
        }else {
            mCountDownTimer.cancel();
        }
    }

    //Handling selection of options
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        //Handling selection of options
        int id = item.getItemId();

        if (id == R.id.action_important) {

            Promotion promotion = new Promotion();
            promotion.RateApp();
            // Promotion fills promotion.intent during the call above, so that call must come
            // first.
            startActivity(promotion.intent);
        }

        if (id == R.id.action_share) {

            Promotion promotion = new Promotion();
            promotion.ShareApp();
            // Sharing goes through a chooser so the user picks the target app.
            startActivity(Intent.createChooser(promotion.intent, "Share via"));
        }

        if (id == R.id.action_google_plus) {
            Promotion promotion = new Promotion();
            promotion.GooglePlusFollow();
            startActivity(promotion.intent);
        }

        if (id == R.id.action_free_apps) {
            Promotion promotion = new Promotion();
            promotion.MoreFreeApps();
            startActivity(promotion.intent);

        }

        // Every item also falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Must follow super.onBackPressed(), which finishes the activity, so the exit animation
        // replaces the default one.
        overridePendingTransition(R.anim.back_push_right_new, R.anim.back_push_right);
    }

}
