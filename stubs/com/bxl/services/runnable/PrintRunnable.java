/*
 * Stand-in for the vendor SDK's print worker: writes each job on the print queue to the device and
 * takes it off the queue only once written. A job with an output id puts the id on the output-id
 * queue and follows its data with the manufacturer-id query, whose reply completes the output; a
 * job that a caller waits for releases it once written.
 */
package com.bxl.services.runnable;

import com.bxl.connectivity.ConnectivityManager;
import com.bxl.printer.PrinterCommand;
import com.bxl.services.PrintJob;
import com.bxl.services.posprinter.POSPrinterBaseService;

import java.util.concurrent.LinkedBlockingQueue;

public class PrintRunnable implements Runnable {
	private final POSPrinterBaseService service;
	private final LinkedBlockingQueue printQueue;
	private final LinkedBlockingQueue outputIDQueue;
	private final ConnectivityManager connection;

	public PrintRunnable(POSPrinterBaseService service, LinkedBlockingQueue printQueue, LinkedBlockingQueue eventQueue,
			LinkedBlockingQueue outputIDQueue, ConnectivityManager connection) {
		this.service = service;
		this.printQueue = printQueue;
		this.outputIDQueue = outputIDQueue;
		this.connection = connection;
	}

	public void run() {
		try {
			while (true) {
				PrintJob job = (PrintJob) printQueue.peek();
				if (job == null) {
					Thread.sleep(2);
					continue;
				}
				if (job.getData() != null) {
					if (job.getOutputId() != -1) outputIDQueue.put(job.getOutputId());
					connection.write(job.getData());
					if (job.getOutputId() != -1) connection.write(PrinterCommand.TRANSMIT_PRINTER_ID_MANUFACTURER);
				}
				printQueue.remove();
				if (job.isWait()) service.countDown();
			}
		} catch (InterruptedException x) { }
	}
}
