/*
 * Checks that the manifest's launcher intent names MainActivity, then builds that activity with
 * Robolectric and clicks the first two children of its layout root, expecting each click to start
 * one quiz.
 */
package com.branovex.kidsmath;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensMainActivityWhoseButtonsStartEachQuiz() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.branovex.kidsmath");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // The content frame's first child is the inflated activity_main root, so the test depends
        // on the two buttons being its first and second children.
        ViewGroup screen = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);

        screen.getChildAt(0).performClick();
        // getNextStartedActivity removes the intent it returns, so the second check sees only the
        // second click.
        assertEquals(MultiplicationActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        screen.getChildAt(1).performClick();
        assertEquals(ChallengeActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
