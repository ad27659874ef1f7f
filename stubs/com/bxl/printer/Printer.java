/*
 * Stand-in for the vendor SDK's printer: encodes the service's calls as ESC/POS bytes for a
 * 384-dot head. Text takes the JavaPOS escape sequences; images go out as GS v 0 rasters.
 * Arguments the device can't take are an IllegalArgumentException.
 */
package com.bxl.printer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bxl.services.posprinter.POSPrinterProperties;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jpos.POSPrinter;
import jpos.POSPrinterConst;

/**
 * Each call only builds and returns a byte array; nothing here sends it to the device. One
 * POSPrinterProperties instance, passed in, is shared state read on every call: CharacterSet
 * chooses the charset for plain text (UTF-8 for Unicode, Cp1252 for ANSI, otherwise "Cp" plus the
 * number, and US-ASCII if Java has no such charset). OptReorderForFarsi reverses runs of
 * Arabic-script characters before escapes are parsed, and the page mode fields fill the ESC W
 * area. Escape sequences that match no case give no bytes. Bitmaps, lines and boxes become dot
 * arrays that raster packs, with the bitmap path rejecting widths above 384 dots and the line path
 * clipping to 384.
 */
public class Printer {
	protected static final int HEAD_DOTS = 384;
	/** JavaPOS character set and its ESC t table number. */
	private static final int[][] CODE_PAGES = { { 437, 0 }, { 850, 2 }, { 860, 3 }, { 863, 4 }, { 865, 5 }, { 1252, 16 },
			{ 866, 17 }, { 852, 18 }, { 858, 19 }, { 864, 37 }, { 1256, 50 } };
	private static final Pattern ESCAPE = Pattern.compile("\u001b\\|(\\d*)([a-z]*)([A-Z])");
	private static final String ARABIC = "[\u0600-\u06FF\u0750-\u077F\uFB50-\uFDFF\uFE70-\uFEFF]+";
	private static final Pattern ARABIC_RUN = Pattern.compile(ARABIC + "(?: +" + ARABIC + ")*");

	protected final String model;
	protected final POSPrinterProperties props;
	protected final String deviceName;

	/** codePage is the device's code page reply; its digits become the CharacterSet. */
	public Printer(String model, POSPrinterProperties props, String codePage, String deviceName) {
		this.model = model;
		this.props = props;
		this.deviceName = deviceName;
		String digits = codePage == null ? "" : codePage.replaceAll("\\D", "");
		if (!digits.isEmpty()) props.setCharacterSet(Integer.parseInt(digits));
	}

	public byte[] getNormalData(String text) {
		if (props.getOptReorderForFarsi() != 0) {
			text = ARABIC_RUN.matcher(text).replaceAll(run -> Matcher.quoteReplacement(new StringBuilder(run.group()).reverse().toString()));
		}
		Charset charset = charset();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Matcher m = ESCAPE.matcher(text);
		int last = 0;
		while (m.find()) {
			out.writeBytes(text.substring(last, m.start()).getBytes(charset));
			out.writeBytes(escape(m.group(1), m.group(2) + m.group(3)));
			last = m.end();
		}
		out.writeBytes(text.substring(last).getBytes(charset));
		return out.toByteArray();
	}

	private byte[] escape(String number, String code) {
		switch (code) {
			case "N": return new byte[] { 0x1B, 0x45, 0, 0x1B, 0x2D, 0, 0x1D, 0x21, 0, 0x1B, 0x61, 0 };
			case "bC": return new byte[] { 0x1B, 0x45, 1 };
			case "uC": return new byte[] { 0x1B, 0x2D, 1 };
			case "C":
				int size = "1234".indexOf(number);
				return size < 0 ? new byte[0] : new byte[] { 0x1D, 0x21, new byte[] { 0, 0x10, 0x01, 0x11 }[size] };
			case "lA": return new byte[] { 0x1B, 0x61, 0 };
			case "cA": return new byte[] { 0x1B, 0x61, 1 };
			case "rA": return new byte[] { 0x1B, 0x61, 2 };
			case "P": return getCutPaperData(number.isEmpty() ? 100 : Integer.parseInt(number));
			case "lF": return new byte[] { 0x1B, 0x64, (byte) (number.isEmpty() ? 1 : Integer.parseInt(number)) };
			default: return new byte[0];
		}
	}

