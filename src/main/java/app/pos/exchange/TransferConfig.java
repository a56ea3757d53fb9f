/*
 * Holds process-wide connection settings for the terminal link in static fields: connect, receive
 * and ACK timeouts in seconds and a count of ACKs, with defaults 30, 60, 5 and 3. setSetting
 * checks each value by type and range before storing it, or forwards log level, activity, context
 * and cache directory to DebugLogger. getSetting returns the integer settings that transfer code
 * such as TransferTask reads for its deadlines. The IP address and fragment manager are stored
 * here and read back through their getters.
 */
package app.pos.exchange;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import app.logging.DebugLogger;
import java.io.File;
import java.net.SocketAddress;
import java.net.UnknownHostException;
import java.text.ParseException;
import app.pos.exchange.PosExchangeTask.ConnectionSetting;
import app.pos.exchange.PosExchangeTask.LogLevel;

/**
 * \brief configuration settings for the terminal connection
 * 
 * This class provide all necessary settings for the terminal communication
 */
public class TransferConfig {
	/**
	 * connect timeout, unit s 
	 */
	private static int connectTimeout = 30;
	/**
	 * receive timeout, unit s
	 */
	private static int receiveTimeout = 60;
	/**
	 * ACK timeout, unit s
	 */
	private static int ackTimeout = 5;
	/**
	 * number of additional ACKs
	 */
	private static int ackCount = 3;
	/**
	 * fragment manager
	 */
	private static FragmentManager fragmentManager;
	/**
	 * Remote endpoint set through IP_ADDRESS_GUI; it stays null until then.
	 */
	private static SocketAddress ipAddress;
	
	/**
	 * read a parameter
	 * @param param identifier of the parameter
	 * @return parameter (in unit of parameter)
	 */
	public static int getSetting(ConnectionSetting param) {
		// Only the four integer settings carry values. LOG_MODE, CALLING_ACTIVITY and
		// IP_ADDRESS_GUI answer 0, and every other identifier, such as FILE_PATH, throws.
		if (param == ConnectionSetting.CONNECT_TIMEOUT) return connectTimeout;
		else if (param == ConnectionSetting.RECEIVE_TIMEOUT) return receiveTimeout;
		else if (param == ConnectionSetting.ACK_TIMEOUT) return ackTimeout;
		else if (param == ConnectionSetting.ACK_COUNT) return ackCount;
		else if (param == ConnectionSetting.LOG_MODE) return 0;
		else if (param == ConnectionSetting.CALLING_ACTIVITY) return 0;
		else if (param == ConnectionSetting.IP_ADDRESS_GUI) return 0;
		else throw new IllegalArgumentException("parameter not valid");
	}
	
	
	/**
	 * set a parameter
	 * @param param parameter identifier
	 * @param value parameter value (in unit of parameter)
	 */
	public static void setSetting(ConnectionSetting param, Object value) {
		// Becomes true only when the identifier is known and the value has the right type and
		// range; otherwise the method throws at the end and leaves the stored setting unchanged.
		boolean ok = false;
		
    	if (param == ConnectionSetting.CONNECT_TIMEOUT) {
    		// Accepts 5 to 1200 seconds (20 minutes); an Integer of 4 or a Long of 30 is rejected.
    		if ((value instanceof Integer) && ((Integer)value >= 5) && ((Integer)value <= 20*60))  {
    			connectTimeout = (Integer)value;
    			ok = true;
    		}
    	}else if (param == ConnectionSetting.RECEIVE_TIMEOUT) {
    		if ((value instanceof Integer) && ((Integer)value >= 5) && ((Integer)value <= 20*60))  {
    			receiveTimeout = (Integer)value;
    			ok = true;
    		}
    	}else if (param == ConnectionSetting.ACK_TIMEOUT) {
    		// A narrower range than the other timeouts: 5 to 30 seconds.
    		if ((value instanceof Integer) && ((Integer)value >= 5) && ((Integer)value <= 30))  {
    			ackTimeout = (Integer)value;
    			ok = true;
    		}
    	}else if (param == ConnectionSetting.ACK_COUNT) {
    		// Allows 1 to 5; finishTransmission sends this count minus one extra ACKs before EOT.
    		if ((value instanceof Integer) && ((Integer)value >= 1) && ((Integer)value <= 5))  {
    			ackCount = (Integer)value;
    			ok = true;
    		}
    	}else if (param == ConnectionSetting.LOG_MODE) {
    		if ((value instanceof LogLevel) && (((LogLevel)value).getValue() >= LogLevel.DISABLED.getValue()) && (((LogLevel)value).getValue() <= LogLevel.DEBUG.getValue()))  {
    			DebugLogger.setLogLevel((LogLevel)value);
    			ok = true;
    		}
    	} else if (param == ConnectionSetting.CALLING_ACTIVITY) {
    		if (value instanceof Activity) {
    			DebugLogger.setActivity((Activity)value);
    			ok = true;
    		}
    	} else if (param == ConnectionSetting.CALLING_CONTEXT) {
    		if (value instanceof Context) {
    			DebugLogger.setContext((Context)value);
    			ok = true;
    		}
    	} else if (param == ConnectionSetting.FILE_PATH)  {
            File filePath = null;

            if (value instanceof File) {
                filePath = (File) value;
                ok = true;
            } else if (value instanceof String) {
                // A String is taken as a path and wrapped without checking that it exists.
                filePath = new File((String) value);
                ok = true;
            }

            if (filePath != null) {
                DebugLogger.setCacheDir (filePath);
            }
        } else if (param == ConnectionSetting.IP_ADDRESS_GUI) {
    		if (value instanceof SocketAddress) {
    			TransferConfig.ipAddress = (SocketAddress)value;
    			ok = true;
    		}else if (value instanceof String &&
                    DebugLogger.isIpAddress((String) value)) {
                try {
                    TransferConfig.ipAddress = DebugLogger.parseSocketAddress((String) value);
                    ok = true;
                } catch (UnknownHostException | ParseException ignored) {
                }
            }
    	} else if (param == ConnectionSetting.FRAGMENT_MANAGER) {
    		if (value instanceof FragmentManager) {
    			TransferConfig.fragmentManager = (FragmentManager)value;
    			ok = true;
    		}
    	}
    	
    	
    	// Unknown identifiers fall through every branch with ok false and end here too.
    	if (!ok) throw new IllegalArgumentException("parameter not valid");
	}


	public static FragmentManager getFragmentManager() {
		return fragmentManager;
	}


	public static SocketAddress getIpAddress() {
		return ipAddress;
	}
}
