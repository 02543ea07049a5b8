package com.Caldarel.ikaplayer;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Modèle pour la réponse de l'API de recherche de TMDb.
 * Contient une liste des résultats trouvés.
 */
public class SeriesSearchResponse {

    /**
     * Gson fills this from the JSON "results" array. It stays null if the key is absent.
     */
    @SerializedName("results")
    private List<SeriesSearchResult> results;

    // Getter pour la liste des résultats
    public List<SeriesSearchResult> getResults() {
        return results;
    }
}
