// Stand-in for the interface Realm Java's annotation processor generates for ComicPage: its
// field accessors.
package io.realm;

/**
 * Declares a realmGet$ and realmSet$ pair for each of twelve ComicPage fields.
 */
public interface com_cynerel_app_common_api_model_ComicPageRealmProxyInterface {
    RealmList realmGet$comicGrids();
    Integer realmGet$comicId();
    String realmGet$createdAt();
    Integer realmGet$height();
    Integer realmGet$id();
    String realmGet$image();
    Integer realmGet$language();
    Integer realmGet$order();
    String realmGet$status();
    String realmGet$title();
    String realmGet$updatedAt();
    Integer realmGet$width();
    void realmSet$comicGrids(RealmList value);
    void realmSet$comicId(Integer value);
    void realmSet$createdAt(String value);
    void realmSet$height(Integer value);
    void realmSet$id(Integer value);
    void realmSet$image(String value);
    void realmSet$language(Integer value);
    void realmSet$order(Integer value);
    void realmSet$status(String value);
    void realmSet$title(String value);
    void realmSet$updatedAt(String value);
    void realmSet$width(Integer value);
}
