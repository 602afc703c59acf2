/*
 * Spinner positions equal these ordinals, since MainActivity lists values() in order.
 */
package prisavel.net.mapsv3_java.ui.home;

/**
 * The kinds of point of interest a search asks for; HomeViewModel picks a query by it.
 */
public enum PoiType {
    TOURISM, SHOP, TOURISM_ONLY, HIGHWAY_ONLY, RAILWAY_ONLY, AMENITY
}
