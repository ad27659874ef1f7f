package mellavan;

import android.util.Log;

import com.bxl.config.util.BXLNetwork;
import com.bxl.connectivity.ConnectivityManager;
import com.bxl.printer.MobileCommand;
import com.bxl.printer.POSCommand;
import com.bxl.printer.Printer;
import com.bxl.printer.PrinterCommand;
import com.bxl.printer.UnicodePOSPrinter;
import com.bxl.services.PrintJob;
import com.bxl.services.posprinter.POSPrinterBaseService;
import com.bxl.services.posprinter.POSPrinterProperties;
import com.bxl.services.runnable.EventRunnable;
import com.bxl.services.runnable.InputRunnable;
import com.bxl.services.runnable.PrintRunnable;
import com.bxl.services.runnable.ReadDataDispatchforBLE;
import com.bxl.services.runnable.ReaderRunnable;

import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import jpos.JposConst;
import jpos.JposException;
import jpos.POSPrinterConst;

public class MyPOSPrinterBaseService extends POSPrinterBaseService {
	/** Latches of callers waiting for a synchronous print to complete. */
	private final LinkedBlockingQueue<CountDownLatch> latchQueue = new LinkedBlockingQueue<CountDownLatch>();
	protected int transactionControl;

	private int directIOCommand;

	/** Used to signal whether or not we have successfully validated the device during the Claim processing. */
	private boolean deviceValid = false;

	/** Holds the printer id read from the device. */
	private String printerId = null;

	/** The codepage read from the device. */
	private String codePage = null;

	public enum ConnectionType
	{
		NONE,
		BLUETOOTH,
		BLUETOOTH_LE,
		NETWORK,
		USB,
		WIFI_DIRECT
	}

	public static boolean BLEMode = false;
	private String printerModelBLE;
	private String codepageBLE;

/** POSPrinter.claim call.*/
	public void claim(int timeout) throws JposException {
		InternalLogMessages.Message += ",Claim started";
		if (this.getClaimed()) {
			InternalLogMessages.Message += ",This device is already claimed";
			throw new JposException(106, "This device is already claimed");
		}

		int  deviceBus = 2;
		String address= "";
		String PINCode="";
		boolean secure = false;

		try{
			this.timeout = timeout;
			deviceBus = (int) this.getJposEntry().getPropertyValue("deviceBus");
			InternalLogMessages.Message += ", deviceBus: " + deviceBus;
			address = (String) this.getJposEntry().getPropertyValue("address");
			InternalLogMessages.Message += ", address: " + address;
			String deviceBusDescr = "";
			if(deviceBus == 0)      deviceBusDescr = "Bluetooth";
			else if(deviceBus == 1) deviceBusDescr = "Ethernet";
			else if(deviceBus == 2) deviceBusDescr = "USB";
			else if(deviceBus == 3) deviceBusDescr = "Wi-Fi";
			else if(deviceBus == 4) deviceBusDescr = "Wi-Fi Direct";
			else if(deviceBus == 5) deviceBusDescr = "Bluetooth Low Energy";
			this.setDeviceBus(deviceBusDescr);
			this.setAddress(address);

			// A missing setting means an insecure connection; "true" asks for a secure one.
			Object secureObject = this.getJposEntry().getPropertyValue("secure");

			if(secureObject == null) {
				secure = false;
			} else {
				secure = Boolean.parseBoolean((String) secureObject);
			}

			PINCode = (String) this.getJposEntry().getPropertyValue("pincode");

			// Without a configured pincode the fixed default is used.
			if(PINCode == null) {
				PINCode = "12345678";
			}
		}
		catch(Exception x){
			InternalLogMessages.Message += ", 100 Claim Eror: " + x.getMessage();
		}

		try {
			ConnectivityManager.getInstance().connect(this, readQueue, eventQueue, getDeviceBus(), getAddress(), secure, timeout, PINCode);
			InternalLogMessages.Message +=  ", ConnectionType: " + ConnectivityManager.getInstance().getConnectionType().toString();
			// Wi-Fi Direct and BLE connections stop here without validation or worker startup,
			// leaving the device unclaimed.
			if(ConnectivityManager.getInstance().getConnectionType() == ConnectivityManager.ConnectionType.WIFI_DIRECT || ConnectivityManager.getInstance().getConnectionType() == ConnectivityManager.ConnectionType.BLUETOOTH_LE)
			{
				InternalLogMessages.Message +=  ", Failed to enter with connection type" ;
			} else if (this.validateDevice()) {
				InternalLogMessages.Message +=  ", Device is valid";
				// Records the connected address as the only searched network address.
				Set<String> set = new HashSet<String>();
				set.add(getAddress());
				BXLNetwork.setSearchedAddress(set);
				
				// The input, print, reader and event runnables must run before the status-back
				// command is queued, or that command would not be sent.
				this.getThreadPoolExecutor().execute(new InputRunnable(inputQueue, printQueue));
				this.getThreadPoolExecutor().execute(new PrintRunnable(this, printQueue, this.eventQueue, outputIDQueue, ConnectivityManager.getInstance()));
				//Start background runnable that reads data from the device.
				this.readerRunnable = new ReaderRunnable(this, readQueue, eventQueue, outputIDQueue, printQueue);
				this.getThreadPoolExecutor().execute(readerRunnable);
				this.getThreadPoolExecutor().execute(new EventRunnable(this.eventQueue));
				this.inputData(PrinterCommand.AUTOMATIC_STATUS_BACK_ENABLED, false, false);
				
				getProperties().setClaimed(true);
				getProperties().setPowerState(JposConst.JPOS_PS_ONLINE);
				setPowerState(JposConst.JPOS_PS_ONLINE, false);
				Log.d("", "SDK Version : " + "V1.2.2");
				InternalLogMessages.Message +=  ", Device is Claimed";
			}
			else{
				// A failed validation disconnects before reporting, so the connection is not left
				// open.
				ConnectivityManager.getInstance().disconnect();
				throw new JposException(106, "This device cannot be claimed for exclusive access.");
			}
		} catch (Exception ex) {
			if (ex instanceof TimeoutException) {
				InternalLogMessages.Message +=  ", 106-TimeoutException: Another application has exclusive access to the device, and did not relinquish control before timeout milliseconds expired.";
				throw new JposException(106, "Another application has exclusive access to the device, and did not relinquish control before timeout milliseconds expired.");
			}
			InternalLogMessages.Message +=  ", 106-JposException: " + ex.getMessage();
			throw new JposException(106, ex.getMessage());
		}
	}

