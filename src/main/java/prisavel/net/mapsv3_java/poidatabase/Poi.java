/*
 * Room maps each public field to a column of poi; a null key column never satisfies the searches'
 * = or <> '' tests.
 */
package prisavel.net.mapsv3_java.poidatabase;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A point of interest with its position and the OSM keys it is searched by.
 */
@Entity(tableName = "poi")
public class Poi {

    @PrimaryKey
    public long id;
    public String name;
    public double lat;
    public double lon;
    public String amenity;
    public String tourism;
    public String shop;
    public String highway;
    public String railway;
}
