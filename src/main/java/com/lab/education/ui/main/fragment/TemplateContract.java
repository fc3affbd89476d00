/*
 * Pairs a presenter and a view for one tab's content: the presenter gets a tab id, and the view
 * receives that tab's rows as RowVm objects through onRequestTabDetailData.
 */
package com.lab.education.ui.main.fragment;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.lab.education.ui.base.protocol.IViewer;
import com.lab.education.ui.main.vm.RowVm;

import java.util.List;

public interface TemplateContract {

  interface IPresenter extends Presenter {

    void requestTabDetailData(String tabId);
  }

  interface IView extends IViewer {

    void onRequestTabDetailData(List<RowVm> vmList);
  }
}
