/*
 * Names the private preferences file, built from the application ID, and one key stored in it.
 */
package prisavel.net.mapsv3_java;

public class Constants {

    public static final String LAST_MAP_UPDATED_APP_VERSION = "LAST_MAP_UPDATED_APP_VERSION";

    public static final String MAIN_SHARED_PREF = BuildConfig.APPLICATION_ID+"_KEY";
}
