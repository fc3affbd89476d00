/*
 * Serves the current user's data and login flow: it reads the user held in UserScopeCache, draws a
 * login QR code as a bitmap, and fetches user records over HTTP. Both network requests subscribe
 * on the net scheduler and pass the shared response check before the User is unwrapped. They then
 * switch to the db scheduler, where saveLoginInfoSync writes the user to UserDao, clears the
 * cached user and stores the token in global preferences, and only after that is an
 * UpdateUserInfoEvent posted. The constructor fills every injected field, so each method relies on
 * construction having completed.
 */
package com.lab.education.bll.interactor.impl;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.lab.education.bll.ChannelUtil;
import com.lab.education.bll.application.scheduler.ProviderSchedulers;
import com.lab.education.bll.cache.UserScopeCache;
import com.lab.education.bll.interactor.base.BaseInteractor;
import com.lab.education.bll.interactor.contract.UserInteractor;
import com.lab.education.bll.rxevents.UpdateUserInfoEvent;
import com.lab.education.dal.application.info.ProviderApplicationInfo;
import com.lab.education.dal.db.dao.contract.UserDao;
import com.lab.education.dal.db.pojo.User;
import com.lab.education.dal.http.XRequestCreator;
import com.lab.education.dal.http.response.UserResponse;
import com.lab.education.dal.http.webapi.WebApi;
import com.lab.education.dal.prefs.PrefsHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.Hashtable;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * 用户相关接口
 */
public class UserInteractorImpl extends BaseInteractor implements UserInteractor {
    @Inject
    XRequestCreator xRequestCreator;
    @Inject
    UserScopeCache userScopeCache;
    @Inject
    UserDao userDao;
    /**
     * Global-scope preferences selected by the PREFS_GLOBAL qualifier; only the login token is
     * written to them here.
     */
    @Inject
    @Named("PREFS_GLOBAL")
    PrefsHelper globalPrefsHelper;

    public UserInteractorImpl() {
        // Fills the four @Inject fields from the user component; until this runs they are null, so
        // it has to stay the first step of construction.
        getBllUserComponent().inject(this);
    }

    /**
     * @see UserInteractor#getCurrentUserInfo()
     */
    @Override
    public Observable<User> getCurrentUserInfo() {
        // The cache read is deferred into toObservable from the base class, and downstream
        // observers receive the user on the db scheduler.
        return toObservable(() -> userScopeCache.getUser())
                .observeOn(ProviderSchedulers.db());
    }

    @Override
    public User getCurrentUserInfoByBlock() {
        // Reads the cache synchronously on the caller's thread, with no scheduler switch.
        return userScopeCache.getUser();
    }

