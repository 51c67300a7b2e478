package app.generated;

public final class BuildConfig {
  public final static boolean DEBUG = false;
  public final static String APPLICATION_ID = "com.example.game";
  public final static String BUILD_TYPE = "release";
  public final static String FLAVOR = "";
  public final static int VERSION_CODE = -1;
  public final static String VERSION_NAME = "";
  @Deprecated
  public final static String LEGACY_APPLICATION_ID = "com.example.game";
}
