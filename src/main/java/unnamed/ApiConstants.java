package unnamed;

/**
 * Form field names of the JSON API requests (see ApiClient.post): the parameters go as JSON in
 * {@link #JSON_DATA_PARAM}, the signature md5(json + key) in {@link #SIGN_PARAM}, and every
 * request carries {@link #DEFAULT_PARAM_KEY}={@link #DEFAULT_PARAM_VALUE} inside the JSON, the
 * channel flag that uploads send too (callers put their own "appType").
 */
public class ApiConstants {
    public static final String DEFAULT_PARAM_KEY = "channelFlag";
    public static final String DEFAULT_PARAM_VALUE = "mobile";
    public static final String JSON_DATA_PARAM = "jsonData";
    public static final String SIGN_PARAM = "sign";
}
