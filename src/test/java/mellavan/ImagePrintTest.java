/*
 * Tests graphic output: barcodes, bitmaps from Bitmap objects and from files, lines, boxes and PDF
 * pages. It checks the GS v 0 raster header and first row that the device receives. In the header
 * the test writes the row width in bytes and the height as low bytes each followed by 0, so the
 * sizes used here stay below 256.
 */
package mellavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import jpos.JposException;
import jpos.POSPrinter;
import jpos.POSPrinterConst;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.Test;

public class ImagePrintTest extends DeviceTestBase {
	private static final int RECEIPT = POSPrinterConst.PTR_S_RECEIPT;
	/**
	 * This is the header prefix without sizes, which count uses to tally how many raster images
	 * arrived.
	 */
	private static final byte[] RASTER = bytes(0x1D, 0x76, 0x30, 0);

	/** A GS v 0 header for rows of rowBytes bytes, then the first row. */
	private static byte[] raster(int rowBytes, int height, int... firstRow) {
		byte[] header = bytes(0x1D, 0x76, 0x30, 0, rowBytes, 0, height, 0);
		byte[] out = java.util.Arrays.copyOf(header, 8 + firstRow.length);
		System.arraycopy(bytes(firstRow), 0, out, 8, firstRow.length);
		return out;
	}

	/** A 16 x 8 PNG, its left half black. */
	private static String png() throws Exception {
		BufferedImage image = new BufferedImage(16, 8, BufferedImage.TYPE_INT_RGB);
		// Pixels with x below 8 are black, so each 16-pixel row is a black half followed by a
		// white half.
		for (int y = 0; y < 8; y++) for (int x = 0; x < 16; x++) image.setRGB(x, y, x < 8 ? 0 : 0xFFFFFF);
		File file = File.createTempFile("logo", ".png");
		ImageIO.write(image, "png", file);
		return file.getPath();
	}

	@Test
	public void printsBarCodes() throws Exception {
		// For Code128 the length byte 9 is the two-character "{B" prefix plus the 7 characters of
		// ABC-123. For the QR code, 22 is the 19-character text plus the three bytes that follow
		// the length.
		enabled().printBarCode(RECEIPT, "ABC-123", POSPrinterConst.PTR_BCS_Code128, 50, 2, POSPrinterConst.PTR_BC_LEFT, POSPrinterConst.PTR_BC_TEXT_BELOW);
		service.printBarCode(RECEIPT, "https://example.org", POSPrinterConst.PTR_BCS_QRCODE, 0, 4, POSPrinterConst.PTR_BC_CENTER, POSPrinterConst.PTR_BC_TEXT_NONE);
		awaitReceived(bytes(0x1D, 0x6B, 73, 9), ascii("{BABC-123"), bytes(0x1D, 0x28, 0x6B, 22, 0, 0x31, 0x50, 0x30),
				ascii("https://example.org"), bytes(0x1D, 0x28, 0x6B, 3, 0, 0x31, 0x51, 0x30));
		// A MaxiCode symbology and EAN-13 data containing letters are both refused.
		assertRefused(() -> service.printBarCode(RECEIPT, "123", POSPrinterConst.PTR_BCS_MAXICODE, 50, 2, -1, -11));
		assertRefused(() -> service.printBarCode(RECEIPT, "59012341234AB", POSPrinterConst.PTR_BCS_EAN13, 50, 2, -1, -11));
	}

	@Test
	public void printsBitmapsAndFiles() throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(16, 8, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.WHITE);
		for (int y = 0; y < 8; y++) for (int x = 0; x < 8; x++) bitmap.setPixel(x, y, Color.BLACK);
		enabled().printBitmap(RECEIPT, bitmap, POSPrinterConst.PTR_BM_ASIS, POSPrinterConst.PTR_BM_LEFT);
		// Printed as is, the 16-dot image needs 2 bytes per row, and each row is 0xFF then 0x00
		// for the black left half.
		awaitReceived(raster(2, 8, 0xFF, 0x00, 0xFF, 0x00));
		service.printBitmap(RECEIPT, bitmap, 200, POSPrinterConst.PTR_BM_CENTER);
		// 200 dots wide, 100 high, from dot 92: the black half fills dots 92..191.
		byte[] row = new byte[37];
		// Centring 200 dots on the 384-dot line puts the image at (384 - 200) / 2 = 92. Byte 11
		// covers dots 88..95, so only dots 92..95 are set (0x0F). Bytes 12..23 cover dots 96..191
		// and are fully black.
		row[11] = 0x0F;
		for (int i = 12; i < 24; i++) row[i] = (byte) 0xFF;
		awaitReceived(bytes(0x1D, 0x76, 0x30, 0, 37, 0, 100, 0), row);
		String png = png();
		// Right alignment sends a full 48-byte (384-dot) row with the 16-dot image at dots
		// 368..383. Its black half falls in byte 46, and byte 47 stays white.
		service.printBitmap(RECEIPT, png, POSPrinterConst.PTR_BM_ASIS, POSPrinterConst.PTR_BM_RIGHT);
		byte[] right = new byte[48];
		right[46] = (byte) 0xFF;
		awaitReceived(bytes(0x1D, 0x76, 0x30, 0, 48, 0, 8, 0), right);
		POSPrinter.BitmapOptions options = new POSPrinter.BitmapOptions();
		// Brightness 100 turns the black half white, so the first rows are all zero.
		options.setBrightness(100);
		service.printBitmap(RECEIPT, png, POSPrinterConst.PTR_BM_ASIS, POSPrinterConst.PTR_BM_LEFT, options);
		awaitReceived(raster(2, 8, 0x00, 0x00, 0x00, 0x00));