	public void checkHealth(int level) throws JposException {
		if (!this.getDeviceEnabled()) {
			throw new JposException(106, "The device is not enabled.");
		}

		switch(level) {
		case JposConst.JPOS_CH_INTERNAL:
			buildCheckHealthText(level);
			break;

		case JposConst.JPOS_CH_EXTERNAL:
			buildCheckHealthText(level);
			// External checks also queue the printer's self-test data.
			this.inputData(this.getPrinter().getSelfTestData(), false, false);
			break;

		case JposConst.JPOS_CH_INTERACTIVE: // not supported
		default:
			throw new JposException(106, "The specified health check level is not supported by the UnifiedPOS Service.");
		}
	}

	@Override
	public void release() throws JposException {
		if (!this.getClaimed()) {
			throw new JposException(106, "The application does not have exclusive access to the device.");
		}
		// In BLE mode the device stays enabled here and only a disconnect command is written; the
		// rest of the teardown is in releaseforBLE.
		if(!BLEMode) this.setDeviceEnabled(false);
		if(BLEMode) ConnectivityManager.getInstance().write(MobileCommand.BLE_DISCONNECT_BY_CMD);
		else{
			// Busy-waits until every worker queue drains, so the status-back-disable job below
			// goes out after all pending work.
			while(!inputQueue.isEmpty() || !printQueue.isEmpty() ||!eventQueue.isEmpty() || !readQueue.isEmpty()){
				;;
			}
			PrintJob pj = new PrintJob(-1, PrinterCommand.AUTOMATIC_STATUS_BACK_DISABLED);

			try {
				this.printQueue.put(pj);
			} catch (InterruptedException x) {

				try{
					throw new JposException(106, x.getMessage());
				}
				catch (JposException e){
					e.printStackTrace();
				}
			}
			// Spins until the print runnable has taken the job from the queue or this thread is
			// interrupted.
			while(!Thread.currentThread().isInterrupted() ){
				if (this.printQueue.contains(pj)) {
				}
				else {
					break;
				}
			}
			if (this.getProperties().getPowerState() != JposConst.JPOS_PS_OFF_OFFLINE) {
				this.setPowerState(JposConst.JPOS_PS_OFF_OFFLINE, false);
			}
			ConnectivityManager.getInstance().disconnect();
			this.shutdownThreadPool();
			this.getProperties().setClaimed(false);
		}
	}
	
