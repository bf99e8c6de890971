/*
 * Numeric helpers for mapping a value linearly between ranges and keeping it within bounds.
 */
package unnamed;

public class MathUtils {

  /**
   * mapRange(5, 0, 10, 100, 200) gives 150. Results outside the source range are not clamped, and
   * equal fromLow and fromHigh divide by zero.
   */
  public static double mapRange(
      double value,
      double fromLow,
      double fromHigh,
      double toLow,
      double toHigh) {

    return toLow + ((value - fromLow) / (fromHigh - fromLow) * (toHigh - toLow));
  }

  /**
   * If min is greater than max, max is returned.
   */
  public static double clamp(double value, double min, double max) {
    return Math.min(Math.max(value, min), max);
  }

  public static int clamp(int value, int min, int max) {
    return Math.min(Math.max(value, min), max);
  }

}
