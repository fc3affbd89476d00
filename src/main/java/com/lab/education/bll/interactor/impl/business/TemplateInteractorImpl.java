/*
 * Loads the rows of one tab from the server as an Observable list. The tab id is sent as a query
 * parameter on a GET. The body is parsed into a tab-info response and passed through the base
 * class's default check, and then its row list is emitted.
 */
package com.lab.education.bll.interactor.impl.business;

import com.lab.education.bll.interactor.base.BaseInteractor;
import com.lab.education.bll.interactor.contract.TemplateInteractor;
import com.lab.education.dal.http.XRequestCreator;
import com.lab.education.dal.http.pojo.RowInfo;
import com.lab.education.dal.http.response.TabinfoResponse;
import com.lab.education.dal.http.webapi.WebApi;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

public class TemplateInteractorImpl extends BaseInteractor implements TemplateInteractor{
    @Inject
    XRequestCreator xRequestCreator;

    /**
     * Injecting here sets the request creator before requestRowList can reach it.
     */
    public TemplateInteractorImpl() {
        getBllUserComponent().inject(this);
    }
    @Override
    public Observable<List<RowInfo>> requestRowList(String tabid) {
        return xRequestCreator.createRequest(WebApi.createUrl("/v1/tabinfo"))
                .addParameter("tabid", tabid)
                .get()
                .observable(TabinfoResponse.class)
                .compose(this.checkResponseDefault())
                .flatMapSingle(response -> Single.just(response.getRows()));
   }
}
