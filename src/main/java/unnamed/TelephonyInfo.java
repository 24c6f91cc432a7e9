/*
 * Wraps the system TelephonyManager and build data behind a lazily created singleton. It reports
 * cell location, signal strength, network type and generation, SIM operator, device identifiers
 * and the app's version. init must run first: it stores the context and fetches the
 * TelephonyManager, and the instance methods read both. Static parse and name helpers turn raw
 * platform values into arrays or labels, and the instance getters feed them from the manager; for
 * example, getNetworkGenerationName goes through getNetworkGeneration and then getNetworkType.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.telephony.CellLocation;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.obrano.trip.base.vo.base.MobileInfo;
import com.tbruyelle.rxpermissions.RxPermissions;

/**
 * <p>单例TelephonyManager方法的封装</p>
 * <p>注意:所有方法都依赖于网络信息, 必须在真机上才会有反应,否则为0</p>
 */
public class TelephonyInfo {
    /**
     * Values returned by getOperatorType and accepted by operatorTypeToName.
     */
    public static final int OPERATOR_UNKNOWN = 0;
    public static final int OPERATOR_CHINA_MOBILE = 1;
    public static final int OPERATOR_CHINA_UNICOM = 2;
    public static final int OPERATOR_CHINA_TELECOM = 3;
    /**
     * Labels paired with the OPERATOR_ constants; any unmatched type gets OPERATOR_NAME_UNKNOWN.
     */
    public static final String OPERATOR_NAME_UNKNOWN = "未知运营商";
    public static final String OPERATOR_NAME_CHINA_MOBILE = "中国移动";
    public static final String OPERATOR_NAME_CHINA_UNICOM = "中国联通";
    public static final String OPERATOR_NAME_CHINA_TELECOM = "中国电信";
    /**
     * Values returned by getNetworkGeneration and named by getNetworkGenerationName.
     */
    public static final int NETWORK_GENERATION_UNKNOWN = 0;
    public static final int NETWORK_GENERATION_2G = 1;
    public static final int NETWORK_GENERATION_3G = 2;
    public static final int NETWORK_GENERATION_4G = 3;
    private static final String NETWORK_NAME_UNKNOWN = "UNKNOWN";
    private static final String NETWORK_NAME_2G = "2G";
    private static final String NETWORK_NAME_3G = "3G";
    private static final String NETWORK_NAME_4G = "4G";
    /**
     * Null until init; each instance method that reads it throws NullPointerException before then.
     */
    private TelephonyManager telephonyManager = null;
    private SignalStrength signalStrength;
    private Context context;

    private TelephonyInfo() {
    }

    /**
     * 延迟初始化:该内部类，不会被加载<br>
     * 当需要加载的时候(即调用getInstance())，内部类才会被加载<br>
     * 内部类具备延迟加载功能<br>
     *
     * 由于内部类的加载和调用是同步的，所以，解决了线程安全问题！同时具备延迟加载功能<br>
     */
    static class SingletonHolder {
        static TelephonyInfo INSTANCE = new TelephonyInfo();
    }

