package mireto.chiyu;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "mireto.chiyu";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "springboot";
  public static final int VERSION_CODE = 20;
  public static final String VERSION_NAME = "1.0.7";
  public static final String MAIN_URL = "https://www.eduapp.example";
}
