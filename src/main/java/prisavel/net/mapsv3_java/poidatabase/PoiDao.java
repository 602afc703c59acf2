/*
 * Room turns each method into a LiveData query over poi that reruns when the table changes. Every
 * query joins three constant fragments: a latitude range, a longitude range and a type filter.
 * That gives two latitude orders times two longitude forms times six type filters, plus a last
 * group that repeats the plain SQL. The method has to match the box's corner values, because a
 * BETWEEN with its bounds reversed matches nothing. Parameters bind by name, so their order in a
 * signature does not matter.
 */
package prisavel.net.mapsv3_java.poidatabase;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

/**
 * Searches for points of interest in a bounding box. The name gives the corner ordering that the
 * range is read by (lonW above lonE: the box crosses the 180th meridian) and then the type rule.
 */
@Dao
public interface PoiDao {

    /**
     * Interface fields are constant expressions, which annotation values must be, so the
     * concatenated fragments form a compile-time string.
     */
    String LAT_S_TO_N = "SELECT * FROM poi WHERE lat BETWEEN :latS AND :latN";
    /**
     * For latS above latN: BETWEEN needs the smaller bound first, so latS 11.6 and latN 11.5 are
     * read as 11.5 to 11.6, where LAT_S_TO_N would match no row.
     */
    String LAT_N_TO_S = "SELECT * FROM poi WHERE lat BETWEEN :latN AND :latS";
    /**
     * Both bounds are inclusive: with lonW 104.8 and lonE 105, lon 104.9 matches and so does 105
     * itself.
     */
    String LON_W_TO_E = " AND lon BETWEEN :lonW AND :lonE";
    /**
     * For a box across the 180th meridian: with lonW 179 and lonE -179, lon 179.5 passes the first
     * test and -179.5 the second, while 104.9 fails both.
     */
    String LON_ACROSS_180 = " AND (lon >= :lonW OR lon <= :lonE)";

    /**
     * Matches a tourism value equal to either query string; a null query binds NULL and matches
     * nothing.
     */
    String TOURISM = " AND (tourism = :searchQuery OR tourism = :tourismQuery)";
    /**
     * Compares amenity with searchQuery and tourism with tourismQuery, so the pair ("cafe",
     * "museum") returns both cafes and museums.
     */
    String AMENITY = " AND (amenity = :searchQuery OR tourism = :tourismQuery)";
    /**
     * Only searchQuery is bound, which is why the Shop methods take no tourismQuery.
     */
    String SHOP = " AND shop = :searchQuery";
    /**
     * NULL <> '' is unknown rather than true, so only rows with a non-empty tourism value pass;
     * the same holds for the two filters below.
     */
    String TOURISM_ONLY = " AND tourism <> ''";
    String HIGHWAY_ONLY = " AND highway <> ''";
    String RAILWAY_ONLY = " AND railway <> ''";

    /**
     * Ordinary box, with latS not above latN and lonW not above lonE.
     */
    @Query(LAT_S_TO_N + LON_W_TO_E + TOURISM)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonW(String searchQuery, String tourismQuery, double latS, double latN, double lonW, double lonE);

    @Query(LAT_S_TO_N + LON_W_TO_E + SHOP)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWShop(String searchQuery, double latS, double latN, double lonW, double lonE);

    @Query(LAT_S_TO_N + LON_W_TO_E + TOURISM_ONLY)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWTourismOnly(double latS, double latN, double lonW, double lonE);

    @Query(LAT_S_TO_N + LON_W_TO_E + HIGHWAY_ONLY)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWHighwayOnly(double latS, double latN, double lonW, double lonE);

    @Query(LAT_S_TO_N + LON_W_TO_E + RAILWAY_ONLY)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWRailwayOnly(double latS, double latN, double lonW, double lonE);

    @Query(LAT_S_TO_N + LON_W_TO_E + AMENITY)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWAmenity(String searchQuery, String tourismQuery, double latS, double latN, double lonW, double lonE);

    /**
     * Box across the 180th meridian, latitudes in normal order.
     */
    @Query(LAT_S_TO_N + LON_ACROSS_180 + TOURISM)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonE(String searchQuery, String tourismQuery, double latS, double latN, double lonW, double lonE);

    @Query(LAT_S_TO_N + LON_ACROSS_180 + SHOP)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonEShop(String searchQuery, double latS, double latN, double lonW, double lonE);

    @Query(LAT_S_TO_N + LON_ACROSS_180 + TOURISM_ONLY)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonETourismOnly(double latS, double latN, double lonW, double lonE);

    @Query(LAT_S_TO_N + LON_ACROSS_180 + HIGHWAY_ONLY)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonEHighwayOnly(double latS, double latN, double lonW, double lonE);

