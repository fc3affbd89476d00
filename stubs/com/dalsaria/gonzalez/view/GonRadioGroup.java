// Stand-in for the gonzalez GonRadioGroup: RadioGroup sized in 1920x1080 design pixels.
package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.dalsaria.gonzalez.IGonView;
import com.dalsaria.gonzalez.delegate.GonViewDelegate;

public class GonRadioGroup extends RadioGroup implements IGonView {
    private GonViewDelegate gonDelegate;

    public GonRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        gonDelegate = new GonViewDelegate(this);
        gonDelegate.initAttributes(context, attrs);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Sizes and margins given in design px are written into the params first.
        if (gonDelegate != null) {
            gonDelegate.setLayoutParams(params);
        }
        super.setLayoutParams(params);
    }

    @Override
    public void setGonSize(int gonWidth, int gonHeight) {
        gonDelegate.setGonSize(gonWidth, gonHeight);
    }

    @Override
    public int getGonWidth() {
        return gonDelegate.getGonWidth();
    }

    @Override
    public void setGonWidth(int gonWidth) {
        gonDelegate.setGonWidth(gonWidth);
    }

    @Override
    public int getGonHeight() {
        return gonDelegate.getGonHeight();
    }

    @Override
    public void setGonHeight(int gonHeight) {
        gonDelegate.setGonHeight(gonHeight);
    }

    @Override
    public void setGonPadding(int gonPadding) {
        gonDelegate.setGonPadding(gonPadding);
    }

    @Override
    public void setGonPadding(int left, int top, int right, int bottom) {
        gonDelegate.setGonPadding(left, top, right, bottom);
    }

    @Override
    public void setGonMargin(int gonMargin) {
        gonDelegate.setGonMargin(gonMargin);
    }

    @Override
    public void setGonMargin(int left, int top, int right, int bottom) {
        gonDelegate.setGonMargin(left, top, right, bottom);
    }

    @Override
    public int getGonPaddingLeft() {
        return gonDelegate.getGonPaddingLeft();
    }

    @Override
    public void setGonPaddingLeft(int gonPaddingLeft) {
        gonDelegate.setGonPaddingLeft(gonPaddingLeft);
    }

    @Override
    public int getGonPaddingTop() {
        return gonDelegate.getGonPaddingTop();
    }

    @Override
    public void setGonPaddingTop(int gonPaddingTop) {
        gonDelegate.setGonPaddingTop(gonPaddingTop);
    }

    @Override
    public int getGonPaddingRight() {
        return gonDelegate.getGonPaddingRight();
    }

    @Override
    public void setGonPaddingRight(int gonPaddingRight) {
        gonDelegate.setGonPaddingRight(gonPaddingRight);
    }

    @Override
    public int getGonPaddingBottom() {
        return gonDelegate.getGonPaddingBottom();
    }

    @Override
    public void setGonPaddingBottom(int gonPaddingBottom) {
        gonDelegate.setGonPaddingBottom(gonPaddingBottom);
    }

    @Override
    public int getGonMarginLeft() {
        return gonDelegate.getGonMarginLeft();
    }

    @Override
    public void setGonMarginLeft(int gonMarginLeft) {
        gonDelegate.setGonMarginLeft(gonMarginLeft);
    }

    @Override
    public int getGonMarginTop() {
        return gonDelegate.getGonMarginTop();
    }

    @Override
    public void setGonMarginTop(int gonMarginTop) {
        gonDelegate.setGonMarginTop(gonMarginTop);
    }

    @Override
    public int getGonMarginRight() {
        return gonDelegate.getGonMarginRight();
    }

    @Override
    public void setGonMarginRight(int gonMarginRight) {
        gonDelegate.setGonMarginRight(gonMarginRight);
    }

    @Override
    public int getGonMarginBottom() {
        return gonDelegate.getGonMarginBottom();
    }

    @Override
    public void setGonMarginBottom(int gonMarginBottom) {
        gonDelegate.setGonMarginBottom(gonMarginBottom);
    }
}
