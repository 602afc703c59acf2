/*
 * Robolectric tests that start MainActivity and check the map copy, the stored version, the
 * failure message, a search through the screen and the two dialogs. Background work runs on
 * TaskRunner's thread and posts to the paused main looper. waitFor therefore polls and idles the
 * looper until a condition holds. Each check asserts after the wait, because waitFor returns
 * silently on timeout.
 */
package prisavel.net.mapsv3_java;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static prisavel.net.mapsv3_java.Constants.LAST_MAP_UPDATED_APP_VERSION;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import prisavel.net.mapsv3_java.ui.home.HomeViewModel;
import prisavel.net.mapsv3_java.ui.home.PoiType;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final File mapCopy = new File(app.getFilesDir(), "city.map");
    /**
     * In these tests, the stored LAST_MAP_UPDATED_APP_VERSION decides whether a start rewrites the
     * copy.
     */
    private final SharedPreferences prefs = app.getSharedPreferences(Constants.MAIN_SHARED_PREF, Context.MODE_PRIVATE);

    /** Waits for the background thread, running what it posts to the main thread. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds of 10 ms, about ten seconds; the loop stops early once done is true.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Runs the callbacks the background thread posted, such as onComplete, which a paused
            // Robolectric looper would otherwise hold back.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private MainActivity start() {
        // setup drives create, start and resume, so onCreate has already started the map load.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private MainActivity startAndLoadMap() throws InterruptedException {
        MainActivity activity = start();
        TextView mapStatus = activity.findViewById(R.id.mapStatus);
        waitFor(() -> mapStatus.getText().toString().equals("Map loaded"));
        assertEquals("Map loaded", mapStatus.getText().toString());
        return activity;
    }

    @Test
    public void firstStartCopiesTheMapAndShowsItLoaded() throws Exception {
        MainActivity activity = startAndLoadMap();

        assertTrue(activity.getApplication() instanceof MapsApplication);
        assertFalse(activity.getSupportActionBar().isShowing());
        // After a first load, the copy holds the asset's text and the current version code is
        // stored.
        assertEquals("test map\n", Files.readString(mapCopy.toPath()));
        assertEquals(BuildConfig.VERSION_CODE, prefs.getInt(LAST_MAP_UPDATED_APP_VERSION, 0));
    }

    @Test
    public void copiesAreWrittenAgainOnlyForANewerVersion() throws Exception {
        Files.writeString(mapCopy.toPath(), "changed");
        // Stored version equals the app's, so the edited copy must survive the start.
        prefs.edit().putInt(LAST_MAP_UPDATED_APP_VERSION, BuildConfig.VERSION_CODE).commit();
        startAndLoadMap();
        assertEquals("changed", Files.readString(mapCopy.toPath()));

        // An older stored version, so the start rewrites the copy from the asset.
        prefs.edit().putInt(LAST_MAP_UPDATED_APP_VERSION, BuildConfig.VERSION_CODE - 10).commit();
        startAndLoadMap();
        assertEquals("test map\n", Files.readString(mapCopy.toPath()));
    }

    @Test
    public void aFailingCopyShowsItsMessage() throws Exception {
        // A folder at the copy's path makes FileOutputStream fail, and the status text must then
        // report the file name.
        assertTrue(mapCopy.mkdirs());
        MainActivity activity = start();
        TextView mapStatus = activity.findViewById(R.id.mapStatus);
        waitFor(() -> mapStatus.getText().toString().contains("city.map"));

        assertTrue(mapStatus.getText().toString(), mapStatus.getText().toString().contains("city.map"));
        HomeViewModel homeViewModel = new ViewModelProvider(activity).get(HomeViewModel.class);
        assertFalse(homeViewModel.getIsMapLoaded().getValue());
    }

    @Test
    public void searchListsThePoisInTheArea() throws Exception {
        MainActivity activity = start();
        // Rows go in through raw SQL on the database MapsApplication built; the INTEGER PRIMARY
        // KEY left out of the column list is assigned by SQLite.
        MapsApplication.Companion.getPoiDatabase().getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO poi (name, lat, lon, tourism) VALUES (?, ?, ?, ?), (?, ?, ?, ?)",
                new Object[]{"Royal Palace", 11.56, 104.93, "attraction", "Angkor Wat", 13.41, 103.87, "temple"});
        int[] edges = {R.id.south, R.id.west, R.id.north, R.id.east};
        // South 11.5, west 104.8, north 11.6, east 105: Royal Palace at 11.56, 104.93 lies inside,
        // while Angkor Wat at latitude 13.41 does not.
        String[] values = {"11.5", "104.8", "11.6", "105"};
        for (int i = 0; i < edges.length; i++) {
            ((EditText) activity.findViewById(edges[i])).setText(values[i]);
        }
        ((Spinner) activity.findViewById(R.id.poiType)).setSelection(PoiType.TOURISM_ONLY.ordinal());
        activity.findViewById(R.id.search).performClick();

        ListView results = activity.findViewById(R.id.results);
        // Room delivers the result asynchronously, so the list stays empty until the observer has
        // run.
        waitFor(() -> results.getCount() > 0);
        assertEquals(1, results.getCount());
        assertEquals("Royal Palace", results.getItemAtPosition(0));
    }

    private void checkScreen(int button, String tag, String title, String textStart) {
        MainActivity activity = start();
        activity.findViewById(button).performClick();
        // Lets the dialog's fragment transaction and view creation finish before they are
        // inspected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        DialogFragment screen = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        TextView text = screen.requireView().findViewById(R.id.textView);
        assertTrue(text.getText().toString().startsWith(textStart));
        // While a dialog is open, the action bar shows with that dialog's title; dismissing it
        // hides the bar again.
        assertTrue(activity.getSupportActionBar().isShowing());
        assertEquals(title, activity.getSupportActionBar().getTitle());

        screen.dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void privacyPolicyOpensUnderItsTitle() {
        checkScreen(R.id.privacyPolicy, "privacyPolicy", "Privacy Policy",
                BuildConfig.APP_NAME_FIELD + " Data Usage Privacy Policy");
    }

    @Test
    public void creditsOpenUnderTheirTitle() {
        checkScreen(R.id.credits, "credits", "Credits", "Phnom-penh Offline Map Credits");
    }
}
