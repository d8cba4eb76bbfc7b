package dormedor.com.amr_adapter_admob_2;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "dormedor.com.amr_adapter_admob_2";
  public static final String BUILD_TYPE = "release";
  public static final String ADAPTER_FULL_VERSION = "1.4.0.a50";
  public static final String MIN_SDK_VERSION = "3.2.0";
  public static final String VERSION_NAME = ".a50";
}
