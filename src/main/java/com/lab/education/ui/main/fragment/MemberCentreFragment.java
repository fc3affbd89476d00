/*
 * Member-centre fragment that lists VIP plans and starts payment for the one clicked. On view
 * creation it asks the presenter for the plan list; onRequestVipList fills the adapter and loads
 * the page background. A click goes down one of two paths. The WeChat path requests a WeChat order
 * and listens on RxBus for WxPayStateEvent; the other path gets an order number and pays through
 * JumpBridgeManage. After a successful payment the user info is refreshed, and when the fragment
 * was opened with the close-after-payment tag it closes its activity via quit().
 */
package com.lab.education.ui.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.xfunc.func.XFunc0;
import com.lab.education.R;
import com.lab.education.bll.ChannelUtil;
import com.lab.education.bll.rxevents.StatisticsEvent;
import com.lab.education.bll.rxevents.WxPayStateEvent;
import com.lab.education.control.combined.SpecialFrameLayout;
import com.lab.education.control.combined.status.LayoutErrorImpl;
import com.lab.education.control.combined.status.LayoutLoadingImpl;
import com.lab.education.control.view.FitImageView;
import com.lab.education.control.view.FitVerticalRecyclerView;
import com.lab.education.dal.http.pojo.OrderInfo;
import com.lab.education.dal.http.pojo.VipInfo;
import com.lab.education.dal.http.pojo.WechatPay;
import com.lab.education.ui.base.BusinessBaseFragment;
import com.lab.education.ui.base.adapter.CommonRecyclerAdapter;
import com.lab.education.ui.base.holder.SimpleActionViewHolderImpl;
import com.lab.education.ui.daily_course.GrowthValuePromptActivity;
import com.lab.education.ui.main.adapter.VipAdapter;
import com.lab.education.ui.user.UserContract;
import com.lab.education.ui.vip.VipActivity;
import com.lab.education.util.BitmapUtil;
import com.lab.education.util.glide.ImageLoader;
import com.lab.education.util.glide.glide.ImageConfigImpl;
import com.lab.education.wxapi.WXPayEntryActivity;
import com.zenderex.gamma.callback.SuccessCallback;
import com.zenderex.gamma.core.Transport;
import com.zenderex.jumpbridge.JumpBridgeManage;
import com.zenderex.jumpbridge.pay.PayDefaultConfig;
import com.zenderex.rxbus.RxBus2;
import com.zenderex.rxbus.RxBusSubscription;
import com.zenderex.tyrant.util.ActivityUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

/*
会员中心页面
*/
public class MemberCentreFragment extends BusinessBaseFragment implements MemberCenterContract.IView, XFunc0 {

    @Inject
    MemberCenterContract.IPresenter mPresenter;
    @Inject
    UserContract.IUserPresenter mUserPresenter;

    FitImageView image;

    private FitVerticalRecyclerView mRecyclerView;
    /**
     * Set only in initData from the fragment tag; when true, quit() runs after a successful
     * payment and user refresh.
     */
    boolean whetherOnTheHomePage;//是否再首页跳转过来购买的
    private VipAdapter vipAdapter;