    public static TelephonyInfo getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Must run before any instance method; a second call replaces both the context and the
     * manager.
     */
    public void init(Context context) {
        this.context = context;
        telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * get cell lac(Local Area Code -2bytes (0-65535)) and cid value
     * @return int[0] lac, int[1] cid
     */
    public int[] getCellLacAndCid() {
        return parseCellLocation(telephonyManager.getCellLocation());
    }

    public static int[] parseCellLocation(CellLocation cellLocation) {
        // -1 marks a value that was not found: a null location, or one that is neither GSM nor
        // CDMA, returns {-1, -1}.
        int lac = -1;
        int cid = -1;
        if (cellLocation instanceof GsmCellLocation) {
            GsmCellLocation gsmLoc = (GsmCellLocation) cellLocation;
            lac = gsmLoc.getLac();
            // The GSM cid is cut to its lower 16 bits; lac is kept as reported.
            cid = lowerSixteenBits(gsmLoc.getCid());
        } else if (cellLocation instanceof CdmaCellLocation) {
            CdmaCellLocation cdmaLoc = (CdmaCellLocation) cellLocation;
            // For CDMA, the network id goes in the lac slot and the base station id in the cid
            // slot.
            lac = cdmaLoc.getNetworkId();
            cid = cdmaLoc.getBaseStationId();
        }
        return new int[]{lac, cid};
    }

    /**
     * m = cid & 0xffff;
     * @param cid cid value
     * @return the lower 16 bits of cid
     */
    private static int lowerSixteenBits(int cid) {
        // Keeps the low 16 bits by way of a binary string. For example, 0x12345 (74565) has 17
        // digits, and the last 16 give 0x2345 (9029). Negative values print as 32 two's-complement
        // digits, so they also reduce to 0..65535.
        String binary = Integer.toBinaryString(cid);
        if (binary.length() <= 16) {
            // Values that fit in 16 bits come back unchanged.
            return cid;
        }
        String lower16Bits = binary.substring(binary.length() - 16);
        return Integer.valueOf(lower16Bits, 2);
    }

    /**
     * @return {-1, -1} when no signal strength is available
     */
    public int[] getSignalStrengthValues() {
        if (this.signalStrength == null) {
            return new int[]{-1, -1};
        } else {
            return parseSignalStrength(this.signalStrength);
        }
    }

    /**
     * @return int[0]=dBm, int[1]=ssRsrp(asu)
     */
    public static int[] parseSignalStrength(SignalStrength signalStrength) {
        String model = android.os.Build.MODEL;
        // The GSM reading is an asu value, and it is returned in slot 1 for both GSM and CDMA.
        int ssRsrp = signalStrength.getGsmSignalStrength();
        int dBm = -1;
        if (signalStrength.isGsm()) {
            // asu to dBm: dBm = 2 * asu - 113, so asu 10 gives -93 and asu 31 gives -51.
            dBm = ssRsrp * 2 - 113;
        } else {
            // CDMA reports dBm directly, so no conversion is applied.
            dBm = signalStrength.getCdmaDbm();
        }
        return new int[]{dBm, ssRsrp};
    }

    /**
     * @return TelephonyManager#DATA_DISCONNECTED, TelephonyManager#DATA_CONNECTING, TelephonyManager#DATA_CONNECTED, TelephonyManager#DATA_SUSPENDED
     */
    public int getDataState() {
        return telephonyManager.getDataState();
    }

    /**
     * @return TelephonyManager#NETWORK_TYPE_*
     */
    public int getNetworkType() {
        return telephonyManager.getNetworkType();
    }

    public String getNetworkTypeName() {
        // Reads the live type on each call; nothing is cached.
        return networkTypeToName(getNetworkType());
    }

    public static String networkTypeToName(int networkType) {
        // Types not listed below fall to the default and return UNKNOWN.
        String networkName = NETWORK_NAME_UNKNOWN;
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_EDGE: // 2G
                networkName = "EDGE";
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS: // 3G
                networkName = "UMTS";
                break;
            case TelephonyManager.NETWORK_TYPE_HSDPA: // 2.5G-3G
                networkName = "HSDPA";
                break;
            case TelephonyManager.NETWORK_TYPE_HSPA: // 3G
                networkName = "HSPA";
                break;
            // Matched by raw value, not by a TelephonyManager constant; 14 yields EHRPD, and 13
            // further down yields LTE.
            case 14:
                networkName = "EHRPD";
                break;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                networkName = "HSPAP";
                break;
            case TelephonyManager.NETWORK_TYPE_HSUPA: // 3.5G-3G
                networkName = "HSUPA";
                break;
            case TelephonyManager.NETWORK_TYPE_CDMA: // 2G
                networkName = "CDMA";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                networkName = "EVDO_0";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                networkName = "EVDO_A";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                networkName = "EVDO_B";
                break;
            case TelephonyManager.NETWORK_TYPE_1xRTT: // 2G
                networkName = "1xRTT";
                break;
            case TelephonyManager.NETWORK_TYPE_GPRS: // 2G
                networkName = "GPRS";
                break;
            case TelephonyManager.NETWORK_TYPE_IDEN: // 2G
                networkName = "IDEN";
                break;
            case 13: // 3.9G
                networkName = "LTE";
                break;
            default:
                networkName = "UNKNOWN";
                break;
        }
        return networkName;
    }

    public String getOperatorName() {
        // An unknown or empty SIM operator gives OPERATOR_NAME_UNKNOWN.
        return operatorTypeToName(getOperatorType());
    }

    public static String operatorTypeToName(int operatorType) {
        String operatorName = OPERATOR_NAME_UNKNOWN;
        if (operatorType == OPERATOR_CHINA_MOBILE) {
            operatorName = OPERATOR_NAME_CHINA_MOBILE;
        } else if (operatorType == OPERATOR_CHINA_UNICOM) {
            operatorName = OPERATOR_NAME_CHINA_UNICOM;
        } else if (operatorType == OPERATOR_CHINA_TELECOM) {
            operatorName = OPERATOR_NAME_CHINA_TELECOM;
        }
        return operatorName;
    }

