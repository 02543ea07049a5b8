package com.Caldarel.ikaplayer;

/**
 * Définit toutes les actions possibles qui peuvent être déclenchées depuis le menu principal.
 */
public enum HomeMenuAction {
    /**
     * HomeViewModel never puts SETTINGS in the menu list.
     */
    LIVE_TV,
    MOVIES,
    SERIES,
    RELOAD,
    SETTINGS,
    EXIT,
    ACCOUNT
}
