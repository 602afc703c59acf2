/*
 * Connects the home screen to HomeViewModel. The status text follows the model's text and its load
 * flag, and only the first creation starts the map load. A Search click reads four edges, two
 * query fields and a PoiType, then shows the names returned by the matching database query. Each
 * search replaces the previously observed LiveData, so only the newest query fills the list.
 */
package prisavel.net.mapsv3_java;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import org.oscim.core.BoundingBox;

import java.util.List;

import prisavel.net.mapsv3_java.poidatabase.Poi;
import prisavel.net.mapsv3_java.ui.home.HomeViewModel;
import prisavel.net.mapsv3_java.ui.home.PoiType;

/**
 * The home screen. It keeps the action bar hidden, loads the map and opens the privacy policy
 * and credits. The map view is not part of this build: four edge fields stand in for its visible
 * area, and the names of the points of interest found there are listed.
 */
public class MainActivity extends AppCompatActivity {

    private HomeViewModel homeViewModel;
    private ArrayAdapter<String> poiNames;
    private LiveData<List<Poi>> searchResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();

        // The model is scoped to this activity, so it and its load state survive recreation such
        // as rotation.
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        TextView mapStatus = findViewById(R.id.mapStatus);
        homeViewModel.getText().observe(this, mapStatus::setText);
        homeViewModel.getIsMapLoaded().observe(this, loaded -> {
            if (loaded) {
                mapStatus.setText("Map loaded");
            }
        });
        // A recreated activity skips this, because the retained model already holds or is running
        // the load.
        if (savedInstanceState == null) {
            homeViewModel.loadMap(this);
        }

        Spinner poiType = findViewById(R.id.poiType);
        // The spinner lists PoiType.values() in order, so a position equals the enum ordinal and
        // getSelectedItem is always a PoiType.
        poiType.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, PoiType.values()));
        poiNames = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.results)).setAdapter(poiNames);
        findViewById(R.id.search).setOnClickListener(v -> search((PoiType) poiType.getSelectedItem()));
        findViewById(R.id.privacyPolicy).setOnClickListener(
                v -> new PrivacyPolicyFragment().show(getSupportFragmentManager(), "privacyPolicy"));
        findViewById(R.id.credits).setOnClickListener(
                v -> new CreditsFragment().show(getSupportFragmentManager(), "credits"));
    }

    private void search(PoiType poiType) {
        BoundingBox boundingBox;
        // BoundingBox takes south, west, north and east in that order; Double.parseDouble also
        // throws on a blank field, which leaves the current list untouched.
        try {
            boundingBox = new BoundingBox(number(R.id.south), number(R.id.west), number(R.id.north), number(R.id.east));
        } catch (NumberFormatException e) {
            return; // an edge is not a number yet
        }
        // Detaching the previous query's observer keeps its later emissions from refilling the
        // list over the new results.
        if (searchResult != null) {
            searchResult.removeObservers(this);
        }
        searchResult = homeViewModel.getFixedSearchForBoundingBox(
                text(R.id.searchQuery), text(R.id.tourismQuery), boundingBox, poiType);
        // This runs on every emission, including reruns after the table changes; clearing first
        // makes the list show exactly the latest result.
        searchResult.observe(this, pois -> {
            poiNames.clear();
            for (Poi poi : pois) {
                poiNames.add(poi.name);
            }
        });
    }

    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString();
    }

    private double number(int id) {
        return Double.parseDouble(text(id));
    }
}
