/*
 * Holds the home screen's loading state and sends point-of-interest searches to the database.
 * loadMap reads the stored app version from private preferences and runs an AssetCopyingTask
 * through TaskRunner. On success it records the current version and sets isMapLoaded to true, and
 * on failure it puts the error message into the text LiveData. getFixedSearchForBoundingBox picks
 * one DAO query from how the box's corners are ordered and from the requested PoiType, then
 * returns that query's LiveData.
 */
package prisavel.net.mapsv3_java.ui.home;

import static prisavel.net.mapsv3_java.Constants.LAST_MAP_UPDATED_APP_VERSION;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import prisavel.net.mapsv3_java.AssetCopyingTask;
import prisavel.net.mapsv3_java.BuildConfig;
import prisavel.net.mapsv3_java.Constants;
import prisavel.net.mapsv3_java.MapsApplication.Companion;
import prisavel.net.mapsv3_java.TaskRunner;
import prisavel.net.mapsv3_java.poidatabase.Poi;

import java.util.List;

import org.oscim.core.BoundingBox;

public class HomeViewModel extends ViewModel {

    /**
     * Runs the asset-copying task for loadMap and delivers its result through a Callback.
     */
    TaskRunner taskRunner = new TaskRunner();
    /**
     * Status text for the screen, set to a loading message at construction and replaced by an
     * exception message if copying fails.
     */
    private MutableLiveData<String> mText;
    /**
     * Starts false and becomes true only after a copy task completes, and no method here ever
     * resets it.
     */
    private MutableLiveData<Boolean> isMapLoaded;

