/*
 * Tests status reporting, health checks, transaction completion, async printing, directIO
 * commands, character sets, page mode and firmware updates. Device state set with
 * setState(coverOpen, nearEnd, empty) must reach both the service's properties and
 * StatusUpdateEvents. Because events come from service threads, the tests wait on event counts
 * before checking values. The expected bytes are matched in order with awaitReceived from
 * DeviceTestBase.
 */
package mellavan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.bxl.printer.MobileCommand;
import com.bxl.printer.PrinterCommand;

import device.PrinterDevice;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import jpos.POSPrinterConst;
import jpos.events.DirectIOEvent;
import jpos.events.OutputCompleteEvent;
import jpos.events.StatusUpdateEvent;

import org.junit.Test;

public class StatusSettingsTest extends DeviceTestBase {
	private static final int RECEIPT = POSPrinterConst.PTR_S_RECEIPT;

	private <T> List<T> eventsOf(Class<T> type) {
		return events.stream().filter(type::isInstance).map(type::cast).collect(Collectors.toList());
	}

	@Test
	public void coverAndPaperStatesReachPropertiesAndEvents() throws Exception {
		enabled();
		// The tests wait for status back to be enabled, so that state changes set afterwards are
		// reported.
		awaitReceived(PrinterCommand.AUTOMATIC_STATUS_BACK_ENABLED);
		// Each step changes the state so that exactly one status event follows. The fourth step
		// clears both near end and empty, and it must still give a single paper-ok event.
		boolean[][] states = { { true, false, false }, { true, true, false }, { true, true, true }, { true, false, false }, { false, false, false } };
		for (int i = 0; i < states.length; i++) {
			boolean[] s = states[i];
			device.setState(s[0], s[1], s[2]);
			int n = i + 1;
			await(() -> eventsOf(StatusUpdateEvent.class).size() == n);
			assertEquals(s[0], service.getCoverOpen());
			// When the receipt is empty, near end is not checked on its own, only combined with
			// not empty.
			assertEquals(s[1] && !s[2], service.getRecNearEnd() && !service.getRecEmpty());
			assertEquals(s[2], service.getRecEmpty());
		}
		// The statuses follow the steps: cover open, near empty, empty, paper ok, cover ok, as the
		// POSPrinterConst PTR_SUE values.
		assertEquals(List.of(11, 25, 24, 26, 12), eventsOf(StatusUpdateEvent.class).stream().map(StatusUpdateEvent::getStatus).collect(Collectors.toList()));
	}

	@Test
	public void checksHealth() throws Exception {
		enabled();
		awaitReceived(PrinterCommand.AUTOMATIC_STATUS_BACK_ENABLED);
		device.setState(true, false, true);
		await(() -> service.getRecEmpty());
		// Level 1 reports the cover and paper states in its text. Level 2 reports as external and
		// sends a command to the device. Level 3 is refused.
		service.checkHealth(1);
		String text = service.getCheckHealthText();
		assertTrue(text.startsWith("Internal HCheck: Complete\n"));
		assertTrue(text.contains("The printer cover is open.") && text.contains("The receipt is out of paper."));
		service.checkHealth(2);
		assertTrue(service.getCheckHealthText().startsWith("External HCheck: Complete\n"));
		awaitReceived(bytes(0x1D, 0x28, 0x41, 0x02, 0x00, 0x00, 0x02));
		assertRefused(() -> service.checkHealth(3));
	}

	@Test
	public void transactionCompletesWithItsOutputId() throws Exception {
		enabled().transactionPrint(RECEIPT, POSPrinterConst.PTR_TP_TRANSACTION);
		service.printNormal(RECEIPT, "one\n");
		service.printNormal(RECEIPT, "two\n");
		service.transactionPrint(RECEIPT, POSPrinterConst.PTR_TP_NORMAL);
		// Both lines arrive together and are followed by a printer ID request. The completion
		// event then carries the service's OutputID.
		awaitReceived(ascii("one\ntwo\n"), PrinterCommand.TRANSMIT_PRINTER_ID_MANUFACTURER);
		await(() -> eventsOf(OutputCompleteEvent.class).size() == 1);
		assertEquals(service.getOutputID(), eventsOf(OutputCompleteEvent.class).get(0).getOutputID());
		service.printNormal(RECEIPT, "three\n");
		await(() -> eventsOf(OutputCompleteEvent.class).size() == 2);
		// A plain print outside a transaction also completes, here with ID 2.
		assertEquals(2, eventsOf(OutputCompleteEvent.class).get(1).getOutputID());
	}

	@Test(timeout = 20000)
	public void asyncPrintReturnsAndStillPrints() throws Exception {
		// In async mode the call returns before output, and awaitReceived confirms the text still
		// reaches the device.
		enabled().setAsyncMode(true);
		service.printNormal(RECEIPT, "async\n");
		awaitReceived(ascii("async\n"));
	}

