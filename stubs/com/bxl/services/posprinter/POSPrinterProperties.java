/*
 * Stand-in for the vendor SDK's POS printer property holder: the values behind every getter and
 * setter that the service calls. The printer profile sets the capabilities; the rest start at
 * Java's defaults until the service or the reply handling sets them.
 */
package com.bxl.services.posprinter;

/**
 * A bare holder of private fields with getters, and with setters for only some of them; it holds
 * no logic. A field without a setter, such as capJrnPresent or errorString, can only ever read its
 * Java default here: false, 0 or null. The base service and Printer share one instance, and
 * Printer reads CharacterSet, CharacterSetList, OptReorderForFarsi, PageModePrintDirection and
 * PageModePrintArea from it, so values set here take effect on the next encoding call.
 * pageModeArea and pageModePrintArea are separate fields, and both are null until set.
 */
public class POSPrinterProperties {
	private boolean asyncMode;
	public boolean isAsyncMode() { return asyncMode; }
	public void setAsyncMode(boolean asyncMode) { this.asyncMode = asyncMode; }
	private int capCharacterSet;
	public int getCapCharacterSet() { return capCharacterSet; }
	public void setCapCharacterSet(int capCharacterSet) { this.capCharacterSet = capCharacterSet; }
	private boolean capCompareFirmwareVersion;
	public boolean isCapCompareFirmwareVersion() { return capCompareFirmwareVersion; }
	private boolean capConcurrentJrnRec;
	public boolean isCapConcurrentJrnRec() { return capConcurrentJrnRec; }
	private boolean capConcurrentJrnSlp;
	public boolean isCapConcurrentJrnSlp() { return capConcurrentJrnSlp; }
	private boolean capConcurrentPageMode;
	public boolean isCapConcurrentPageMode() { return capConcurrentPageMode; }
	private boolean capConcurrentRecSlp;
	public boolean isCapConcurrentRecSlp() { return capConcurrentRecSlp; }
	private boolean capCoverSensor;
	public boolean isCapCoverSensor() { return capCoverSensor; }
	public void setCapCoverSensor(boolean capCoverSensor) { this.capCoverSensor = capCoverSensor; }
	private boolean capJrn2Color;
	public boolean isCapJrn2Color() { return capJrn2Color; }
	private boolean capJrnBold;
	public boolean isCapJrnBold() { return capJrnBold; }
	private int capJrnCartridgeSensor;
	public int getCapJrnCartridgeSensor() { return capJrnCartridgeSensor; }
	private int capJrnColor;
	public int getCapJrnColor() { return capJrnColor; }
	private boolean capJrnDhigh;
	public boolean isCapJrnDhigh() { return capJrnDhigh; }
	private boolean capJrnDwide;
	public boolean isCapJrnDwide() { return capJrnDwide; }
	private boolean capJrnDwideDhigh;
	public boolean isCapJrnDwideDhigh() { return capJrnDwideDhigh; }
	private boolean capJrnEmptySensor;
	public boolean isCapJrnEmptySensor() { return capJrnEmptySensor; }
	private boolean capJrnItalic;
	public boolean isCapJrnItalic() { return capJrnItalic; }
	private boolean capJrnNearEndSensor;
	public boolean isCapJrnNearEndSensor() { return capJrnNearEndSensor; }
	private boolean capJrnPresent;
	public boolean isCapJrnPresent() { return capJrnPresent; }
	private boolean capJrnUnderline;
	public boolean isCapJrnUnderline() { return capJrnUnderline; }
	private boolean capMapCharacterSet;
	public boolean isCapMapCharacterSet() { return capMapCharacterSet; }
	private int capPowerReporting;
	public int getCapPowerReporting() { return capPowerReporting; }
	private boolean capRec2Color;
	public boolean isCapRec2Color() { return capRec2Color; }
	private boolean capRecBarCode;
	public boolean isCapRecBarCode() { return capRecBarCode; }
	public void setCapRecBarCode(boolean capRecBarCode) { this.capRecBarCode = capRecBarCode; }
	private boolean capRecBitmap;
	public boolean isCapRecBitmap() { return capRecBitmap; }
	public void setCapRecBitmap(boolean capRecBitmap) { this.capRecBitmap = capRecBitmap; }
	private boolean capRecBold;
	public boolean isCapRecBold() { return capRecBold; }
	public void setCapRecBold(boolean capRecBold) { this.capRecBold = capRecBold; }
	private int capRecCartridgeSensor;
	public int getCapRecCartridgeSensor() { return capRecCartridgeSensor; }
	private int capRecColor;
	public int getCapRecColor() { return capRecColor; }
	public void setCapRecColor(int capRecColor) { this.capRecColor = capRecColor; }
	private boolean capRecDhigh;
	public boolean isCapRecDhigh() { return capRecDhigh; }
	public void setCapRecDhigh(boolean capRecDhigh) { this.capRecDhigh = capRecDhigh; }
	private boolean capRecDwide;
	public boolean isCapRecDwide() { return capRecDwide; }
	public void setCapRecDwide(boolean capRecDwide) { this.capRecDwide = capRecDwide; }
	private boolean capRecDwideDhigh;
	public boolean isCapRecDwideDhigh() { return capRecDwideDhigh; }
	public void setCapRecDwideDhigh(boolean capRecDwideDhigh) { this.capRecDwideDhigh = capRecDwideDhigh; }
	private boolean capRecEmptySensor;
	public boolean isCapRecEmptySensor() { return capRecEmptySensor; }
	public void setCapRecEmptySensor(boolean capRecEmptySensor) { this.capRecEmptySensor = capRecEmptySensor; }
	private boolean capRecItalic;
	public boolean isCapRecItalic() { return capRecItalic; }
	private boolean capRecLeft90;
	public boolean isCapRecLeft90() { return capRecLeft90; }
	private int capRecMarkFeed;
	public int getCapRecMarkFeed() { return capRecMarkFeed; }
	public void setCapRecMarkFeed(int capRecMarkFeed) { this.capRecMarkFeed = capRecMarkFeed; }
	private boolean capRecNearEndSensor;
	public boolean isCapRecNearEndSensor() { return capRecNearEndSensor; }
	public void setCapRecNearEndSensor(boolean capRecNearEndSensor) { this.capRecNearEndSensor = capRecNearEndSensor; }
	private boolean capRecPageMode;
	public boolean isCapRecPageMode() { return capRecPageMode; }
	public void setCapRecPageMode(boolean capRecPageMode) { this.capRecPageMode = capRecPageMode; }
	private boolean capRecPapercut;
	public boolean isCapRecPapercut() { return capRecPapercut; }
	public void setCapRecPapercut(boolean capRecPapercut) { this.capRecPapercut = capRecPapercut; }
	private boolean capRecPresent;
	public boolean isCapRecPresent() { return capRecPresent; }
	public void setCapRecPresent(boolean capRecPresent) { this.capRecPresent = capRecPresent; }
	private boolean capRecRight90;
	public boolean isCapRecRight90() { return capRecRight90; }
	private boolean capRecRotate180;
	public boolean isCapRecRotate180() { return capRecRotate180; }
	private int capRecRuledLine;
	public int getCapRecRuledLine() { return capRecRuledLine; }
	private boolean capRecStamp;
	public boolean isCapRecStamp() { return capRecStamp; }
	private boolean capRecUnderline;
	public boolean isCapRecUnderline() { return capRecUnderline; }
	public void setCapRecUnderline(boolean capRecUnderline) { this.capRecUnderline = capRecUnderline; }
	private boolean capSlp2Color;
	public boolean isCapSlp2Color() { return capSlp2Color; }
	private boolean capSlpBarCode;
	public boolean isCapSlpBarCode() { return capSlpBarCode; }
	private boolean capSlpBitmap;
	public boolean isCapSlpBitmap() { return capSlpBitmap; }
	private boolean capSlpBold;
	public boolean isCapSlpBold() { return capSlpBold; }
	private boolean capSlpBothSidesPrint;
	public boolean isCapSlpBothSidesPrint() { return capSlpBothSidesPrint; }
	private int capSlpCartridgeSensor;
	public int getCapSlpCartridgeSensor() { return capSlpCartridgeSensor; }
	private int capSlpColor;
	public int getCapSlpColor() { return capSlpColor; }
	private boolean capSlpDhigh;
	public boolean isCapSlpDhigh() { return capSlpDhigh; }
	private boolean capSlpDwide;
	public boolean isCapSlpDwide() { return capSlpDwide; }
	private boolean capSlpDwideDhigh;
	public boolean isCapSlpDwideDhigh() { return capSlpDwideDhigh; }
	private boolean capSlpEmptySensor;
	public boolean isCapSlpEmptySensor() { return capSlpEmptySensor; }
	private boolean capSlpFullslip;
	public boolean isCapSlpFullslip() { return capSlpFullslip; }
	private boolean capSlpItalic;
	public boolean isCapSlpItalic() { return capSlpItalic; }
	private boolean capSlpLeft90;
	public boolean isCapSlpLeft90() { return capSlpLeft90; }
	private boolean capSlpNearEndSensor;
	public boolean isCapSlpNearEndSensor() { return capSlpNearEndSensor; }
	private boolean capSlpPageMode;
	public boolean isCapSlpPageMode() { return capSlpPageMode; }
	private boolean capSlpPresent;
	public boolean isCapSlpPresent() { return capSlpPresent; }
	private boolean capSlpRight90;
	public boolean isCapSlpRight90() { return capSlpRight90; }
	private boolean capSlpRotate180;
	public boolean isCapSlpRotate180() { return capSlpRotate180; }
	private int capSlpRuledLine;
	public int getCapSlpRuledLine() { return capSlpRuledLine; }
	private boolean capSlpUnderline;
	public boolean isCapSlpUnderline() { return capSlpUnderline; }
	private boolean capStatisticsReporting;
	public boolean isCapStatisticsReporting() { return capStatisticsReporting; }
	private boolean capTransaction;
	public boolean isCapTransaction() { return capTransaction; }
	public void setCapTransaction(boolean capTransaction) { this.capTransaction = capTransaction; }
	private boolean capUpdateFirmware;
	public boolean isCapUpdateFirmware() { return capUpdateFirmware; }
	public void setCapUpdateFirmware(boolean capUpdateFirmware) { this.capUpdateFirmware = capUpdateFirmware; }
	private boolean capUpdateStatistics;
	public boolean isCapUpdateStatistics() { return capUpdateStatistics; }
	private int cartridgeNotify;
	public int getCartridgeNotify() { return cartridgeNotify; }
	private int characterSet;
	public int getCharacterSet() { return characterSet; }
	public void setCharacterSet(int characterSet) { this.characterSet = characterSet; }
	private String characterSetList;
	public String getCharacterSetList() { return characterSetList; }
	public void setCharacterSetList(String characterSetList) { this.characterSetList = characterSetList; }
	private String checkHealthText;
	public String getCheckHealthText() { return checkHealthText; }
	public void setCheckHealthText(String checkHealthText) { this.checkHealthText = checkHealthText; }
	private boolean claimed;
	public boolean isClaimed() { return claimed; }
	public void setClaimed(boolean claimed) { this.claimed = claimed; }
	private boolean coverOpen;
	public boolean isCoverOpen() { return coverOpen; }
	public void setCoverOpen(boolean coverOpen) { this.coverOpen = coverOpen; }
	private boolean deviceEnabled;
	public boolean isDeviceEnabled() { return deviceEnabled; }
	public void setDeviceEnabled(boolean deviceEnabled) { this.deviceEnabled = deviceEnabled; }
	private int errorLevel;
	public int getErrorLevel() { return errorLevel; }
	private int errorStation;
	public int getErrorStation() { return errorStation; }
	private String errorString;
	public String getErrorString() { return errorString; }
	private boolean flagWhenIdle;
	public boolean isFlagWhenIdle() { return flagWhenIdle; }
	private String fontTypefaceList;
	public String getFontTypefaceList() { return fontTypefaceList; }
	private int jrnCartridgeState;
	public int getJrnCartridgeState() { return jrnCartridgeState; }
	private int jrnCurrentCartridge;
	public int getJrnCurrentCartridge() { return jrnCurrentCartridge; }
	private boolean jrnEmpty;
	public boolean isJrnEmpty() { return jrnEmpty; }
	private boolean jrnLetterQuality;
	public boolean isJrnLetterQuality() { return jrnLetterQuality; }
	private int jrnLineChars;
	public int getJrnLineChars() { return jrnLineChars; }
	private String jrnLineCharsList;
	public String getJrnLineCharsList() { return jrnLineCharsList; }
	private int jrnLineHeight;
	public int getJrnLineHeight() { return jrnLineHeight; }
	private int jrnLineSpacing;
	public int getJrnLineSpacing() { return jrnLineSpacing; }
	private int jrnLineWidth;
	public int getJrnLineWidth() { return jrnLineWidth; }
	private boolean jrnNearEnd;
	public boolean isJrnNearEnd() { return jrnNearEnd; }
	private boolean mapCharacterSet;
	public boolean isMapCharacterSet() { return mapCharacterSet; }
	private int mapMode;
	public int getMapMode() { return mapMode; }
	private int optReorderForFarsi;
	public int getOptReorderForFarsi() { return optReorderForFarsi; }
	public void setOptReorderForFarsi(int optReorderForFarsi) { this.optReorderForFarsi = optReorderForFarsi; }
	private int outputID;
	public int getOutputID() { return outputID; }
	public void setOutputID(int outputID) { this.outputID = outputID; }
	private String pageModeArea;
	public String getPageModeArea() { return pageModeArea; }
	public void setPageModeArea(String pageModeArea) { this.pageModeArea = pageModeArea; }
	private int pageModeDescriptor;
	public int getPageModeDescriptor() { return pageModeDescriptor; }
	private int pageModeHorizontalPosition;
	public int getPageModeHorizontalPosition() { return pageModeHorizontalPosition; }
	public void setPageModeHorizontalPosition(int pageModeHorizontalPosition) { this.pageModeHorizontalPosition = pageModeHorizontalPosition; }
	private String pageModePrintArea;
	public String getPageModePrintArea() { return pageModePrintArea; }
	public void setPageModePrintArea(String pageModePrintArea) { this.pageModePrintArea = pageModePrintArea; }
	private int pageModePrintDirection;
	public int getPageModePrintDirection() { return pageModePrintDirection; }
	public void setPageModePrintDirection(int pageModePrintDirection) { this.pageModePrintDirection = pageModePrintDirection; }
	private int pageModeStation;
	public int getPageModeStation() { return pageModeStation; }
	private int pageModeVerticalPosition;
	public int getPageModeVerticalPosition() { return pageModeVerticalPosition; }
	public void setPageModeVerticalPosition(int pageModeVerticalPosition) { this.pageModeVerticalPosition = pageModeVerticalPosition; }
	private int powerNotify;
	public int getPowerNotify() { return powerNotify; }
	private int powerState;
	public int getPowerState() { return powerState; }
	public void setPowerState(int powerState) { this.powerState = powerState; }
	private String recBarCodeRotationList;
	public String getRecBarCodeRotationList() { return recBarCodeRotationList; }
	public void setRecBarCodeRotationList(String recBarCodeRotationList) { this.recBarCodeRotationList = recBarCodeRotationList; }
	private String recBitmapRotationList;
	public String getRecBitmapRotationList() { return recBitmapRotationList; }
	public void setRecBitmapRotationList(String recBitmapRotationList) { this.recBitmapRotationList = recBitmapRotationList; }
	private int recCartridgeState;
	public int getRecCartridgeState() { return recCartridgeState; }
	private int recCurrentCartridge;
	public int getRecCurrentCartridge() { return recCurrentCartridge; }
	private boolean recEmpty;
	public boolean isRecEmpty() { return recEmpty; }
	public void setRecEmpty(boolean recEmpty) { this.recEmpty = recEmpty; }
	private boolean recLetterQuality;
	public boolean isRecLetterQuality() { return recLetterQuality; }
	private int recLineChars;
	public int getRecLineChars() { return recLineChars; }
	public void setRecLineChars(int recLineChars) { this.recLineChars = recLineChars; }
	private String recLineCharsList;
	public String getRecLineCharsList() { return recLineCharsList; }
	public void setRecLineCharsList(String recLineCharsList) { this.recLineCharsList = recLineCharsList; }
	private int recLineHeight;
	public int getRecLineHeight() { return recLineHeight; }
	public void setRecLineHeight(int recLineHeight) { this.recLineHeight = recLineHeight; }
	private int recLineSpacing;
	public int getRecLineSpacing() { return recLineSpacing; }
	public void setRecLineSpacing(int recLineSpacing) { this.recLineSpacing = recLineSpacing; }
	private int recLinesToPaperCut;
	public int getRecLinesToPaperCut() { return recLinesToPaperCut; }
	private int recLineWidth;
	public int getRecLineWidth() { return recLineWidth; }
	public void setRecLineWidth(int recLineWidth) { this.recLineWidth = recLineWidth; }
	private boolean recNearEnd;
	public boolean isRecNearEnd() { return recNearEnd; }
	public void setRecNearEnd(boolean recNearEnd) { this.recNearEnd = recNearEnd; }
	private int recSidewaysMaxChars;
	public int getRecSidewaysMaxChars() { return recSidewaysMaxChars; }
	private int recSidewaysMaxLines;
	public int getRecSidewaysMaxLines() { return recSidewaysMaxLines; }
	private int rotateSpecial;
	public int getRotateSpecial() { return rotateSpecial; }
	private String slpBarCodeRotationList;
	public String getSlpBarCodeRotationList() { return slpBarCodeRotationList; }
	private String slpBitmapRotationList;
	public String getSlpBitmapRotationList() { return slpBitmapRotationList; }
	private int slpCartridgeState;
	public int getSlpCartridgeState() { return slpCartridgeState; }
	private int slpCurrentCartridge;
	public int getSlpCurrentCartridge() { return slpCurrentCartridge; }
	private boolean slpEmpty;
	public boolean isSlpEmpty() { return slpEmpty; }
	private boolean slpLetterQuality;
	public boolean isSlpLetterQuality() { return slpLetterQuality; }
	private int slpLineChars;
	public int getSlpLineChars() { return slpLineChars; }
	private String slpLineCharsList;
	public String getSlpLineCharsList() { return slpLineCharsList; }
	private int slpLineHeight;
	public int getSlpLineHeight() { return slpLineHeight; }
	private int slpLinesNearEndToEnd;
	public int getSlpLinesNearEndToEnd() { return slpLinesNearEndToEnd; }
	private int slpLineSpacing;
	public int getSlpLineSpacing() { return slpLineSpacing; }
	private int slpLineWidth;
	public int getSlpLineWidth() { return slpLineWidth; }
	private int slpMaxLines;
	public int getSlpMaxLines() { return slpMaxLines; }
	private boolean slpNearEnd;
	public boolean isSlpNearEnd() { return slpNearEnd; }
	private int slpPrintSide;
	public int getSlpPrintSide() { return slpPrintSide; }
	private int slpSidewaysMaxChars;
	public int getSlpSidewaysMaxChars() { return slpSidewaysMaxChars; }
	private int slpSidewaysMaxLines;
	public int getSlpSidewaysMaxLines() { return slpSidewaysMaxLines; }
}
