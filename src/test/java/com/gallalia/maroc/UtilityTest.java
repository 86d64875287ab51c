/*
 * Pins Utility's motion durations for four moves and checks its big-endian number conversions.
 */
package com.gallalia.maroc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilityTest {

    @Test
    public void motionDurationGrowsWithTheDistanceAlongXElseY() {
        assertEquals(0.7f, Utility.getMotionDuration(1, 4, 0, 7), 0f);
        assertEquals(0.5f, Utility.getMotionDuration(3, 3, 0, 2), 0f);
        assertEquals(0.4f, Utility.getMotionDuration(3, 4, 0, 7), 0f);
        assertEquals(0.4f, Utility.getMotionDuration(0, 11, 0, 0), 0f);
    }

    @Test
    public void numbersGoToBigEndianBytesAndBack() {
        // 258 is 0x0102, so its four big-endian bytes are 0, 0, 1, 2; the negative values check
        // that the sign survives the round trip.
        assertArrayEquals(new byte[] {0, 0, 1, 2}, Utility.intToBytes(258));
        assertEquals(-5, Utility.bytesToInt(Utility.intToBytes(-5)));
        assertEquals(Long.MIN_VALUE + 7, Utility.bytesToLong(Utility.longToBytes(Long.MIN_VALUE + 7)));
    }
}
