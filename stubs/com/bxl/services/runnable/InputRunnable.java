/* Stand-in for the vendor SDK's input worker: moves each job from the input queue to the print queue. */
package com.bxl.services.runnable;

import java.util.concurrent.LinkedBlockingQueue;

public class InputRunnable implements Runnable {
	private final LinkedBlockingQueue inputQueue;
	private final LinkedBlockingQueue printQueue;

	public InputRunnable(LinkedBlockingQueue inputQueue, LinkedBlockingQueue printQueue) {
		this.inputQueue = inputQueue;
		this.printQueue = printQueue;
	}

	public void run() {
		try {
			while (true) printQueue.put(inputQueue.take());
		} catch (InterruptedException x) { }
	}
}
