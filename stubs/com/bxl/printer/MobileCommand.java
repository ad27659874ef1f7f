/*
 * Stand-in for the vendor SDK's mobile printer commands. The memory switch commands are ESC/POS
 * GS ( E; battery, BLE disconnect and BLE interval are short codes of the stand-in's own.
 */
package com.bxl.printer;

public class MobileCommand {
	public static final byte[] MEMORY_SWITCH_START_SETTING = { 0x1D, 0x28, 0x45, 0x03, 0x00, 0x01, 0x49, 0x4E };
	public static final byte[] MEMORY_SWITCH_CHANGE = { 0x1D, 0x28, 0x45, 0x0A, 0x00, 0x03 };
	public static final byte[] MEMORY_SWITCH_TERMINATE_SETTING = { 0x1D, 0x28, 0x45, 0x04, 0x00, 0x02, 0x4F, 0x55, 0x54 };
	public static final byte[] BATTERY_STATUS = { 0x1F, 0x42, 0x53 };
	public static final byte[] BLE_DISCONNECT_BY_CMD = { 0x1F, 0x44, 0x43 };
	public static final byte[] BLE_INTERVAL_TIME = { 0x1F, 0x49, 0x54 };
}
