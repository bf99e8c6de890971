/*
 * A Runner built only through create, which wraps the driver returned by DriverSource.create.
 */
package unnamed;

public class DriverRunner extends Runner {

  public static DriverRunner create() {
    return new DriverRunner(DriverSource.create());
  }

  private DriverRunner(Driver driver) {
    super(driver);
  }
}
