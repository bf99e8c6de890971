/*
 * Reads four key strings from Android string resources through the given Context; each getter
 * returns one resource and holds no state.
 */
package unnamed;

import android.content.Context;

import com.gardarel.mobilelib.R;

public class KeyProvider {
	public static String getKeyOne(Context context) {
		return context.getString(R.string.keys_one);
	}

	public static String getKeyTwo(Context context) {
		return context.getString(R.string.keys_two);
	}
	
	public static String getDesKey(Context context) {
	       return context.getString(R.string.keys_des_key);
	}
	
	public static String getDesIv(Context context) {
        return context.getString(R.string.keys_des_iv);
    }

}