    @Query(LAT_S_TO_N + LON_ACROSS_180 + RAILWAY_ONLY)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonERailwayOnly(double latS, double latN, double lonW, double lonE);

    @Query(LAT_S_TO_N + LON_ACROSS_180 + AMENITY)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonEAmenity(String searchQuery, String tourismQuery, double latS, double latN, double lonW, double lonE);

    /**
     * latS above latN, with the plain west-to-east longitude range.
     */
    @Query(LAT_N_TO_S + LON_W_TO_E + TOURISM)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonW(String searchQuery, String tourismQuery, double latS, double latN, double lonW, double lonE);

    @Query(LAT_N_TO_S + LON_W_TO_E + SHOP)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWShop(String searchQuery, double latS, double latN, double lonW, double lonE);

    @Query(LAT_N_TO_S + LON_W_TO_E + TOURISM_ONLY)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWTourismOnly(double latS, double latN, double lonW, double lonE);

    @Query(LAT_N_TO_S + LON_W_TO_E + HIGHWAY_ONLY)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWHighwayOnly(double latS, double latN, double lonW, double lonE);

    @Query(LAT_N_TO_S + LON_W_TO_E + RAILWAY_ONLY)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWRailwayOnly(double latS, double latN, double lonW, double lonE);

    @Query(LAT_N_TO_S + LON_W_TO_E + AMENITY)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWAmenity(String searchQuery, String tourismQuery, double latS, double latN, double lonW, double lonE);

    /**
     * Reversed latitudes combined with a box across the 180th meridian.
     */
    @Query(LAT_N_TO_S + LON_ACROSS_180 + TOURISM)
    LiveData<List<Poi>> getFixedSearchForBBLatNSLargerThanLatNLonWLargerThanLonE(String searchQuery, String tourismQuery, double latS, double latN, double lonW, double lonE);

    @Query(LAT_N_TO_S + LON_ACROSS_180 + SHOP)
    LiveData<List<Poi>> getFixedSearchForBBLatNSLargerThanLatNLonWLargerThanLonEShop(String searchQuery, double latS, double latN, double lonW, double lonE);

    @Query(LAT_N_TO_S + LON_ACROSS_180 + TOURISM_ONLY)
    LiveData<List<Poi>> getFixedSearchForBBLatNSLargerThanLatNLonWLargerThanLonETourismOnly(double latS, double latN, double lonW, double lonE);

    @Query(LAT_N_TO_S + LON_ACROSS_180 + HIGHWAY_ONLY)
    LiveData<List<Poi>> getFixedSearchForBBLatNSLargerThanLatNLonWLargerThanLonEHighwayOnly(double latS, double latN, double lonW, double lonE);

    @Query(LAT_N_TO_S + LON_ACROSS_180 + RAILWAY_ONLY)
    LiveData<List<Poi>> getFixedSearchForBBLatNSLargerThanLatNLonWLargerThanLonERailwayOnly(double latS, double latN, double lonW, double lonE);

    @Query(LAT_N_TO_S + LON_ACROSS_180 + AMENITY)
    LiveData<List<Poi>> getFixedSearchForBBLatNSLargerThanLatNLonWLargerThanLonEAmenity(String searchQuery, String tourismQuery, double latS, double latN, double lonW, double lonE);

    /**
     * Same SQL and parameters as the first group, under shorter names.
     */
    @Query(LAT_S_TO_N + LON_W_TO_E + TOURISM)
    LiveData<List<Poi>> getFixedSearchForBoundingBox(String searchQuery, String tourismQuery, double latS, double latN, double lonW, double lonE);

    @Query(LAT_S_TO_N + LON_W_TO_E + SHOP)
    LiveData<List<Poi>> getFixedSearchForBoundingBoxShop(String searchQuery, double latS, double latN, double lonW, double lonE);

    @Query(LAT_S_TO_N + LON_W_TO_E + TOURISM_ONLY)
    LiveData<List<Poi>> getFixedSearchForBoundingBoxTourismOnly(double latS, double latN, double lonW, double lonE);

    @Query(LAT_S_TO_N + LON_W_TO_E + HIGHWAY_ONLY)
    LiveData<List<Poi>> getFixedSearchForBoundingBoxHighwayOnly(double latS, double latN, double lonW, double lonE);

    @Query(LAT_S_TO_N + LON_W_TO_E + RAILWAY_ONLY)
    LiveData<List<Poi>> getFixedSearchForBoundingBoxRailwayOnly(double latS, double latN, double lonW, double lonE);

    @Query(LAT_S_TO_N + LON_W_TO_E + AMENITY)
    LiveData<List<Poi>> getFixedSearchForBoundingBoxAmenity(String searchQuery, String tourismQuery, double latS, double latN, double lonW, double lonE);
}
