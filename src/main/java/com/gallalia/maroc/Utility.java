/*
 * Static helpers: a lookup from grid distance to move-animation duration, and conversions between
 * long or int values and big-endian byte arrays through ByteBuffer.
 */
package com.gallalia.maroc;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class Utility {

	// Duration grows with the distance travelled along x, or along y when x is unchanged
	public static float getMotionDuration(int x1, int x2, int y1, int y2) {
		float result = 0.0f;
		// Only one axis is measured, so a diagonal move uses its x distance. Distance 2 gives 0.5
		// s, then 3 to 10 give 0.7 to 1.4 s in 0.1 steps; 0, 1 and anything above 10 fall to the
		// 0.4 default. For example, (1, 4, 2, 2) gives distance 3 and 0.7.
		int val = Math.abs(x1 - x2);
		if(val == 0)
			val = Math.abs(y1 - y2);
		switch(val) {
		case 2:
			result = 0.5f;
			break;
		case 3:
			result = 0.7f;
			break;
		case 4:
			result = 0.8f;
			break;
		case 5:
			result = 0.9f;
			break;
		case 6:
			result = 1.f;
			break;
		case 7:
			result = 1.1f;
			break;
		case 8:
			result = 1.2f;
			break;
		case 9:
			result = 1.3f;
			break;
		case 10:
			result = 1.4f;
			break;
		default:
			result = 0.4f;
			break;
		}
		return result;
	}
	
	public static byte[] longToBytes(long x) {
	    ByteBuffer buffer = ByteBuffer.allocate(Long.BYTES);
	    // The absolute put leaves the position at 0, but array() still returns the whole 8-byte
	    // backing array.
	    buffer.putLong(0, x);
	    return buffer.array();
	}

	public static long bytesToLong(byte[] bytes) {
	    ByteBuffer buffer = ByteBuffer.allocate(Long.BYTES);
	    // Expects exactly Long.BYTES bytes: more overflow the buffer on this put, and fewer leave
	    // getLong without enough data after the flip.
	    buffer.put(bytes, 0, bytes.length);
	    ((Buffer) buffer).flip();//need flip 
	    return buffer.getLong();
	}
	
	public static byte[] intToBytes(int x) {
	    ByteBuffer buffer = ByteBuffer.allocate(Integer.BYTES);
	    buffer.putInt(0, x);
	    return buffer.array();
	}

	public static int bytesToInt(byte[] bytes) {
	    ByteBuffer buffer = ByteBuffer.allocate(Integer.BYTES);
	    buffer.put(bytes, 0, bytes.length);
	    ((Buffer) buffer).flip();//need flip 
	    return buffer.getInt();
	}
}
