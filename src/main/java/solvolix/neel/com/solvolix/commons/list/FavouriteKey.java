/*
 * Lets an item supply the key used to look up favourites.
 */
package solvolix.neel.com.solvolix.commons.list;

public interface FavouriteKey {
    String getFavouriteKey();
}
