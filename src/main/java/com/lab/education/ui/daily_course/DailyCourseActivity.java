/*
 * Shows a week of daily course tasks on a focus-driven screen. The presenter's data fills seven
 * day views and their connector lines, focus lands on a chosen day, and selecting a day loads that
 * day's sources into a horizontal list. Day selection is debounced through one shared
 * TaskInfoRunnable posted on the list view, which moves the selected mark and rebinds the adapter
 * 300 ms later. mLastSelectPosition is shared by the data binding, the select listeners and that
 * runnable. Views must be found before the adapter and listeners are set, and a growth value
 * change event triggers a fresh load.
 */
package com.lab.education.ui.daily_course;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalsaria.gonzalez.layout.GonConstraintLayout;
import com.dalsaria.palaemon.delegate.PalaemonFocusRecyclerViewSystemDelegate;
import com.dalsaria.xfunc.compat.function.ConsumerCompat;
import com.dalsaria.xfunc.compat.optional.OptionalCompat;
import com.dalsaria.xfunc.func.XFunc0;
import com.dalsaria.xfunc.func.XFunc1;
import com.dalsaria.xfunc.func.XFunc2;
import com.dalsaria.xfunc.utils.collection.CollectionUtil;
import com.lab.education.R;
import com.lab.education.application.EduApplication;
import com.lab.education.bll.rxevents.GrowthValueChangeEvent;
import com.lab.education.bll.rxevents.StatisticsEvent;
import com.lab.education.control.combined.status.LayoutEmptyCollectImpl;
import com.lab.education.control.combined.status.LayoutErrorImpl;
import com.lab.education.control.combined.status.LayoutLoadingNoTemplateImpl;
import com.lab.education.control.layout.FitFrameLayout;
import com.lab.education.control.view.FitHorizontalRecyclerView;
import com.lab.education.control.view.FitImageView;
import com.lab.education.control.view.FitTextView;
import com.lab.education.control.view.FitView;
import com.lab.education.dal.db.pojo.User;
import com.lab.education.dal.http.pojo.DailyCourseTaskInfo;
import com.lab.education.impl.KeyProxyListener;
import com.lab.education.ui.base.BusinessBaseActivity;
import com.lab.education.ui.daily_course.adapter.DailyCourseAdapter;
import com.lab.education.ui.daily_course.view.EveryDayView;
import com.lab.education.ui.daily_course.vm.SourcelistBeanVm;
import com.lab.education.ui.router.RouterVipActivity;
import com.lab.education.ui.user.UserContract;
import com.lab.education.ui.user.vm.UserVm;
import com.lab.education.util.AppKeyCodeUtil;
import com.lab.education.util.BitmapUtil;
import com.lab.education.util.anim.CurrentAnimUtil;
import com.lab.education.util.glide.ImageLoader;
import com.lab.education.util.glide.glide.ImageConfigImpl;
import com.zenderex.gamma.callback.GammaCallback;
import com.zenderex.gamma.core.Gamma;
import com.zenderex.gamma.core.Transport;
import com.zenderex.rxbus.RxBus2;
import com.zenderex.rxbus.RxBusSubscription;
import com.zenderex.tyrant.util.ActivityUtils;
import com.wangjie.seizerecyclerview.lazy.BaseLazyRecyclerAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

/**
 * 日常有课
 */
@Route(path = "/curriculum/DailyCourseActivity")
public class DailyCourseActivity extends BusinessBaseActivity implements DailyCourseContract.IView {
	/**
	 * Kept so onDestroy can unregister the same subscription that setListener registered for
	 * growth value change events.
	 */
	private RxBusSubscription<GrowthValueChangeEvent> updateUserInfoEventRxBusSubscription;

	@Inject
	DailyCourseContract.IPresenter mPresenter;
	@Inject
	UserContract.IUserPresenter userPresenter;

