package com.dalsaria.hqplayer.constant;

/**
 * 播放器渲染类型
 */
public enum HqRenderType {
    /**
     * Unknown; Render view is not added yet
     */
    UNKNOWN_VIEW,

    /**
     * Use surface view as player's render view
     */
    SURFACE_VIEW,

    /**
     * Use texture view as player's render view
     */
    TEXTURE_VIEW,
}
