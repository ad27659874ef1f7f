/*
 * Plays the host's part for one complete receipt: it opens on bus 1, claims, enables, and wraps
 * text, aligned columns, an EAN-13 barcode, a black logo and a cut in a transaction. Afterwards it
 * prints the bytes the device received, with non-printable bytes in hex, followed by the events
 * that came back. It asserts nothing and is for reading the output.
 */
package mellavan;

import android.graphics.Bitmap;
import android.graphics.Color;

import device.PrinterDevice;

import java.nio.charset.StandardCharsets;

import jpos.BaseControl;
import jpos.POSPrinterConst;
import jpos.config.simple.SimpleEntry;
import jpos.events.DataEvent;
import jpos.events.DirectIOEvent;
import jpos.events.ErrorEvent;
import jpos.events.OutputCompleteEvent;
import jpos.events.StatusUpdateEvent;
import jpos.services.EventCallbacks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: plays the host's part for one receipt on the device stand-in and prints what the
 * device received and the events that came back. Run by mvn -q test -Dtest=PrintExample.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintExample {
	@Test
	public void printReceipt() throws Exception {
		// try-with-resources closes the device once the output has been shown.
		try (PrinterDevice device = new PrinterDevice("SPP-R200II")) {
			SimpleEntry entry = new SimpleEntry();
			entry.addProperty("productName", "SPP-R200II");
			entry.addProperty("deviceBus", 1);
			entry.addProperty("address", device.getAddress());

			StringBuilder events = new StringBuilder();
			POSPrinterService1000 printer = new POSPrinterService1000();
			printer.setJposEntry(entry);
			// Only DirectIO, OutputComplete and StatusUpdate events are recorded. Data and error
			// events are dropped.
			printer.open("SPP-R200II", new EventCallbacks() {
				public void fireDataEvent(DataEvent e) { }
				public void fireDirectIOEvent(DirectIOEvent e) { events.append("DirectIOEvent ").append(e.getEventNumber()).append('\n'); }
				public void fireErrorEvent(ErrorEvent e) { }
				public void fireOutputCompleteEvent(OutputCompleteEvent e) { events.append("OutputCompleteEvent ").append(e.getOutputID()).append('\n'); }
				public void fireStatusUpdateEvent(StatusUpdateEvent e) { events.append("StatusUpdateEvent ").append(e.getStatus()).append('\n'); }
				public BaseControl getEventSource() { return null; }
			});
			printer.claim(1000);
			printer.setDeviceEnabled(true);
			// Under the JavaPOS transaction mode, output from here until PTR_TP_NORMAL is gathered
			// and sent together, and it completes with one OutputCompleteEvent.
			printer.transactionPrint(POSPrinterConst.PTR_S_RECEIPT, POSPrinterConst.PTR_TP_TRANSACTION);
			printer.printNormal(POSPrinterConst.PTR_S_RECEIPT, "\u001b|cA\u001b|bCSTAND-IN CAFE\u001b|N\n");
			// Each pair is padded to the 42 receipt columns: "Coffee" (6) + 32 spaces + "3.50" (4)
			// makes 42.
			printer.printImmediate(POSPrinterConst.PTR_S_RECEIPT,
					"\u001b|lACoffee\u001b|rA3.50\n\u001b|lACroissant\u001b|rA2.20\n\u001b|lATotal\u001b|rA5.70\n");
			printer.printBarCode(POSPrinterConst.PTR_S_RECEIPT, "5901234123457", POSPrinterConst.PTR_BCS_EAN13, 60, 2,
					POSPrinterConst.PTR_BC_CENTER, POSPrinterConst.PTR_BC_TEXT_BELOW);
			Bitmap logo = Bitmap.createBitmap(64, 16, Bitmap.Config.ARGB_8888);
			// A 64 x 16 bitmap, all black, which gives a solid block when centred.
			logo.eraseColor(Color.BLACK);
			printer.printBitmap(POSPrinterConst.PTR_S_RECEIPT, logo, POSPrinterConst.PTR_BM_ASIS, POSPrinterConst.PTR_BM_CENTER);
			printer.cutPaper(90);
			printer.transactionPrint(POSPrinterConst.PTR_S_RECEIPT, POSPrinterConst.PTR_TP_NORMAL);
			// The pause gives the writes and the events that follow them time to arrive before
			// release ends the connection.
			Thread.sleep(300);
			printer.release();
			printer.close();

			System.out.println("The device received:");
			StringBuilder shown = new StringBuilder();
			for (byte b : device.received()) {
				// Bytes 0x20..0x7E and newlines are shown as characters, and all other bytes as
				// hex. b & 0xFF avoids sign extension, so the byte -1 shows as <FF>.
				shown.append(b >= 0x20 && b < 0x7F || b == '\n' ? String.valueOf((char) b) : String.format("<%02X>", b & 0xFF));
			}
			System.out.println(shown);
			System.out.println("Events:\n" + events);
		}
	}
}
