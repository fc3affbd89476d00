/*
 * Declares the statistic upload contract: two uploads and one method-list fetch, each returned as
 * a deferred RxJava Observable.
 */
package com.dalsaria.lerad.hades.provider.bll.interactor.contract;

import com.dalsaria.lerad.hades.provider.dal.net.http.entity.DalviNoAppStatisticRoot;
import com.dalsaria.lerad.hades.provider.dal.net.http.entity.MethodRoot;
import com.dalsaria.lerad.hades.provider.dal.net.http.response.BaseHttpResponse;

import io.reactivex.Observable;

import java.util.Map;

public interface UploadInteractor {

    /**
     * Every entry of form is sent as a request parameter to httpUrl.
     */
    Observable<BaseHttpResponse> uploadLogicEvent(Map<String, String> form, String httpUrl);

    Observable<MethodRoot> requestMethods();


	Observable<String> uploadDalviNoEvent(
			DalviNoAppStatisticRoot statisticRoot);
}
