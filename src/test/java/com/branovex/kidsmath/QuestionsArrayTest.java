/*
 * Checks each answer array against its questions by recomputing every answer from the question
 * text; QuizActivityTest uses the same solve to find the right button on screen.
 */
package com.branovex.kidsmath;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class QuestionsArrayTest {

    /** Works out the answer of a question such as "12 x 12 = ?" from its text. */
    static int solve(String question) {
        // Splitting "12 x 12 = ?" on spaces gives 12, x, 12, =, ?, so the operands sit at 0 and 2
        // and the operator at 1.
        String[] part = question.split(" ");
        int a = Integer.parseInt(part[0]);
        int b = Integer.parseInt(part[2]);
        switch (part[1]) {
            case "x": return a * b;
            // Division must also be exact, so "91 ÷ 7 = ?" passes with remainder 0 and gives 13.
            case "÷": assertEquals(question, 0, a % b); return a / b;
            case "+": return a + b;
            case "-": return a - b;
            default: throw new AssertionError(question);
        }
    }

    private static void assertAnswersSolve(String[] questions, int[] answers) {
        assertEquals(questions.length, answers.length);
        for (int i = 0; i < questions.length; i++) {
            assertEquals(questions[i], solve(questions[i]), answers[i]);
        }
    }

    @Test
    public void everyAnswerSolvesItsQuestionInBothSets() {
        QuestionsArray questions = new QuestionsArray();
        assertAnswersSolve(questions.mQuestionsMultiply, questions.mAnswersMultiply);
        assertAnswersSolve(questions.mQuestionsChallenge, questions.mAnswersChallenge);
    }
}
