/*
 * A focusable home-page block showing a title, with an optional circular icon loaded from a URL.
 * Its background is a state drawable with rounded corners that switches between a focused and an
 * unfocused drawable. When a URL is set, the icon shows and the title sits left with a margin.
 * Otherwise the icon is hidden and the centred norTitle is shown. loadTitle and loadBg only store
 * values. The view updates when loadViewData runs, which also happens on every focus change, along
 * with toggling bold text on the title.
 */
package com.lab.education.control.combined.main;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import com.dalsaria.gonzalez.GonScreenAdapter;
import com.lab.education.R;
import com.lab.education.control.combined.SpecialFrameLayout;
import com.lab.education.control.layout.FitLinearLayout;
import com.lab.education.control.view.FitImageView;
import com.lab.education.control.view.FitTextView;
import com.lab.education.util.glide.ImageLoader;
import com.lab.education.util.glide.glide.ImageConfigImpl;
import com.noober.background.drawable.DrawableCreator;

/**
 * 图片 文字混合 主页面使用
 */
public class ImageTextBlock extends SpecialFrameLayout {

    private FitLinearLayout mImageTextBg;
    private FitTextView mImageTextTitle;
    private FitImageView mImageTextIcon;

    //获取焦点的背景
    private int mFocBg;
    //未获取焦点的背景
    private int norBg;
    //背景圆角
    private int norFillet;

    private String title;
    private String norTitle;
    private String url;


    public ImageTextBlock(Context context) {
        this(context, null);
    }

    public ImageTextBlock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes must be read first, because initView builds the background from them and binds
     * the titles.
     */
    public ImageTextBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
        initView();
        setListener();
        loadData();
    }

    private void setListener() {
        setOnFocusChangeListener((view, b) -> {
            // Fake bold changes only the paint, so the invalidate that follows is needed to redraw
            // the text.
            mImageTextTitle.getPaint().setFakeBoldText(b);
            mImageTextTitle.invalidate();
            // Rebinding on every focus change also repeats the icon image load each time.
            loadViewData();
        });
    }


    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageTextBlock);
        // The styleable indices are positional; getString yields null when an attribute is absent.
        title = typedArray.getString(4);
        norTitle = typedArray.getString(3);
        mFocBg = typedArray.getResourceId(0, R.drawable.foc);
        norBg = typedArray.getResourceId(1, R.drawable.nor);
        // The corner radius comes in design units and is scaled horizontally when the background
        // is built.
        norFillet = typedArray.getInteger(2, getResources().getInteger(R.integer.text_shadow_radius));
        typedArray.recycle();

    }

    private void initView() {
        inflate(getContext(), R.layout.layout_image_text_block, this);
        mImageTextBg = findViewById(R.id.image_text_bg);
        mImageTextTitle = findViewById(R.id.image_text_title);
        mImageTextIcon = findViewById(R.id.image_text_icon);
        // The background goes on this block itself, not on mImageTextBg.
        setBackground(new DrawableCreator.Builder()
                .setCornersRadius(GonScreenAdapter.getInstance().scaleX(norFillet))
                .setUnFocusedDrawable(ContextCompat.getDrawable(getContext(), norBg))
                .setFocusedDrawable(ContextCompat.getDrawable(getContext(), mFocBg))
                .build());
        loadViewData();
    }

    //设置聚焦和未聚焦的背景
    public void setBg(int norBg, int mFocBg) {
        // The arguments shadow the fields; the background is rebuilt with the same scaled corner
        // radius.
        this.norBg = norBg;
        this.mFocBg = mFocBg;
        setBackground(new DrawableCreator.Builder()
                .setCornersRadius(GonScreenAdapter.getInstance().scaleX(norFillet))
                .setUnFocusedDrawable(ContextCompat.getDrawable(getContext(), norBg))
                .setFocusedDrawable(ContextCompat.getDrawable(getContext(), mFocBg))
                .build());
    }

    //设置bg的大小
    public void setBgSize(int gHeight, int gWight) {
        // Sizes are given in design units through the Gon setters.
        mImageTextBg.setGonHeight(gHeight);
        mImageTextBg.setGonWidth(gWight);
    }

    //加载标题
    public void loadTitle(String title, String norTitle) {
        // Stored only; the text changes on the next loadViewData.
        this.title = title;
        this.norTitle = norTitle;
    }

    //加载图片
    public void loadBg(String url) {
        this.url = url;
    }

    //绑定数据
    public void loadViewData() {
        // A null or empty URL selects the icon-less, centred layout.
        if (!TextUtils.isEmpty(url)) {
            mImageTextIcon.setVisibility(VISIBLE);
            // The 10-unit left margin separates the title from the visible icon.
            mImageTextTitle.setGonMarginLeft(10);
            mImageTextTitle.setGravity(Gravity.CENTER_VERTICAL);
            mImageTextTitle.setText(title);
            ImageLoader.getInstance()
                    .loadImage(getContext(),
                            ImageConfigImpl
                                    .builder()
                                    .url(url)
                                    .isCircle(true).imageView(mImageTextIcon).build());
        } else {
            mImageTextTitle.setText(norTitle);
            mImageTextTitle.setGonMarginLeft(0);
            mImageTextTitle.setGravity(Gravity.CENTER);
            mImageTextIcon.setVisibility(GONE);
        }
    }

    private void loadData() {

    }
}
