/*
 * Adapts a RelayAction to ItemSelectionModel, with one item per camera channel. Selection is read
 * from and written to the RelayAction directly, and the enabled state of each item comes from the
 * active channel mask.
 */
package com.aldaza.ui3;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Hosted;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.RelayAction;
import com.aldaza.ui4.ItemSelectionModel;

final class ChannelSelectionTableModel extends Hosted implements ItemSelectionModel
{
    public final RelayAction getSelection()
    {
        return selection;
    }

    public ChannelSelectionTableModel(AppContext host, RelayAction selection)
    {
        super(host);
        this.selection = selection;
        // config is already set here because field initializers run after super(host) and before
        // this body.
        enabledFlags = config.getActiveChannelMask();
    }

    private DeviceSettings config = host.getDeviceSettings();
    private RelayAction selection;
    private boolean enabledFlags[];

    @Override
    public final int getItemCount()
    {
        return config.cameraCount.getCount();
    }

    @Override
    public final boolean isEnabled(int index)
    {
        // index must lie within the length of the mask array.
        return enabledFlags[index];
    }

    @Override
    public final boolean isSelected(int index)
    {
        return selection.isSet(index);
    }

    @Override
    public final void setSelected(int index, boolean value)
    {
        selection.set(index, value);
    }
}