	private FitHorizontalRecyclerView mRecyclerView;
	private FitImageView mGrowthValueBg;
	private FitTextView mGrowthValue;
	private FitFrameLayout mHuoDongBg;
	private GonConstraintLayout mBg;
	private FitTextView mGet;
	private FitTextView mLost;
	private EveryDayView mWeek1;
	private EveryDayView mWeek2;
	private EveryDayView mWeek3;
	private EveryDayView mWeek4;
	private EveryDayView mWeek5;
	private EveryDayView mWeek6;
	private EveryDayView mWeek7;
	private FitView mLine1;
	private FitView mLine2;
	private FitView mLine3;
	private FitView mLine4;
	private FitView mLine5;
	private FitView mLine6;
	private DailyCourseAdapter mDailyCourseAdapter;
	/**
	 * Index into mViewLists of the day currently marked selected, or -1 when none is.
	 * onRequestData starts its focus choice from it, so a reload keeps the previous day instead of
	 * jumping to today.
	 */
	private int mLastSelectPosition = -1;
	private FitImageView growthValueIcon;
	/**
	 * Day views in Monday-to-Sunday order. Position i matches task i of the response, and the
	 * listeners capture that position.
	 */
	private List<EveryDayView> mViewLists = new ArrayList<>(7);
	/**
	 * Connector lines between neighbouring days: line i sits between day i and day i+1, so there
	 * is one fewer line than days.
	 */
	private List<FitView> mLineViewLists = new ArrayList<>(6);

