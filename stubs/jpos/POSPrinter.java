/*
 * Stand-in for the vendor's POSPrinter control, in place of the reference control of the same name:
 * only its BitmapOptions, the bitmap settings that the file encoder reads.
 */
package jpos;

public class POSPrinter {
	public static class BitmapOptions {
		private int brightness;

		/** 1..100, lighter as it grows; any other value prints at 50. */
		public int getBrightness() { return brightness; }
		public void setBrightness(int brightness) { this.brightness = brightness; }
	}
}
