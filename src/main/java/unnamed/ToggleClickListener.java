/*
 * Click listener that toggles its ToggleButton, passing whatever ToggleButton.accessAnimate
 * returns for that button as toggle's argument.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.widget.cascade.widget.togglebutton.ToggleButton;

public class ToggleClickListener implements  View.OnClickListener{

    final ToggleButton toggleButton;

    public ToggleClickListener( ToggleButton toggleButton) {
        this.toggleButton = toggleButton;
    }

    @Override
    public void onClick(View v) {
        this.toggleButton.toggle(ToggleButton.accessAnimate(this.toggleButton));
    }
}
