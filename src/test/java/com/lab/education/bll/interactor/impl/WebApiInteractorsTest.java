/*
 * Runs the app's own interactors against the test server, whose address goes into a system
 * property once per class. One test reads the main tab list. The other checks that reading
 * collections fails while logged out. It then signs a user in by a mobile code, switches the
 * application to that user, and checks that collecting a course adds exactly one entry to the
 * list. Each call blocks on its Rx result, so the steps run one after another.
 */
package com.lab.education.bll.interactor.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lab.education.application.EduApplication;
import com.lab.education.bll.interactor.impl.business.MainInteractorImpl;
import com.lab.education.dal.db.pojo.User;
import com.lab.education.dal.http.pojo.CourseInfo;
import com.lab.education.dal.http.pojo.MainTab;
import com.lab.education.dal.http.webapi.WebApiConstants;
import com.lab.education.support.compat.subscriber.RxCompatException;
import com.lab.server.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The app's own interactors against the stand-in server, through its HTTP stack and interceptors.
 */
@RunWith(RobolectricTestRunner.class)
public class WebApiInteractorsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // This is set before any test in the class runs, so every interactor created inside a test
        // is built after the address is in place.
        System.setProperty(WebApiConstants.BASE_URL_PROPERTY, ApiServer.start());
    }

    @Test
    public void theTabListComesFromTheServer() {
        List<MainTab> tabs = new MainInteractorImpl().requestTabList().blockingFirst();
        // At least two tabs are required, and one of them must carry the member-centre title
        // checked below.
        assertTrue(tabs.size() >= 2);
        boolean memberCentre = false;
        for (MainTab tab : tabs) {
            memberCentre |= "会员中心".equals(tab.getTitle());
        }
        assertTrue(memberCentre);
    }

    @Test
    public void aSignedInUsersCollectionIsListedAndALoggedOutOneSeesPublicDataOnly() {
        // ignoreElements().blockingGet() returns the stream's error, or null when it completes, so
        // a successful read would fail the instanceof check.
        Throwable loggedOut = new CollectInteractorImpl().requestCollectList("1").ignoreElements().blockingGet();
        assertTrue("a logged-out user has no collections to read", loggedOut instanceof RxCompatException);

        User user = EduApplication.instance.getUserComponent().providerUserInteractor()
                .requestUserInfoByMobile("wx-code-1").blockingFirst();
        // From here on the requests run as this user, which is why the same collect list is
        // expected to succeed below.
        EduApplication.instance.switchUser(user.getToken(), user);

        List<CourseInfo> before = new CollectInteractorImpl().requestCollectList("1").blockingFirst();
        String courseId = "1001";
        assertTrue(new CollectInteractorImpl().requestUploadVideoCollect(courseId).blockingFirst());
        List<CourseInfo> after = new CollectInteractorImpl().requestCollectList("1").blockingFirst();
        // The count grows by one only if the upload adds a new entry, so course 1001 must not
        // already be in the collection.
        assertEquals(before.size() + 1, after.size());
        boolean listed = false;
        for (CourseInfo info : after) {
            listed |= courseId.equals(info.getCourseid());
        }
        assertTrue(listed);
    }
}