	public void releaseforBLE() {

		// Turns off automatic status back directly on the connection, as BLE mode has no print
		// queue.
		ConnectivityManager.getInstance().write(PrinterCommand.AUTOMATIC_STATUS_BACK_DISABLED);
		
		this.setDeviceEnabled(false);

		if (this.getProperties().getPowerState() != JposConst.JPOS_PS_OFF_OFFLINE) {
			this.setPowerState(JposConst.JPOS_PS_OFF_OFFLINE, false);
		}
		
		ConnectivityManager.getInstance().disconnect();
	}

	public void directIO(int command, int[] data, Object object) throws JposException {
		if (!this.getDeviceEnabled()) {
			throw new JposException(106, "The device is not enabled.");
		}

		switch (command){
			case 0:
				if (object == null || !(object instanceof byte[]) || ((byte[])object).length == 0) {
					throw new JposException(106, "Invalid parameter");
				}
				this.inputData((byte[]) object, false, false);
				break;
			case 1:
				if (object == null || !(object instanceof byte[]) || ((byte[])object).length == 0) {
					throw new JposException(106, "Invalid parameter");
				}
				this.setDirectIOCommand(command);
				this.inputData((byte[]) object, false, false);
				
				break;
			case 2:
				this.setDirectIOCommand(command);
				this.inputData(MobileCommand.BATTERY_STATUS, false, false);
				break;
			case 3:
				// Accepts only 0 to 90 in data[0].
				if (data == null || data.length <= 0 || data[0] < 0 || data[0] > 90) {
					throw new JposException(106, "Invalid parameter");
				}

				this.setDirectIOCommand(command);

				// Integer.toBinaryString writes the value as '0'/'1' ASCII digits, e.g. 5 becomes
				// "101", three bytes.
				byte[] binaryDigits = Integer.toBinaryString(data[0]).getBytes();// ASCII digits of the value in binary
				// Room for start setting, change command, one switch-number byte, eight bit bytes
				// and the terminate setting; values up to 90 need at most seven binary digits, so
				// eight always fits.
				ByteBuffer memorySwitchCommand = ByteBuffer.allocate((MobileCommand.MEMORY_SWITCH_START_SETTING.length +
						MobileCommand.MEMORY_SWITCH_CHANGE.length + 1 + 8) +
						MobileCommand.MEMORY_SWITCH_TERMINATE_SETTING.length);
				memorySwitchCommand.put(MobileCommand.MEMORY_SWITCH_START_SETTING);
				memorySwitchCommand.put(MobileCommand.MEMORY_SWITCH_CHANGE);
				memorySwitchCommand.put((byte) 0x05); // memory switch number
				// Pads with '0' digits up to eight, e.g. "101" gets five leading zeros.
				for(int i = binaryDigits.length; i < 8; i++) {// left-pad to 8 bytes
					memorySwitchCommand.put((byte) '0');
				}
				memorySwitchCommand.put(binaryDigits);
				memorySwitchCommand.put(MobileCommand.MEMORY_SWITCH_TERMINATE_SETTING);
				
				this.inputData(memorySwitchCommand.array(), false, false);

				break;
			default:
				throw new JposException(106, "Command is invalid");
		}

	}

	/**
	 * Increments the stored output id and returns the new value, so ids start at the stored value
	 * plus one.
	 */
	private int nextOutputId() {
		int outputId = ((POSPrinterProperties)this.getProperties()).getOutputID()+1;
		((POSPrinterProperties)this.getProperties()).setOutputID(outputId);
		return outputId;
	}

	public int getTransactionControl() {
		return this.transactionControl;

	}
	protected void setTransactionControl(int control) throws JposException {
		// Switching from PTR_TP_TRANSACTION to PTR_TP_NORMAL gets a fresh output id queued first,
		// then a printer-id request sent with wait set, so the caller blocks until the print queue
		// counts down unless async mode is on.
		if (this.transactionControl == POSPrinterConst.PTR_TP_TRANSACTION && control == POSPrinterConst.PTR_TP_NORMAL) {
			try {
				this.outputIDQueue.put(nextOutputId());
				this.inputData(PrinterCommand.TRANSMIT_PRINTER_ID_MANUFACTURER, false, true);
			}catch (InterruptedException x) {
				try{
					throw new JposException(106, x.getMessage());
				}catch (JposException e){
					e.printStackTrace();
				}
			}

		}
		this.transactionControl = control;


	}

