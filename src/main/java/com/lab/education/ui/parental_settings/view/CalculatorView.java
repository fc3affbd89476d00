/*
 * Shows a one-digit by one-digit multiplication, checks the answer as it is typed one digit at a
 * time, and reports the result through a Boolean callback. The operands are kept only as the text
 * of their views, and addAnswer reads them back from there. Entered digits are echoed in the
 * AnswerView. A correct answer reports TRUE, and too many wrong digits report FALSE. Either
 * outcome clears the digit and error state before the callback fires.
 */
package com.lab.education.ui.parental_settings.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.xfunc.func.XFunc1;
import com.lab.education.R;
import com.lab.education.control.layout.FitLinearLayout;
import com.lab.education.control.view.FitImageView;
import com.lab.education.control.view.FitTextView;
import com.lab.education.util.anim.CurrentAnimUtil;

import java.util.Random;

public class CalculatorView extends FitLinearLayout {

    private AnswerView mAnswer;
    private FitTextView mParameter2;
    private FitTextView mParameter1;
    private FitTextView mSymbol;
    private FitImageView mTishi;
    /**
     * -1 means no digit has been entered in that position yet; parameter1 holds the accepted tens
     * digit, or the whole answer when it has one digit.
     */
    private int parameter1 = -1;
    private int parameter2 = -1;
    //允许的最多的错误次数
    public static final int numberOfErrorsAllowed = 2;
    private int numberOfErrors;

    public CalculatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        randomAlgorithm();
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_calculator_view, this);
        mSymbol = (FitTextView) findViewById(R.id.symbol);
        mAnswer = (AnswerView) findViewById(R.id.answer);
        mParameter2 = (FitTextView) findViewById(R.id.parameter2);
        mParameter1 = (FitTextView) findViewById(R.id.parameter1);
        mTishi = (FitImageView) findViewById(R.id.tishi);
    }


    public CalculatorView(Context context) {
        this(context, null);
    }

    public CalculatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Each operand is in the range 1 to 9, so the product is between 1 and 81, with at most two
     * digits.
     */
    public void randomAlgorithm() {
        Random random = new Random();
        int i1 = random.nextInt(9) + 1;
        int i2 = random.nextInt(9) + 1;
        mParameter1.setText(String.valueOf(i1));
        mParameter2.setText(String.valueOf(i2));
    }

    /**
     * Handles one typed digit. For 7 × 8 = 56: entering 5 passes because 56 / 10 == 5, and 5 is
     * kept; entering 6 next gives 5 * 10 + 6 == 56, so TRUE is reported. For 3 × 2 = 6, entering 6
     * reports TRUE at once. For a one-digit product, a first entry of 0 also passes the tens test,
     * because solution / 10 is 0.
     */
    public void addAnswer(int data) {
        // The operands are parsed back from the views, so randomAlgorithm must have filled them
        // before any digit arrives; the constructor does this.
        int solution = Integer.valueOf(mParameter1.getText().toString()) * Integer.valueOf(mParameter2.getText().toString());
        if (parameter1 == -1) {
            if (solution / 10 == data || solution == data) {
                mTishi.setVisibility(INVISIBLE);
                parameter1 = data;
                mAnswer.setText(String.valueOf(parameter1), "");
                mAnswer.loadData();
                // The answer is complete after one digit only when that digit equals the whole
                // product.
                if (solution == data && xFunc1 != null) {
                    numberOfErrors = 0;
                    parameter1 = parameter2 = -1;
                    xFunc1.call(Boolean.TRUE);
                    mAnswer.onStop();
                }
            } else {
                // A wrong first digit keeps nothing and shakes the hint icon; the error count
                // carries over across digits until a result is reported.
                mTishi.setVisibility(VISIBLE);
                CurrentAnimUtil.viewVerticalJitter(mTishi);
                numberOfErrors++;
                if (numberOfErrors > numberOfErrorsAllowed && xFunc1 != null) {
                    numberOfErrors = 0;
                    parameter1 = parameter2 = -1;
                    xFunc1.call(Boolean.FALSE);
                    mAnswer.onStop();
                }
            }
        } else {
            if (parameter1 * 10 + data == solution) {
                mTishi.setVisibility(INVISIBLE);
                parameter2 = data;
                mAnswer.setText(String.valueOf(parameter1),String.valueOf(parameter2));
                mAnswer.loadData();
                if (xFunc1 != null) {
                    numberOfErrors = 0;
                    parameter1 = parameter2 = -1;
                    xFunc1.call(Boolean.TRUE);
                    mAnswer.onStop();
                }
            } else {
                mTishi.setVisibility(VISIBLE);
                CurrentAnimUtil.viewVerticalJitter(mTishi);
                // A wrong second digit also clears the echoed first digit.
                mAnswer.setText("", "");
                mAnswer.loadData();
                numberOfErrors++;
                if (numberOfErrors > numberOfErrorsAllowed) {
                    if (xFunc1 != null) {
                        numberOfErrors = 0;
                        parameter1 = parameter2 = -1;
                        xFunc1.call(Boolean.FALSE);
                        mAnswer.onStop();
                    }
                }else{
                    // Below the limit, the entry restarts, so the next digit is checked as a first
                    // digit again.
                    parameter1 = parameter2 = -1;
                }
            }
        }
    }


    private XFunc1<Boolean> xFunc1;

    /**
     * Without a callback, neither a result nor the state reset happens, because each reset is
     * inside a check for a non-null callback.
     */
    public void setCallBack(XFunc1<Boolean> xFunc1) {
        this.xFunc1 = xFunc1;
    }
}