    @Override
    public Observable<Bitmap> requestQrCode(String authId, int dimension) {
        // The single emitted item is ignored and only triggers the map once; with no subscribeOn,
        // URL building and encoding run on the subscribing thread, and an exception from the
        // encoder surfaces as onError.
        return Observable.just("")
                .map(new Function<String, Bitmap>() {
                    @Override
                    public Bitmap apply(String s) throws Exception {
                        Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
                        //内容所使用字符集编码
                        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
                        //设置二维码边的空度，非负数
                        hints.put(EncodeHintType.MARGIN, 1);

                        // The QR content is the login URL; each query parameter is appended only
                        // when its value is non-empty, or for vcode only when the version code is
                        // positive, so a missing device id simply drops deviceid from the URL.
                        Uri.Builder builder = new Uri.Builder();
                        builder.encodedPath(WebApi.createUrl("/user/login"));
                        if (!TextUtils.isEmpty(authId)) {
                            builder.appendQueryParameter("authid", authId);
                        }
                        if (!TextUtils.isEmpty(ProviderApplicationInfo.getInstance().getDeviceId())) {
                            builder.appendQueryParameter("deviceid", ProviderApplicationInfo.getInstance().getDeviceId());
                        }
                        if (!TextUtils.isEmpty(ChannelUtil.getChannel())) {
                            builder.appendQueryParameter("channel", ChannelUtil.getChannel());
                        }
                        if (ProviderApplicationInfo.getInstance().getVersionCode() > 0) {
                            builder.appendQueryParameter("vcode", String.valueOf(ProviderApplicationInfo.getInstance().getVersionCode()));
                        }
                        if (!TextUtils.isEmpty(ProviderApplicationInfo.getInstance().getVersionName())) {
                            builder.appendQueryParameter("vname", ProviderApplicationInfo.getInstance().getVersionName());
                        }

                        //生成二维码
                        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
                        // Encodes the URL's string form into a dimension-by-dimension module grid,
                        // using UTF-8 for the content and a margin of one module.
                        BitMatrix encode = multiFormatWriter.encode(builder.toString(), BarcodeFormat.QR_CODE, dimension, dimension, hints);
                        // Row-major ARGB buffer: for dimension 200 it holds 40000 ints, and module
                        // (x=3, y=2) lands at index 2*200+3 = 403; set modules become opaque black
                        // and the rest opaque white.
                        int[] pixels = new int[dimension * dimension];
                        for (int y = 0; y < dimension; y++) {
                            for (int x = 0; x < dimension; x++) {
                                if (encode.get(x, y)) {
                                    pixels[y * dimension + x] = 0xff000000;
                                } else {
                                    pixels[y * dimension + x] = 0xffffffff;
                                }
                            }
                        }
                        // ARGB_8888 matches the 32-bit colors in the buffer, and the stride equals
                        // dimension because the rows are packed without padding.
                        Bitmap bitmap = Bitmap.createBitmap(dimension, dimension, Bitmap.Config.ARGB_8888);
                        bitmap.setPixels(pixels, 0, dimension, 0, 0, dimension, dimension);
                        return bitmap;
                    }
                });
    }

    /**
     * @see UserInteractor#requestUserInfo(String)
     */
    @Override
    public Observable<User> requestUserInfo(String authId) {
        // Delegates to the shared private request with no login type or device token.
        return requestUserInfo("/user/info", authId, null, null);
    }

    /**
     * @see UserInteractor#requestUserInfoByMobile(String)
     */
    @Override
    public Observable<User> requestUserInfoByMobile(String code) {
        // Logs in with a code as an app login through the same pipeline as the private request, so
        // a successful response is saved and broadcast before it reaches the subscriber.
        return xRequestCreator.createRequest(WebApi.createUrl("/user/login"))
                .addParameter("code", code)
                .addParameter("logintype", "app")
                .get()
                .observable(UserResponse.class)
                .subscribeOn(ProviderSchedulers.net())
                .compose(checkResponseDefault())
                .map(UserResponse::getUser)
                .observeOn(ProviderSchedulers.db())
                .doOnNext(this::saveLoginInfoSync)
                .doOnNext(user -> UpdateUserInfoEvent.postUpdate(user));
    }

    /**
     * The response check runs before getUser, so a rejected response never reaches saving;
     * observeOn(db) moves the save and the event onto the db scheduler, and the event is posted
     * only after saveLoginInfoSync returns.
     */
    private Observable<User> requestUserInfo(String url, String authId, String loginType, String deviceToken) {
        return xRequestCreator.createRequest(WebApi.createUrl(url))
                .addParameter("authid", authId)
                .addParameter("code", loginType)
                .addParameter("deviceToken", deviceToken)
                .get()
                .observable(UserResponse.class)
                .subscribeOn(ProviderSchedulers.net())
                .compose(checkResponseDefault())
                .map(UserResponse::getUser)
                .observeOn(ProviderSchedulers.db())
                .doOnNext(this::saveLoginInfoSync)
                .doOnNext(user -> UpdateUserInfoEvent.postUpdate(user));
    }

    /**
     * @see UserInteractor#saveLoginInfoSync(User)
     */
    @Override
    public void saveLoginInfoSync(User user) {
        // The order is: persist the user, clear the cached user, then store the token under
        // PREFS_GLOBAL_USER_TOKEN. An exception from any step is printed and not rethrown, so the
        // later steps are skipped but the calling stream still emits the user.
        try {
            userDao.insertOrUpdate(user);
            userScopeCache.clearUser();

            globalPrefsHelper.putString("PREFS_GLOBAL_USER_TOKEN", user.getToken()).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
