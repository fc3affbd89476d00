/*
 * View holder for one growth-value task card, with TaskInfo items read from the
 * GrowthValueItemAdapter's list. A click on the card first checks the current user; when nobody is
 * logged in it starts the login flow and runs the card action only after a successful login. The
 * card action dispatches on the task title: unfinished tasks open the matching screen or post a
 * statistics tag, and finished tasks act only for the VIP titles. Binding fills the background,
 * name, reward and action label, then uses the login state and the task status to show "已完成", a
 * progress count or "未完成". A status of "1" marks a finished task throughout.
 */
package com.lab.education.ui.daily_course.viewholder;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaria.xfunc.compat.function.ConsumerCompat;
import com.dalsaria.xfunc.compat.optional.OptionalCompat;
import com.dalsaria.xfunc.func.XFunc1;
import com.lab.education.R;
import com.lab.education.application.EduApplication;
import com.lab.education.bll.rxevents.StatisticsEvent;
import com.lab.education.control.view.FitImageView;
import com.lab.education.control.view.FitTextView;
import com.lab.education.dal.db.pojo.User;
import com.lab.education.dal.http.pojo.TaskInfo;
import com.lab.education.impl.KeyProxyListener;
import com.lab.education.ui.baby.BabyInfoActivity;
import com.lab.education.ui.base.holder.CommonViewHolder;
import com.lab.education.ui.daily_course.DailyCourseActivity;
import com.lab.education.ui.daily_course.GrowthValuePromptActivity;
import com.lab.education.ui.daily_course.adapter.GrowthValueItemAdapter;
import com.lab.education.ui.main.view.Theme3Block;
import com.lab.education.ui.router.RouterVipActivity;
import com.lab.education.ui.user.vm.UserVm;
import com.lab.education.util.CurrentUtil;
import com.lab.education.util.RxUtil;
import com.lab.education.util.glide.ImageLoader;
import com.lab.education.util.glide.glide.ImageConfigImpl;
import com.wangjie.seizerecyclerview.SeizePosition;

public class GrowthValueItemViewHolder extends CommonViewHolder {

    private GrowthValueItemAdapter seizeAdapter;

