/*
 * Builds RxJava network requests through the injected XRequestCreator, which the constructor
 * fills, so the constructor must run before any call. Both uploads post through statisticRequest,
 * while requestMethods builds a GET request. Every Observable subscribes on the network scheduler,
 * and only the first two pass their response through checkResponseDefault.
 */
package com.dalsaria.lerad.hades.provider.bll.interactor.impl;

import com.dalsaria.lerad.hades.provider.bll.interactor.base.BaseInteractor;
import com.dalsaria.lerad.hades.provider.bll.interactor.contract.UploadInteractor;
import com.dalsaria.lerad.hades.provider.dal.net.http.XRequestCreator;
import com.dalsaria.lerad.hades.provider.dal.net.http.entity.DalviNoAppStatisticRoot;
import com.dalsaria.lerad.hades.provider.dal.net.http.entity.MethodRoot;
import com.dalsaria.lerad.hades.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.lerad.hades.provider.dal.net.http.response.StatisticMethodResponse;
import com.dalsaria.lerad.hades.provider.dal.net.http.webapi.WebApiConstants;
import com.dalsaria.lerad.hades.provider.support.bridge.compat.RxCompat;
import com.dalsaria.lerad.hades.provider.support.utils.LogUtils;
import com.wangjiegulu.dal.request.core.request.XRequest;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

public class UploadInteractorImpl
		extends BaseInteractor implements UploadInteractor {


	@Inject
	XRequestCreator xRequestCreator;

	public UploadInteractorImpl() {
		getProviderApplicationComponent().inject(this);
	}


	@Override
	public Observable<BaseHttpResponse> uploadLogicEvent(Map<String, String> form, String httpUrl) {
		XRequest request = statisticRequest(httpUrl);
		// Encryption stays on and public parameters are left at their default, unlike the market
		// upload.
		request.setSkipEncrypt(false);
		// Each map entry becomes one parameter, so an empty map sends a POST with no form fields.
		for (Map.Entry<String, String> entry : form.entrySet()) {
			request.addParameter(entry.getKey(), entry.getValue());
		}
		// The body is parsed as BaseHttpResponse and passed through checkResponseDefault before it
		// reaches the caller.
		return request.observable(BaseHttpResponse.class)
				.compose(checkResponseDefault())
				.compose(RxCompat.subscribeOnNet());
	}

	@Override
	public Observable<MethodRoot> requestMethods() {
		return xRequestCreator.createRequest(WebApiConstants.formatHttpWebApi("index/getmethods?test=1"))
				.get()
				.observable(StatisticMethodResponse.class)
				.compose(checkResponseDefault())
				.compose(RxCompat.subscribeOnNet())
				.map(StatisticMethodResponse::getMethods);
	}

	@Override
	public Observable<String> uploadDalviNoEvent(
			DalviNoAppStatisticRoot statisticRoot) {
		LogUtils.d("yl", getClass().getName() + "-------------uploadDalviNoEvent");
		XRequest request = statisticRequest("http://appapi.market.example/v2/downnum");
		// This request skips both encryption and the public parameters, so the thirteen fields
		// below are sent without the shared public parameters.
		request.setSkipEncrypt(true);
		request.setSkipPublicParams(true);
		return request
				.addParameter("appid", statisticRoot.getAppid())
				.addParameter("type", statisticRoot.getType())
				.addParameter("gengxin", statisticRoot.getGengxin())
				.addParameter("model", statisticRoot.getModel())
				.addParameter("trans", statisticRoot.getTrans())
				.addParameter("chanel", statisticRoot.getChanel())
				.addParameter("vcode", statisticRoot.getVcode())
				.addParameter("sdkinfo", statisticRoot.getSdkinfo())
				.addParameter("vname", statisticRoot.getVname())
				.addParameter("packagename", statisticRoot.getPackagename())
				.addParameter("romcode", statisticRoot.getRomcode())
				.addParameter("simple", statisticRoot.getSimple())
				.addParameter("brand", statisticRoot.getBrand())
				.observable(String.class)
				.compose(RxCompat.subscribeOnNet());
	}


	/**
	 * Both uploads go through here, so they always use POST.
	 */
	private XRequest statisticRequest (String httpUrl) {
		return xRequestCreator.createRequest(httpUrl).post();
	}
}
