package com.dalsaria.hqplayer;

public final class R {
  private R() {
  }

  public static final class attr {
    private attr() {
    }

    public static final int clip_background = 0x7f0300e1;
    public static final int corner_radius = 0x7f030100;
  }

  public static final class string {
    private string() {
    }

    public static final int ijkplayer_dummy = 0x7f0d002a;
  }

  public static final class styleable {
    private styleable() {
    }

    /**
     * Attributes declaration
     */
    public static final int RoundCornerRelativeLayout_clip_background = 0x00000000;
    public static final int RoundCornerRelativeLayout_corner_radius = 0x00000001;
    public static final int[] RoundCornerRelativeLayout = {
      R.attr.clip_background, R.attr.corner_radius
    };
  }

}