    public GrowthValueItemViewHolder(ViewGroup parent, GrowthValueItemAdapter seizeAdapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_growth_value_item, parent, false));
        this.seizeAdapter = seizeAdapter;
        // The listener sits on the theme3Bg block, not on itemView, so only clicks on that block
        // reach it.
        getView(R.id.theme3Bg).setOnClickListener(new KeyProxyListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Any exception from the user lookup or the navigation is caught and only printed,
                // so a failed click leaves the list running.
                try {
                    // The current user is read synchronously each time the card is clicked.
                    User currentUser = EduApplication.instance.getUserComponent().providerUserInteractor().getCurrentUserInfoByBlock();
                    if (!UserVm.isLogin(currentUser)) {//未登录
                        // On a successful login the same click is run again with the original
                        // view; a failed or cancelled login does nothing.
                        RxUtil.login(v.getContext(), new XFunc1<Boolean>() {
                            @Override
                            public void call(Boolean loginSuccessful) {
                                if (loginSuccessful) {
                                    // This calls the private onClick below, not the listener, so
                                    // the login check is not entered a second time.
                                    GrowthValueItemViewHolder.this.onClick(v);
                                }
                            }
                        });
                        return;
                    }
                    GrowthValueItemViewHolder.this.onClick(v);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
        ((Theme3Block) getView(R.id.theme3Bg)).setBgSize(424, 560);
        ((Theme3Block) getView(R.id.theme3Bg)).setBgImageSize(384, 520);
        ((Theme3Block) getView(R.id.theme3Bg)).setBackgroundResource(R.drawable.sel_general_growth_value_item);
        ((Theme3Block) getView(R.id.theme3Bg)).isOpenGrav(false);
        ((TextView) getView(R.id.task_name)).getPaint().setFakeBoldText(true);
    }

    /**
     * The position is read at click time and the list is indexed directly, so it has to be a valid
     * index into the adapter's list.
     */
    private void onClick(View v) {
        int subSourcePosition = getSeizePosition().getSubSourcePosition();
        TaskInfo taskInfo = (TaskInfo) seizeAdapter.getList().get(subSourcePosition);
        // Unfinished tasks (any status other than "1") act by title, and a title outside the
        // listed cases does nothing.
        if (!TextUtils.equals(taskInfo.getStatus(), "1")) {
            switch (taskInfo.getTitle()) {
                case "baby_info":
                    BabyInfoActivity.startActivity();
                    StatisticsEvent.post("czz_txbbxx");
                    break;
                case "wechat_login":
                    // The login runs only when the context resolves to an Activity, and the WeChat
                    // prompt opens only after a successful login; the statistics tag below is
                    // posted either way.
                    OptionalCompat.ofNullable(CurrentUtil.findActivity(v.getContext()))
                            .ifPresent(new ConsumerCompat<Activity>() {
                                @Override
                                public void accept(Activity activity) {
                                    RxUtil.login(activity, new XFunc1<Boolean>() {
                                        @Override
                                        public void call(Boolean isLoginSuccessful) {
                                            if (isLoginSuccessful) {
                                                GrowthValuePromptActivity.startWechatLoginActivity();
                                            }
                                        }
                                    });
                                }
                            });
                    StatisticsEvent.post("czz_mrkt");
                    break;
                case "sign":
                    GrowthValuePromptActivity.startSignActivity();
                    StatisticsEvent.post("czz_lxqd");
                    break;
                case "daily_course":
                    DailyCourseActivity.startActivity();
                    break;
                // These two tasks only post a statistics tag and open nothing.
                case "add_tel":
                    StatisticsEvent.post("czz_txhm");
                    break;
                case "time_per_viewer":
                    StatisticsEvent.post("czz_ljzc");
                    break;
                case "VIP30":
                    // VIP30 passes false as the third argument, while VIP90 and VIP360 pass true.
                    RouterVipActivity.start(true, false, false, false, null);
                    StatisticsEvent.post("czz_vip_30");
                    break;
                case "VIP90":
                    RouterVipActivity.start(true, false, true, false, null);
                    StatisticsEvent.post("czz_vip_90");
                    break;
                case "VIP360":
                    RouterVipActivity.start(true, false, true, false, null);
                    StatisticsEvent.post("czz_vip_360");
                    break;
            }
        } else {
            // For a finished task only the three VIP titles act, all opening the VIP router with
            // the same arguments; every other finished task ignores the click.
            switch (taskInfo.getTitle()) {
                case "VIP30":
                case "VIP90":
                case "VIP360":
                    //去升级
                    RouterVipActivity.start(true, false, true, false, null);
                    break;
                default:
            }
        }
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, SeizePosition seizePosition) {
        // The list element is cast to TaskInfo, so the adapter's list has to hold only TaskInfo
        // items.
        TaskInfo taskInfo = (TaskInfo) seizeAdapter.getList().get(seizePosition.getSubSourcePosition());
        // The user is read at bind time; a later login changes the card only after it is bound
        // again.
        User currentUser = EduApplication.instance.getUserComponent().providerUserInteractor().getCurrentUserInfoByBlock();
        ((Theme3Block) getView(R.id.theme3Bg)).loadBg(taskInfo.getBgimg());
        setText(R.id.task_name, taskInfo.getName());
        // For example, an exper of 10 shows "+10成长值".
        setText(R.id.task_dec, "+" + taskInfo.getExper() + "成长值");
        // Picks the action label by title; any title not listed gets "去完成".
        switch (taskInfo.getTitle()) {
            case "baby_info":
                setText(R.id.task_op, "去填写");
                break;
            case "wechat_login":
                setText(R.id.task_op, "去登录");
                break;
            case "sign":
                setText(R.id.task_op, "去签到");
                break;
            case "daily_course":
                setText(R.id.task_op, "去观看");
                break;
            case "add_tel":
                setText(R.id.task_op, "去填写");
                break;
            case "time_per_viewer":
                setText(R.id.task_op, "去观看");
                break;
            case "VIP30":
                setText(R.id.task_op, "去购买");
                break;
            case "VIP90":
                setText(R.id.task_op, "去购买");
                break;
            case "VIP360":
                setText(R.id.task_op, "去购买");
                break;
            default:
                setText(R.id.task_op, "去完成");
                break;
        }
        // With no picture URL the icon is cleared, so a recycled holder does not keep the previous
        // task's icon.
        if (!TextUtils.isEmpty(taskInfo.getPic())) {
            ImageLoader.getInstance().loadImage(holder.itemView.getContext(), ImageConfigImpl
                    .builder()
                    .imageView((ImageView) getView(R.id.task_icon))
                    .url(taskInfo.getPic())
                    .build());
        } else {
            getView(R.id.task_icon).setBackground(null);
            ((ImageView) getView(R.id.task_icon)).setImageDrawable(null);
        }
        if (UserVm.isLogin(currentUser)) {//登录
            // A finished task hides the action label, shows the completion icon next to "已完成" and
            // loads the tag image.
            if (TextUtils.equals(taskInfo.getStatus(), "1")) {//是否完成
                setText(R.id.task_lenght, "已完成");
                setVisibility(R.id.task_op, false);
                ((TextView) getView(R.id.task_lenght)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_task_complete, 0, 0, 0);
                ((FitTextView) getView(R.id.task_lenght)).setGonDrawableLeft(ContextCompat.getDrawable(itemView.getContext(), R.drawable.icon_task_complete), 10, 30, 30);
                ImageLoader.getInstance().loadImage(itemView.getContext(), ImageConfigImpl
                        .builder()
                        .imageView((FitImageView) getView(R.id.tag))
                        .url(taskInfo.getTagimg())
                        .build());
                // VIP tasks stay actionable once finished: the label comes back as "继续购买", which
                // matches the finished branch in onClick.
                switch (taskInfo.getTitle()) {
                    case "VIP30":
                        //设置“继续购买”
                        setVisibility(R.id.task_op, true);
                        setText(R.id.task_op, "继续购买");
                        break;
                    case "VIP90":
                        //设置“继续购买”
                        setVisibility(R.id.task_op, true);
                        setText(R.id.task_op, "继续购买");
                        break;
                    case "VIP360":
                        //设置“继续购买”
                        setVisibility(R.id.task_op, true);
                        setText(R.id.task_op, "继续购买");
                        break;

                }
            } else {
                ((FitImageView) getView(R.id.tag)).setImageDrawable(null);
                ((TextView) getView(R.id.task_lenght)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                setText(R.id.task_lenght, "未完成");
                setVisibility(R.id.task_op, true);
                // Only daily_course replaces "未完成" with its watch progress; other unfinished tasks
                // keep "未完成".
                switch (taskInfo.getTitle()) {
                    case "daily_course":
                        // Example: a watchnum of 1 of a total of 3 displays "已完成1/3".
                        setText(R.id.task_lenght, "已完成" + taskInfo.getWatchnum() + "/" + taskInfo.getTotal());
                        break;
                }
            }
        } else {
            ((FitImageView) getView(R.id.tag)).setImageDrawable(null);
            ((TextView) getView(R.id.task_lenght)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            setText(R.id.task_lenght, "未完成");
            setVisibility(R.id.task_op, true);
        }
    }
}
