/*
 * Dialog that shows a growth-value legend: an image, a title and a description text. onCreate sets
 * the layout, injects the presenter, binds the views, gives the image view a local background
 * drawable and requests data. The presenter then calls onRequestData, which loads the server image
 * into that view and fills in the texts. The page-state methods are empty here, so success or
 * error reported by the presenter changes nothing on screen.
 */
package com.lab.education.ui.daily_course;

import android.content.Context;
import android.os.Bundle;

import com.lab.education.R;
import com.lab.education.control.view.FitImageView;
import com.lab.education.control.view.FitTextView;
import com.lab.education.dal.http.pojo.GrowthValueLegendInfo;
import com.lab.education.ui.base.BaseDialog;
import com.lab.education.util.BitmapUtil;
import com.lab.education.util.glide.ImageLoader;
import com.lab.education.util.glide.glide.ImageConfigImpl;
import com.zenderex.gamma.callback.GammaCallback;

import javax.inject.Inject;

public class GrowthValueLegendDialog extends BaseDialog implements GrowthValueLegendContract.IView {

    @Inject
    GrowthValueLegendContract.IPresenter mPresenter;

    private FitTextView title1;
    private FitTextView title2;
    private FitTextView description;
    private FitImageView fitImageView;

    public GrowthValueLegendDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_groth_value_legend);
        // Injection comes after setContentView and before loadData, which needs mPresenter.
        getViewerComponent().inject(this);
        initView();
        initViewState();
        setListener();
        loadData();
    }

    private void initViewState() {
        // The local drawable stays as the background behind whatever image onRequestData later
        // loads into this view.
        fitImageView.setBackground(BitmapUtil.readResid(getContext(), R.drawable.growth_value_description));
    }

    private void loadData() {
        mPresenter.requestData();
    }

    private void initView() {
        fitImageView = (FitImageView) findViewById(R.id.bg);
        title1 = (FitTextView) findViewById(R.id.title1);
        title2 = (FitTextView) findViewById(R.id.title2);
        description = (FitTextView) findViewById(R.id.description);
    }

    @Override
    public void showLoadingPage() {

    }

    @Override
    public void onRequestData(GrowthValueLegendInfo info) {
        // info must be non-null. Both title views receive the same getTitle value.
        ImageLoader.getInstance().loadImage(getContext(), ImageConfigImpl.builder().imageView(fitImageView).url(info.getBgpic()).build());
        title1.setText(info.getTitle());
        title2.setText(info.getTitle());
        description.setText(info.getContent());
    }

    @Override
    public void showSuccessPage() {

    }

    @Override
    public void showErrorPage() {

    }

    @Override
    public void showEmptyPage() {

    }

    @Override
    public void showPage(Class<? extends GammaCallback> gammaCallback) {

    }

    private void setListener() {
    }
}
