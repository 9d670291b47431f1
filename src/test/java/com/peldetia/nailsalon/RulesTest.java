/*
 * Checks, under Robolectric, the data rules that the screens depend on: which title and thumbnail
 * go with each video in each saved language, and which promoted app is picked given which ones are
 * installed. Each test starts from a fresh boot with the ad list fetched. The promoted apps are
 * named APP followed by 1 to 5.
 */
package com.peldetia.nailsalon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

/** The rules that the jobs rest on: the rows' pairing and language, and which promoted app is offered. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private static final String APP = "com.example.promoted.app";

    /**
     * Boot comes before fetching the ads, and every test then reads FierbaseDatabaseHelper.adsData
     * or builds screens that use it.
     */
    @Before
    public void setUp() throws Exception {
        Host.boot();
        Host.fetchAds();
    }

    @Test
    public void rowDataKeepsTitlesThumbnailsAndVideosInStepInTheSavedLanguage() {
        Context context = RuntimeEnvironment.getApplication();
        String[][] firstTitles = {{"English", "Diana and Roma playing nail salon"},
                {"español", "Diana y Roma jugando al salón de uñas"},
                {"português", "Diana e Roma brincando de salão de beleza"},
                {"العربية", "ديانا وروما يلعبون لعبة صالون الأظافر"},
                {"Deutsch", "ديانا وروما يلعبون لعبة صالون الأظافر"}};
        for (String[] language : firstTitles) {
            // RowData is built after the language is saved, so each pass reads the language that
            // was just written.
            Host.prefs().edit().putString("lang", language[0]).commit();
            RowData rows = new RowData(context);
            rows.mix();
            assertEquals(10, rows.titelList.size());
            // The first argument is only the failure message. The title stored at the index of
            // "video1" must be that language's text. The Deutsch row expects the same title as the
            // Arabic row.
            assertEquals(language[0], language[1], rows.titelList.get(rows.videoName.indexOf("video1")));
            for (int i = 0; i < 10; i++) {
                // Each thumbnail's resource name must share the video's suffix, so "video7" at
                // index i needs "img7" at the same index. This shows mix() moved all three lists
                // together.
                assertEquals("img" + rows.videoName.get(i).substring("video".length()),
                        context.getResources().getResourceEntryName(rows.myImageList.get(i)));
            }
        }
    }

    @Test
    public void theFirstAppNotInstalledIsOfferedInEitherOrder() {
        // Apps 1 and 4 are installed, so from the front the first missing app is 2, and from the
        // back it is 5.
        Host.install(APP + 1, APP + 4);
        MyBigAdActivity screen = Robolectric.buildActivity(MyBigAdActivity.class).setup().get();
        AdDialogInfo dialogInfo = new AdDialogInfo(screen);
        dialogInfo.aRandomBoolean = true;
        assertEquals(APP + 2, dialogInfo.getPackgeName());
        assertEquals(" Promoted App 2", dialogInfo.getDialogText());
        // adsData indexes from 0, so get(1) holds app 2's icon and get(4) holds app 5's icon.
        assertEquals(FierbaseDatabaseHelper.adsData.get(1).getIcon(), dialogInfo.getIcon());
        dialogInfo.aRandomBoolean = false;
        assertEquals(APP + 5, dialogInfo.getPackgeName());
        assertEquals(" Promoted App 5", dialogInfo.getDialogText());
        assertEquals(FierbaseDatabaseHelper.adsData.get(4).getIcon(), dialogInfo.getIcon());

        AdPackgesInfo packagesInfo = new AdPackgesInfo(screen);
        assertEquals(APP + 2, packagesInfo.getPackgeName());
        assertTrue(packagesInfo.isPackageInstalled());

        Set<String> shown = new HashSet<>();
        // Each try collects the store link's "id" until both apps have been seen. The cap of 60
        // ends the loop if only one app ever comes up, and the final assertion then fails.
        for (int tries = 0; tries < 60 && shown.size() < 2; tries++) {
            new ShowMyAds(screen, 1).showAd(true);
            screen.findViewById(R.id.Ad).performClick();
            Intent store = shadowOf(screen).getNextStartedActivity();
            shown.add(store.getData().getQueryParameter("id"));
        }
        assertEquals(Set.of(APP + 2, APP + 5), shown);
    }

    @Test
    public void withEveryAppInstalledNothingIsOffered() {
        // With all five apps installed, nothing is left to offer.
        Host.install(APP + 1, APP + 2, APP + 3, APP + 4, APP + 5);
        MyBigAdActivity screen = Robolectric.buildActivity(MyBigAdActivity.class).setup().get();
        ImageView ad = screen.findViewById(R.id.Ad);
        assertEquals(View.GONE, ad.getVisibility());
        assertFalse(ad.hasOnClickListeners());
        for (boolean order : new boolean[] {true, false}) {
            AdDialogInfo dialogInfo = new AdDialogInfo(screen);
            dialogInfo.aRandomBoolean = order;
            // The order makes no difference: both the package and the icon come back as the
            // "allIsInstalled" marker.
            assertEquals("allIsInstalled", dialogInfo.getPackgeName());
            assertEquals("allIsInstalled", dialogInfo.getIcon());
            assertEquals("هل تريد تحميل برامج اخرى", dialogInfo.getDialogText());
        }
        assertEquals("allIsInstalled", new AdPackgesInfo(screen).getPackgeName());
        assertFalse(new AdPackgesInfo(screen).isPackageInstalled());
    }
}