	/**
	 * Runs the same validation and worker startup as claim without connecting, and clears BLE
	 * mode.
	 */
	public void executeRunnbles() throws JposException {
		if (this.validateDevice()) {
			
			BLEMode = false;
			
			this.getThreadPoolExecutor().execute(new InputRunnable(inputQueue, printQueue));
			
			this.getThreadPoolExecutor().execute(new PrintRunnable(this, printQueue, this.eventQueue, outputIDQueue, ConnectivityManager.getInstance()));
			//Start background runnable that reads data from the device.
			this.readerRunnable = new ReaderRunnable(this, readQueue, eventQueue, outputIDQueue, printQueue);
			
			this.getThreadPoolExecutor().execute(readerRunnable);
			
			this.getThreadPoolExecutor().execute(new EventRunnable(this.eventQueue));
			
			this.inputData(PrinterCommand.AUTOMATIC_STATUS_BACK_ENABLED, false, false);

			getProperties().setClaimed(true);
			getProperties().setPowerState(JposConst.JPOS_PS_ONLINE);
		} else {
				throw new JposException(106, "This device cannot be claimed for exclusive access.");
		}
	}
	
	/**
	 * No runnables are started here; BLE mode is set before inputData so the status-back command
	 * is written directly.
	 */
	public void executeRunnblesforBLE() throws JposException {
		if (this.validateDeviceforBLE()) {
			
			this.readerRunnableforBLE = new ReadDataDispatchforBLE(this, eventQueue, outputIDQueue, printQueue);
			BLEMode = true;

			this.inputData(PrinterCommand.AUTOMATIC_STATUS_BACK_ENABLED, false, false);
			
			
			getProperties().setClaimed(true);
			getProperties().setPowerState(JposConst.JPOS_PS_ONLINE);
			
		} else {
				throw new JposException(106, "This device cannot be claimed for exclusive access.");
		}
	}
	
	public ReadDataDispatchforBLE getReadDataDispatchforBLE(){
		return this.readerRunnableforBLE;
	}

	public void getIntervalTime() {
		ConnectivityManager.getInstance().write(MobileCommand.BLE_INTERVAL_TIME);
	}

	public String getPrinterModelforBLE() {
		return this.printerModelBLE;
	}

	public void setPrinterModelforBLE(String printerId) {
		this.printerModelBLE = printerId;
	}

	public String getCodepageforBLE() {
		return this.codepageBLE;
	}

	public void setCodepageforBLE(String codepage) {
		this.codepageBLE = codepage;
	}


	/**
	 * Validates a BLE device by matching the configured printer model against the product name.
	 * @return true if the printer model contains the product name. False otherwise.
	 */
	public boolean validateDeviceforBLE() {

		this.deviceValid = false;

		String strModel = this.getPrinterModelforBLE();

		String printerModel = getProductName();

		// The configured model must contain the product name; a null model throws
		// NullPointerException.
		if (strModel.indexOf(printerModel) >= 0) {

			String deviceForPrintStatus = ConnectivityManager.getInstance().getDeviceName();
			
			if(deviceForPrintStatus != null && deviceForPrintStatus.indexOf("BLUETOOTH PRINTER") < 0 ) {
				
			} else {
				deviceForPrintStatus = printerModel;
			}
			
			//Create the printer object.
			createPrinter(printerModel, this.getCodepageforBLE(), deviceForPrintStatus);

			this.deviceValid = true;
		} else {
			this.deviceValid = false;
		}

		return this.deviceValid;
	}


