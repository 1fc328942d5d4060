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
 * Quiz screen with four answer buttons and a 26 second countdown per focus period. It also acts as
 * the listener for the three popup dialogs: correct, wrong and timeout.
 */
public class ChallengeActivity extends FragmentActivity implements PopupDialogFragment.OnFragmentInteractionListener,
		PopupDialogFragmentTwo.OnFragmentInteractionListener,  PopupDialogFragmentThree.OnFragmentInteractionListener {

	//Log tag for our application
	protected static final String TAG = MainActivity.class.getSimpleName();
	
	protected QuestionsArray mQuestionsArray;
	protected GradeView mGradeView;
	protected int mCorrect;
	/**
	 * Counts every answer given, right or wrong, so the title reads "Correct : mCorrect out of
	 * mAnswered". For example, 3 right out of 5 tries shows "Correct : 3 out of 5".
	 */
	protected int mAnswered = 0;
	
	protected float mPercent;
	
	protected String mQuestion;

	protected String[] mRandomNumberArray;
	protected String mAnswerOne;
	protected String mAnswerTwo;
	protected String mAnswerThree;
	protected String mAnswerFour;
	
	
	
	protected CountDownTimer mCountDownTimer;
	
	//Widgets
	protected TextView mQuestionView;
	protected Button mAnswerButtonOne;
	protected Button mAnswerButtonTwo;
	protected Button mAnswerButtonThree;
	protected Button mAnswerButtonFour;
	
	protected ImageView mImageView;
	
	protected TextView mTextView;									//widget for countdowntimer
	protected TextView mGradeTextView;
	
	protected ActionBar mActionBar;
	
	protected RatingBar mRatingBar;
	
	protected MediaPlayer mMediaPlayer;
	
	
	//PopUp window vars
	protected PopupWindow popupWindow;
	protected View view;
	
	
	@Override													//implementing OnCreate method from the Activity class
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addition);
		
		mQuestionsArray = new QuestionsArray();
		mGradeView = new GradeView();
		
		//Widgets
		mQuestionView = (TextView) findViewById(R.id.question_view);
		mAnswerButtonOne = (Button) findViewById(R.id.answer_1);
		mAnswerButtonTwo = (Button) findViewById(R.id.answer_2);
		mAnswerButtonThree = (Button) findViewById(R.id.answer_3);
		mAnswerButtonFour = (Button) findViewById(R.id.answer_4);
		mRandomNumberArray = new String[4];						//used for randomizing the order of the answer array so they appear random
		
		mTextView = (TextView) findViewById(R.id.animation);	//widget for countdowntimer
		mGradeTextView = (TextView) findViewById(R.id.grade_view);
		mImageView = (ImageView) findViewById(R.id.imageView_main);
		
		//Include all fonts
		Typeface goodDog = Typeface.createFromAsset(getAssets(), "font/good_dog.otf");
		Typeface margarine = Typeface.createFromAsset(getAssets(), "font/margarine.ttf");
		
		
		//Include all typeface styles
		mQuestionView.setTypeface(goodDog);
		mAnswerButtonOne.setTypeface(goodDog);
		mAnswerButtonTwo.setTypeface(goodDog);
		mAnswerButtonThree.setTypeface(goodDog);
		mAnswerButtonFour.setTypeface(goodDog);
		

		
		getIntent();
		
		mMediaPlayer = MediaPlayer.create(this, R.raw.sound_click);				//click sound effect
		
		mTextView.setTypeface(goodDog);
		mGradeTextView.setTypeface(margarine);
		
		mTextView.setTextColor(getResources().getColor(R.color.green));
		

		
		mCountDownTimer = new CountDownTimer(26000, 1000) {		//countdown timer over 26 seconds, tick every 1000 ms/1 sec

		     public void onTick(long millisUntilFinished) {
		         // Whole seconds left, truncated. For example, 25999 ms shows "25".
		         mTextView.setText("" + millisUntilFinished / 1000);
		         
		         // The last six seconds fade the number in and play the click sound on each tick.
		         if(millisUntilFinished <= 6000 && millisUntilFinished >= 0) {
		        	 
		        	 YoYo.with(Techniques.FadeIn)
		        	 .duration(1500)
		        	 .playOn(mTextView);
		        	 
		        	 mMediaPlayer.start();
		         	}	
		         }
		         
		     public void onFinish() {
		         mTextView.setText("0");
		         showNoticeDialogThree();										//pop up window when time runs out
		     }

		};
		
		
		
		AdView adView;															//AdMob banner
		
		adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice("BA66DA4411A6CA8553B5F738946DDFBC") 					//Nexus 5 device 
		.addTestDevice("737EEF33D57AA36C6CEC4D199E79CABF")					//Droid4X
		.addTestDevice("13016550537060DEFF9CB596E5071D5F")					//GENYMOTION
		
		.build();
		adView.loadAd(adRequest);
		
	}

	public void answerOne(View view) {		//onClick handler set in the xml layout
		
		// Requires showQuestions() to have filled mRandomNumberArray first, which onResume does.
		// If a wrong answer has the same text as mAnswerOne, that button also counts as correct.
		if (mRandomNumberArray[0].equals(mAnswerOne)) {	//mAnswerOne is the correct answer generated through QuestionsArray
														//Compare two Strings with String.equals method and if == just compare the objects.
			mMediaPlayer.start();
			// The correct path counts the answer in both counters. The next question only loads
			// when the popup's button reaches onDialogClick.
			showNoticeDialog();
			++mCorrect;			
			++mAnswered;
			mActionBar.setTitle("Correct : " + mCorrect + " out of " + mAnswered);		//to display title during runtime
			
			// Passes the correct count and the total answers, so the grade is a share of all
			// attempts.
			mGradeView.myPercent(mCorrect, mAnswered, mGradeTextView);
			
			
		} else {	
			
			// The wrong path counts only the attempt. onDialogClickTwo does not load a new
			// question, so the same question stays up for another try.
			showNoticeDialogTwo();
			++mAnswered;
			mActionBar.setTitle("Correct : " + mCorrect + " out of " + mAnswered);
			
			mGradeView.myPercent(mCorrect, mAnswered, mGradeTextView);
		}

		
	}
	
	public void answerTwo(View view) {
		
		if (mRandomNumberArray[1].equals(mAnswerOne)) {
			mMediaPlayer.start();
			showNoticeDialog();
			++mCorrect;
			++mAnswered;
			mActionBar.setTitle("Correct : " + mCorrect + " out of " + mAnswered);		//to display title during runtime
			
			mGradeView.myPercent(mCorrect, mAnswered, mGradeTextView);
			
		} else {
			showNoticeDialogTwo();
			++mAnswered;
			mActionBar.setTitle("Correct : " + mCorrect + " out of " + mAnswered);
			
			mGradeView.myPercent(mCorrect, mAnswered, mGradeTextView);
		}
	}
	
	public void answerThree(View view) {
		
		if (mRandomNumberArray[2].equals(mAnswerOne)) {
			mMediaPlayer.start();
			showNoticeDialog();
			++mCorrect;
			++mAnswered;
			mActionBar.setTitle("Correct : " + mCorrect + " out of " + mAnswered);		//to display title during runtime
			
			mGradeView.myPercent(mCorrect, mAnswered, mGradeTextView);
			
		} else {
			showNoticeDialogTwo();
			++mAnswered;
			mActionBar.setTitle("Correct : " + mCorrect + " out of " + mAnswered);
			
			mGradeView.myPercent(mCorrect, mAnswered, mGradeTextView);
		}
	}
	
	
	public void answerFour(View view) {
		
		if (mRandomNumberArray[3].equals(mAnswerOne)) {
			mMediaPlayer.start();
			showNoticeDialog();
			++mCorrect;
			++mAnswered;
			mActionBar.setTitle("Correct : " + mCorrect + " out of " + mAnswered);		//to display title during runtime
			
			mGradeView.myPercent(mCorrect, mAnswered, mGradeTextView);
			
		} else {
			showNoticeDialogTwo();
			++mAnswered;
			mActionBar.setTitle("Correct : " + mCorrect + " out of " + mAnswered);
			
			mGradeView.myPercent(mCorrect, mAnswered, mGradeTextView);
		}
		
	}
	

	protected void shuffleArray() {									//shuffles all 4 possible answers
																	// Implementing Fisher–Yates shuffle Algo
			Random rnd = new Random();
			for (int i = mRandomNumberArray.length - 1; i > 0; i--)
			{
				// The bound i + 1 lets the element stay in place. This keeps all 24 orders of the
				// 4 answers equally likely. The loop runs for i = 3, 2, 1.
				int index = rnd.nextInt(i + 1);
				// Simple swap
				String temp = mRandomNumberArray[index];
				
				mRandomNumberArray[index] = mRandomNumberArray[i];
				mRandomNumberArray[i] = temp;
				
			}									
		
	}
		
		/**
		 * Each call draws a new question. The correct answer goes in slot 0 before the shuffle,
		 * and the handlers find it later by comparing text with mAnswerOne.
		 */
		public void showQuestions() {
		
		mQuestion = mQuestionsArray.myQuestion(mQuestionsArray.mQuestionsChallenge);
		mQuestionView.setText(mQuestion);
		
		// The "" concatenation turns each numeric answer into a String, so the buttons and the
		// equals() checks compare text.
		mAnswerOne = "" + mQuestionsArray.myAnswerOne(mQuestionsArray.mAnswersChallenge);		//correct answer for the current question
		mAnswerTwo = mQuestionsArray.myAnswerTwo() + "";
		mAnswerThree = mQuestionsArray.myAnswerThree() + "";
		mAnswerFour = "" + mQuestionsArray.myAnswerFour();
		
		
		mRandomNumberArray[0] = mAnswerOne;	
		mRandomNumberArray[1] = mAnswerTwo;
		mRandomNumberArray[2] = mAnswerThree;
		mRandomNumberArray[3] = mAnswerFour;
		
		shuffleArray();
		
		mAnswerButtonOne.setText(mRandomNumberArray[0]);	//shuffled answers on the 4 buttons
		mAnswerButtonTwo.setText(mRandomNumberArray[1]);
		mAnswerButtonThree.setText(mRandomNumberArray[2]);
		mAnswerButtonFour.setText(mRandomNumberArray[3]);
		
	}

		public void showNoticeDialog() {
		    // Create an instance of dialog
		    DialogFragment dialog = new PopupDialogFragment();
		    // Show the dialog
		    dialog.show(getFragmentManager(), "PopupDialogFragment");
		}
		
		
		public void showNoticeDialogTwo() {
		    // Create an instance of dialog
		    DialogFragment dialogTwo = new PopupDialogFragmentTwo();
		    // Show the dialog
		    dialogTwo.show(getFragmentManager(), "PopupDialogFragmentTwo");
		}
		
		
		public void showNoticeDialogThree() {
		    // Create an instance of dialog
		    DialogFragment dialogThree = new PopupDialogFragmentThree();
		    // Show the dialog
		    dialogThree.show(getFragmentManager(), "PopupDialogFragmentThree");
		}
		
		
		
		
		@Override
		public void onDialogClick(DialogFragment dialog) {
			// User clicked positive button
			
			mMediaPlayer.start();
			dialog.dismiss();
			
			// The next question is loaded only after a correct answer.
			showQuestions();
			
			
			
			YoYo.with(Techniques.Pulse)
			.duration(700)
			.playOn(mImageView);
			
			
			
		}
		
		@Override
		public void onDialogClickTwo(DialogFragment dialogTwo) {
			// User clicked accept button
			mMediaPlayer.start();
			dialogTwo.dismiss();
			
			YoYo.with(Techniques.Shake)
			.duration(1500)
			.playOn(mImageView);
				
		}

		
		
		@Override
		public void onStart() {
			super.onStart();

			// Every setTitle call, onCreateOptionsMenu and onResume use mActionBar. They rely on
			// it being set here first.
			mActionBar = getActionBar();	//fetched here so the action bar is available in onResume

		}
		

		@Override
		public void onResume() {
			super.onResume();
			
			// Very low volume on both channels for the click sound. It is set on every resume, so
			// it also covers the player recreated in onRestart.
			mMediaPlayer.setVolume(0.03f, 0.03f);
			// Coming back to the foreground always shows a fresh question, not the one left on
			// screen.
			showQuestions();
			
			
			mActionBar.setTitle("Correct : " + mCorrect + " out of " + mAnswered);

			
		}
		
		@Override
		public void onPause() {
			super.onPause();
			
			// Also cancelled when focus is lost. It restarts from 26 seconds when focus returns.
			mCountDownTimer.cancel();					//cancel the timer when the app is in background
			
		}
		
		public void onStop() {					//superclass of life cycle
			super.onStop();
			
			
			// A released MediaPlayer cannot be reused. onRestart creates a new one before the next
			// onStart and onResume.
			mMediaPlayer.release();
			
		}
		
		/**
		 * Runs after onStop and before onStart. It rebuilds the player and timer that onStop and
		 * onPause left unusable, and it resets the question source and grade helper. The ad banner
		 * loaded in onCreate is not requested again.
		 */
		public void onRestart() {					//superclass of life cycle
			super.onRestart();
			
			
			//Same setup as in onCreate, without the ad request
			
			mQuestionsArray = new QuestionsArray();
			mGradeView = new GradeView();
			
			//Widgets
			mQuestionView = (TextView) findViewById(R.id.question_view);
			mAnswerButtonOne = (Button) findViewById(R.id.answer_1);
			mAnswerButtonTwo = (Button) findViewById(R.id.answer_2);
			mAnswerButtonThree = (Button) findViewById(R.id.answer_3);
			mAnswerButtonFour = (Button) findViewById(R.id.answer_4);
			mRandomNumberArray = new String[4];						//used for randomizing the order of the answer array so they appear random
			
			mTextView = (TextView) findViewById(R.id.animation);	//widget for countdowntimer
			mGradeTextView = (TextView) findViewById(R.id.grade_view);
			mImageView = (ImageView) findViewById(R.id.imageView_main);
			
			//Include all fonts
			Typeface goodDog = Typeface.createFromAsset(getAssets(), "font/good_dog.otf");
			Typeface margarine = Typeface.createFromAsset(getAssets(), "font/margarine.ttf");
			
			
			//Include all typeface styles
			mQuestionView.setTypeface(goodDog);
			mAnswerButtonOne.setTypeface(goodDog);
			mAnswerButtonTwo.setTypeface(goodDog);
			mAnswerButtonThree.setTypeface(goodDog);
			mAnswerButtonFour.setTypeface(goodDog);
			

			
			getIntent();
			
			mMediaPlayer = MediaPlayer.create(this, R.raw.sound_click);				//click sound effect
			
			mTextView.setTypeface(goodDog);
			mGradeTextView.setTypeface(margarine);
			
			mTextView.setTextColor(getResources().getColor(R.color.green));
			
			// A new timer, because onRestart replaces all the screen's state.
			mCountDownTimer = new CountDownTimer(26000, 1000) {		//countdown timer over 26 seconds, tick every 1000 ms/1 sec

			     public void onTick(long millisUntilFinished) {
			         mTextView.setText("" + millisUntilFinished / 1000);
			         
			         if(millisUntilFinished <= 6000 && millisUntilFinished >= 0) {
			        	 
			        	 YoYo.with(Techniques.FadeIn)
			        	 .duration(1500)
			        	 .playOn(mTextView);
			        	 
			        	 mMediaPlayer.start();
			         	}	
			         }
			         
			     public void onFinish() {
			         mTextView.setText("0");
			         showNoticeDialogThree();										//pop up window when time runs out
			     }

			};
			
		}
		
		
		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.main, menu);
			
			// Hides the app icon and the Up arrow, so the action bar shows only the score title
			// and the menu items.
			mActionBar.setDisplayShowHomeEnabled(false);
			mActionBar.setDisplayHomeAsUpEnabled(false);

			
			return true;
		}
		
		@Override
		public void setTitle(CharSequence title) {							//ignores the given title and always shows the score
			mActionBar.setTitle("Correct : " + mCorrect + " out of " + mAnswered);
		}

		
		
		@Override
		public void onWindowFocusChanged(boolean hasFocus) {	//the timer runs only while the window has focus
			super.onWindowFocusChanged(hasFocus);				//If no focus, app is in background, if focus, app in foreground
			
			if (hasFocus) {										//if we have focus, start. and cancel when app is in background
				
				// start() restarts from the full 26 seconds. Showing a popup dialog takes window
				// focus, which cancels the timer here, and dismissing it restarts the timer. So
				// each new question or retry gets a fresh countdown.
				mCountDownTimer.start();
			} else {
				
				mCountDownTimer.cancel();
		
			}
		}
		 
		 @Override
		 public boolean onOptionsItemSelected(MenuItem item) {
		  // Handle action bar item clicks here. The action bar will
		  // automatically handle clicks on the Home/Up button, so long
		  // as you specify a parent activity in AndroidManifest.xml.
		  int id = item.getItemId();
		  
		  if (id == R.id.action_important) {
			  
			  Promotion promotion = new Promotion();
			  promotion.RateApp();
			  
			  startActivity(promotion.intent);			  
		 }
		  
		  else if (id == R.id.action_share) {
	
			  Promotion promotion = new Promotion();
			  promotion.ShareApp();
			  
			  // The chooser title is the visible heading "Share via".
			  startActivity(Intent.createChooser(promotion.intent, "Share via"));			//this will create app chooser instead of default application
		  
		 }
		  
		  else if (id == R.id.action_google_plus) {
			  
			  Promotion promotion = new Promotion();
			  promotion.GooglePlusFollow();
			  
			  startActivity(promotion.intent);
		  
		 }
		  
		  else if (id == R.id.action_free_apps) {
				  
				  Promotion promotion = new Promotion();
				  promotion.MoreFreeApps();
				  
				  startActivity(promotion.intent);
			  
			 }
		  
		  
		  return super.onOptionsItemSelected(item);
		 }	//onOptions


		@Override
		public void onBackPressed() {
			super.onBackPressed();
			// Called after super.onBackPressed() so the finishing activity uses these slide
			// animations instead of the default ones.
			overridePendingTransition(R.anim.back_push_right_new, R.anim.back_push_right);
			
		}
		
	
}	//ChallengeActivity
