package com.lab.education.bll.interactor.contract;

import com.lab.education.dal.http.pojo.RowInfo;

import io.reactivex.Observable;

import java.util.List;

/**
 * @Description 模板列表接口
 */
public interface TemplateInteractor {
    /**
     * 请求模板行列表
     * @param templateId 模板id
     * @return  模板行列表
     */
    Observable<List<RowInfo>> requestRowList(String templateId);
}
