/*
 * A two-slot answer display: each slot shows one answer digit, and each has a marker view whose
 * alpha pulses without end. The second slot is shown only when a first digit exists. Callers store
 * text with setText, then call loadData to apply it, and call onStop to end the pulses.
 */
package com.lab.education.ui.parental_settings.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.lab.education.R;
import com.lab.education.control.layout.FitLinearLayout;
import com.lab.education.control.view.FitTextView;
import com.lab.education.control.view.FitView;

public class AnswerView extends FitLinearLayout {

    private FitTextView mAnswer;
    private FitTextView mAnswer2;
    private FitView mAnswer2View;
    private FitView mAnswer1View;
    private FitLinearLayout mAnswer2Group;
    private FitLinearLayout mAnswer1Group;
    ObjectAnimator objectAnimator1;
    /**
     * Texts for the two slots; both stay null until setText is called, so the constructor's
     * loadData call shows empty text and hides the second slot.
     */
    private String msg1;
    private String msg2;
    ObjectAnimator objectAnimator2;

    public AnswerView(Context context) {
        this(context, null);
    }

    public AnswerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnswerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        setListener();
        loadData();
    }

    /**
     * Applies the stored texts. Each pulse animator is created and started once, the first time it
     * is needed; later calls only update the visibility and the text.
     */
    public void loadData(){
        boolean homol = !TextUtils.isEmpty(msg1);
        // The second group is visible only when msg1 is not empty, even if msg2 is set.
        mAnswer2Group.setVisibility(homol ? VISIBLE :GONE);
        if (objectAnimator1 == null){
            // Alpha falls from 1 to 0.2 and rises back to 1 over one 500 ms cycle, repeating
            // forever.
            objectAnimator1 = ObjectAnimator.ofFloat(mAnswer1View, View.ALPHA, 1f, 0.8f, 0.6f, 0.4f, 0.2f, 0.4f,
                    0.6f, 0.8f, 1f);
            objectAnimator1.setRepeatCount(ObjectAnimator.INFINITE);// -1 代表一直执行
            objectAnimator1.setDuration(500);
            objectAnimator1.start();
        }
        // The second pulse only starts once a first digit exists, so an empty view animates only
        // the first marker.
        if (homol && objectAnimator2 == null){
            objectAnimator2 = ObjectAnimator.ofFloat(mAnswer2View, View.ALPHA, 1f, 0.8f, 0.6f, 0.4f, 0.2f, 0.4f,
                    0.6f, 0.8f, 1f);
            objectAnimator2.setRepeatCount(ObjectAnimator.INFINITE);// -1 代表一直执行
            objectAnimator2.setDuration(500);
            objectAnimator2.start();
        }
        mAnswer.setText(TextUtils.isEmpty(msg1) ? "" : msg1);
        mAnswer2.setText(TextUtils.isEmpty(msg2) ? "" : msg2);
    }

    /**
     * end() stops each repeating pulse, and each marker is left at the final alpha value of 1.
     */
    public void onStop(){
        if (objectAnimator1 != null){
            objectAnimator1.end();
        }

        if (objectAnimator2 != null){
            objectAnimator2.end();
        }
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_answer_view, this);
        mAnswer2View = (FitView) findViewById(R.id.answer2_view);
        mAnswer = (FitTextView) findViewById(R.id.answer_view);
        mAnswer2 = (FitTextView) findViewById(R.id.answer2);
        mAnswer1View = (FitView) findViewById(R.id.answer1_view);
        mAnswer2Group = (FitLinearLayout) findViewById(R.id.answer2_group);
        mAnswer1Group = (FitLinearLayout) findViewById(R.id.answer1_group);
    }



    private void setListener() {


    }

    /**
     * Only stores the values; nothing on screen changes until loadData runs.
     */
    public void setText(String msg1, String msg2) {
        this.msg1 = msg1;
        this.msg2 = msg2;
    }


}