	/**
	 * Is called during the Claim processing to validate the device by attempting to read printer info from it.
	 * @return true if the printer id reported by the device contains the product name. False otherwise.
	 */
	protected boolean validateDevice() {

		this.deviceValid = false;

		this.printerId = null;

		this.codePage = null;

		try
		{
			Thread.sleep(100);
		}
		catch (InterruptedException x)
		{

		}

		try
		{
			Thread.sleep(500);
		}
		catch (InterruptedException x)
		{

		}

		ByteBuffer bb = ByteBuffer.allocate(20);
		ConnectivityManager.getInstance().write(PrinterCommand.TRANSMIT_PRINTER_ID_PRINTER_MODEL);
		try
		{
			byte[] bTemp;
			// Loops until the reply starts with 0x5f and ends with a 0x00 terminator after more
			// than two bytes, so a reply split across several reads is joined before it is parsed.
			while (!(bb.position() > 2 && bb.get(0) == 0x5f && bb.get(bb.position() - 1) == 0x00))
			{
				if (this.timeout > 0)
				{
					// A positive claim timeout bounds each read to that many milliseconds; zero or
					// less blocks until data arrives.
					bTemp = (byte[]) this.readQueue.poll(this.timeout, TimeUnit.MILLISECONDS);
				}
				else
				{
					bTemp = (byte[]) this.readQueue.take();
				}
				// A timed-out poll gives null: the device did not answer, so validation fails.
				if (bTemp == null)
				{
					this.deviceValid = false;
					return this.deviceValid;
				}
				//skip automatic status back packets
				if (bTemp.length == 4 && (bTemp[0] & (byte)0x01) == 0x00 && (bTemp[0] & (byte)0x02) == 0x00 && (bTemp[0] & (byte)0x10) == 0x10 && (bTemp[0] & (byte)0x80) == 0x00 && (bTemp[1] & (byte)0x01) == 0x00 && (bTemp[1] & (byte)0x02) == 0x00 && (bTemp[1] & (byte)0x80) == 0x00 && (bTemp[2] & (byte)0x10) == 0x00 && (bTemp[2] & (byte)0x20) == 0x00 && (bTemp[2] & (byte)0x40) == 0x00 && (bTemp[2] & (byte)0x80) == 0x00 &&  bTemp[3] == 0x0F) {
					continue;
				} else {
					// The buffer holds 20 bytes; a longer reply overflows it with a
					// BufferOverflowException.
					bb.put(bTemp);
				}

			}
		}
		catch (InterruptedException x)
		{
			this.deviceValid = false;

		}
		// Only the bytes written so far are decoded, so the 0x5f lead byte and the 0x00 terminator
		// stay in printerId.
		this.printerId = new String(bb.array(), 0, bb.position());

		bb.clear();


		ConnectivityManager.getInstance().write(PrinterCommand.TRANSMIT_PRINTER_ID_CODE_PAGE);
		try
		{
			byte[] bTemp;
			// The code page reply has no lead byte check, only a trailing 0x00 after more than two
			// bytes; each read is bounded by the claim timeout as above.
			while (!(bb.position() > 2 && bb.get(bb.position() - 1) == 0x00))
			{
				bTemp = (byte[]) (this.timeout > 0 ? this.readQueue.poll(this.timeout, TimeUnit.MILLISECONDS) : this.readQueue.take());
				if (bTemp == null)
				{
					this.deviceValid = false;
					return this.deviceValid;
				}
				bb.put(bTemp);
			}
		}
		catch (InterruptedException x)
		{

			this.deviceValid = false;

		}
		this.codePage = new String(bb.array(), 0, bb.position());

		bb.clear();

		// A substring match, so any id containing the product name passes, while an empty or
		// mismatched id leaves deviceValid false.
		if (this.printerId.indexOf(this.getProductName()) >= 0) {
			//If printerID matches this.getProductName, create printer

			String printerModel = getProductName();

			String deviceForPrintStatus = ConnectivityManager.getInstance().getDeviceName();


			// A real device name is kept unless it contains "BLUETOOTH PRINTER"; that generic
			// name, or a null one, is replaced by the product model.
			if(deviceForPrintStatus != null && deviceForPrintStatus.indexOf("BLUETOOTH PRINTER") < 0 ) {
				
			} else {
				deviceForPrintStatus = printerModel;
			}

			
			//Create the printer object.
			
			createPrinter(printerModel, this.codePage, deviceForPrintStatus);

			
			Printer bxlPrinter = this.getPrinter();
			if (bxlPrinter instanceof UnicodePOSPrinter)
			{
				UnicodePOSPrinter uniPrinter = (UnicodePOSPrinter)bxlPrinter;
				//encoding type command
				ConnectivityManager.getInstance().write(POSCommand.TRANSMIT_PRINTER_ID_ENCODING_TYPE);
				byte[] b;
				try
				{
					b = (byte[]) this.readQueue.take();
					uniPrinter.setEncodingType(b[0]);
				}
				catch (InterruptedException x)
				{

				}
			}
	
			this.deviceValid = true;

		} else {
			this.deviceValid = false;
		}


		//get some additional capabilities if they are supported by the printer currently connected
		bb.clear();
		// Ids containing "SPP" get the smallest Bluetooth packet size, 200 with a 50 ms sleep, and
		// skip the extra capability query.
		if(this.printerId.indexOf("SPP") < 0) {
	
			if (ConnectivityManager.getInstance().getConnectionType() == ConnectivityManager.ConnectionType.BLUETOOTH) {
				ConnectivityManager.getInstance().write(PrinterCommand.TRANSMIT_PRINTER_ID_ETC);
				try
				{
					byte[] bTemp;
					// Reads until the 6-byte reply is in; a device silent for 500 ms gets the
					// fallback packet size and an unfilled byte 4 below.
					while (!(bb.position() == 6 && (bb.get(0) == 0x5f || bb.get(bb.position() - 1) == 0x00)))
					{
						if ((bTemp = (byte[])this.readQueue.poll(500, TimeUnit.MILLISECONDS)) == null){
							ConnectivityManager.getInstance().setBTPacketSize(500);
							ConnectivityManager.getInstance().setBTSleepTime(50);
							break;
						}else{
							bb.put(bTemp);
						}
					}
					// A 0x02 in byte 4 selects 1024-byte Bluetooth packets with no sleep; anything
					// else falls back to 500-byte packets with a 50 ms sleep.
					if (bb.get(4) == 0x02) {
						ConnectivityManager.getInstance().setBTPacketSize(1024);
						ConnectivityManager.getInstance().setBTSleepTime(0);
					} else {
						ConnectivityManager.getInstance().setBTPacketSize(500);
						ConnectivityManager.getInstance().setBTSleepTime(50);
					}
				}
				catch (InterruptedException x)
				{
					this.deviceValid = false;

				}
			}
		} else {
			ConnectivityManager.getInstance().setBTPacketSize(200);
			ConnectivityManager.getInstance().setBTSleepTime(50);
		}

		return this.deviceValid;
	}

