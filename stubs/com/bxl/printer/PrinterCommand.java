/* Stand-in for the vendor SDK's printer commands: automatic status back and the printer id queries. */
package com.bxl.printer;

public class PrinterCommand {
	public static final byte[] AUTOMATIC_STATUS_BACK_ENABLED = { 0x1D, 0x61, (byte) 0xFF };
	public static final byte[] AUTOMATIC_STATUS_BACK_DISABLED = { 0x1D, 0x61, 0x00 };
	public static final byte[] TRANSMIT_PRINTER_ID_PRINTER_MODEL = { 0x1D, 0x49, 0x43 };
	public static final byte[] TRANSMIT_PRINTER_ID_MANUFACTURER = { 0x1D, 0x49, 0x42 };
	public static final byte[] TRANSMIT_PRINTER_ID_CODE_PAGE = { 0x1D, 0x49, 0x45 };
	public static final byte[] TRANSMIT_PRINTER_ID_ETC = { 0x1D, 0x49, 0x46 };
}
