/*
 * The constructor copies the Build fields and reads screen size, device id, CPU info, total memory
 * and Wi-Fi MAC through the context and helper classes. getZenlaviaDeviceID hashes the first
 * available of device id or MAC. Failing both, it hashes a fixed-order join of the Build fields.
 * Screen size, CPU info and memory are stored but never feed into the ID.
 */
package com.zenlavia.base;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.format.Formatter;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.Serializable;

import unnamed.CpuUtils;
import unnamed.HashUtils;
import unnamed.DeviceIdUtils;
import unnamed.WifiUtils;

/**
 * Snapshot of build properties and device identifiers, all taken once in the constructor.
 * getZenlaviaDeviceID hashes this into one ID.
 */
public class DeviceInfo implements Serializable{
	private String model;
	private String version_sdk;
	private String version_release;
	private String board;
	private String brand;
	private String CPU_ABI;
	private String CPU_ABI2;
	private String display;
	private String device;
	private String fingerprint;
	private String product;
	private String radio;
	private String raditagso;
	private long time;
	private String type;
	private String user;
	private String hardware;
	private String host;
	private String hid;
	
	private String displaywh;
	private String deviceid;
	private String cpuinfo;
	private String totalmemory;
	private String wifimacaddress;
	
	public  DeviceInfo(Context context) { 
		model = Build.MODEL; 
		version_sdk = Build.VERSION.SDK;     
		version_release = Build.VERSION.RELEASE; 
		board = Build.BOARD;
		brand = Build.BRAND;
		CPU_ABI = Build.CPU_ABI;
		CPU_ABI2 = Build.CPU_ABI2;
		display = Build.DISPLAY;
		device = Build.DEVICE;
		fingerprint = Build.FINGERPRINT;
		product = Build.PRODUCT;
		radio = Build.RADIO;
		raditagso = Build.TAGS;
		time = Build.TIME;
		type = Build.TYPE;
		user = Build.USER;
		hardware = Build.HARDWARE;
		host = Build.HOST;
		hid = Build.ID;
		
		displaywh = getDisplayWH(context);
		deviceid = DeviceIdUtils.getDeviceId(context);
		cpuinfo =  CpuUtils.getCpuInfo();
		totalmemory = getTotalMemory(context);
		wifimacaddress = WifiUtils.getMacAddress(context);
	} 
	
	public static String getZenlaviaDeviceID(DeviceInfo dn){
		StringBuffer id = new StringBuffer();
		String result;
		// Priority is device id, then MAC, then Build fields. With no device id but a MAC present,
		// the result is HashUtils.hash of the MAC alone.
		if(dn.deviceid!=null){
			result = HashUtils.hash(dn.deviceid);
		}else if(dn.wifimacaddress!=null){
			result = HashUtils.hash(dn.wifimacaddress);
		}else{
			// The append order fixes the resulting ID, so reordering or adding fields changes it
			// for every device. A null field is appended as the text "null".
			id.append(dn.model);
			id.append(dn.version_sdk);
			id.append(dn.version_release);
			id.append(dn.board);
			id.append(dn.brand);
			id.append(dn.CPU_ABI);
			id.append(dn.CPU_ABI2);
			id.append(dn.display);
			id.append(dn.device);
			id.append(dn.fingerprint);
			id.append(dn.product);
			id.append(dn.radio);
			id.append(dn.raditagso);
			id.append(dn.time);
			id.append(dn.type);
			id.append(dn.user);
			id.append(dn.hardware);
			id.append(dn.host);
			id.append(dn.hid);
			result = HashUtils.hash(id.toString());
		}
		return result;
	}
	
	   //获取可用内存大小
    public static String getAvailMemory(Context context) {
        // Formats the currently available RAM with Formatter.formatFileSize for display.
        ActivityManager am = (ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        return Formatter.formatFileSize(context, memoryInfo.availMem);
    }
    
	   //获取手机分辨率
    public static String  getDisplayWH(Context context)
    {
    	WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE); 
    	// Width, then height, joined by "*", e.g. "1080*1920".
    	return wm.getDefaultDisplay().getWidth()+"*"+wm.getDefaultDisplay().getHeight();
    }

    //获取总内存的大小
    public static String getTotalMemory(Context context) {
        // Only the first line of /proc/meminfo is used, e.g. "MemTotal: 3891124 kB". It splits to
        // fields[1] = "3891124", which times 1024 gives bytes before formatting. An IOException
        // leaves the value at 0, which is formatted as a zero size.
        String memInfoPath = "/proc/meminfo";
        String firstLine;
        String[] fields;
        long initial_memory = 0;
        try {
            FileReader fileReader = new FileReader(memInfoPath);
            BufferedReader bufferedReader = new BufferedReader(
                    fileReader, 8192);
            firstLine = bufferedReader.readLine();
            fields = firstLine.split("\\s+");
            for (String num : fields) {
                initial_memory = Integer.valueOf(fields[1]).intValue() * 1024L;
                bufferedReader.close();
            }

        } catch (IOException e) {
        }
        return Formatter.formatFileSize(context, initial_memory);
    }
 
}
