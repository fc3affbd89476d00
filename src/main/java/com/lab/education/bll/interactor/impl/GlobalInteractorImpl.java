/*
 * Keeps app-wide settings and session values as key/value entries in the preferences store
 * injected under the name PREFS_GLOBAL. Each query method reads one key and supplies a fallback
 * default. Each save method writes the same key and commits straight away, so a query made after a
 * save returns the new value. The two static methods take the store as a parameter, so
 * TimeInteractorImpl can read and write the stored time without an instance of this class.
 */
package com.lab.education.bll.interactor.impl;

import android.text.TextUtils;

import com.dalsaria.xfunc.compat.optional.OptionalCompat;
import com.lab.education.bll.interactor.base.BaseInteractor;
import com.lab.education.bll.interactor.contract.GlobalInteractor;
import com.lab.education.dal.prefs.PrefsHelper;

import javax.inject.Inject;
import javax.inject.Named;

public class GlobalInteractorImpl extends BaseInteractor implements GlobalInteractor {

    /**
     * Filled by the inject call in the constructor, and every method dereferences it, so no method
     * may run before construction finishes.
     */
    @Inject
    @Named("PREFS_GLOBAL")
    PrefsHelper globalPrefsHelper;

    public GlobalInteractorImpl() {
        // Injection happens inside the constructor, so a new instance is ready to use as soon as
        // it is built.
        getBllAppComponent().inject(this);
    }

    @Override
    public String querySelectPlayer() {
        // Returns "UNKNOWN_PLAYER" until saveSelectPlayer has stored a value.
        return globalPrefsHelper.getString("PREFS_SELECT_PLAYER", "UNKNOWN_PLAYER");
    }

    @Override
    public void saveSelectPlayer(String selectPlayer) {
        globalPrefsHelper.putString("PREFS_SELECT_PLAYER", selectPlayer).commit();
    }
    @Override
    public String queryUserToken() {
        // Returns "not_login_token" while no token has been saved.
        return globalPrefsHelper.getString("PREFS_GLOBAL_USER_TOKEN", "not_login_token");
    }

    @Override
    public void saveUserToken(String userToken) {
        globalPrefsHelper.putString("PREFS_GLOBAL_USER_TOKEN", userToken).commit();
    }

    @Override
    public String queryUUID() {
        return globalPrefsHelper.getString("PREFS_GLOBAL_USER_UUID", "");
    }

    @Override
    public void saveUUID(String userUUID) {
        globalPrefsHelper.putString("PREFS_GLOBAL_USER_UUID", userUUID).commit();
    }

    @Override
    public String queryBootPic() {
        return globalPrefsHelper.getString( "bootPic","");
    }

    @Override
    public void saveBootPic(String userBootPic) {
        globalPrefsHelper.putString("bootPic", userBootPic).commit();
    }

    @Override
    public String queryExitPic() {
        return globalPrefsHelper.getString( "exitPic","");
    }

    @Override
    public void saveExitPic(String userExitPic) {
        globalPrefsHelper.putString("exitPic", userExitPic).commit();
    }

    @Override
    public String queryMemberCentreBg() {
        // Unlike the other reads, this one passes no default, so the result for a missing key
        // depends on the one-argument getString of PrefsHelper.
        return globalPrefsHelper.getString( "memberCentreBg");
    }

    @Override
    public void saveMemberCentreBg(String userMemberCentreBg) {
        globalPrefsHelper.putString("memberCentreBg", userMemberCentreBg).commit();
    }


    @Override
    public String queryAudioPlayStrategy() {
        // The Optional wrapper also turns a null from the store into "play_in_order", so callers
        // get a non-null strategy.
        return OptionalCompat.ofNullable(globalPrefsHelper.getString("audio_playback_strategy", "play_in_order"))
                .orElse("play_in_order");
    }

    @Override
    public void saveAudioPlayStrategy(String strategy) {
        // Only "single_cycle" and "play_in_order" are written. Any other value, including null, is
        // dropped without notice, and the strategy stored earlier stays.
        if (TextUtils.equals(strategy, "single_cycle")
                || TextUtils.equals(strategy, "play_in_order")) {
            globalPrefsHelper.putString("audio_playback_strategy", strategy).commit();
        }
    }

    @Override
    public boolean queryPlayMode() {
        // Defaults to true when nothing has been saved.
        return globalPrefsHelper.getBoolean("playMode", true);
    }

    @Override
    public void savePlayMode(boolean playMode) {
        globalPrefsHelper.putBoolean("playMode", playMode).commit();
    }

    @Override
    public boolean queryChildLock() {
        // Child lock is off (false) until a value is saved.
        return globalPrefsHelper.getBoolean("child_lock", false);
    }

    @Override
    public void saveChildLock(boolean childLock) {
        globalPrefsHelper.putBoolean("child_lock", childLock).commit();
    }



    @Override
    public void saveChildLockUnlock(String childLockUnit) {
        // Writes the key that queryChildLockUnlock reads; that method falls back to
        // "child_lock_state_idle".
        globalPrefsHelper.putString("child_lock_unit", childLockUnit).commit();
    }

    @Override
    public long queryWatchTime() {
        // Returns 900000 when no watch time has been saved. The value is read and written through
        // the long accessors.
        return globalPrefsHelper.getLong("watch_time", 900000L);
    }

    @Override
    public void saveWatchTime(long watchTime) {
        globalPrefsHelper.putLong("watch_time", watchTime).commit();
    }

    @Override
    public String queryChildLockUnlock() {
        return globalPrefsHelper.getString("child_lock_unit", "child_lock_state_idle");
    }

    @Override
    public String queryVideoUrl() {
        return globalPrefsHelper.getString("get_a_welcome_preloaded_video", "");
    }

    @Override
    public void saveWelcomVideoUrl(String videoUrl) {
        globalPrefsHelper.putString("get_a_welcome_preloaded_video", videoUrl).commit();
    }

    @Override
    public String queryWelcomeImageUrl() {
        return globalPrefsHelper.getString("get_a_welcome_preloaded_image", "");
    }

    @Override
    public void saveWelcomeImageUrl(String imageUrl) {
        globalPrefsHelper.putString("get_a_welcome_preloaded_image", imageUrl).commit();
    }

    @Override
    public long queryHomeVideoProgress() {
        // Returns 0 when no progress has been stored.
        return globalPrefsHelper.getLong("HomeVideoProgress", 0L);
    }

    @Override
    public void saveHomeVideoProgress(long videoProgress) {
        globalPrefsHelper.putLong("HomeVideoProgress", videoProgress).commit();
    }


    /**
     * Returns "" when nothing has been saved. The value is stored as a string and reaches this
     * method through TimeInteractorImpl.
     */
    public static String queryTime(PrefsHelper globalPrefsHelper) {
        return globalPrefsHelper.getString("\u5012\u8ba1\u65f6", "");
    }

    /**
     * Writes under the same escaped key that queryTime reads. TimeInteractorImpl calls this with
     * each time it resolves.
     */
    public static void saveTime(PrefsHelper globalPrefsHelper, String time) {
        globalPrefsHelper.putString("\u5012\u8ba1\u65f6", time).commit();
    }


}
