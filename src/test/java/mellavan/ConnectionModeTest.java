/*
 * Tests the Wi-Fi Direct (bus 4) and Bluetooth LE (bus 5) paths. On these buses claim only opens
 * the connection, and the service becomes claimed later, once the host calls executeRunnbles, or,
 * for BLE, sets the model and code page and then calls executeRunnblesforBLE. The
 * ConnectivityManager singleton's connection type is checked between the steps to show which stage
 * the link is in.
 */
package mellavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bxl.connectivity.ConnectivityManager;
import com.bxl.printer.MobileCommand;
import com.bxl.printer.PrinterCommand;

import device.PrinterDevice;

import jpos.JposConst;
import jpos.POSPrinterConst;

import org.junit.Test;

public class ConnectionModeTest extends DeviceTestBase {
	private static final int RECEIPT = POSPrinterConst.PTR_S_RECEIPT;

	@Test
	public void wifiDirectClaimsOnceRunnablesStart() throws Exception {
		// claim(1000) returns without claiming. The WIFI_DIRECT type shows that the socket is
		// already open.
		open(MODEL, 4).claim(1000);
		assertFalse(service.getClaimed());
		assertEquals(ConnectivityManager.ConnectionType.WIFI_DIRECT, ConnectivityManager.getInstance().getConnectionType());
		service.executeRunnbles();
		assertTrue(service.getClaimed());
		service.setDeviceEnabled(true);
		service.printNormal(RECEIPT, "direct\n");
		// The status back enable command must arrive before the printed text.
		awaitReceived(PrinterCommand.AUTOMATIC_STATUS_BACK_ENABLED, ascii("direct\n"));
		service.release();
		awaitReceived(PrinterCommand.AUTOMATIC_STATUS_BACK_DISABLED);
		assertFalse(service.getClaimed());
		assertEquals(ConnectivityManager.ConnectionType.NONE, ConnectivityManager.getInstance().getConnectionType());
	}

	@Test(timeout = 30000)
	public void bleModePrintsStraightToTheDevice() throws Exception {
		open(MODEL, 5).claim(1000);
		assertFalse(service.getClaimed());
		assertEquals(ConnectivityManager.ConnectionType.BLUETOOTH_LE, ConnectivityManager.getInstance().getConnectionType());
		// Model and code page must be set before executeRunnblesforBLE, which checks the model, as
		// bleDeviceOfAnotherModelIsNotClaimed shows with a mismatch.
		service.setPrinterModelforBLE(MODEL);
		service.setCodepageforBLE(PrinterDevice.CODE_PAGE);
		service.executeRunnblesforBLE();
		assertTrue(service.getClaimed());
		assertEquals(JposConst.JPOS_PS_ONLINE, service.getPowerState());
		awaitReceived(PrinterCommand.AUTOMATIC_STATUS_BACK_ENABLED);
		service.setDeviceEnabled(true);
		service.printNormal(RECEIPT, "ble\n");
		awaitReceived(ascii("ble\n"));
		// Setting the cover open shows that device status still reaches the service in BLE mode,
		// where incoming chunks go to ReadDataDispatchforBLE instead of the read queue.
		device.setState(true, false, false);
		await(() -> service.getCoverOpen());
		service.getIntervalTime();
		awaitReceived(MobileCommand.BLE_INTERVAL_TIME);
		// In BLE mode release only sends the disconnect command. releaseforBLE then disables
		// status back, drops power to OFF_OFFLINE and clears the connection.
		service.release();
		awaitReceived(MobileCommand.BLE_DISCONNECT_BY_CMD);
		service.releaseforBLE();
		awaitReceived(PrinterCommand.AUTOMATIC_STATUS_BACK_DISABLED);
		assertEquals(JposConst.JPOS_PS_OFF_OFFLINE, service.getPowerState());
		assertEquals(ConnectivityManager.ConnectionType.NONE, ConnectivityManager.getInstance().getConnectionType());
	}

	@Test
	public void bleDeviceOfAnotherModelIsNotClaimed() throws Exception {
		open(MODEL, 5).claim(1000);
		service.setPrinterModelforBLE("XYZ-100");
		service.setCodepageforBLE(PrinterDevice.CODE_PAGE);
		assertRefused(service::executeRunnblesforBLE);
		assertFalse(service.getClaimed());
		// BLEMode is static, so a refused BLE claim must leave it false. DeviceTestBase.stop also
		// resets it after every test.
		assertFalse(MyPOSPrinterBaseService.BLEMode);
	}
}