    public int getOperatorType() {
        int operatorType = OPERATOR_UNKNOWN;
        String simOperatorStr = telephonyManager.getSimOperator();
        // An empty operator string stays OPERATOR_UNKNOWN, and so does any code not listed below.
        if (simOperatorStr.length() > 0) {
            // Exact string match against the five-digit codes; 46000 and 46002 both map to
            // OPERATOR_CHINA_MOBILE, while each other type has one code.
            if (simOperatorStr.equals("46000") || simOperatorStr.equals("46002")) {
                operatorType = OPERATOR_CHINA_MOBILE;
            } else if (simOperatorStr.equals("46001")) {
                operatorType = OPERATOR_CHINA_UNICOM;
            } else if (simOperatorStr.equals("46003")) {
                operatorType = OPERATOR_CHINA_TELECOM;
            }
        }
        return operatorType;
    }

    public int getNetworkGeneration() {
        int generation = NETWORK_GENERATION_UNKNOWN;
        // HSPAP, EVDO_B, raw type 14 and any unlisted type give NETWORK_GENERATION_UNKNOWN, even
        // though networkTypeToName names several of them.
        switch (getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_EDGE: // 2G
            case TelephonyManager.NETWORK_TYPE_CDMA: // 2G
            case TelephonyManager.NETWORK_TYPE_1xRTT: // 2G
            case TelephonyManager.NETWORK_TYPE_GPRS: // 2G
            case TelephonyManager.NETWORK_TYPE_IDEN: // 2G
                generation = NETWORK_GENERATION_2G;
                break;
            case TelephonyManager.NETWORK_TYPE_HSPA: // 3G
            case TelephonyManager.NETWORK_TYPE_HSDPA: // 2.5G-3G
            case TelephonyManager.NETWORK_TYPE_HSUPA: // 3.5G-3G
            case TelephonyManager.NETWORK_TYPE_UMTS: // 3G
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                generation = NETWORK_GENERATION_3G;
                break;
            // Raw value 13 is the only type mapped to 4G.
            case 13: // LTE
                generation = NETWORK_GENERATION_4G;
                break;
            default:
                generation = NETWORK_GENERATION_UNKNOWN;
                break;
        }
        return generation;
    }

    public String getNetworkGenerationName() {
        String generationName = NETWORK_NAME_UNKNOWN;
        switch (getNetworkGeneration()) {
            case NETWORK_GENERATION_2G:
                generationName = NETWORK_NAME_2G;
                break;
            case NETWORK_GENERATION_3G:
                generationName = NETWORK_NAME_3G;
                break;
            case NETWORK_GENERATION_4G:
                generationName = NETWORK_NAME_4G;
                break;
            default:
                generationName = NETWORK_NAME_UNKNOWN;
                break;
        }
        return generationName;
    }

    /**
     * Both checks query getNetworkType again, so the answer reflects the network at call time.
     */
    public boolean is3G() {
        return getNetworkGeneration() == NETWORK_GENERATION_3G;
    }

    public boolean is2G() {
        return getNetworkGeneration() == NETWORK_GENERATION_2G;
    }

    public MobileInfo getMobileInfo() {
        // Build fields are always filled in; IMEI and IMSI only when READ_PHONE_STATE is granted.
        MobileInfo info = new MobileInfo();
        info.setBoard(Build.BOARD);
        info.setManufacturer(Build.MANUFACTURER);
        info.setBrand(Build.BRAND);
        info.setModel(Build.MODEL);

        // Empty strings, not null, are stored when the permission is missing.
        String imei = "";
        String imsi = "";
        // need permission android.Manifest.permission.READ_PHONE_STATE
        if (RxPermissions.getInstance(context).isGranted(Manifest.permission.READ_PHONE_STATE)){
            imei = telephonyManager.getDeviceId();
            imsi = telephonyManager.getSubscriberId();
        }

        info.setImei(imei);
        info.setImsi(imsi);

        // SDK is the API level as a string; RELEASE is the user-visible version name.
        info.setVersion(android.os.Build.VERSION.SDK);
        info.setVersionRelease(android.os.Build.VERSION.RELEASE);
        return info;
    }

    public int getVersionCode() {
        try {
            // Flag 0 asks for the basic package info; any lookup failure returns 0.
            return context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public String getVersionName() {
        try {
            return context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            // A failure gives an empty name rather than null.
            return "";
        }
    }
}
