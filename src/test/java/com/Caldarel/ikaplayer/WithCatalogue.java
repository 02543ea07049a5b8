package com.Caldarel.ikaplayer;

import com.Caldarel.ikaplayer.stubs.PanelServer;

import org.junit.After;
import org.junit.Before;

/** Base of the tests of screens reached after activation, with the full panel loaded. */
abstract class WithCatalogue {
    PanelServer panel;

    @Before
    public void loadCatalogue() throws Exception {
        panel = TestSupport.fullPanel();
        TestSupport.loadCatalogue(panel);
    }

    @After
    public void stopPanel() {
        panel.stop();
    }
}
