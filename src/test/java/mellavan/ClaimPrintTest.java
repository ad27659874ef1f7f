/*
 * Tests claiming, releasing and basic receipt output of POSPrinterService1000 against a
 * PrinterDevice reached over a socket. Each test opens through DeviceTestBase, usually claims and
 * enables, then waits for the expected bytes to appear in order in device.received(). A refused
 * call must throw JposException with JPOS_E_ILLEGAL. Claims are tried on several bus codes, and
 * each claim and release must be framed by the automatic status back enable and disable commands.
 */
package mellavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bxl.connectivity.ConnectivityManager;
import com.bxl.printer.PrinterCommand;

import jpos.JposConst;
import jpos.POSPrinterConst;

import org.junit.Test;

public class ClaimPrintTest extends DeviceTestBase {
	private static final int RECEIPT = POSPrinterConst.PTR_S_RECEIPT;

	@Test
	public void claimsAndReleasesOnEveryBus() throws Exception {
		open(MODEL, 1);
		// Bus codes 1, 3, 2 and 0 are claimed in turn on one opened service, and every round must
		// end with no connection, so a release that leaves the socket up would break the next
		// round.
		for (int bus : new int[] { 1, 3, 2, 0 }) {
			service.getJposEntry().modifyPropertyValue("deviceBus", bus);
			// Clearing the received bytes keeps this round's awaitReceived from matching commands
			// left over from the previous round.
			device.clearReceived();
			service.claim(1000);
			assertTrue(service.getClaimed());
			assertEquals(JposConst.JPOS_PS_ONLINE, service.getPowerState());
			// A second claim while already claimed is refused, not ignored.
			assertRefused(() -> service.claim(1000));
			awaitReceived(PrinterCommand.AUTOMATIC_STATUS_BACK_ENABLED);
			// Enabling first means release is exercised from the enabled state.
			service.setDeviceEnabled(true);
			service.release();
			awaitReceived(PrinterCommand.AUTOMATIC_STATUS_BACK_DISABLED);
			assertFalse(service.getClaimed());
			assertEquals(ConnectivityManager.ConnectionType.NONE, ConnectivityManager.getInstance().getConnectionType());
		}
		service.close();
	}

	@Test(timeout = 20000)
	public void deviceOfAnotherModelOrSilentIsNotClaimed() throws Exception {
		// There are three cases: a device reporting another model, a device that never answers
		// (null), and the right model with its code page cleared. Each must be refused and leave
		// ConnectionType NONE.
		for (String model : new String[] { "XYZ-100", null, MODEL }) {
			open(model, 1);
			// With the matching model, clearing the code page alone is enough to refuse the claim,
			// so claiming needs both answers from the device.
			if (MODEL.equals(model)) device.setCodePage(null);
			assertRefused(() -> service.claim(1000));
			assertFalse(service.getClaimed());
			assertEquals(ConnectivityManager.ConnectionType.NONE, ConnectivityManager.getInstance().getConnectionType());
			// Release without a claim is refused as well.
			assertRefused(service::release);
			device.close();
		}
	}

	@Test
	public void printsTextAndRawData() throws Exception {
		// The bold and centre escapes become command bytes ahead of their text, and the reset
		// escape expands to the 12-byte run that comes before the newline following it.
		// printRawData then adds its text unchanged.
		enabled().printNormal(RECEIPT, "\u001b|bCBold\n\u001b|cACentred\u001b|N\n");
		service.printRawData("raw\n");
		awaitReceived(bytes(0x1B, 0x45, 1), ascii("Bold\n"), bytes(0x1B, 0x61, 1), ascii("Centred"),
				bytes(0x1B, 0x45, 0, 0x1B, 0x2D, 0, 0x1D, 0x21, 0, 0x1B, 0x61, 0), ascii("\nraw\n"));
	}

	@Test
	public void printImmediateLaysOutColumnsTo42() throws Exception {
		String left50 = "L".repeat(50);
		// Each left/right pair is padded to 42 columns: "Tea" takes 3, the padding 35 and "1.00"
		// 4, which makes 42. The 50-character left text spills past one line, so 50 + 30 + 4 = 84
		// fills two 42-column rows. "Thanks" has no alignment and passes through as is.
		enabled().printImmediate(RECEIPT, "\u001b|lATea\u001b|rA1.00\n\u001b|lAScone\u001b|rA2.50\nThanks\n"
				+ "\u001b|lA" + left50 + "\u001b|rA9.99\n");
		awaitReceived(ascii("Tea" + " ".repeat(35) + "1.00\nScone" + " ".repeat(33) + "2.50\nThanks\n"
				+ left50 + " ".repeat(30) + "9.99\n"));
	}

	@Test
	public void cutsFullAndPartial() throws Exception {
		// Cutting at 100 and at 50 must give two different cut commands, which differ only in
		// their last byte.
		enabled().cutPaper(100);
		service.cutPaper(50);
		awaitReceived(bytes(0x1D, 0x56, 0), bytes(0x1D, 0x56, 1));
	}

	@Test
	public void capabilitiesComeFromTheProfile() throws Exception {
		enabled();
		// These values come from the SPP_R200IIall profile. The slip station is never set, so it
		// reads false. The expected character set 437 is the first entry of the profile's list.
		assertTrue(service.getCapRecPresent() && service.getCapRecBitmap() && service.getCapRecBarCode());
		assertFalse(service.getCapSlpPresent());
		assertEquals(42, service.getRecLineChars());
		assertEquals("32,42", service.getRecLineCharsList());
		assertEquals(437, service.getCharacterSet());
	}

	@Test
	public void refusesEmptyTextDisabledDeviceAndUnsupportedCalls() throws Exception {
		enabled();
		// Empty text, printTwoNormal, rotatePrint, setLogo, validateData and myclaim are refused
		// even while the device is enabled. Once disabled, printing and cutting are refused too.
		assertRefused(() -> service.printNormal(RECEIPT, ""));
		assertRefused(() -> service.printTwoNormal(RECEIPT, "a", "b"));
		assertRefused(() -> service.rotatePrint(RECEIPT, POSPrinterConst.PTR_RP_NORMAL));
		assertRefused(() -> service.setLogo(POSPrinterConst.PTR_L_TOP, "logo"));
		assertRefused(() -> service.validateData(RECEIPT, "x"));
		assertRefused(() -> service.myclaim(1000));
		service.setDeviceEnabled(false);
		assertRefused(() -> service.printNormal(RECEIPT, "text"));
		assertRefused(() -> service.cutPaper(100));
	}
}
