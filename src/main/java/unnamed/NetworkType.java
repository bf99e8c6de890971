/*
 * Turns the integer network codes into the names stored in the log context.
 */
package unnamed;

/**
 * 网络类型
 */
public class NetworkType {

    /*网络：移动网络*/
    public static final int NETWORK_MOBILE = 0x01;

    /*网络：Wifi网络*/
    public static final int NETWORK_WIFI = 0x02;

    /*网络：无网络*/
    public static final int NETWORK_NONE = 0x00;

    /**
     * Any code other than 1 or 2 gives "none", because the initial value stays when no case
     * matches.
     */
    public static String getNetworkName(int networkType) {
        String name = "none";
        switch (networkType) {
            case NETWORK_MOBILE:
                name = "mobile";
                break;
            case NETWORK_WIFI:
                name = "wifi";
                break;
            case NETWORK_NONE:
                name = "none";
                break;
        }
        return name;
    }
}
