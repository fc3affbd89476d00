/*
 * Declares the category queries: the list of sorting types, and the curriculum data for one main
 * type and sub type pair.
 */
package com.lab.education.bll.interactor.contract;

import com.lab.education.dal.http.pojo.SortingTypeInfo;
import com.lab.education.dal.http.response.SortingContextResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * 分类的Interactor接口
 */
public interface SortingTypeInteracor {
    Observable<List<SortingTypeInfo>> requestTypeData();

    Observable<SortingContextResponse.DataBean> requestCurriculumList(String mainType, String subType);
}
