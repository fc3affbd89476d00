/*
 * Uploads logic events to a server. initStatistician injects uploadInteractor through the
 * application component and initialises the optional assembly. onEvent takes a map and a URL from
 * a CustomEventRoot, uploads them, and reports success or failure to an optional listener. Every
 * upload method needs initStatistician to have run first, because uploadInteractor stays null
 * until injection.
 */
package com.dalsaria.lerad.hades.statisticians;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalsaria.lerad.hades.assembly.BaseAssembly;
import com.dalsaria.lerad.hades.core.LogicStatisticianListener;
import com.dalsaria.lerad.hades.provider.bll.application.ProviderApplication;
import com.dalsaria.lerad.hades.provider.bll.interactor.contract.UploadInteractor;
import com.dalsaria.lerad.hades.provider.dal.net.http.entity.CustomEventRoot;
import com.dalsaria.lerad.hades.provider.dal.net.http.entity.DalviNoAppStatisticRoot;
import com.dalsaria.lerad.hades.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.lerad.hades.provider.support.bridge.compat.RxCompat;
import com.dalsaria.lerad.hades.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.lerad.hades.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.lerad.hades.provider.support.utils.LogUtils;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import javax.inject.Inject;

public class LogicStatistician extends BaseStatistician {

  /**
   * 委托模式封装组件
   */
  private BaseAssembly baseAssembly;

  /**
   * 上报
   */
  @Inject
  UploadInteractor uploadInteractor;

  /**
   * Holds the Disposable of the latest upload only; each new subscription overwrites it.
   */
  private Disposable uploadDisposable;

  public LogicStatistician(@NonNull BaseAssembly baseAssembly) {
    this.baseAssembly = baseAssembly;
  }

  /**
   * Leaves baseAssembly null, so initStatistician skips its init.
   */
  public LogicStatistician() {
  }

  @Override
  protected void initStatistician() {
    LogUtils.i("liuT", getClass().getSimpleName() + "-------init");
    // Injection must happen before any upload, or uploadInteractor is null and the upload calls
    // throw NullPointerException.
    ProviderApplication.getInstance().providerApplicationComponent.inject(this);
    if (baseAssembly != null) {
      baseAssembly.init();
    }
  }

  @Override
  public void onEvent(Context context, CustomEventRoot pointBuilder, @Nullable LogicStatisticianListener logicStatisticianListener) {
    // pointBuilder must not be null; its logic map and URL become the request.
    upload(pointBuilder.getLogicMap(), pointBuilder.getLogicalUrl(), logicStatisticianListener);
  }

  /**
   * 进行埋点上报
   *
   * @param map
   */
  private void upload(Map<String, String> map, final String url, final LogicStatisticianListener logicStatisticianListener) {
    // The response is composed with RxCompat.observableOnMain before subscribing. A received
    // response reports true to the listener and an error reports false; with a null listener the
    // result is only logged or dropped.
    uploadInteractor.uploadLogicEvent(map, url)
        .compose(RxCompat.<BaseHttpResponse>observableOnMain())
        .subscribe(new RxCompatObserver<BaseHttpResponse>() {
          @Override
          public void onSubscribeCompat(Disposable disposable) {
            uploadDisposable = disposable;
          }

          @Override
          public void onNextCompat(BaseHttpResponse compatSubscriber) {
            // Inside the anonymous observer, getClass() names the anonymous class, not
            // LogicStatistician.
            LogUtils.d("hq", getClass().getName() + "---------" + url + " 统计上报成功");
            if (logicStatisticianListener != null) {
              logicStatisticianListener.isStatisticSuccess(true);
            }
          }

          @Override
          public void onErrorCompat(RxCompatException exception) {
            if (logicStatisticianListener != null) {
              logicStatisticianListener.isStatisticSuccess(false);
            }
          }
        });
  }

  /**
   * 上传当贝市场app下载统计
   * @param dalviNoAppStatisticRoot 统计实体
   */
  public void uploadDalviNoAppDownloadEvent(DalviNoAppStatisticRoot dalviNoAppStatisticRoot){
      // Runs as fire-and-forget: the Disposable is discarded, there is no listener, and no
      // onErrorCompat override is given here.
      uploadInteractor.uploadDalviNoEvent(dalviNoAppStatisticRoot).compose(RxCompat.observableOnMain())
              .subscribe(new RxCompatObserver<String>(){
                  @Override
                  public void onSubscribeCompat(Disposable disposable) {
                  }

                  @Override
                  public void onNextCompat(String s) {
                      // getClass() again names the anonymous observer class; s is the raw String
                      // response.
                      LogUtils.d("hq", getClass().getName() + "--------uploadDalviNoAppDownloadEvent-------" + s);
                  }

              });
  }

}
