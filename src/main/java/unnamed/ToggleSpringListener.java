/*
 * Spring listener that passes each update's current spring value to ToggleButton.applySpringValue
 * for its button. The other callbacks keep SimpleSpringListener's empty bodies.
 */
package unnamed;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.gardarel.basiclib.widget.cascade.widget.togglebutton.ToggleButton;

public class ToggleSpringListener extends SimpleSpringListener{

    final ToggleButton toggleButton;

    public ToggleSpringListener( ToggleButton toggleButton) {
        this.toggleButton = toggleButton;
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        double value = spring.getCurrentValue();
        ToggleButton.applySpringValue(this.toggleButton,value);
    }

}
