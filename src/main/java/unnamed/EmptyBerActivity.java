/*
 * Minimal BerActivity subclass whose initData hook does nothing.
 */
package unnamed;

import com.gardarel.mobilelib.base.BerActivity;

class EmptyBerActivity extends BerActivity
{

    @Override
    public void initData()
    {
    }
}
