/*
 * Holds spring tension and friction. The factory converts Origami-scale values with rebound's
 * OrigamiValueConverter, while the constructor stores raw values unchanged.
 */
package unnamed;

import com.facebook.rebound.OrigamiValueConverter;

public class SpringConfig {

  /**
   * Built from Origami tension 40 and friction 7.
   */
  public static SpringConfig DEFAULT = fromTensionAndFriction(40, 7);
  public  double tension;
  public  double friction;

  public SpringConfig(double tension, double friction) {
    this.tension = tension;
    this.friction = friction;
  }

  public static SpringConfig fromTensionAndFriction(double tension, double friction) {
    return new SpringConfig(
        OrigamiValueConverter.tensionFromOrigamiValue(tension),
        OrigamiValueConverter.frictionFromOrigamiValue(friction));
  }

}
