/*
 * Checks AIMSettings against the vehicle support flags. It covers which misc boxes are enabled,
 * how the chosen options pack into two bytes and load back, and the warnings raised when loaded
 * bytes turn on a feature the vehicle lacks. Dialogs.clear runs before each test so the
 * captured-message list starts empty.
 */
package my.GUI;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AIMSettingsTest {

    @BeforeEach
    void setUp() {
        Dialogs.clear();
    }

    @Test
    void boxesFollowTheVehicleSupport() {
        // Only the second and fourth flags are false, and only the horn-mute and idle-lock boxes
        // end up disabled.
        MiscSettingsPanel misc = new AIMSettings(true, false, true, false, true).miscSettings;
        assertTrue(misc.RadioMuteBox.isEnabled() && misc.PanicMuteBox.isEnabled() && misc.ActivePidBox.isEnabled());
        assertFalse(misc.HornMuteBox.isEnabled() || misc.IdleLockBox.isEnabled());
    }

    @Test
    void choicesLoadBackFromTheirBytes() {
        AIMSettings settings = new AIMSettings(true, true, true, true, true);
        settings.miscSettings.RadioMuteBox.setSelected(true);
        settings.miscSettings.PanicMuteBox.setSelected(true);
        settings.miscSettings.ActivePidBox.setSelected(true);
        settings.miscSettings.J1939SpeedBox.setSelectedIndex(1);
        byte[] info = settings.getInfo();
        // Three ticked boxes plus speed index 1 give 0x35 in the first byte and zero in the
        // second; the exact values fix the byte layout the read-back relies on.
        assertArrayEquals(new byte[] {0x35, 0}, info);

        AIMSettings fresh = new AIMSettings(true, true, true, true, true);
        // setData at offset 0 returns true when nothing in the bytes conflicts with vehicle
        // support. The next check shows the bytes survive the round trip unchanged, and speed
        // index 1 reads back as 500K.
        assertTrue(fresh.setData(0, info, null));
        assertArrayEquals(info, fresh.getInfo());
        assertEquals("500K", fresh.miscSettings.J1939SpeedBox.getSelectedItem());
        assertTrue(Dialogs.messages.isEmpty());
    }

    @Test
    void anUnsupportedSettingFromBytesWarns() {
        AIMSettings settings = new AIMSettings(false, true, true, false, true);
        // Offset 1 makes setData read the 0x0E byte. With the first and fourth flags false, it
        // returns false and shows one dialog per unsupported feature, in this order.
        assertFalse(settings.setData(1, new byte[] {0, 0x0E}, null));
        assertEquals("Radio mute is enabled but not supported by this vehicle.", Dialogs.messages.get(0));
        assertEquals("Idle Lock is enabled but not supported by this vehicle.", Dialogs.messages.get(1));
        assertEquals(2, Dialogs.messages.size());
    }
}