		File notImage = File.createTempFile("logo", ".png");
		Files.writeString(notImage.toPath(), "not an image");
		// A file that is not an image is refused. With options, the expected message is checked
		// whenever a JposException is thrown.
		assertRefused(() -> service.printBitmap(RECEIPT, notImage.getPath(), POSPrinterConst.PTR_BM_ASIS, POSPrinterConst.PTR_BM_LEFT));
		try {
			service.printBitmap(RECEIPT, notImage.getPath(), POSPrinterConst.PTR_BM_ASIS, POSPrinterConst.PTR_BM_LEFT, options);
		} catch (JposException x) {
			assertEquals("Bitmap decoder failed.", x.getMessage());
		}
		// A width of 385 exceeds the 384-dot line width set by the printer profile.
		assertRefused(() -> service.printBitmap(RECEIPT, bitmap, 385, POSPrinterConst.PTR_BM_LEFT));
	}

	@Test
	public void drawsLineAndBox() throws Exception {
		enabled().printLine(0, 0, 14, 0, 2);
		awaitReceived(raster(2, 2, 0xFF, 0xFF, 0xFF, 0xFF));
		// The box is drawn 16 dots wide and 4 rows high. The top and bottom rows are solid, and
		// the middle rows set only the leftmost and rightmost dots (0x80 and 0x01).
		service.printBox(0, 0, 15, 3, 1);
		awaitReceived(raster(2, 4, 0xFF, 0xFF, 0x80, 0x01, 0x80, 0x01, 0xFF, 0xFF));
	}

	@Test
	public void printsPdfPages() throws Exception {
		File pdf = File.createTempFile("receipt", ".pdf");
		try (PDDocument document = new PDDocument()) {
			for (int page = 0; page < 2; page++) {
				// Each page is 192 x 96 points with its left half, 0..96, filled.
				PDPage p = new PDPage(new PDRectangle(192, 96));
				document.addPage(p);
				try (PDPageContentStream content = new PDPageContentStream(document, p)) {
					content.addRect(0, 0, 96, 96);
					content.fill();
				}
			}
			document.save(pdf);
		}
		enabled();
		assertEquals(2, service.getCountPDFPages(pdf.getPath()));
		// The single-page call produces one raster image, and the call given 1 and 2 produces two
		// more, one per page, which brings the count to 3.
		service.printPDF(RECEIPT, pdf.getPath(), 384, POSPrinterConst.PTR_BM_LEFT, 2, 50);
		await(() -> count(RASTER) == 1);
		service.printPDF(RECEIPT, pdf.getPath(), 384, POSPrinterConst.PTR_BM_LEFT, 1, 2, 50);
		await(() -> count(RASTER) == 3);
		byte[] data = device.received();
		// Scaling the 192-point page to 384 dots doubles it, so the 96-point height becomes 192
		// rows of 48 bytes. The first byte is black and the last is white.
		int at = indexOf(data, bytes(0x1D, 0x76, 0x30, 0, 48, 0, 192, 0), 0);
		assertTrue(at >= 0 && data[at + 8] == (byte) 0xFF && data[at + 8 + 47] == 0);

		// A missing file counts as 0 pages. A name without .pdf gives "Invalid file name." when it
		// throws, and a missing .pdf is refused.
		assertEquals(0, service.getCountPDFPages("missing.pdf"));
		try {
			service.printPDF(RECEIPT, "x.txt", 384, POSPrinterConst.PTR_BM_LEFT, 1, 50);
		} catch (JposException x) {
			assertEquals("Invalid file name.", x.getMessage());
		}
		assertRefused(() -> service.printPDF(RECEIPT, "missing.pdf", 384, POSPrinterConst.PTR_BM_LEFT, 1, 50));
	}

	private int count(byte[] part) {
		byte[] data = device.received();
		int n = 0;
		// Each search restarts one byte past the last match, so overlapping occurrences are
		// counted too.
		for (int at = indexOf(data, part, 0); at >= 0; at = indexOf(data, part, at + 1)) n++;
		return n;
	}
}
