/*
 * Stand-in for the vendor SDK's POS printer base service: the JavaPOS BaseService members, the
 * worker queues, the configuration entry the host hands in, the thread pool and the printer that
 * createPrinter builds. Subclasses supply claim, release, checkHealth, directIO and the members
 * that the stand-in runnables call back.
 */
package com.bxl.services.posprinter;

import com.bxl.printer.Printer;
import com.bxl.services.runnable.ReadDataDispatchforBLE;
import com.bxl.services.runnable.ReaderRunnable;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;

import jpos.JposConst;
import jpos.config.JposEntry;
import jpos.services.BaseService;
import jpos.services.EventCallbacks;

public abstract class POSPrinterBaseService implements BaseService {
	protected final LinkedBlockingQueue readQueue = new LinkedBlockingQueue();
	protected final LinkedBlockingQueue eventQueue = new LinkedBlockingQueue();
	protected final LinkedBlockingQueue inputQueue = new LinkedBlockingQueue();
	protected final LinkedBlockingQueue printQueue = new LinkedBlockingQueue();
	protected final LinkedBlockingQueue outputIDQueue = new LinkedBlockingQueue();
	protected int timeout;
	protected ReaderRunnable readerRunnable;
	protected ReadDataDispatchforBLE readerRunnableforBLE;

	private final POSPrinterProperties properties = new POSPrinterProperties();
	private JposEntry jposEntry;
	private EventCallbacks eventCallbacks;
	private String deviceBus;
	private String address;
	private Printer printer;
	private ThreadPoolExecutor threadPool;
	private int state = JposConst.JPOS_S_CLOSED;
	private boolean freezeEvents;

	public abstract void countDown();
	public abstract int getDirectIOCommand();
	public abstract void setDirectIOCommand(int command);
	public abstract ReadDataDispatchforBLE getReadDataDispatchforBLE();

	/** The host hands in the configuration entry, as a JavaPOS service factory does. */
	public void setJposEntry(JposEntry jposEntry) { this.jposEntry = jposEntry; }
	public JposEntry getJposEntry() { return jposEntry; }
	public String getProductName() { return (String) jposEntry.getPropertyValue("productName"); }
	public String getDeviceBus() { return deviceBus; }
	public void setDeviceBus(String deviceBus) { this.deviceBus = deviceBus; }
	public String getAddress() { return address; }
	public void setAddress(String address) { this.address = address; }
	public POSPrinterProperties getProperties() { return properties; }
	public EventCallbacks getEventCallbacks() { return eventCallbacks; }

	/** Sets the power state; the service always passes false for the second argument, which the stand-in does not use. */
	public void setPowerState(int powerState, boolean report) { properties.setPowerState(powerState); }

	public boolean getClaimed() { return properties.isClaimed(); }
	public boolean getDeviceEnabled() { return properties.isDeviceEnabled(); }
	public void setDeviceEnabled(boolean enabled) { properties.setDeviceEnabled(enabled); }
	public String getCheckHealthText() { return properties.getCheckHealthText(); }
	public String getDeviceServiceDescription() { return getClass().getName(); }
	public int getDeviceServiceVersion() { return 1014000; }
	public boolean getFreezeEvents() { return freezeEvents; }
	public void setFreezeEvents(boolean freezeEvents) { this.freezeEvents = freezeEvents; }
	public String getPhysicalDeviceDescription() { return getProductName() + " on " + deviceBus + " " + address; }
	public String getPhysicalDeviceName() { return getProductName(); }
	public int getState() { return state; }

	public void open(String logicalName, EventCallbacks callbacks) {
		this.eventCallbacks = callbacks;
		state = JposConst.JPOS_S_IDLE;
	}

	public void close() {
		eventCallbacks = null;
		state = JposConst.JPOS_S_CLOSED;
	}

	/** A new pool is made on first use after shutdownThreadPool. */
	public synchronized ThreadPoolExecutor getThreadPoolExecutor() {
		if (threadPool == null) threadPool = (ThreadPoolExecutor) Executors.newCachedThreadPool();
		return threadPool;
	}

	public void deleteInstance() { shutdownThreadPool(); }

	public synchronized void shutdownThreadPool() {
		if (threadPool != null) threadPool.shutdownNow();
		threadPool = null;
	}

	protected void createPrinter(String model, String codePage, String deviceName) {
		printer = new Printer(model, properties, codePage, deviceName);
	}

	protected Printer getPrinter() { return printer; }
}