    public static MemberCentreFragment createInstance() {
        MemberCentreFragment fragment = new MemberCentreFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void inject() {
        getViewerComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The background is set from a local drawable first; onRequestVipList later replaces it
        // with the server image.
        View view = inflater.inflate(R.layout.fragment_member_centre, null);
        image = view.findViewById(R.id.context_bg);
        BitmapUtil.setLargeImage(image, R.drawable.background);
        // The page-state wrapper's retry action reloads the plan list, and its layout is what the
        // fragment actually shows.
        return initPageState(view, null, view1 -> loadData()).getLoadLayout();
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(savedInstanceState);
        initView(view);
        setListener();
        // Runs after initView, since the presenter's callbacks use vipAdapter and mRecyclerView.
        loadData();
    }

    private void setListener() {

    }

    private void loadData() {
        mPresenter.requestVipInfoList();
    }

    private void initData(Bundle savedInstanceState) {
        // Checks emptiness first so a null tag yields false instead of calling equals on null.
        whetherOnTheHomePage = !TextUtils.isEmpty(getTag()) && getTag().equals("CLOSE_AFTER_PAYMENT_ENDS");
        Log.d("xqy", "------>" + getTag());
    }

    private RxBusSubscription<WxPayStateEvent> wxLoginStateEventRxBusSubscription;

    private void initView(View view) {
        mRecyclerView = view.findViewById(R.id.vip_recyclerViews);
        vipAdapter = new VipAdapter(new SimpleActionViewHolderImpl() {
            @Override
            public void onItemClick(View itemView, int position) {
                try {
                    // WeChat payment is used only when ChannelUtil.accessWx() is true and the
                    // click came in touch mode. Otherwise the generic order-number flow is used.
                    if (ChannelUtil.accessWx() && itemView.isInTouchMode()) {
                        mPresenter.requestWebChatOrder(vipAdapter.getList().get(position).getId());
                        // A new subscription is made on each click, replacing the field; the
                        // previous one is unregistered first.
                        if (wxLoginStateEventRxBusSubscription != null) {
                            RxBus2.get().unregister(WxPayStateEvent.class, wxLoginStateEventRxBusSubscription);
                        }
                        // The subscription is kept in a field so the next click and onDestroy can
                        // unregister it.
                        wxLoginStateEventRxBusSubscription = RxBus2.get().register(WxPayStateEvent.class);
                        wxLoginStateEventRxBusSubscription.getProcessor()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(Objects.requireNonNull(wxLoginStateEventRxBusSubscription).new RestrictedSubscriber<WxPayStateEvent>() {
                                    @Override
                                    public void onNextCompat(WxPayStateEvent wxPayStateEvent) {
                                        // Only success events act. A failed event is ignored
                                        // without a toast, since the presenter's dialog and error
                                        // handling cover the order request itself.
                                        if (wxPayStateEvent.isSuccess()) {
                                            // The user info is refreshed. On true, the activity is
                                            // closed only for the close-after-payment case; on
                                            // false a "paid but user update failed" toast is
                                            // shown.
                                            mUserPresenter.requestUserInfo(b -> {
                                                if (b) {
                                                    if (whetherOnTheHomePage)
                                                        quit();
                                                } else showToast("支付成功,更新用户失败!");
                                            });
                                        }
                                    }
                                });
                    } else {
                        // The whole plan bean is passed so its exper and tipmsg values come back
                        // with the order info.
                        mPresenter.requestOrderNoInfo(vipAdapter.getList().get(position));
                    }
                    // A statistics event is posted for either payment path, with the plan id
                    // appended to a fixed prefix. It is skipped if an earlier step threw.
                    RxBus2.get().post(new StatisticsEvent("hyzx_lq" + vipAdapter.getList().get(position).getId()));
                } catch (Exception e) {
                    // Any exception in the handler, for example a position outside the list, ends
                    // here with a payment-failed toast.
                    showToast("支付失败!");
                }
            }
        });
        mRecyclerView.setAdapter(CommonRecyclerAdapter.single(vipAdapter));
        mRecyclerView.setVerticalSpacing(-38);
    }

    @Override
    public void onRequestVipList(VipInfo vipInfo) {
        // Replaces the adapter list and redraws everything. The server background uses the local
        // drawable as both placeholder and error image.
        vipAdapter.setList(vipInfo.getViplist());
        vipAdapter.notifyDataSetChanged();
        ImageLoader.getInstance().loadImage(getContext(), ImageConfigImpl
                .builder()
                .imageView(image)
                .errorPic(R.drawable.background)
                .placeholder(R.drawable.background)
                .url(vipInfo.getVipbgpic())
                .build());
    }

    @Override
    public void onRequestOrderInfo(OrderInfo info, VipInfo.ViplistBean bean) {
        // The pay config is built only once the current user has been delivered to this callback.
        mUserPresenter.requestCurrentUser(user -> {
            PayDefaultConfig config = new PayDefaultConfig.PayBuilder()
                    .setOrderNumber(info.getOrderno())
                    .setProductPrice(info.getPrice())
                    .setProductDesc(info.getPdesc())
                    .setProductId(info.getVid())
                    .setProductName(info.getPname())
                    .setPayCallback((resultCode, resultMessage) -> {
                        // Only Activity.RESULT_OK counts as paid. The statistics event below is
                        // posted for every result code, paid or not.
                        boolean msg = resultCode == Activity.RESULT_OK;
                        RxBus2.get().post(new StatisticsEvent("hyzx_cg_" + info.getVid()));
                        if (msg) {
                            // The growth prompt uses the exper and tipmsg of the plan that was
                            // clicked, not values from the order.
                            GrowthValuePromptActivity.startVipActivity(bean.getExper(), bean.getTipmsg());
                            mUserPresenter.requestUserInfo(b -> {
                                if (b) {
                                    if (whetherOnTheHomePage)
                                        quit();
                                } else {
                                    showToast("支付成功,更新用户失败!");
                                }
                            });
                        } else if (resultCode == 3) {
                            showToast("当前设备不支持");
                        }
                    })
                    .build();
            JumpBridgeManage.getInstance().pay(getActivity(), config);
        });
    }

    @Override
    public void onRequestWxOrderInfo(WechatPay wechatPay) {
        WXPayEntryActivity.startWechatPay(getContext(), wechatPay);

    }

    /**
     * Closes the purchase screen. It prefers the attached activity and sets RESULT_OK on it. When
     * detached, it finishes the top activity from ActivityUtils only if that is a VipActivity. An
     * empty list gives index -1, so nothing is finished.
     */
    final void quit() {
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else {
            List<Activity> activities = ActivityUtils.getActivityList();
            int index = activities.size() - 1;
            if (index >= 0 && activities.get(index).getClass() == VipActivity.class) {
                activities.get(index).finish();
            }
        }
    }

    @Override
    public void call() {
        // When the page is already in the success state, focus moves to the plan list. Otherwise
        // callbacks are registered so that the loading view or the error view takes focus when
        // shown.
        if (getPageState().loadServer(view).getCurrentCallback() == SuccessCallback.class) {

            mRecyclerView.requestFocus();
            mRecyclerView.requestFocusFromTouch();

        } else {
            getPageState().loadServer(view).setCallBack(LayoutLoadingImpl.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    FitImageView imageView = view.findViewById(R.id.layout_base_viewer_loading_lav);
                    imageView.requestFocus();
                }
            });

            getPageState().loadServer(view).setCallBack(LayoutErrorImpl.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    SpecialFrameLayout specialFrameLayout = view.findViewById(R.id.layout_error_exit_exit);
                    specialFrameLayout.requestFocus();
                }
            });
        }
    }
    @Override
    public void onDestroy() {
        // Unregisters the last WeChat pay subscription so a later pay event cannot reach this
        // fragment after it is destroyed.
        if (wxLoginStateEventRxBusSubscription != null) {
            RxBus2.get().unregister(WxPayStateEvent.class, wxLoginStateEventRxBusSubscription);
        }
        super.onDestroy();
    }
}
