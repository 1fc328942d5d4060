/*
 * Inflates the launcher layout; each public handler, named by the layout's onClick attribute,
 * starts one quiz with an explicit intent and ignores the clicked view.
 */
package com.branovex.kidsmath;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The launcher screen. Its buttons (android:onClick in the layout) open each quiz.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /**
     * Stays public with a single View parameter so the onClick attribute can find it.
     */
    public void startMultiplication(View view) {
        startActivity(new Intent(this, MultiplicationActivity.class));
    }

    public void startChallenge(View view) {
        startActivity(new Intent(this, ChallengeActivity.class));
    }
}