	@Test
	public void directIOCommands() throws Exception {
		// Command 0 sends its bytes unchanged. Command 1 returns the device's reply as the
		// DirectIOEvent object. Command 2 returns the battery level as event data.
		enabled().directIO(0, null, bytes(1, 2, 3));
		awaitReceived(bytes(1, 2, 3));
		service.directIO(1, null, PrinterCommand.TRANSMIT_PRINTER_ID_MANUFACTURER);
		await(() -> eventsOf(DirectIOEvent.class).size() == 1);
		DirectIOEvent reply = eventsOf(DirectIOEvent.class).get(0);
		assertEquals(1, reply.getEventNumber());
		assertArrayEquals(ascii("_" + PrinterDevice.MANUFACTURER + "\0"), (byte[]) reply.getObject());
		device.setBattery(42);
		service.directIO(2, null, null);
		await(() -> eventsOf(DirectIOEvent.class).size() == 2);
		assertEquals(2, eventsOf(DirectIOEvent.class).get(1).getEventNumber());
		assertEquals(42, eventsOf(DirectIOEvent.class).get(1).getData());
		// The value 45 is written as the bits 00101101 (32 + 8 + 4 + 1) between the start and
		// terminate commands.
		service.directIO(3, new int[] { 45 }, null);
		awaitReceived(MobileCommand.MEMORY_SWITCH_START_SETTING, MobileCommand.MEMORY_SWITCH_CHANGE,
				bytes(5), ascii("00101101"), MobileCommand.MEMORY_SWITCH_TERMINATE_SETTING);
		// Value 91, an empty byte array and command 7 are all refused.
		assertRefused(() -> service.directIO(3, new int[] { 91 }, null));
		assertRefused(() -> service.directIO(0, null, new byte[0]));
		assertRefused(() -> service.directIO(7, null, null));
	}

	@Test
	public void characterSetAndFarsiReordering() throws Exception {
		enabled().setCharacterSet(850);
		assertEquals(850, service.getCharacterSet());
		service.printNormal(RECEIPT, "caf\u00e9\n");
		// Code page 850 selects its table and encodes é as 0x82.
		awaitReceived(bytes(0x1B, 0x74, 2), bytes('c', 'a', 'f', 0x82, '\n'));
		// An unknown code page throws IllegalArgumentException rather than JposException, and the
		// previous set stays.
		assertThrows(IllegalArgumentException.class, () -> service.setCharacterSet(12345));
		assertEquals(850, service.getCharacterSet());

		String farsi = "\u0633\u0644\u0627\u0645";
		service.setCharacterSet(1256);
		service.setOptReorderForFarsi(1);
		service.printNormal(RECEIPT, "A " + farsi + " B\n");
		// Reordering reverses only the Farsi run, leaving "A " and " B" in place, and the text is
		// then encoded as windows-1256.
		awaitReceived(bytes(0x1B, 0x74, 50), ("A " + new StringBuilder(farsi).reverse() + " B\n").getBytes(Charset.forName("windows-1256")));
	}

	@Test
	public void pageModeAndMarkFeed() throws Exception {
		enabled().setPageModePrintArea("0,0,384,200");
		service.pageModePrint(POSPrinterConst.PTR_PM_PAGE_MODE);
		service.printNormal(RECEIPT, "page\n");
		service.pageModePrint(POSPrinterConst.PTR_PM_NORMAL);
		service.clearPrintArea();
		service.markFeed(POSPrinterConst.PTR_MF_TO_NEXT_TOF);
		// The print area 0,0,384,200 is sent as low/high byte pairs: x 0,0, y 0,0, width 0x80,1
		// (384 = 0x180) and height 200,0.
		awaitReceived(bytes(0x1B, 0x4C, 0x1B, 0x54, 0, 0x1B, 0x57, 0, 0, 0, 0, 0x80, 1, 200, 0), ascii("page\n"),
				bytes(0x0C, 0x18, 0x1C, 0x28, 0x4C, 2, 0, 0x43, 0x31));
		// An area with three values is refused and the earlier area is kept.
		assertRefused(() -> service.setPageModePrintArea("1,2,3"));
		assertEquals("0,0,384,200", service.getPageModePrintArea());
	}

	@Test
	public void updatesFirmware() throws Exception {
		File firmware = File.createTempFile("firmware", ".bin");
		Files.write(firmware.toPath(), bytes(0x46, 0x57, 0x00, 0x01, 0xFE));
		enabled().updateFirmware(firmware.getPath());
		// The firmware file's bytes are sent unchanged.
		awaitReceived(bytes(0x46, 0x57, 0x00, 0x01, 0xFE));
		File empty = File.createTempFile("empty", ".bin");
		// A non-.bin name, a missing file and an empty file are each refused.
		assertRefused(() -> service.updateFirmware("fw.txt"));
		assertRefused(() -> service.updateFirmware(new File(firmware.getParent(), "missing.bin").getPath()));
		assertRefused(() -> service.updateFirmware(empty.getPath()));
	}
}
