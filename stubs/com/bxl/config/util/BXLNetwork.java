/* Stand-in for the vendor SDK's network search settings: keeps the addresses that count as searched. */
package com.bxl.config.util;

import java.util.Set;

public class BXLNetwork {
	private static Set<String> searchedAddress;

	public static void setSearchedAddress(Set<String> addresses) { searchedAddress = addresses; }
}
