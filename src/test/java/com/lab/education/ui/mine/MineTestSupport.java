package com.lab.education.ui.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lab.education.JobTestSupport;
import com.lab.education.R;

import org.junit.BeforeClass;

import java.io.IOException;
import java.time.Duration;

/**
 * Steps of the collection, record and parental job tests: the stand-in server, the double-press
 * guard, keys, the parent quiz's keypad and list items.
 */
public abstract class MineTestSupport extends JobTestSupport {
    @BeforeClass
    public static void server() throws IOException {
        startServer();
    }

    /** Lets the main looper's clock run on, past the app's double-press guard. */
    static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    private static final int[] DIGITS = {R.id.num0, R.id.num1, R.id.num2, R.id.num3, R.id.num4,
            R.id.num5, R.id.num6, R.id.num7, R.id.num8, R.id.num9};

    static int quizSolution(Activity quiz) {
        return Integer.parseInt(((TextView) quiz.findViewById(R.id.parameter1)).getText().toString())
                * Integer.parseInt(((TextView) quiz.findViewById(R.id.parameter2)).getText().toString());
    }

    /** Presses one digit key of the quiz's keypad. */
    static void pressDigit(Activity quiz, int digit) {
        pause();
        quiz.findViewById(DIGITS[digit]).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Keys in the right answer of the quiz, digit by digit. */
    static void answerRight(Activity quiz) {
        for (char c : String.valueOf(quizSolution(quiz)).toCharArray()) {
            pressDigit(quiz, c - '0');
        }
    }

    /** A digit the quiz cannot take as the first one of its answer. */
    static int wrongDigit(Activity quiz) {
        int solution = quizSolution(quiz);
        for (int d = 1; ; d++) {
            if (d != solution / 10 && d != solution) {
                return d;
            }
        }
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Clicks the tile at this position of a list. */
    static void clickItem(RecyclerView list, int position) throws Exception {
        waitUntil("item " + position + " bound", () -> list.findViewHolderForAdapterPosition(position) != null);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        item.requestFocus();
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
