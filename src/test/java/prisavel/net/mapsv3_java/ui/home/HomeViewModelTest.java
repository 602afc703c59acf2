/*
 * Checks HomeViewModel's query choice against nine POIs inserted before each test. Each PoiType
 * must match only its own key, and each corner ordering must read the right ranges. Names are
 * sorted, so the assertions do not depend on row order.
 */
package prisavel.net.mapsv3_java.ui.home;

import static org.junit.Assert.assertEquals;
import static prisavel.net.mapsv3_java.MainActivityTest.waitFor;

import androidx.lifecycle.LiveData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.oscim.core.BoundingBox;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import prisavel.net.mapsv3_java.MapsApplication;
import prisavel.net.mapsv3_java.poidatabase.Poi;

@RunWith(RobolectricTestRunner.class)
public class HomeViewModelTest {

    @Before
    public void putPois() {
        // Columns follow the INSERT below: name, lat, lon, amenity, tourism, shop, highway,
        // railway. The first five rows lie inside the test box and the next two just outside it.
        Object[][] rows = {
                {"Museum", 11.55, 104.9, null, "museum", null, null, null},
                {"Cafe", 11.55, 104.9, "cafe", null, null, null, null},
                {"Market", 11.55, 104.9, null, null, "market", null, null},
                {"Bus stop", 11.55, 104.9, null, null, null, "bus_stop", null},
                {"Station", 11.55, 104.9, null, null, null, null, "station"},
                {"Museum north", 13.0, 104.9, null, "museum", null, null, null},
                {"Museum west", 11.55, 100.0, null, "museum", null, null, null},
                {"Hotel east of 180", 11.55, -179.5, null, "hotel", null, null, null},
                {"Hotel west of 180", 11.55, 179.5, null, "hotel", null, null, null},
        };
        for (Object[] row : rows) {
            MapsApplication.Companion.getPoiDatabase().getOpenHelper().getWritableDatabase().execSQL(
                    "INSERT INTO poi (name, lat, lon, amenity, tourism, shop, highway, railway)"
                            + " VALUES (?, ?, ?, ?, ?, ?, ?, ?)", row);
        }
    }

    private List<String> search(String searchQuery, String tourismQuery, double latS, double lonW,
                                double latN, double lonE, PoiType poiType) throws InterruptedException {
        LiveData<List<Poi>> result = new HomeViewModel().getFixedSearchForBoundingBox(
                searchQuery, tourismQuery, new BoundingBox(latS, lonW, latN, lonE), poiType);
        // Room's LiveData runs its query only while observed, so an empty observer is enough to
        // start it.
        result.observeForever(pois -> { });
        waitFor(() -> result.getValue() != null);
        return result.getValue().stream().map(poi -> poi.name).sorted().collect(Collectors.toList());
    }

    @Test
    public void eachTypeMatchesItsKeyInsideTheBox() throws Exception {
        // Tourism museum or hotel inside the box gives only Museum, as both hotels lie outside the
        // longitude range.
        assertEquals(List.of("Museum"), search("museum", "hotel", 11.5, 104.8, 11.6, 105, PoiType.TOURISM));
        assertEquals(List.of("Cafe", "Museum"), search("cafe", "museum", 11.5, 104.8, 11.6, 105, PoiType.AMENITY));
        assertEquals(List.of("Market"), search("market", "museum", 11.5, 104.8, 11.6, 105, PoiType.SHOP));
        assertEquals(List.of("Museum"), search(null, null, 11.5, 104.8, 11.6, 105, PoiType.TOURISM_ONLY));
        assertEquals(List.of("Bus stop"), search(null, null, 11.5, 104.8, 11.6, 105, PoiType.HIGHWAY_ONLY));
        assertEquals(List.of("Station"), search(null, null, 11.5, 104.8, 11.6, 105, PoiType.RAILWAY_ONLY));
    }

    @Test
    public void eachCornerOrderingReadsItsRange() throws Exception {
        // lonW 179 above lonE -179 is read as crossing the meridian, so both hotels match and the
        // museums at 104.9 and 100 do not.
        assertEquals(List.of("Hotel east of 180", "Hotel west of 180"),
                search(null, null, 11.5, 179, 11.6, -179, PoiType.TOURISM_ONLY));
        // South and north swapped must still find the Museum at 11.55.
        assertEquals(List.of("Museum"), search(null, null, 11.6, 104.8, 11.5, 105, PoiType.TOURISM_ONLY));
        // BETWEEN is inclusive, so a zero-height box at 11.55 still holds the rows at 11.55.
        assertEquals(List.of("Museum"), search(null, null, 11.55, 104.8, 11.55, 105, PoiType.TOURISM_ONLY));
    }
}
