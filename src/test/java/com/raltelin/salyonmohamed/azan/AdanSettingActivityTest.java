/*
 * Opens the adhan settings through the prayer screen's menu and checks that each control writes
 * its preference at once. The controls are the calculation-method popup, the muezzin popup (which
 * also previews the sound), the output popup, the minute-offset fields and the per-prayer
 * switches. A second launch from the same intent reads them back. The pick helper is reused by
 * every popup step.
 */
package com.raltelin.salyonmohamed.azan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.widget.PopupMenu;

import com.raltelin.salyonmohamed.MainScreen;
import com.raltelin.salyonmohamed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class AdanSettingActivityTest {

    /** Taps the label, then the item at this position of the popup that the tap showed. */
    static Menu pick(android.view.View label, int position) {
        label.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(position));
        return popup.getMenu();
    }

    @Test
    public void settingsSaveTheMethodMuezzinOutputAndOffsets() {
        // Lets the muezzin preview player prepare its source.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        AdanActivity adan = MainScreen.open(AdanActivity.class, AdanActivityTest.TILE);
        shadowOf(adan).clickMenuItem(R.id.action_settings);
        Intent opened = shadowOf(adan).getNextStartedActivity();
        // Starts settings with the exact intent the menu click produced.
        AdanSettingActivity settings = Robolectric.buildActivity(AdanSettingActivity.class, opened).setup().get();
        // These are the texts shown before anything is chosen.
        assertEquals("الهيئة المصرية العامة للمساحة", settings.method_txt.getText().toString());
        assertEquals("صوت الآذان هو صوت الوسائط", settings.adan_sound_methods.getText().toString());

        // txt stores the popup position, while num stores a method number. Position 5 gives num 7,
        // and position 14 gives 16.
        Menu methods = pick(settings.method_txt, 5);
        assertEquals(15, methods.size());
        assertEquals(7, AdanActivityTest.prefs("adan_method").getInt("num", 0));
        assertEquals(5, AdanActivityTest.prefs("adan_method").getInt("txt", 0));
        assertEquals(methods.getItem(5).getTitle().toString(), settings.method_txt.getText().toString());
        pick(settings.method_txt, 14);
        assertEquals(16, AdanActivityTest.prefs("adan_method").getInt("num", 0));

        // Position 2 stores num 2 and starts a preview of azan_yaser.
        Menu muezzins = pick(settings.adan_reciter_txt, 2);
        assertEquals(3, muezzins.size());
        assertEquals(2, AdanActivityTest.prefs("adan_sound").getInt("num", 0));
        assertEquals(muezzins.getItem(2).getTitle().toString(), settings.adan_reciter_txt.getText().toString());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(settings.mediaPlayerSound).getState());
        assertEquals(R.raw.azan_yaser, shadowOf(settings.mediaPlayerSound).getSourceResId());

        // In the output popup, position 1 stores method 3 with the ringtone text, and position 0
        // stores method 1.
        pick(settings.adan_sound_methods, 1);
        assertEquals(3, AdanActivityTest.prefs("adan_sound_method").getInt("method", 0));
        assertEquals("صوت الآذان هو صوت نغمة الرنين", settings.adan_sound_methods.getText().toString());
        pick(settings.adan_sound_methods, 0);
        assertEquals(1, AdanActivityTest.prefs("adan_sound_method").getInt("method", 0));

        settings.edit_duhr.setText("12");
        assertEquals(12, AdanActivityTest.prefs("increase_decrease_value").getInt("duhr", 0));
        // An emptied field stores 0; the -1 default shows that a value was written.
        settings.edit_duhr.setText("");
        assertEquals(0, AdanActivityTest.prefs("increase_decrease_value").getInt("duhr", -1));
        // Clicking the isha switch stores false under isha.
        settings.switcher_isha.performClick();
        assertFalse(AdanActivityTest.prefs("switcher").getBoolean("isha", true));

        // A fresh instance reads back the title at position 14 and the switch left off.
        AdanSettingActivity again = Robolectric.buildActivity(AdanSettingActivity.class, opened).setup().get();
        assertEquals(methods.getItem(14).getTitle().toString(), again.method_txt.getText().toString());
        assertFalse(again.switcher_isha.isChecked());
    }

    @Test
    public void anOffsetTooLongForANumberKeepsTheLastOne() {
        AdanSettingActivity settings = Robolectric.buildActivity(AdanSettingActivity.class).setup().get();
        settings.edit_asr.setText("12");
        // Ten digits exceed the int range, so the earlier 12 is kept.
        settings.edit_asr.setText("9999999999");
        assertEquals(12, AdanActivityTest.prefs("increase_decrease_value").getInt("asr", 0));
    }
}
