/*
 * Holds device properties as plain strings. PushLogic.genaralRequestXml copies every field
 * unchanged into a DeviceInformation reply, so a null field appears there as the text null.
 */
package sbx.deeper.mobile.store.utils;

public class DeviceInfo {
	public String  availableDeviceCapacity;
	public String  batteryLevel;
	public String  bluetoothMAC;
	public String  buildVersion;
	public String  cellularTechnology;
	public String deviceCapacity;
	public String deviceName;
	public String model;
	public String modelName;
	public String  osVersion;
	public String  productName;
	public String cpuType;
	public String serialNumber;
	public String  wiFiMAC;
	public String manufacturer;
}