	/**
	 * Opens this screen through RouterVipActivity.start. Its callback routes here only when a
	 * blocking lookup of the current user reports a logged-in member; otherwise nothing is
	 * navigated.
	 */
	public static void startActivity() {

		ActivityUtils.getTopActivity();
		RouterVipActivity.start(false, true, false, true, new XFunc0() {
			@Override
			public void call() {
				User currentUserInfoByBlock = EduApplication.instance.getUserComponent().providerUserInteractor().getCurrentUserInfoByBlock();
				if (UserVm.isLogin(currentUserInfoByBlock) && UserVm.isMember(currentUserInfoByBlock)) {
					ARouter.getInstance().build("/curriculum/DailyCourseActivity").navigation();
				}
			}
		});

	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daily_course);
		// Injection has to happen before loadData, because loadData calls the injected presenter.
		getViewerComponent().inject(this);
		initPageState(this, new Gamma.Builder()
				.addCallback(new LayoutEmptyCollectImpl())
				.addCallback(new LayoutErrorImpl())
				.addCallback(new LayoutLoadingNoTemplateImpl())
				.build(), new GammaCallback.OnReloadListener() {
			@Override
			public void onReload(View v) {
				loadData();
			}
		});
		// The loading page shows first. loadData comes last because the response callback writes
		// into the views, adapter and day list that initView, initViewState and setListener
		// prepare, in that order.
		showLoadingPage();
		initView();
		initViewState();
		setListener();
		loadData();

	}

	/**
	 * This single shared runnable runs after the selection delay. It moves the selected mark from
	 * mLastSelectPosition to the runnable's index, then rebinds the adapter with the chosen day's
	 * sources.
	 */
	private TaskInfoRunnable taskInfoRunnable = new TaskInfoRunnable(new XFunc1<DailyCourseTaskInfo.TaskBean>() {
		@Override
		public void call(DailyCourseTaskInfo.TaskBean taskBean) {

			OptionalCompat.ofNullable(CollectionUtil.<EveryDayView>getSafe(mViewLists, mLastSelectPosition, null))
					.ifPresent(new ConsumerCompat<EveryDayView>() {
						@Override
						public void accept(EveryDayView everyDayView) {
							everyDayView.setSelect(false);
						}
					});

			// The index is read from the runnable itself, which postMsg set together with the bean
			// just before posting, so it matches the bean passed in.
			mLastSelectPosition = taskInfoRunnable.getIndex();

			OptionalCompat.ofNullable(CollectionUtil.<EveryDayView>getSafe(mViewLists, mLastSelectPosition, null))
					.ifPresent(new ConsumerCompat<EveryDayView>() {
						@Override
						public void accept(EveryDayView everyDayView) {
							everyDayView.setSelect(true);
						}
					});
			//已经刷新了就 不刷新了
			if (mDailyCourseAdapter.getmTempData() != null) {
				// This is an identity comparison: the same TaskBean object as last time skips the
				// rebind, while a new object from a reload is rebound even if its content is
				// equal.
				if (mDailyCourseAdapter.getmTempData() == taskBean) {
					return;
				}
			}

			mDailyCourseAdapter.setmTempData(taskBean);
			// An ischeck of "1" marks the day as watchable for the adapter. Each source view model
			// also receives the same flag.
			mDailyCourseAdapter.setIsCanYouWatch(TextUtils.equals(taskBean.getIscheck(), "1"));
			List<SourcelistBeanVm> sourcelistBeanVms = new ArrayList<>();
			CollectionUtil._forEach(taskBean.getSourcelist(), new XFunc1<DailyCourseTaskInfo.TaskBean.SourcelistBean>() {
				@Override
				public void call(DailyCourseTaskInfo.TaskBean.SourcelistBean sourcelistBean) {
					SourcelistBeanVm sourcelistBeanVm = new SourcelistBeanVm(sourcelistBean);
					sourcelistBeanVm.setIscheck(taskBean.getIscheck());
					sourcelistBeanVms.add(sourcelistBeanVm);
				}
			});

			// The list is replaced as a whole, and notifyDataSetChanged then redraws every item.
			mDailyCourseAdapter.setList(sourcelistBeanVms);
			mDailyCourseAdapter.notifyDataSetChanged();
		}
	});

	/**
	 * Debounces day selection. Any pending run is cancelled before the bean and index are
	 * overwritten, so moving quickly across days only rebinds the last one. For example, focusing
	 * Monday and then Tuesday 100 ms later gives a single run, for Tuesday.
	 */
	private void postMsg(Integer integer, DailyCourseTaskInfo.TaskBean taskBean) {
		mRecyclerView.removeCallbacks(taskInfoRunnable);
		taskInfoRunnable.setTaskBean(taskBean);
		taskInfoRunnable.setIndex(integer);
		mRecyclerView.postDelayed(taskInfoRunnable, 300);
	}

	/**
	 * Delegates to the presenter, which answers through onRequestData. The reload button and
	 * growth value events also call this.
	 */
	private void loadData() {
		mPresenter.requestData();
	}

	private void setListener() {
		// Growth value changes are observed on the main thread and reload the whole week, since
		// the load ends up touching views.
		updateUserInfoEventRxBusSubscription = RxBus2.get().register(GrowthValueChangeEvent.class);
		updateUserInfoEventRxBusSubscription
				.getProcessor()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(Objects.requireNonNull(updateUserInfoEventRxBusSubscription).new RestrictedSubscriber<GrowthValueChangeEvent>() {
					@Override
					public void onNextCompat(GrowthValueChangeEvent o) {
						loadData();
					}
				});

		// Each day view receives its position from the iteration index, and postMsg later uses
		// that position.
		CollectionUtil._forEach(mViewLists, new XFunc2<Integer, EveryDayView>() {
			@Override
			public void call(final Integer integer, EveryDayView everyDayView) {
				everyDayView.setOnKeyListener(new View.OnKeyListener() {
					@Override
					public boolean onKey(View v, int keyCode, KeyEvent event) {
						// Pressing Up on a day tells the growth value button to send Down focus
						// back to that day. Returning false leaves the key to normal focus
						// handling.
						if (AppKeyCodeUtil.isKeyDown(event) && AppKeyCodeUtil.isUp(keyCode)) {
							mGrowthValueBg.setFocusDownView(v);
						}
						return false;
					}
				});

				everyDayView.setSelectListener(new XFunc1<Object>() {
					@Override
					public void call(Object o) {
						// Deselects the previous day at once unless the pending run already
						// targets this same day. This keeps only one day looking selected while
						// the delayed rebind waits.
						if (mLastSelectPosition != -1) {
							if (taskInfoRunnable.getIndex() != integer) {
								mViewLists.get(mLastSelectPosition).setSelect(false);
							}
						}


						// Pressing Up from the course list returns focus to this day.
						mRecyclerView.setFocusUpView(everyDayView);
						// Only a view whose tag holds a TaskBean, set in onRequestData, schedules
						// a content change.
						if (o instanceof DailyCourseTaskInfo.TaskBean) {
							DailyCourseTaskInfo.TaskBean taskBean = (DailyCourseTaskInfo.TaskBean) o;
							postMsg(integer, taskBean);
						}
					}
				});

			}
		});
		mGrowthValueBg.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Swaps between the focused and normal drawables each time focus changes.
				mGrowthValueBg.setBackground(ContextCompat.getDrawable(v.getContext(), hasFocus ? R.drawable.btn_growth_foc : R.drawable.btn_growth_nor));
			}
		});

		// Opens the growth value screen through a KeyProxyListener wrapper, then posts a
		// statistics event.
		mGrowthValueBg.setOnClickListener(new KeyProxyListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GrowthValueActivity.startActivity();
				StatisticsEvent.post("mrkt_czz");
			}
		}));

		mRecyclerView.setOnRecyclerViewPalaomenListener(new PalaemonFocusRecyclerViewSystemDelegate.OnPalaemonFocusRecyclerViewSystemDelegateListener() {
			@Override
			public boolean onEdgeKeyEvent(final int keyCode) {
				// Left, right and down at the list edge are consumed and play a jitter on the
				// selected item, vertical for down and horizontal otherwise. Up returns false so
				// focus can leave to the day row. If no view holder is bound at the selected
				// position, nothing animates, but the key is still consumed.
				if (AppKeyCodeUtil.isLeft(keyCode) || AppKeyCodeUtil.isRight(keyCode) || AppKeyCodeUtil.isDown(keyCode)) {
					OptionalCompat.ofNullable(mRecyclerView.findViewHolderForAdapterPosition(mRecyclerView.getSelectedPosition()))
							.ifPresent(new ConsumerCompat<RecyclerView.ViewHolder>() {
								@Override
								public void accept(RecyclerView.ViewHolder viewHolder) {
									if (AppKeyCodeUtil.isDown(keyCode)) {
										CurrentAnimUtil.viewVerticalJitter(viewHolder.itemView);
									} else {
										CurrentAnimUtil.viewHorizontalJitter(viewHolder.itemView);
									}
								}
							});

					return true;
				}
				return false;
			}
		});
	}

	private void initViewState() {
		mBg.setBackground(BitmapUtil.readResid(this, R.drawable.background));
		mDailyCourseAdapter = new DailyCourseAdapter();
		// The course adapter is wrapped with BaseLazyRecyclerAdapter.single before being set on
		// the list.
		mRecyclerView.setAdapter(BaseLazyRecyclerAdapter.single(mDailyCourseAdapter));
		mRecyclerView.setHorizontalSpacing(20);
		// A horizontal LinearLayoutManager is installed here only in touch mode.
		if (mRecyclerView.isInTouchMode()) {
			mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
		}

		// The level icon URL comes from a blocking read of the current user through the injected
		// user presenter.
		ImageLoader.getInstance().loadImage(growthValueIcon.getContext(), ImageConfigImpl.builder().imageView(growthValueIcon).url(userPresenter.getCurrentUserInfoByBlock().getLevelicon()).build());

	}

	@Override
	public void onRequestUserInfo(User user) {
		super.onRequestUserInfo(user);

	}

	/**
	 * Finds the views and titles the seven days Monday through Sunday, then fills both lists in
	 * display order. setListener and onRequestData depend on that order.
	 */
	private void initView() {
		mRecyclerView = (FitHorizontalRecyclerView) findViewById(R.id.recyclerView);
		mGrowthValueBg = (FitImageView) findViewById(R.id.growthValue_bg);
		mGrowthValue = (FitTextView) findViewById(R.id.growthValue);
		mHuoDongBg = (FitFrameLayout) findViewById(R.id.huo_dong_bg);
		mBg = (GonConstraintLayout) findViewById(R.id.bg);
		mGet = (FitTextView) findViewById(R.id.get);
		mLost = (FitTextView) findViewById(R.id.lost);
		growthValueIcon = (FitImageView) findViewById(R.id.growthValue_icon);
		mWeek1 = (EveryDayView) findViewById(R.id.week1);
		mWeek1.setTitle("周一");
		mWeek2 = (EveryDayView) findViewById(R.id.week2);
		mWeek2.setTitle("周二");
		mWeek3 = (EveryDayView) findViewById(R.id.week3);
		mWeek3.setTitle("周三");
		mWeek4 = (EveryDayView) findViewById(R.id.week4);
		mWeek4.setTitle("周四");
		mWeek5 = (EveryDayView) findViewById(R.id.week5);
		mWeek5.setTitle("周五");
		mWeek6 = (EveryDayView) findViewById(R.id.week6);
		mWeek6.setTitle("周六");
		mWeek7 = (EveryDayView) findViewById(R.id.week7);
		mWeek7.setTitle("周日");
		mLine1 = (FitView) findViewById(R.id.line1);
		mLine2 = (FitView) findViewById(R.id.line2);
		mLine3 = (FitView) findViewById(R.id.line3);
		mLine4 = (FitView) findViewById(R.id.line4);
		mLine5 = (FitView) findViewById(R.id.line5);
		mLine6 = (FitView) findViewById(R.id.line6);

		mViewLists.add(mWeek1);
		mViewLists.add(mWeek2);
		mViewLists.add(mWeek3);
		mViewLists.add(mWeek4);
		mViewLists.add(mWeek5);
		mViewLists.add(mWeek6);
		mViewLists.add(mWeek7);

		mLineViewLists.add(mLine1);
		mLineViewLists.add(mLine2);
		mLineViewLists.add(mLine3);
		mLineViewLists.add(mLine4);
		mLineViewLists.add(mLine5);
		mLineViewLists.add(mLine6);

	}

	@Override
	public void showErrorPage() {
		super.showErrorPage();
		getPageState().loadServer(object).setCallBack(LayoutErrorImpl.class, new Transport() {
			@Override
			public void order(Context context, View view) {
				// On the error layout, focus moves to its exit view so a remote control can reach
				// it.
				view.findViewById(R.id.layout_error_exit_exit).requestFocus();
			}
		});
	}

	@Override
	public void showLoadingPage() {
		showPage(LayoutLoadingNoTemplateImpl.class);
	}

	@Override
	public boolean onRequestData(final DailyCourseTaskInfo dailyCourseTaskInfo) {
		try {
			mGet.setText(String.valueOf(dailyCourseTaskInfo.getTatoalWatchedSource()));
			// Remaining equals total minus watched: a total of 10 with 4 watched shows 4 and 6.
			mLost.setText(String.valueOf(dailyCourseTaskInfo.getTotalSource() - dailyCourseTaskInfo.getTatoalWatchedSource()));
			CollectionUtil._forEach(mViewLists, new XFunc1<EveryDayView>() {
				@Override
				public void call(EveryDayView everyDayView) {
					// Everything is reset first so days without a task stay invisible and
					// unfocusable, including after a reload that has fewer tasks.
					everyDayView.setFocusable(false);
					everyDayView.setVisibility(View.INVISIBLE);
				}
			});
			CollectionUtil._forEach(mLineViewLists, new XFunc1<FitView>() {
				@Override
				public void call(FitView lineView) {
					lineView.setVisibility(View.INVISIBLE);
				}
			});

			// A one-element array lets the callback change the chosen index. It starts from the
			// current selection, so only a load with no selection (-1) takes today's day. The
			// focus lookup afterwards passes the first day view as its fallback.
			final int[] index = {this.mLastSelectPosition};

			CollectionUtil._forEach(dailyCourseTaskInfo.getTask(), new XFunc2<Integer, DailyCourseTaskInfo.TaskBean>() {
				@Override
				public void call(final Integer integer, final DailyCourseTaskInfo.TaskBean taskBean) {
					final EveryDayView everyDayView = CollectionUtil.getSafe(mViewLists, integer, null);
					// Tasks beyond the seventh have no day view and are skipped.
					if (everyDayView == null) {
						return;
					}
					everyDayView.setTag(taskBean);
					everyDayView.setFocusable(true);
					// Checked days get the selectable drawables and setCanSelect(true); all other
					// days get the alternate drawables and cannot be selected.
					if (TextUtils.equals(taskBean.getIscheck(), "1")) {
						everyDayView.setTitleBg(R.drawable.btn_week_nor_o, R.drawable.btn_week_foc, R.drawable.btn_week_foc);
						everyDayView.setBg(R.drawable.btn_bgweek_nor_o, R.drawable.btn_bgweek_foc_o, R.drawable.btn_bgweek_nor_o);
						everyDayView.setCanSelect(true);
					} else {
						everyDayView.setTitleBg(R.drawable.btn_week_nor_x, R.drawable.btn_week_foc, R.drawable.btn_week_foc);
						everyDayView.setBg(R.drawable.btn_bgweek_x, R.drawable.btn_bgweek_foc_x, R.drawable.btn_bgweek_x);
						everyDayView.setCanSelect(false);
					}
					int tag = 0;
					// Counts the sources whose watched flag is "1": flags "1", "0", "1" give a
					// watch tag of 2.
					for (int i = 0; i < taskBean.getSourcelist().size(); i++) {
						if (TextUtils.equals(taskBean.getSourcelist().get(i).getWatched(), "1")) {
							tag++;
						}
					}
					everyDayView.setWatchTag(tag);
					if (TextUtils.equals(taskBean.getIstoday(), "1")) {
						// Only the first task flagged as today is kept, and only when no earlier
						// selection exists.
						if (index[0] == -1) {
							index[0] = integer;
						}
					}
					everyDayView.setVisibility(View.VISIBLE);
					DailyCourseTaskInfo.TaskBean safe = CollectionUtil.<DailyCourseTaskInfo.TaskBean>getSafe(dailyCourseTaskInfo.getTask(), integer + 1, null);
					if (safe != null) {
						View lineView = CollectionUtil.getSafe(mLineViewLists, integer, null);
						if (lineView != null) {
							lineView.setVisibility(View.VISIBLE);
						}
					}
				}
			});
			//默认聚焦今天
			CollectionUtil.<EveryDayView>getSafe(mViewLists, index[0], mViewLists.get(0)).requestFocus();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	protected void onDestroy() {
		// Unregisters the subscription created in setListener before the base teardown runs.
		RxBus2.get().unregister(GrowthValueChangeEvent.class.getName(), updateUserInfoEventRxBusSubscription);
		super.onDestroy();
	}

	/**
	 * Holds the latest TaskBean and day index for the delayed rebind, and hands the bean to the
	 * callback when it runs. postMsg overwrites both fields on the single instance before each
	 * post.
	 */
	static class TaskInfoRunnable implements Runnable {
		DailyCourseTaskInfo.TaskBean taskBean;
		XFunc1<DailyCourseTaskInfo.TaskBean> xFunc1;
		protected int index;

		public void setIndex(int index) {
			this.index = index;
		}

		public int getIndex() {
			return index;
		}

		public TaskInfoRunnable(XFunc1<DailyCourseTaskInfo.TaskBean> xFunc1) {
			this.xFunc1 = xFunc1;
		}

		public void setTaskBean(DailyCourseTaskInfo.TaskBean taskBean) {
			this.taskBean = taskBean;
		}

		@Override
		public void run() {
			if (xFunc1 != null) {
				xFunc1.call(taskBean);
			}
		}
	}
}
