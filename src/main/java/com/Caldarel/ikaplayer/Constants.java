package com.Caldarel.ikaplayer;

/**
 * Classe contenant les clés statiques pour les préférences de l'application.
 * Cela évite les erreurs de frappe et centralise la gestion des clés.
 */
public final class Constants {

    // --- Noms des fichiers de préférences ---
    public static final String PREFS_NAME = "IkaPlayerPrefs";

    // --- URL de l'API principale (votre serveur) ---
    public static final String API_BASE_URL = "http://media-portal.example/";

    // --- URL de l'EPG de secours ---
    public static final String EPG_URL_FALLBACK = "https://github.com/iptv-org/epg/releases/latest/download/epg.xml.gz";

    // --- Clés pour les informations de l'utilisateur ---
    public static final String KEY_UNIQUE_ID = "uniqueId";
    /**
     * Preference keys inside PREFS_NAME. Changing a key string leaves values already stored under
     * the old key unread.
     */
    public static final String KEY_MAC_ADDRESS = "mac_address";
    public static final String KEY_EXPIRY_DATE = "expiry_date";
    public static final String KEY_STATUS = "status";

    // --- Clés pour les informations de la playlist/EPG ---
    public static final String KEY_PLAYLIST_URL = "playlist_url";
    public static final String KEY_PLAYLIST_NAME = "playlist_name";
    public static final String KEY_EPG_URL = "epg_url";
    public static final String KEY_USERNAME = "username";
    public static final String KEY_PASSWORD = "password";

    // --- Clé pour l'horodatage de la dernière mise à jour EPG ---
    public static final String KEY_LAST_EPG_UPDATE_TIMESTAMP = "last_epg_update_timestamp";

    // --- Clé pour la protection parentale ---
    public static final String KEY_PARENTAL_CONTROL = "parental_control";

    // --- Clé pour le code PIN parental ---
    public static final String KEY_PARENTAL_PIN = "parental_pin";

    // --- Constructeur privé pour empêcher l'instanciation ---
    private Constants() {
        // Cette classe ne doit pas être instanciée
    }
}
