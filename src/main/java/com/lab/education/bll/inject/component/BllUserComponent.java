/*
 * Declares the user-scoped graph. It hands out the user DAO, the file accessor and the global
 * preferences helper, and fills the fields of the interactor implementations through inject
 * overloads. It can only be built with a BllAppComponent, from which the PREFS_GLOBAL helper is
 * taken. The other objects come from BllUserModule.
 */
package com.lab.education.bll.inject.component;

import com.lab.education.bll.inject.module.BllUserModule;
import com.lab.education.bll.inject.scope.UserScope;
import com.lab.education.bll.interactor.impl.BabyInteractorImpl;
import com.lab.education.bll.interactor.impl.CollectInteractorImpl;
import com.lab.education.bll.interactor.impl.DBAgentInteractorImpl;
import com.lab.education.bll.interactor.impl.HttpInteractorImpl;
import com.lab.education.bll.interactor.impl.PayInteractorImpl;
import com.lab.education.bll.interactor.impl.RecordInteractorImpl;
import com.lab.education.bll.interactor.impl.TimeInteractorImpl;
import com.lab.education.bll.interactor.impl.UserInteractorImpl;
import com.lab.education.bll.interactor.impl.business.CourseInfoInteractorImpl;
import com.lab.education.bll.interactor.impl.business.CurriculumScheduleListInteractorImpl;
import com.lab.education.bll.interactor.impl.business.DailyCourseInteractorImpl;
import com.lab.education.bll.interactor.impl.business.MainInteractorImpl;
import com.lab.education.bll.interactor.impl.business.MemberCenterInteractorImpl;
import com.lab.education.bll.interactor.impl.business.SortingTypeInteracorImpl;
import com.lab.education.bll.interactor.impl.business.SplashInteractorImpl;
import com.lab.education.bll.interactor.impl.business.TemplateInteractorImpl;
import com.lab.education.dal.db.dao.contract.UserDao;
import com.lab.education.dal.file.FileAccessor;
import com.lab.education.dal.prefs.PrefsHelper;

import dagger.Component;

import javax.inject.Named;

/**
 *  用户作用域的 Component，依赖 BllAppComponent。
 */
@UserScope
@Component(modules = BllUserModule.class,dependencies = BllAppComponent.class)
public interface BllUserComponent {
    /**
     * UserScopeCache reaches the DAO through this method when it turns a stored user token into a
     * user.
     */
    UserDao providerUserDao();
    FileAccessor provideFileAccessor();

    /**
     * The qualifier must match the one on BllAppComponent's method so the dependency can supply
     * it. The implementation forwards each call to the app component and rejects a null result.
     */
    @Named("PREFS_GLOBAL")
    PrefsHelper providerGlobalPrefsHelper();

    /**
     * Overloads are chosen by the argument's static type. Each one fills the marked fields of that
     * interactor from this component's objects, and it must run before the interactor uses those
     * fields.
     */
    void inject(MainInteractorImpl mainInteractor);
    void inject(UserInteractorImpl userInteractor);
    void inject(TemplateInteractorImpl templateInteractor);
    void inject(MemberCenterInteractorImpl memberCenterInteractor);
    void inject(BabyInteractorImpl babyInteractor);
    void inject(CurriculumScheduleListInteractorImpl curriculumScheduleListInteractor);
    void inject(CourseInfoInteractorImpl courseInfoInteractor);
    void inject(RecordInteractorImpl recordInteractor);
    void inject(CollectInteractorImpl collectInteractor);
    void inject(PayInteractorImpl payInteractor);
    void inject(SplashInteractorImpl splashInteractor);
    void inject(DBAgentInteractorImpl dbAgentInteractor);
    void inject(SortingTypeInteracorImpl sortingTypeInteracor);
    void inject(TimeInteractorImpl timeInteractor);
    void inject(HttpInteractorImpl httpInteractor);
    void inject(DailyCourseInteractorImpl dailyCourseInteractor);
}
