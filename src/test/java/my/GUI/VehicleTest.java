/*
 * Checks parsing of a comma-separated vehicle line: year, make, model and engine, then five 0/1
 * feature flags, then ten supported-PID values. Short or bad fields become zero, and equality
 * ignores everything after the engine.
 */
package my.GUI;

import static org.junit.jupiter.api.Assertions.*;

import java.time.Duration;

import org.junit.jupiter.api.Test;

class VehicleTest {

    @Test
    void parsesAFullLineAtOnce() {
        // The timeout stops the test if parsing hangs. A line with an eleventh PID value gives the
        // same ten values.
        Vehicle veh = assertTimeoutPreemptively(Duration.ofSeconds(2),
                () -> new Vehicle("2015,Ford,F150,5.0L,1,0,1,0,1,1,2,3,4,5,6,7,8,9,10"));
        assertEquals("Year:2015 Manufacturer:Ford Model:F150", veh.toString());
        assertEquals("5.0L", veh.engine);
        assertTrue(veh.radio_mute_support && veh.panic_mute_support && veh.active_data_support);
        assertFalse(veh.horn_mute_support || veh.idle_lock_support);
        assertArrayEquals(new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10}, veh.supportedPIDs);
        assertArrayEquals(veh.supportedPIDs, assertTimeoutPreemptively(Duration.ofSeconds(2),
                () -> new Vehicle("2015,Ford,F150,5.0L,1,0,1,0,1,1,2,3,4,5,6,7,8,9,10,11")).supportedPIDs);
    }

    @Test
    void shortOrBadValuesBecomeZero() {
        // A non-numeric flag (yes, in the active-data position) reads false, and a missing or
        // non-numeric PID (x) reads 0.
        Vehicle veh = new Vehicle("2015,Ford,F150,5.0L,1,1,1,1,yes,7,x");
        assertFalse(veh.active_data_support);
        assertArrayEquals(new int[] {7, 0, 0, 0, 0, 0, 0, 0, 0, 0}, veh.supportedPIDs);
    }

    @Test
    void equalVehiclesShareYearMakeModelAndEngine() {
        Vehicle veh = new Vehicle("2015", "Ford", "F150", "5.0L");
        // Equality looks only at year, make, model and engine, so the flags and PIDs after them do
        // not count.
        assertTrue(veh.equals(new Vehicle("2015,Ford,F150,5.0L,0,0,0,0,0")));
        assertFalse(veh.equals(new Vehicle("2015", "Ford", "F150", "3.5L")));
    }
}
