package com.lab.education.bll;

import android.text.TextUtils;

import com.meituan.android.walle.WalleChannelReader;
import com.zenderex.tyrant.util.Utils;

public final class ChannelUtil {
    private static String channel;

    /**
     * 获取渠道号
     */
    public static String getChannel() {
        // Result is cached after the first read, so the channel is resolved at most once per
        // process.
        if (channel != null) return channel;


        channel = WalleChannelReader.getChannel(Utils.getApp());

        // Falls back to "dalsaria" when no channel is written into the package.
        if (channel == null) channel = "dalsaria";

        return channel;
    }

    /**
     * 特定的渠道是否接入更新
     */
    public static boolean accessUpdate() {
        return !isSpecialPaymentChannel();
    }

    /**
     * 特定的渠道是否接入广告
     */


    public static boolean accessAd() {
        return !isSpecialPaymentChannel();
    }

    /**
     * 特定渠道是否接入消息推送方法
     */
    public static boolean accessPush() {
        return !isSpecialPaymentChannel();
    }

    /**
     * 是否为特定的支付渠道包
     *
     * @return true 为特定渠道,
     * false 为其他渠道
     */
    private static boolean isSpecialPaymentChannel() {
        // True unless BuildConfig.channels contains "dalsaria"; an empty array therefore counts as
        // special.
        boolean isSpecilaChannel = true;
        String[] channels = BuildConfig.channels;
        for (int index = 0; index < channels.length; index++) {
            if (TextUtils.equals(channels[index],"dalsaria")){
                isSpecilaChannel = false;
            }
        }
        return isSpecilaChannel;
    }

    public static boolean accessWx() {
        // Unlike the other checks, this one uses the runtime channel, not BuildConfig.channels.
        return TextUtils.equals(getChannel(),"dalsaria");
    }
}
