/*
 * Renders one membership-offer card with a level, price, body text, original-price and side
 * descriptions, and an optional recommendation badge. Focus drives its look: a fixed internal
 * focus listener marks the price background and inner layout selected, bolds three texts and
 * recolours all five text views through changeViewState, while the frame's background uses its
 * focused drawable. Clicks on the frame and on its inner layout both run one callback, stored by
 * the XFunc0 overload of setOnClickListener. The text setters return the card so calls can be
 * chained.
 */
package com.lab.education.ui.main.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dalsaria.gonzalez.GonScreenAdapter;
import com.dalsaria.gonzalez.layout.GonConstraintLayout;
import com.dalsaria.xfunc.func.XFunc0;
import com.google.android.exoplayer2.util.ColorParser;
import com.lab.education.R;
import com.lab.education.control.layout.FitFrameLayout;
import com.lab.education.control.view.FitImageView;
import com.lab.education.control.view.FitTextView;
import com.lab.education.control.view.FitView;
import com.lab.education.util.ResUtil;
import com.lab.education.util.glide.ImageLoader;
import com.lab.education.util.glide.glide.ImageConfigImpl;
import com.noober.background.drawable.DrawableCreator;

public class VipBlock extends FitFrameLayout {

    private FitView mVipItemPriceBg;

    private GonConstraintLayout mVipGbg;

    private FitTextView mMembershipLevel;

    private FitTextView mDescription;

    private FitTextView mMemberPrice;

    private FitTextView mainBody;

    /**
     * Click callback shared by both click targets; while it is null, clicks do nothing.
     */
    private XFunc0 xFunc0;

    private TextView rightDescriptionTv;

    private FitImageView recommended_purchase;

    public VipBlock(Context context) {
        this(context, null);
    }

    public VipBlock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run before setListener, which attaches to the views it looks up.
     */
    public VipBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();

        setListener();

        loadData();
    }

    private void loadData() {

    }

    private void setListener() {
        // The null argument is ignored; the call only makes the overridden setter install the
        // internal focus handler.
        setOnFocusChangeListener(null);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (xFunc0 != null) {
                    xFunc0.call();
                }
            }
        });
        // The inner layout gets its own listener so that clicks landing on it run the same
        // callback as the frame.
        mVipGbg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (xFunc0 != null) {
                    xFunc0.call();
                }
            }
        });
    }

    /**
     * Final, and it ignores its argument: whatever listener is passed, only the internal styling
     * handler is installed, so callers cannot replace it.
     */
    @Override
    public final void setOnFocusChangeListener(OnFocusChangeListener l) {
        super.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mVipItemPriceBg.setSelected(hasFocus);
                mVipGbg.setSelected(hasFocus);

                // Fake bold changes only the paint without swapping the typeface, and invalidate
                // is needed because a paint change alone does not trigger a redraw.
                mMemberPrice.getPaint().setFakeBoldText(hasFocus);
                mMemberPrice.invalidate();

                mMembershipLevel.getPaint().setFakeBoldText(hasFocus);
                mMembershipLevel.invalidate();

                mainBody.getPaint().setFakeBoldText(hasFocus);
                mainBody.invalidate();

                // isFocused() already reports the new state here, so changeViewState picks the
                // matching colours.
                changeViewState();
            }
        });
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_vip_item, this);
        mVipItemPriceBg = findViewById(R.id.vip_item_price_bg);
        mVipGbg = findViewById(R.id.vip_gbg);
        mMembershipLevel = findViewById(R.id.membership_level);
        mDescription = findViewById(R.id.description);
        mMemberPrice = findViewById(R.id.member_price);
        recommended_purchase = findViewById(R.id.recommended_purchases);
        mainBody = findViewById(R.id.mainBody);
        rightDescriptionTv = findViewById(R.id.layout_vip_item_right_description_tv);

        // Rounded background with a corner radius of 18 scaled by the screen adapter; in the
        // focused state it uses btn_vips_bg_fc.
        ResUtil.setDrawable(this, new DrawableCreator.Builder()
                .setCornersRadius(GonScreenAdapter.getInstance().scaleX(18))
                .setFocusedDrawable(ContextCompat.getDrawable(getContext(), R.drawable.btn_vips_bg_fc))
                .build());

        // Applies the colours once at creation, before any focus change, so the unfocused colours
        // show from the start.
        changeViewState();
    }

    private void changeViewState() {
        // Focused: all five texts turn black. Unfocused: price, body and level are opaque white,
        // while both descriptions use white with alpha 0x99, which is 153 of 255, or about 60%.
        mMemberPrice.setTextColor(ColorParser.parseCssColor(isFocused() ? "#000000" : "#FFFFFFFF"));
        mainBody.setTextColor(ColorParser.parseCssColor(isFocused() ? "#000000" : "#FFFFFFFF"));

        mDescription.setTextColor(Color.parseColor(isFocused() ? "#000000" : "#99FFFFFF"));
        rightDescriptionTv.setTextColor(Color.parseColor(isFocused() ? "#000000" : "#99FFFFFF"));

        mMembershipLevel.setTextColor(ColorParser.parseCssColor(isFocused() ? "#000000" : "#FFFFFFFF"));
    }

    public VipBlock setmMembershipLevel(String mMembershipLevel) {
        this.mMembershipLevel.setText(mMembershipLevel);
        return this;
    }

    /**
     * Rightmost argument first. An empty or null text leaves that view's text and paint flags
     * unchanged. The left text gets the original-price prefix and a strike-through, with
     * anti-aliasing kept. Clearing the strike-through flag on the right text removes any
     * strike-through from earlier use.
     */
    public VipBlock setmDescription(String rightDescriptionTvText, String leftDescriptionTvText) {
        if (!TextUtils.isEmpty(leftDescriptionTvText)) {
            mDescription.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            mDescription.setText("原价:" + leftDescriptionTvText);
        }
        if (!TextUtils.isEmpty(rightDescriptionTvText)) {
            rightDescriptionTv.getPaint().setFlags(rightDescriptionTv.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            rightDescriptionTv.setText(rightDescriptionTvText);
        }
        return this;
    }

    public VipBlock setmMemberPrice(String mMemberPrice) {
        this.mMemberPrice.setText(mMemberPrice);
        return this;
    }

    /**
     * An empty or null url hides the badge with GONE so it takes no space; otherwise the badge is
     * shown and the image loads into it.
     */
    public void setRecommendedPurchase(String url) {
        if (TextUtils.isEmpty(url)) {
            recommended_purchase.setVisibility(GONE);
        } else {
            recommended_purchase.setVisibility(VISIBLE);
            ImageLoader.getInstance().loadImage(getContext(), ImageConfigImpl
                    .builder()
                    .imageView(recommended_purchase)
                    .url(url)
                    .build());
        }
    }

    /**
     * Reads back whatever text the price view currently shows.
     */
    public String getMemberPrice() {
        return mMemberPrice.getText().toString();
    }

    /**
     * This overload takes an XFunc0, not a View listener, and only stores it. The listeners
     * installed in setListener read the field at click time, so a callback set later still takes
     * effect.
     */
    public void setOnClickListener(XFunc0 xFunc0) {
        this.xFunc0 = xFunc0;
    }
}
