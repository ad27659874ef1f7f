/*
 * Shared base for the service tests. It runs under Robolectric with native graphics so that
 * android Bitmap works, opens POSPrinterService1000 on a SimpleEntry pointing at a new
 * PrinterDevice's address, and records every event the service fires. Tests call open or enabled
 * first, then poll device.received() with awaitReceived or await. After each test, stop releases
 * the claim, resets the static BLEMode flag and the ConnectivityManager singleton, and closes the
 * device, so no state carries over.
 */
package mellavan;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bxl.connectivity.ConnectivityManager;

import device.PrinterDevice;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import jpos.BaseControl;
import jpos.JposConst;
import jpos.JposException;
import jpos.config.simple.SimpleEntry;
import jpos.events.DataEvent;
import jpos.events.DirectIOEvent;
import jpos.events.ErrorEvent;
import jpos.events.JposEvent;
import jpos.events.OutputCompleteEvent;
import jpos.events.StatusUpdateEvent;
import jpos.services.EventCallbacks;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Runs the service as a host does, on a device stand-in, and records the events that reach the app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class DeviceTestBase {
	protected static final String MODEL = "SPP-R200II";
	/**
	 * Events are fired from service threads while the test thread reads the list, so a
	 * copy-on-write list avoids concurrent modification errors.
	 */
	protected final List<JposEvent> events = new CopyOnWriteArrayList<>();
	protected PrinterDevice device;
	protected POSPrinterService1000 service;

	/** Opens a service on a new device that reports model (none: it never answers). */
	protected POSPrinterService1000 open(String model, int deviceBus) throws Exception {
		device = new PrinterDevice(model);
		SimpleEntry entry = new SimpleEntry();
		entry.addProperty("productName", MODEL);
		entry.addProperty("deviceBus", deviceBus);
		entry.addProperty("address", device.getAddress());
		service = new POSPrinterService1000();
		service.setJposEntry(entry);
		service.open(MODEL, new EventCallbacks() {
			public void fireDataEvent(DataEvent e) { events.add(e); }
			public void fireDirectIOEvent(DirectIOEvent e) { events.add(e); }
			public void fireErrorEvent(ErrorEvent e) { events.add(e); }
			public void fireOutputCompleteEvent(OutputCompleteEvent e) { events.add(e); }
			public void fireStatusUpdateEvent(StatusUpdateEvent e) { events.add(e); }
			public BaseControl getEventSource() { return null; }
		});
		return service;
	}

	/** Opens, claims on Ethernet and enables. */
	protected POSPrinterService1000 enabled() throws Exception {
		open(MODEL, 1).claim(1000);
		assertTrue(service.getClaimed());
		service.setDeviceEnabled(true);
		return service;
	}

	@After
	public void stop() throws Exception {
		// BLE claims are released by the test itself through releaseforBLE, so only a claim still
		// held outside BLE mode is released here.
		if (service != null && service.getClaimed() && !MyPOSPrinterBaseService.BLEMode) service.release();
		MyPOSPrinterBaseService.BLEMode = false;
		// ConnectivityManager is a singleton, so disconnecting here makes every test start from
		// ConnectionType NONE.
		ConnectivityManager.getInstance().disconnect();
		if (device != null) device.close();
	}

	protected static byte[] bytes(int... values) {
		byte[] b = new byte[values.length];
		// The cast keeps the low 8 bits, which lets tests write unsigned values: 0xFF becomes the
		// byte -1.
		for (int i = 0; i < values.length; i++) b[i] = (byte) values[i];
		return b;
	}

	/**
	 * ISO-8859-1 maps each character below 256 to exactly one byte with the same value.
	 */
	protected static byte[] ascii(String text) { return text.getBytes(StandardCharsets.ISO_8859_1); }

	/**
	 * Returns the first start position at or after from where part matches in full, or -1 if there
	 * is none. The loop bound keeps i + j inside data.
	 */
	protected static int indexOf(byte[] data, byte[] part, int from) {
		for (int i = from; i + part.length <= data.length; i++) {
			int j = 0;
			while (j < part.length && data[i + j] == part[j]) j++;
			if (j == part.length) return i;
		}
		return -1;
	}

	/** Waits until the device has received each part, in this order. */
	protected void awaitReceived(byte[]... parts) throws InterruptedException {
		// The parts must appear in the given order without overlapping, but other bytes may lie
		// between them. For example, parts A and B match in the bytes xAyB, because each search
		// starts just past the previous match.
		await(() -> {
			int at = 0;
			for (byte[] part : parts) {
				if ((at = indexOf(device.received(), part, at)) < 0) return false;
				at += part.length;
			}
			return true;
		});
	}

	protected static void await(BooleanSupplier condition) throws InterruptedException {
		// The condition is polled every 20 ms and the test fails after about 5 seconds. The
		// condition is checked before each sleep, so a condition that is already true returns at
		// once.
		for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean(); Thread.sleep(20)) {
			if (System.currentTimeMillis() > end) fail("timed out");
		}
	}

	/**
	 * The check passes only on a JposException with JPOS_E_ILLEGAL. A normal return fails, and the
	 * AssertionError that fail throws is an Error, so the Exception branch does not catch it. Any
	 * other exception is rethrown as an AssertionError.
	 */
	protected static void assertRefused(Call call) {
		try {
			call.run();
			fail("not refused");
		} catch (JposException x) {
			org.junit.Assert.assertEquals(JposConst.JPOS_E_ILLEGAL, x.getErrorCode());
		} catch (Exception x) {
			throw new AssertionError(x);
		}
	}

	/**
	 * Unlike Runnable, run may throw checked exceptions, so JposException reaches assertRefused.
	 */
	protected interface Call { void run() throws Exception; }
}
