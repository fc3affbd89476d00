/*
 * Extends the basic player interface with a tracked HqPlayerState, controller attachment, error
 * reporting, engine switching and the type of the engine in use.
 */
package com.dalsaria.hqplayer.core;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.dalsaria.hqplayer.constant.HqPlayerType;
import com.dalsaria.hqplayer.controller.IHqController;

public interface IHqPlayer extends IPlayer {

    HqPlayerState getHqPlayerState();

    void onHqPlayerStateChanged(HqPlayerState state);

    void onPlayerError(Throwable throwable);

    void onHqPlayerAttached(IHqController videoController);

    void switchPlayer();

    HqPlayerType getPlayerType();

}
