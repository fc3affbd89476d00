/*
 * Reports statistics events. Each on* method builds a HashMap whose "method" entry names the
 * event, adds that event's fields, and passes the map to dispatchUploadEvent. That method hands
 * the map to HadesManager.onLogicEvent together with the "index/statistics" URL from
 * WebApiConstants. initAssembly, reached through BaseAssembly.init, injects this instance through
 * the application component.
 */
package com.dalsaria.lerad.hades.assembly.f1;

import android.content.Context;

import com.dalsaria.lerad.hades.assembly.BaseAssembly;
import com.dalsaria.lerad.hades.core.HadesManager;
import com.dalsaria.lerad.hades.core.LogicStatisticianListener;
import com.dalsaria.lerad.hades.provider.dal.net.http.webapi.WebApiConstants;

import java.util.HashMap;
import java.util.Map;

public class LeradF1Assembly extends BaseAssembly {

    @Override
    public void initAssembly() {
        // Injection depends on ProviderApplication already holding its component.
        getAssemblyComponent().inject(this);
    }

    /**
     * 根据上传事件将事件和参数进行分发
     */
    public void dispatchUploadEvent(Context context, Map<String, String> addArguments) {
        // A null map is dropped here. The three-argument form reads from the map directly, so it
        // needs a non-null one.
        if (addArguments == null) return;
        dispatchUploadEvent(context, addArguments, null);
    }

    public void dispatchUploadEvent(Context context, Map<String, String> addArguments, LogicStatisticianListener listener) {
        String event = addArguments.get("method");
        // A map without a "method" entry is dropped silently, with no call to HadesManager and no
        // listener callback.
        if (event == null) return;
        // The same URL is used for every event type, and the "method" entry inside the map tells
        // the events apart.
        HadesManager.getInstance().onLogicEvent(context, addArguments, WebApiConstants.formatHttpWebApi("index/statistics"), listener);
    }

    /**
     * 搜索关键词：
     *
     * @param key   搜索的关键词
     * @param rtype 搜索关键字后返回结果列表的第一个返回数据的类型
     * @param aid   搜索关键字后返回结果列表的第一个返回数据的id
     */
    public void onSearchKey(Context context, String key, String rtype, String aid) {
        Map<String, String> arguments = new HashMap<>();
        // onSearchKey(ctx, "abc", "vod", "7") sends {method=search_key, key=abc, rtype=vod,
        // aid=7}. HashMap accepts null values, so a null argument is sent as a null entry.
        arguments.put("method", "search_key");
        arguments.put("key", key);
        arguments.put("rtype", rtype);
        arguments.put("aid", aid);
        dispatchUploadEvent(context, arguments);
    }

    /**
     * 搜索关键字没有返回任何结果
     *
     * @param key 搜索的关键词
     */
    public void onSearchNull(Context context, String key) {
        Map<String, String> arguments = new HashMap<>();
        arguments.put("method", "search_null");
        arguments.put("key", key);
        dispatchUploadEvent(context, arguments);
    }

    /**
     * 列表点击
     *
     * @param aid      利用节点id
     * @param rid      资源id
     * @param bid      版本id
     * @param vodid    自营视频id
     * @param position 列表位置
     */
    public void onListClick(Context context, String aid, String rid, String bid, String vodid, String position) {
        Map<String, String> arguments = new HashMap<>();
        arguments.put("method", "list_click");
        arguments.put("aid", aid);
        arguments.put("rid", rid);
        arguments.put("bid", bid);
        arguments.put("vodid", vodid);
        arguments.put("position", position);
        dispatchUploadEvent(context, arguments);
    }

    /**
     * 详情页面播放
     *
     * @param aid       利用nodeID
     * @param epId      episodeID
     * @param playTime  时长
     */
    public void onDetailAssetPlay(Context context, String aid, String epId, String playTime) {
        Map<String, String> arguments = new HashMap<>();
        arguments.put("method", "detail_asset_play");
        arguments.put("aid", aid);
        // The wire keys are snake_case (ep_id, play_time) and differ from the parameter names.
        arguments.put("ep_id", epId);
        arguments.put("play_time", playTime);
        dispatchUploadEvent(context, arguments);
    }

    /**
     * 详情页应用展示：
     * @param aid 利用nodeID
     */
    public void onDetailAppShow(Context context, String aid) {
        Map<String, String> arguments = new HashMap<>();
        arguments.put("method", "detail_app_show");
        arguments.put("aid", aid);
        dispatchUploadEvent(context, arguments);
    }

    /**
     * 文件下载
     * @param aid 利用nodeID
     * @param type vod 表示视频下载
     */
    public void onDetailAppDownload(Context context, String aid, String type) {
        Map<String, String> arguments = new HashMap<>();
        arguments.put("method", "detail_app_download");
        arguments.put("aid", aid);
        arguments.put("type", type);
        dispatchUploadEvent(context, arguments);
    }

    /**
     * 消息展示
     *
     * @param aid 飞船的msgID
     */
    public void onMsgShow(Context context, String aid) {
        Map<String, String> arguments = new HashMap<>();
        arguments.put("method", "msg_show");
        arguments.put("aid", aid);
        dispatchUploadEvent(context, arguments);
    }

    /**
     * 消息点击
     * @param aid 飞船的msgID
     */
    public void onMsgClick(Context context, String aid) {
        Map<String, String> arguments = new HashMap<>();
        arguments.put("method", "msg_click");
        arguments.put("aid", aid);
        dispatchUploadEvent(context, arguments);
    }

    /**
     * 设备激活
     * @param listener 上传结果回调
     */
    public void onDeviceActived(Context context, LogicStatisticianListener listener) {
        Map<String, String> arguments = new HashMap<>();
        arguments.put("method", "device_active");
        // This is the only event here that passes a listener; every other event goes through the
        // two-argument form, which passes null.
        dispatchUploadEvent(context, arguments, listener);
    }
}
