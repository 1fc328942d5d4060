/*
 * Writes correct times 100 over total into the given view using integer division, so 2 of 3 shows
 * "66%".
 */
package com.branovex.kidsmath;

import android.widget.TextView;

/**
 * Shows the share of right answers as a whole percentage.
 */
public class GradeView {

    // correct counts right answers, total every answer given, so 3 of 4 shows "75%".
    public void myPercent(int correct, int total, TextView gradeView) {
        gradeView.setText(correct * 100 / total + "%");
    }
}
