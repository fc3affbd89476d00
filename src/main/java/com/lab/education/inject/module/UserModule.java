/*
 * Binds each interactor contract used by the user scope to a concrete implementation built with a
 * no-argument constructor and marked @UserScope. Because every method carries that scope, a
 * component scoped @UserScope builds each interactor at most once and hands the same object to
 * every presenter it injects. A new component gets fresh instances. The module has no fields, so
 * it holds no state of its own. Its methods are reached through factory classes named after them,
 * such as UserModule_ProviderBabyInteractorFactory, which call the method and reject null.
 */
package com.lab.education.inject.module;

import com.lab.education.bll.inject.scope.UserScope;
import com.lab.education.bll.interactor.contract.BabyInteractor;
import com.lab.education.bll.interactor.contract.CollectInteractor;
import com.lab.education.bll.interactor.contract.CourseInfoInteractor;
import com.lab.education.bll.interactor.contract.CurriculumScheduleListInteractor;
import com.lab.education.bll.interactor.contract.DBAgentInteractor;
import com.lab.education.bll.interactor.contract.DailyCourseInteractor;
import com.lab.education.bll.interactor.contract.HttpInteractor;
import com.lab.education.bll.interactor.contract.MainInteractor;
import com.lab.education.bll.interactor.contract.MemberCenterInteractor;
import com.lab.education.bll.interactor.contract.PayInteractor;
import com.lab.education.bll.interactor.contract.RecordInteractor;
import com.lab.education.bll.interactor.contract.SortingTypeInteracor;
import com.lab.education.bll.interactor.contract.SplashInteractor;
import com.lab.education.bll.interactor.contract.TemplateInteractor;
import com.lab.education.bll.interactor.contract.TimeInteractor;
import com.lab.education.bll.interactor.contract.UserInteractor;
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

import dagger.Module;
import dagger.Provides;

/**
 * With no constructor parameters, Dagger can create this module itself when the component builder
 * is not given one.
 */
@Module
public class UserModule {
        /**
         * UserComponent.providerUserInteractor exposes this same binding, so outside callers and
         * injected presenters see one shared instance per component.
         */
        @Provides
        @UserScope
        UserInteractor providerUserInteractor() {
                return new UserInteractorImpl();
        }

        @Provides
        @UserScope
        BabyInteractor providerBabyInteractor() {
                return new BabyInteractorImpl();
        }

        @Provides
        @UserScope
        RecordInteractor providerRecordInteractor() {
                return new RecordInteractorImpl();
        }

        @Provides
        @UserScope
        CollectInteractor providerCollectInteractor() {
                return new CollectInteractorImpl();
        }

        /**
         * UserComponent.providerHttpInteractor likewise returns this binding.
         */
        @Provides
        @UserScope
        HttpInteractor providerHttpInteractor() {
                return new HttpInteractorImpl();
        }

        /**
         * Public visibility here, unlike the package-private providers above, does not change how
         * Dagger binds or scopes the result.
         */
        @Provides
        @UserScope
        public MainInteractor providerMainInteractor() {
                return new MainInteractorImpl();
        }

        @Provides
        @UserScope
        public PayInteractor providerPayInteractor() {
                return new PayInteractorImpl();
        }

        @Provides
        @UserScope
        public TimeInteractor providerTimeInteractor() {
                return new TimeInteractorImpl();
        }

        @Provides
        @UserScope
        public TemplateInteractor providerTemplateInteractor() {
                return new TemplateInteractorImpl();
        }

        @Provides
        @UserScope
        public CourseInfoInteractor providerCourseInfoInteractor() {
                return new CourseInfoInteractorImpl();
        }

        @Provides
        @UserScope
        public SplashInteractor providerSplashInteractor() {
                return new SplashInteractorImpl();
        }

        @Provides
        @UserScope
        public MemberCenterInteractor providerMemberCenterInteractor() {
                return new MemberCenterInteractorImpl();
        }

        /**
         * The doubled r in this method name carries into its factory class and proxy method, so
         * renaming it renames those too.
         */
        @Provides
        @UserScope
        public CurriculumScheduleListInteractor providerCurriculumScheduleListInteractorr() {
                return new CurriculumScheduleListInteractorImpl();
        }

        /**
         * The binding matches on the SortingTypeInteracor type as spelled, not on the method name.
         */
        @Provides
        @UserScope
        public SortingTypeInteracor providerSortingTypeInteracor() {
                return new SortingTypeInteracorImpl();
        }

        @Provides
        @UserScope
        public DailyCourseInteractor providerDailyCourseInteractor() {
                return new DailyCourseInteractorImpl();
        }

        /**
         * Nothing from the graph is passed to this constructor, so DBAgentInteractorImpl receives
         * no other interactor through this method.
         */
        @Provides
        @UserScope
        public DBAgentInteractor providerDBAgentInteractor() {
                return new DBAgentInteractorImpl();
        }
}
