/*
 * Formats an amount with exactly two decimals, so 3.456 becomes "3.46" and 0.5 becomes "0.50".
 */
package unnamed;

import java.text.DecimalFormat;

public class MoneyFormatter {

	private static final String DECIMAL_FORMAT_PATTERN = "0.00";
	
	public static String format(double money) {
		DecimalFormat decimalFormat = new DecimalFormat(DECIMAL_FORMAT_PATTERN);
		String s = decimalFormat.format(money);
		
		return s;
	
	}
}