	/*
	 * build the checkhealth response text
	 */
	private void buildCheckHealthText(int hLevel) {
		POSPrinterProperties props = (POSPrinterProperties)this.getProperties();
		StringBuffer chText = new StringBuffer();

		if (props.isCoverOpen()) {
			chText.append("The printer cover is open.\n");
		}
		if (props.isRecEmpty()) {
			chText.append("The receipt is out of paper.\n");
		}
		if (props.isRecNearEnd()) {
			chText.append("The receipt paper is low.\n");
		}

		// The heading is inserted after the status lines are built so it appears first.
		if (hLevel == JposConst.JPOS_CH_INTERNAL) {
			chText.insert(0, "Internal HCheck: Complete\n");
		} else if (hLevel == JposConst.JPOS_CH_EXTERNAL) {
			chText.insert(0, "External HCheck: Complete\n");
		}

		getProperties().setCheckHealthText(chText.toString());
	}

	/**
	 * Queues a byte array for printing, or writes it directly to the device in BLE mode.
	 * @param data The byte array to print.
	 * @param send Whether an output ID is assigned to the data while a transaction is open.
	 * @param wait Whether or not to wait until the print queue signals completion
	 * when not in asynchronous mode.
	 */
	protected void inputData(byte[] data, boolean send, boolean wait) throws JposException {
		if(data == null){
			throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
		}
		try
		{
			//Queue commands and data to be printed later.
			int outputId = -1;
			// An output id is assigned only when send is set and transactionControl is PTR_TP_NORMAL;
			// otherwise the job carries -1.
			if (send && this.transactionControl == POSPrinterConst.PTR_TP_NORMAL){
				outputId = nextOutputId();
			}
			// In BLE mode data goes straight to the connection, skipping the input queue and the
			// print runnable.
			if(BLEMode == true) ConnectivityManager.getInstance().write(data);
			else this.inputQueue.put(new PrintJob(outputId, data, wait));
		}
		catch(InterruptedException x){
			try{
				throw new JposException(106, x.getMessage());
			}catch (JposException x1){
				x1.printStackTrace();
			}
		}

		//Wait for the print queue to finish if a response is required.
		if (wait && !((POSPrinterProperties)this.getProperties()).isAsyncMode()) {
			CountDownLatch latch = new CountDownLatch(1);
			try

			{
				this.latchQueue.put(latch);
				latch.await();
			} catch (InterruptedException x) { }
		}
	}

	/** Releases the oldest waiting latch when not in asynchronous mode.*/
	public void countDown() {
		// Must match inputData: latches are only queued outside async mode, so taking one in async
		// mode would block.
		if (!((POSPrinterProperties)this.getProperties()).isAsyncMode()) {
			try {
				// Blocks until a waiting latch exists.
				CountDownLatch latch = this.latchQueue.take();
				latch.countDown();
			} catch (InterruptedException x) { }
		}
	}	
	
	public void setDirectIOCommand(int command) {

		this.directIOCommand = command;
	}
	
	public int getDirectIOCommand() {

		return this.directIOCommand;
	}
	
	

}
