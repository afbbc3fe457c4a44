package victoralbertos.io.rx_fcm;

public final class R {
  private R() {
  }

  public static final class attr {
    public static final int circleCrop = 2130903177;

    public static final int imageAspectRatio = 2130903366;

    public static final int imageAspectRatioAdjust = 2130903367;

    private attr() {
    }
  }

  public static final class id {
    public static final int adjust_height = 2131296286;

    public static final int adjust_width = 2131296287;

    public static final int none = 2131296535;

    private id() {
    }
  }

  public static final class integer {
    public static final int google_play_services_version = 2131361800;

    private integer() {
    }
  }

  public static final class string {
    public static final int app_name = 2131820583;

    public static final int common_google_play_services_unknown_issue = 2131820597;

    public static final int gcm_defaultSenderId = 2131820728;

    private string() {
    }
  }

  public static final class styleable {
    public static final int LoadingImageView_circleCrop = 0;

    public static final int[] LoadingImageView = { 2130903177, 2130903366, 2130903367 };

    public static final int LoadingImageView_imageAspectRatio = 1;

    public static final int LoadingImageView_imageAspectRatioAdjust = 2;

    private styleable() {
    }
  }
}
