package com.mivorix.ladderplayer;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;

/** The app starts from its launcher with no stored login. */
public class StartTest extends AppTestBase {

    @Test
    public void firstStartShowsGuideThenAgreementThenLogin() {
        assertNotNull(startToLogin());
    }
}