	private Charset charset() {
		int set = props.getCharacterSet();
		if (set == POSPrinterConst.PTR_CCS_UNICODE) return StandardCharsets.UTF_8;
		try {
			return Charset.forName(set == POSPrinterConst.PTR_CS_ANSI ? "Cp1252" : "Cp" + set);
		} catch (IllegalArgumentException x) {
			return StandardCharsets.US_ASCII;
		}
	}

	public byte[] getCharacterSetData(int characterSet) {
		if (Arrays.asList(String.valueOf(props.getCharacterSetList()).split(",")).contains(String.valueOf(characterSet))) {
			for (int[] page : CODE_PAGES) {
				if (page[0] == characterSet) return new byte[] { 0x1B, 0x74, (byte) page[1] };
			}
		}
		throw new IllegalArgumentException("Unsupported character set: " + characterSet);
	}

	public byte[] getBarCodeData(String data, int symbology, int height, int width, int alignment, int textPosition) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.writeBytes(new byte[] { 0x1B, 0x61, (byte) (alignment == POSPrinterConst.PTR_BC_CENTER ? 1 : alignment == POSPrinterConst.PTR_BC_RIGHT ? 2 : 0) });
		byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
		if (symbology == POSPrinterConst.PTR_BCS_QRCODE) {
			int length = bytes.length + 3;
			out.writeBytes(new byte[] { 0x1D, 0x28, 0x6B, 4, 0, 0x31, 0x41, 0x32, 0 });
			out.writeBytes(new byte[] { 0x1D, 0x28, 0x6B, 3, 0, 0x31, 0x43, (byte) Math.max(1, Math.min(16, width)) });
			out.writeBytes(new byte[] { 0x1D, 0x28, 0x6B, 3, 0, 0x31, 0x45, 0x30 });
			out.writeBytes(new byte[] { 0x1D, 0x28, 0x6B, (byte) length, (byte) (length >> 8), 0x31, 0x50, 0x30 });
			out.writeBytes(bytes);
			out.writeBytes(new byte[] { 0x1D, 0x28, 0x6B, 3, 0, 0x31, 0x51, 0x30 });
		} else {
			int system;
			if (symbology == POSPrinterConst.PTR_BCS_UPCA && data.matches("\\d{11,12}")) system = 65;
			else if (symbology == POSPrinterConst.PTR_BCS_EAN13 && data.matches("\\d{12,13}")) system = 67;
			else if (symbology == POSPrinterConst.PTR_BCS_Code39 && data.matches("[0-9A-Z .$/+%-]+")) system = 69;
			else if (symbology == POSPrinterConst.PTR_BCS_Code128 && data.matches("\\p{ASCII}+")) system = 73;
			else throw new IllegalArgumentException("The barcode symbology or its data is not supported.");
			if (system == 73 && !data.startsWith("{")) bytes = ("{B" + data).getBytes(StandardCharsets.ISO_8859_1);
			int text = textPosition == POSPrinterConst.PTR_BC_TEXT_ABOVE ? 1 : textPosition == POSPrinterConst.PTR_BC_TEXT_BELOW ? 2 : 0;
			out.writeBytes(new byte[] { 0x1D, 0x68, (byte) Math.max(1, Math.min(255, height)), 0x1D, 0x77, (byte) Math.max(2, Math.min(6, width)),
					0x1D, 0x48, (byte) text, 0x1D, 0x6B, (byte) system, (byte) bytes.length });
			out.writeBytes(bytes);
		}
		out.writeBytes(new byte[] { 0x1B, 0x61, 0 });
		return out.toByteArray();
	}

	/**
	 * brightness (1..100, else 50) moves the black threshold; compress, the second value packed in
	 * the station argument, is not used by this stand-in.
	 */
	public byte[] getBitmapData(Bitmap bitmap, int width, int alignment, int brightness, int compress) {
		if (width == POSPrinterConst.PTR_BM_ASIS) width = bitmap.getWidth();
		if (width <= 0 || width > HEAD_DOTS) throw new IllegalArgumentException("The bitmap width is out of range: " + width);
		if (width != bitmap.getWidth()) {
			bitmap = Bitmap.createScaledBitmap(bitmap, width, Math.max(1, bitmap.getHeight() * width / bitmap.getWidth()), true);
		}
		int offset = alignment == POSPrinterConst.PTR_BM_CENTER ? (HEAD_DOTS - width) / 2
				: alignment == POSPrinterConst.PTR_BM_RIGHT ? HEAD_DOTS - width : Math.max(alignment, 0);
		if (offset + width > HEAD_DOTS) throw new IllegalArgumentException("The bitmap does not fit at " + alignment);
		int threshold = 255 * (100 - (brightness >= 1 && brightness <= 100 ? brightness : 50)) / 100;
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		boolean[] dots = new boolean[(offset + width) * height];
		for (int i = 0; i < pixels.length; i++) {
			int c = pixels[i];
			int luminance = (299 * ((c >> 16) & 0xFF) + 587 * ((c >> 8) & 0xFF) + 114 * (c & 0xFF)) / 1000;
			dots[(i / width) * (offset + width) + offset + i % width] = (c >>> 24) >= 128 && luminance < threshold;
		}
		return raster(dots, offset + width, height);
	}

	public byte[] getBitmapData(String fileName, int width, int alignment, int brightness, int compress) {
		Bitmap bitmap = BitmapFactory.decodeFile(fileName);
		if (bitmap == null) throw new IllegalArgumentException("Bitmap decoder failed.");
		return getBitmapData(bitmap, width, alignment, brightness, compress);
	}

	/** Null when the file can't be decoded. */
	public byte[] getBitmapData(String fileName, int width, int alignment, POSPrinter.BitmapOptions options) {
		Bitmap bitmap = BitmapFactory.decodeFile(fileName);
		return bitmap == null ? null : getBitmapData(bitmap, width, alignment, options.getBrightness(), 0);
	}

	public byte[] printLine(int x1, int y1, int x2, int y2, int thickness) {
		return draw(new int[] { x1, y1, x2, y2 }, thickness);
	}

	/** The outline of the rectangle with corners (x1, y1) and (x2, y2). */
	public byte[] printBox(int x1, int y1, int x2, int y2, int thickness) {
		return draw(new int[] { x1, y1, x2, y1, x2, y1, x2, y2, x2, y2, x1, y2, x1, y2, x1, y1 }, thickness);
	}

	/** Draws each line (four coordinates a line) with a square pen into a raster, clipped to the head. */
	private static byte[] draw(int[] lines, int thickness) {
		int pen = Math.max(thickness, 1);
		int width = 0;
		int height = 0;
		for (int i = 0; i < lines.length; i += 2) {
			width = Math.max(width, Math.min(lines[i] + pen, HEAD_DOTS));
			height = Math.max(height, lines[i + 1] + pen);
		}
		boolean[] dots = new boolean[width * height];
		for (int i = 0; i < lines.length; i += 4) {
			int x = lines[i], y = lines[i + 1], dx = Math.abs(lines[i + 2] - x), dy = -Math.abs(lines[i + 3] - y);
			int sx = x < lines[i + 2] ? 1 : -1, sy = y < lines[i + 3] ? 1 : -1, error = dx + dy;
			while (true) {
				for (int py = Math.max(y, 0); py < y + pen; py++) {
					for (int px = Math.max(x, 0); px < Math.min(x + pen, width); px++) dots[py * width + px] = true;
				}
				if (x == lines[i + 2] && y == lines[i + 3]) break;
				if (2 * error >= dy) { error += dy; x += sx; }
				if (2 * error <= dx) { error += dx; y += sy; }
			}
		}
		return raster(dots, width, height);
	}

	/** GS v 0: the dots, a row after another, eight to a byte, the leftmost in the high bit. */
	protected static byte[] raster(boolean[] dots, int width, int height) {
		int rowBytes = (width + 7) / 8;
		byte[] out = new byte[8 + rowBytes * height];
		System.arraycopy(new byte[] { 0x1D, 0x76, 0x30, 0, (byte) rowBytes, (byte) (rowBytes >> 8), (byte) height, (byte) (height >> 8) }, 0, out, 0, 8);
		for (int i = 0; i < dots.length; i++) {
			if (dots[i]) out[8 + (i / width) * rowBytes + (i % width) / 8] |= (byte) (0x80 >> (i % width % 8));
		}
		return out;
	}

	/** 100 is a full cut, 1..99 a partial one. */
	public byte[] getCutPaperData(int percentage) {
		if (percentage < 1 || percentage > 100) throw new IllegalArgumentException("Invalid cut percentage: " + percentage);
		return new byte[] { 0x1D, 0x56, (byte) (percentage == 100 ? 0 : 1) };
	}

	public byte[] getMarkFeedData(int type) {
		switch (type) {
			case POSPrinterConst.PTR_MF_TO_TAKEUP: return new byte[] { 0x1C, 0x28, 0x4C, 2, 0, 0x41, 0x30 };
			case POSPrinterConst.PTR_MF_TO_CUTTER: return new byte[] { 0x1C, 0x28, 0x4C, 2, 0, 0x42, 0x30 };
			case POSPrinterConst.PTR_MF_TO_CURRENT_TOF: return new byte[] { 0x1C, 0x28, 0x4C, 2, 0, 0x43, 0x30 };
			case POSPrinterConst.PTR_MF_TO_NEXT_TOF: return new byte[] { 0x1C, 0x28, 0x4C, 2, 0, 0x43, 0x31 };
			default: throw new IllegalArgumentException("Invalid mark feed type: " + type);
		}
	}

	/** PAGE_MODE enters page mode with the stored direction and print area "x,y,width,height". */
	public byte[] getPageModePrintData(int control) {
		switch (control) {
			case POSPrinterConst.PTR_PM_PAGE_MODE:
				int direction = props.getPageModePrintDirection();
				byte[] out = new byte[] { 0x1B, 0x4C, 0x1B, 0x54, (byte) (direction >= 1 && direction <= 4 ? direction - 1 : 0), 0x1B, 0x57, 0, 0, 0, 0, 0, 0, 0, 0 };
				String[] area = props.getPageModePrintArea().split(",");
				for (int i = 0; i < 4; i++) {
					int value = Integer.parseInt(area[i].trim());
					out[7 + 2 * i] = (byte) value;
					out[8 + 2 * i] = (byte) (value >> 8);
				}
				return out;
			case POSPrinterConst.PTR_PM_PRINT_SAVE: return new byte[] { 0x1B, 0x0C };
			case POSPrinterConst.PTR_PM_NORMAL: return new byte[] { 0x0C };
			case POSPrinterConst.PTR_PM_CANCEL: return new byte[] { 0x18, 0x1B, 0x53 };
			default: throw new IllegalArgumentException("Invalid page mode control: " + control);
		}
	}

	public byte[] getClearPrintAreaData() { return new byte[] { 0x18 }; }

	public byte[] getSelfTestData() { return new byte[] { 0x1D, 0x28, 0x41, 0x02, 0x00, 0x00, 0x02 }; }
}
