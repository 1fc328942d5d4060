package com.branovex.kidsmath;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class QuestionsArrayTest {

    /** Works out the answer of a question such as "12 x 12 = ?" from its text. */
    static int solve(String question) {
        String[] part = question.split(" ");
        int a = Integer.parseInt(part[0]);
        int b = Integer.parseInt(part[2]);
        switch (part[1]) {
            case "x": return a * b;
            case "÷": assertEquals(question, 0, a % b); return a / b;
            case "+": return a + b;
            case "-": return a - b;
            default: throw new AssertionError(question);
        }
    }

    @Test
    public void everyAnswerSolvesItsQuestionInBothSets() {
        QuestionsArray questions = new QuestionsArray();
        assertEquals(questions.mQuestionsMultiply.length, questions.mAnswersMultiply.length);
        assertEquals(questions.mQuestionsChallenge.length, questions.mAnswersChallenge.length);
        for (int i = 0; i < questions.mQuestionsMultiply.length; i++) {
            assertEquals(questions.mQuestionsMultiply[i], solve(questions.mQuestionsMultiply[i]), questions.mAnswersMultiply[i]);
        }
        for (int i = 0; i < questions.mQuestionsChallenge.length; i++) {
            assertEquals(questions.mQuestionsChallenge[i], solve(questions.mQuestionsChallenge[i]), questions.mAnswersChallenge[i]);
        }
    }
}
