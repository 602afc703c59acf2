/*
 * Builds one Room database file, poi.db, when the process starts and keeps it in a static field
 * that Companion hands out.
 */
package prisavel.net.mapsv3_java;

import android.app.Application;

import androidx.room.Room;

import prisavel.net.mapsv3_java.poidatabase.PoiDatabase;

/**
 * Builds the POI database once, when the app starts; Companion hands it out.
 */
public class MapsApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Companion.poiDatabase = Room.databaseBuilder(this, PoiDatabase.class, "poi.db").build();
    }

    public static class Companion {

        private static PoiDatabase poiDatabase;

        /**
         * Returns null until MapsApplication.onCreate has run.
         */
        public static PoiDatabase getPoiDatabase() {
            return poiDatabase;
        }
    }
}
