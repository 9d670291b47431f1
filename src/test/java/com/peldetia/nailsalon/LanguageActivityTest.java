/*
 * Tests the language picker. The saved language's button starts highlighted, and a tapped one is
 * highlighted at once with a confirmation dialog in that language. Yes saves the choice under the
 * lang key and restarts from the intro screen. No restores the old highlight and saves nothing.
 */
package com.peldetia.nailsalon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {
    @Before
    public void setUp() throws Exception {
        Host.boot();
    }

    /**
     * Checks all four buttons: the chosen one must have the buttonn background and buuton text
     * colour, and every other one fram6 and fram. Backgrounds are compared by the resource they
     * were created from.
     */
    private static void assertHighlighted(LanguageActivity screen, int chosen) {
        for (int id : new int[] {R.id.ar, R.id.eng, R.id.es, R.id.prt}) {
            Button button = screen.findViewById(id);
            int background = id == chosen ? R.drawable.buttonn : R.drawable.fram6;
            int text = id == chosen ? R.color.buuton : R.color.fram;
            assertEquals(background, shadowOf(button.getBackground()).getCreatedFromResId());
            assertEquals(screen.getColor(text), button.getCurrentTextColor());
        }
    }

    /** From the home screen's language button. */
    @Test
    public void aTappedLanguageIsAskedForInItsOwnWordsAndSavedOnYes() {
        // The saved English setting decides the first highlight and the heading text.
        Host.prefs().edit().putString("lang", "English").commit();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Host.serve();
        home.findViewById(R.id.ratetButtonHomeActivty).performClick();
        // The picker is built from the intent the language button started, as it would be opened
        // on a phone.
        Intent open = shadowOf(home).getNextStartedActivity();
        LanguageActivity screen = Robolectric.buildActivity(LanguageActivity.class, open).setup().get();
        assertHighlighted(screen, R.id.eng);
        assertEquals("select your language", ((TextView) screen.findViewById(R.id.selctTheLang)).getText().toString());

        screen.findViewById(R.id.es).performClick();
        assertHighlighted(screen, R.id.es);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Quieres cambiar el idioma?", ((TextView) dialog.findViewById(R.id.dialogTextLang)).getText().toString());
        assertEquals("si", ((Button) dialog.findViewById(R.id.yesLang)).getText().toString());
        // Yes must write español, start the intro screen and finish the picker.
        dialog.findViewById(R.id.yesLang).performClick();

        assertEquals("español", Host.prefs().getString("lang", null));
        assertEquals(IntroActivty.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void noRestoresTheSavedHighlightAndSavesNothing() {
        Host.prefs().edit().putString("lang", "português").commit();
        LanguageActivity screen = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        assertHighlighted(screen, R.id.prt);
        // Tapping Arabic moves the highlight before anything is confirmed.
        screen.findViewById(R.id.ar).performClick();
        assertHighlighted(screen, R.id.ar);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("هل تريد تغيير اللغة", ((TextView) dialog.findViewById(R.id.dialogTextLang)).getText().toString());
        // No must close the dialog, return the highlight to Portuguese, and leave the heading and
        // the saved value unchanged.
        dialog.findViewById(R.id.noLang).performClick();

        assertFalse(dialog.isShowing());
        assertHighlighted(screen, R.id.prt);
        assertEquals("selecione sua lingua", ((TextView) screen.findViewById(R.id.selctTheLang)).getText().toString());
        assertEquals("português", Host.prefs().getString("lang", null));
        assertFalse(screen.isFinishing());
    }
}
