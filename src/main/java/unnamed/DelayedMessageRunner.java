/*
 * Runnable that feeds the handler passed to its constructor a scripted series of ten values rising
 * from 8 to 100, one per message, and blocks the thread running it for about 7.5 seconds in total
 * (10 × 750 ms).
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

final class DelayedMessageRunner implements Runnable
{
    final Handler handler;

    DelayedMessageRunner(Handler handler)
    {
        this.handler = handler;
    }

    public void run()
    {
        // fixed steps, sent to the handler one every 750 ms
        List datas = new ArrayList();
        datas.add(Integer.valueOf(8));
        datas.add(Integer.valueOf(15));
        datas.add(Integer.valueOf(29));
        datas.add(Integer.valueOf(42));
        datas.add(Integer.valueOf(55));
        datas.add(Integer.valueOf(68));
        datas.add(Integer.valueOf(77));
        datas.add(Integer.valueOf(83));
        datas.add(Integer.valueOf(99));
        datas.add(Integer.valueOf(100));
        Message message = new Message();
        for (int i = 0; i < datas.size(); i++) {
            try {
                Thread.sleep(750L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            message.arg1 = ((Integer)datas.get(i)).intValue();
            // The value reaches the handler as the message's what code, so the handler must read
            // msg.what.
            handler.sendEmptyMessage(((Integer)datas.get(i)).intValue());
        }
    }
}
