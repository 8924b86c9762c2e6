/*
 * Drives a ConnectionTask through numbered states from a timer. On each tick it reads owner.state,
 * may send owner.packet on owner.channel, moves the state forward and asks the TimerState to
 * repeat. Listener notifications are posted with EventQueue.invokeLater rather than called
 * directly, so listeners run on the AWT event dispatch thread.
 */
package com.aldaza.data;

import com.aldaza.core.TimerCallback;
import com.aldaza.core.TimerState;
import java.awt.EventQueue;

final class StepCallback extends TimerCallback {
    final ConnectionTask owner;

    StepCallback(ConnectionTask task, Object o) {
        super(o);
        owner = task;
    }

    // Advances the owner's state machine one step per timer tick
    @Override
    protected final int onTick(Object o, Object state) {
        switch (owner.state) {
            // States 0 and 2 only keep the timer repeating. This callback never moves the state
            // out of them, so other code has to advance it.
            case 0:
                {
                    TimerState timer = (TimerState) state;
                    timer.repeat = true;
                    break;
                }
            case 1:
                {
                    // The credentials are set on the packet before it is sent, and the state moves
                    // to 2 only after the send call returns.
                    owner.packet.setCredentials(owner.account, owner.password);
                    owner.channel.send(owner.packet);
                    owner.state = 2;
                    TimerState timer = (TimerState) state;
                    timer.repeat = true;
                    break;
                }
            case 2:
                {
                    TimerState timer = (TimerState) state;
                    timer.repeat = true;
                    break;
                }
            case 3:
                {
                    owner.packet.prepareQuery();
                    owner.channel.send(owner.packet);
                    owner.state = 4;
                    TimerState timer = (TimerState) state;
                    timer.repeat = true;
                    break;
                }
            case 4:
                {
                    TimerState timer = (TimerState) state;
                    // State 4 leaves the state unchanged, so while it stays 4 the listener
                    // receives a fresh ResultNotifier with the current resultCode and resultData
                    // on every tick, with delay set to 500.
                    timer.delay = 500;
                    timer.repeat = true;
                    if (owner.listener != null) {
                        EventQueue.invokeLater(new ResultNotifier(this, owner.resultCode, owner.resultData));
                    }
                    break;
                }
            case 5:
                {
                    // Command 3 is set on the same packet object used for the earlier sends, and
                    // the state then moves to 6.
                    owner.packet.setCommand((byte) 3);
                    owner.channel.send(owner.packet);
                    owner.state = 6;
                    TimerState timer = (TimerState) state;
                    timer.repeat = true;
                    break;
                }
            case 6:
                // State 6 closes the task and, like the default case, does not set repeat.
                owner.close();
                if (owner.closeListener != null) {
                    EventQueue.invokeLater(new CloseNotifier(this));
                }
                break;
            default:
                break;
        }
        // The return value is 0 on every path.
        return 0;
    }
}
