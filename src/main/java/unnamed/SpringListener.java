/*
 * Four callbacks for a rebound Spring: update, rest, activation and end-state change.
 */
package unnamed;

import com.facebook.rebound.Spring;

public interface SpringListener {
	void onSpringUpdate(Spring spring);
	void onSpringAtRest(Spring spring);
	void onSpringActivate(Spring spring);
	void onSpringEndStateChange(Spring spring);
}
