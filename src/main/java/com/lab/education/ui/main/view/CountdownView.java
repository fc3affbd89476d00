/*
 * Shows a clock inside a linear layout: construction injects the presenter, inflates the layout
 * and immediately requests the time, and each string the presenter delivers replaces the text of
 * the time field.
 */
package com.lab.education.ui.main.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lab.education.R;
import com.lab.education.control.view.FitTextView;
import com.lab.education.ui.base.BaseLinearLayout;

import javax.inject.Inject;

public class CountdownView extends BaseLinearLayout implements CountdownContract.IView {

    @Inject
    CountdownContract.IPresenter mPresenter;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Injection must come first because loadData calls mPresenter, and initView must run
        // before loadData so mTime exists when a time string arrives.
        getViewerComponent().inject(this);
        initView();
        loadData();
    }


    private void loadData() {
        mPresenter.requestTime();
    }


    private FitTextView mTime;

    private void initView() {
        inflate(getContext(), R.layout.layout_count_down, this);
        mTime = (FitTextView) findViewById(R.id.time);

        mTime.getPaint().setFakeBoldText(true);

    }

    @Override
    public void onRequestTimePerSecond(String time) {
        mTime.setText(time);
    }
}
