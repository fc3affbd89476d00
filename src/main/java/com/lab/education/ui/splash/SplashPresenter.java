/*
 * Fetches the splash pictures and video URL through SplashInteractor and stores them through
 * GlobalInteractor. It hands the result back to the screen, which it holds in a weak reference so
 * a pending request does not keep the screen alive. The other methods are thin reads and writes of
 * stored URLs and player settings.
 */
package com.lab.education.ui.splash;

import com.dalsaria.hqplayer.constant.HqRenderType;
import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.lab.education.bll.application.scheduler.ProviderSchedulers;
import com.lab.education.bll.interactor.contract.GlobalInteractor;
import com.lab.education.bll.interactor.contract.SplashInteractor;
import com.lab.education.dal.http.response.ResultHttpResponse;
import com.lab.education.support.compat.RxCompatObserver;
import com.lab.education.support.compat.subscriber.RxCompatException;
import com.lab.education.ui.base.presenter.BasePresenter;
import com.lab.education.util.HqPlayerUtil;
import com.lab.education.util.RxUtil;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class SplashPresenter extends BasePresenter implements SplashContract.ISplashPresenter {

    @Inject
    SplashInteractor splashInteractor;
    @Inject
    GlobalInteractor globalInteractor;

    private WeakReference<SplashContract.ISplashViewer> viewerRef;


    public SplashPresenter(Viewer viewer) {
        // The viewer must implement ISplashViewer; any other Viewer fails this cast with a
        // ClassCastException at construction.
        this.viewerRef = new WeakReference<>((SplashContract.ISplashViewer) viewer);

        // Fills splashInteractor and globalInteractor; every method below relies on them, and they
        // stay null until this line runs.
        getUserComponent().inject(this);
        attachView(viewer);
        bind(viewer);
    }

    @Override
    public void requestExitPic() {
        // The boot and exit picture URLs are saved on the db scheduler in doOnNext, before the
        // result reaches the observer below.
        splashInteractor.requestExitPic()
                .observeOn(ProviderSchedulers.db())
                .doOnNext(bootpic -> globalInteractor.saveBootPic(bootpic.getBootpic()))
                .doOnNext(exitpic -> globalInteractor.saveExitPic(exitpic.getExitpic()))
                .compose(RxUtil.rxSchedulerHelperByObservable())
                .subscribe(new RxCompatObserver<ResultHttpResponse.SplashBean>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {

                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        SplashContract.ISplashViewer viewer = viewerRef.get();
                        if (viewer != null) {
                            viewer.onRequestBootPic(null);
                        }
                    }

                    @Override
                    public void onNextCompat(ResultHttpResponse.SplashBean splashBean) {
                        // Stores the video URL, the boot picture as the welcome image URL that
                        // requestWelcomeUrl returns on the next launch, and the exit picture. It
                        // then notifies the viewer only if the viewer is still reachable.
                        saveVideoUrl(splashBean.getPlayurl());
                        saveWelcomeImageUrl(splashBean.getBootpic());
                        globalInteractor.saveExitPic(splashBean.getExitpic());
                        SplashContract.ISplashViewer viewer = viewerRef.get();
                        if (viewer != null) {
                            viewer.onRequestBootPic(splashBean);
                        }
                    }
                });
    }

    @Override
    public void requestRestorePlayerType() {
        // Restores the player type chosen in stored settings and TextureView rendering, replacing
        // the SurfaceView and soft IJK settings used for the splash video.
        HqPlayerUtil.setPlayerSequence(HqPlayerUtil.convertHqPlayerType(globalInteractor.querySelectPlayer()));
        HqPlayerUtil.setRenderType(HqRenderType.TEXTURE_VIEW);
    }

    @Override
    public String requestVideoUrl() {
        return globalInteractor.queryVideoUrl();
    }

    @Override
    public void saveVideoUrl(String videoUrl) {
        globalInteractor.saveWelcomVideoUrl(videoUrl);
    }

    @Override
    public String requestWelcomeUrl() {
        return globalInteractor.queryWelcomeImageUrl();
    }

    @Override
    public void saveWelcomeImageUrl(String imageUrl) {
        globalInteractor.saveWelcomeImageUrl(imageUrl);
    }

    @Override
    public void saveHomeVideoProgress() {
        globalInteractor.saveHomeVideoProgress(0);
    }
}
