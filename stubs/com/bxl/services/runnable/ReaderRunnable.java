/* Stand-in for the vendor SDK's reader worker: hands each chunk on the read queue to the shared reply handling. */
package com.bxl.services.runnable;

import com.bxl.services.posprinter.POSPrinterBaseService;

import java.util.concurrent.LinkedBlockingQueue;

public class ReaderRunnable extends ReadDataDispatchforBLE implements Runnable {
	private final LinkedBlockingQueue readQueue;

	public ReaderRunnable(POSPrinterBaseService service, LinkedBlockingQueue readQueue, LinkedBlockingQueue eventQueue,
			LinkedBlockingQueue outputIDQueue, LinkedBlockingQueue printQueue) {
		super(service, eventQueue, outputIDQueue, printQueue);
		this.readQueue = readQueue;
	}

	public void run() {
		try {
			while (true) dispatch((byte[]) readQueue.take());
		} catch (InterruptedException x) { }
	}
}