    public HomeViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("Loading map...");
        isMapLoaded = new MutableLiveData<>();
        isMapLoaded.setValue(false);
    }

    public LiveData<String> getText() {
        return mText;
    }

    public LiveData<Boolean> getIsMapLoaded() {
        return isMapLoaded;
    }

    /**
     * The branch only decides the second AssetCopyingTask argument, true when this build is newer
     * than the last recorded copy. Both callbacks behave the same way.
     */
    public void loadMap(Context context) {
        final SharedPreferences sharedPref = context.getSharedPreferences(Constants.MAIN_SHARED_PREF, Context.MODE_PRIVATE);

        // A missing key reads as 0, so a first run with VERSION_CODE 330 compares 330 > 0 and
        // takes this branch. After a successful copy 330 is stored, and later calls compare 330 >
        // 330 and go to the else branch.
        if (BuildConfig.VERSION_CODE > sharedPref.getInt(LAST_MAP_UPDATED_APP_VERSION, 0)) {
            taskRunner.executeAsync(new AssetCopyingTask(context, true), new TaskRunner.Callback<Boolean>() {
                @Override
                public void onComplete(Boolean result) {
                    // The version is saved only on completion, so a failed copy leaves the old
                    // value and the next call tries again with the true flag.
                    sharedPref.edit().putInt(LAST_MAP_UPDATED_APP_VERSION, BuildConfig.VERSION_CODE).apply();
                    // The Boolean result is not inspected, so any completion marks the map as
                    // loaded.
                    isMapLoaded.setValue(true);

                }

                @Override
                public void onError(Exception e) {
                    // On error isMapLoaded stays false and observers see the exception message,
                    // which may be null, in place of the loading text.
                    mText.setValue(e.getMessage());
                }
            });
        } else {
            taskRunner.executeAsync(new AssetCopyingTask(context, false), new TaskRunner.Callback<Boolean>() {
                @Override
                public void onComplete(Boolean result) {
                    sharedPref.edit().putInt(LAST_MAP_UPDATED_APP_VERSION, BuildConfig.VERSION_CODE).apply();
                    isMapLoaded.setValue(true);
                }

                @Override
                public void onError(Exception e) {
                    mText.setValue(e.getMessage());
                }
            });
        }
    }

    /**
     * Queries are chosen by comparing each pair of box edges first and then by poiType. For
     * example latS 11.5, latN 11.6, lonW 104.8, lonE 105.0 gives latN>latS and lonE>lonW, so the
     * first group is used. Only TOURISM and the amenity default use both query strings, SHOP uses
     * only searchQuery, and the *_ONLY types use just the four coordinates.
     */
    public LiveData<List<Poi>> getFixedSearchForBoundingBox(String searchQuery, String tourismQuery, BoundingBox boundingBox, PoiType poiType){
        double latS = boundingBox.getMinLatitude();
        double latN = boundingBox.getMaxLatitude();
        double lonW = boundingBox.getMinLongitude();
        double lonE = boundingBox.getMaxLongitude();
        // All four strict comparisons must hold for one of the first four groups, so any equal
        // edges, such as a zero-width box, fall through to the last group.
        if (latN>latS && lonE>lonW){
            if (poiType == PoiType.TOURISM){
                return Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonW(searchQuery,tourismQuery, latS, latN, lonW, lonE);
            } else if (poiType == PoiType.SHOP){
                return Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWShop(searchQuery,latS, latN, lonW, lonE);
            } else if (poiType == PoiType.TOURISM_ONLY){
                return Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWTourismOnly(latS, latN, lonW, lonE);
            } else if (poiType == PoiType.HIGHWAY_ONLY){
                return Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWHighwayOnly(latS, latN, lonW, lonE);
            } else if (poiType == PoiType.RAILWAY_ONLY){
                return Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWRailwayOnly(latS, latN, lonW, lonE);
            } else {
                return Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWAmenity(searchQuery,tourismQuery, latS, latN, lonW, lonE);
            }
        } else if (latN>latS && lonE<lonW){
            if (poiType == PoiType.TOURISM){
                return Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonE(searchQuery,tourismQuery, latS, latN, lonW, lonE);
            } else if (poiType == PoiType.SHOP){
                return Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonEShop(searchQuery,latS, latN, lonW, lonE);
            } else if (poiType == PoiType.TOURISM_ONLY){
                return Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonETourismOnly(latS, latN, lonW, lonE);
            } else if (poiType == PoiType.HIGHWAY_ONLY){
                return Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonEHighwayOnly(latS, latN, lonW, lonE);
            } else if (poiType == PoiType.RAILWAY_ONLY){
                return Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonERailwayOnly(latS, latN, lonW, lonE);
            } else {
                return Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonEAmenity(searchQuery,tourismQuery, latS, latN, lonW, lonE);
            }
        } else if (latN<latS && lonE>lonW){
            if (poiType == PoiType.TOURISM){
                return Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonW(searchQuery,tourismQuery, latS, latN, lonW, lonE);
            } else if (poiType == PoiType.SHOP){
                return Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWShop(searchQuery,latS, latN, lonW, lonE);
            } else if (poiType == PoiType.TOURISM_ONLY){
                return Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWTourismOnly(latS, latN, lonW, lonE);
            } else if (poiType == PoiType.HIGHWAY_ONLY){
                return Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWHighwayOnly(latS, latN, lonW, lonE);
            } else if (poiType == PoiType.RAILWAY_ONLY){
                return Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWRailwayOnly(latS, latN, lonW, lonE);
            } else {
                return Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWAmenity(searchQuery,tourismQuery, latS, latN, lonW, lonE);
            }
        } else if (latN<latS && lonE<lonW){
            if (poiType == PoiType.TOURISM){
                return Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNSLargerThanLatNLonWLargerThanLonE(searchQuery,tourismQuery, latS, latN, lonW, lonE);
            } else if (poiType == PoiType.SHOP){
                return Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNSLargerThanLatNLonWLargerThanLonEShop(searchQuery,latS, latN, lonW, lonE);
            } else if (poiType == PoiType.TOURISM_ONLY){
                return Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNSLargerThanLatNLonWLargerThanLonETourismOnly(latS, latN, lonW, lonE);
            } else if (poiType == PoiType.HIGHWAY_ONLY){
                return Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNSLargerThanLatNLonWLargerThanLonEHighwayOnly(latS, latN, lonW, lonE);
            } else if (poiType == PoiType.RAILWAY_ONLY){
                return Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNSLargerThanLatNLonWLargerThanLonERailwayOnly(latS, latN, lonW, lonE);
            } else {
                return Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNSLargerThanLatNLonWLargerThanLonEAmenity(searchQuery,tourismQuery, latS, latN, lonW, lonE);
            }
        } else {
            if (poiType == PoiType.TOURISM){
                return Companion.getPoiDatabase().poiDao().getFixedSearchForBoundingBox(searchQuery,tourismQuery, latS, latN, lonW, lonE);
            } else if (poiType == PoiType.SHOP){
                return Companion.getPoiDatabase().poiDao().getFixedSearchForBoundingBoxShop(searchQuery, latS, latN, lonW, lonE);
            } else if (poiType == PoiType.TOURISM_ONLY){
                return Companion.getPoiDatabase().poiDao().getFixedSearchForBoundingBoxTourismOnly(latS, latN, lonW, lonE);
            } else if (poiType == PoiType.HIGHWAY_ONLY){
                return Companion.getPoiDatabase().poiDao().getFixedSearchForBoundingBoxHighwayOnly(latS, latN, lonW, lonE);
            } else if (poiType == PoiType.RAILWAY_ONLY){
                return Companion.getPoiDatabase().poiDao().getFixedSearchForBoundingBoxRailwayOnly(latS, latN, lonW, lonE);
            } else {
                return Companion.getPoiDatabase().poiDao().getFixedSearchForBoundingBoxAmenity(searchQuery,tourismQuery, latS, latN, lonW, lonE);
            }
        }
    }

}
