/*
 * Calls must come in order: myQuestion stores the drawn index, myAnswerOne reads that index from
 * the matching answer array and stores the answer, and the other three answer methods build wrong
 * choices from that stored answer.
 */
package com.branovex.kidsmath;

import java.util.Random;

/**
 * The questions of both quizzes, each answer at the same index as its question. myQuestion draws a
 * question, myAnswerOne gives its answer and the other three give wrong answers near it.
 */
public class QuestionsArray {

    //Times tables from 1 x 1 to 10 x 10
    protected String[] mQuestionsMultiply = new String[100];
    protected int[] mAnswersMultiply = new int[100];

    //Harder questions mixing the four operations
    protected String[] mQuestionsChallenge = {
            "12 x 12 = ?", "15 x 6 = ?", "25 x 4 = ?", "13 x 7 = ?", "11 x 9 = ?",
            "144 ÷ 12 = ?", "96 ÷ 8 = ?", "81 ÷ 9 = ?", "120 ÷ 5 = ?", "91 ÷ 7 = ?",
            "67 + 58 = ?", "149 + 76 = ?", "238 + 97 = ?", "85 + 47 = ?", "199 + 99 = ?",
            "93 - 58 = ?", "150 - 76 = ?", "302 - 145 = ?", "71 - 39 = ?", "500 - 257 = ?"};
    protected int[] mAnswersChallenge = {
            144, 90, 100, 91, 99,
            12, 12, 9, 24, 13,
            125, 225, 335, 132, 298,
            35, 74, 157, 32, 243};

    protected Random mRandom = new Random();
    //Index of the question drawn last and its answer
    protected int mIndex;
    protected int mAnswer;

    public QuestionsArray() {
        for (int i = 0; i < 100; i++) {
            // Row-major over the tables: i = 37 gives a = 4 and b = 8, so "4 x 8 = ?" with answer
            // 32.
            int a = i / 10 + 1;
            int b = i % 10 + 1;
            mQuestionsMultiply[i] = a + " x " + b + " = ?";
            mAnswersMultiply[i] = a * b;
        }
    }

    //Draws a question at random and remembers which
    public String myQuestion(String[] questions) {
        mIndex = mRandom.nextInt(questions.length);
        return questions[mIndex];
    }

    //The right answer of the question drawn last
    public int myAnswerOne(int[] answers) {
        // Pass the array that pairs with the one last given to myQuestion; an index drawn from the
        // 100 times tables can run past the 20 challenge answers.
        mAnswer = answers[mIndex];
        return mAnswer;
    }

    public int myAnswerTwo() {
        // This gives answer + 1 to + 3 and myAnswerFour gives + 4 to + 6, so those two never match
        // each other or the right answer; for 12 they give 13 to 15 and 16 to 18, and
        // myAnswerThree gives 9 to 11.
        return mAnswer + 1 + mRandom.nextInt(3);
    }

    // For an answer of 1 this can give 1 too; the quizzes then count that button as right.
    public int myAnswerThree() {
        return Math.abs(mAnswer - 1 - mRandom.nextInt(3));
    }

    public int myAnswerFour() {
        return mAnswer + 4 + mRandom.nextInt(3);
    }
}
