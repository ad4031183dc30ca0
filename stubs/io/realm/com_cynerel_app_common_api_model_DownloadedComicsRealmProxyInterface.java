// Stand-in for the interface Realm Java's annotation processor generates for DownloadedComics:
// its field accessors.
package io.realm;

public interface com_cynerel_app_common_api_model_DownloadedComicsRealmProxyInterface {
    Long realmGet$categoryId();
    String realmGet$description();
    Integer realmGet$id();
    void realmSet$categoryId(Long value);
    void realmSet$description(String value);
    void realmSet$id(Integer value);
}
