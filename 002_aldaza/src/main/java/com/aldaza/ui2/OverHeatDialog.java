/*
 * Dialog that edits one camera's over-heat temperature, held as an OverHeatParam in the event
 * matrix. loadCamera reads the parameter for the cell's index. When the parameter is supported, it
 * remembers the cell and shows the value in the number field. applyCamera writes the field back as
 * a byte and returns the cell. If loadCamera found the parameter unsupported, camera keeps its
 * earlier value (null for a fresh dialog), and applyCamera then returns null without writing. The
 * number field's range handler is a RangeValidator, which shows a warning through the context's
 * dialog host.
 */
package com.aldaza.ui2;

import com.aldaza.listeners.NumberField;
import com.aldaza.settings.EventMatrix;
import com.aldaza.settings.OverHeatParam;
import com.aldaza.codec.AppContext;
import com.aldaza.task.BackgroundTask;
import com.aldaza.ui.BaseDialog;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class OverHeatDialog extends BaseDialog
{
    /**
     * Set only by loadCamera for a supported parameter. applyCamera treats null as nothing to
     * write.
     */
    OverHeatCell camera;
    private JButton cancelButton;
    /**
     * Filled from appcontext.getStrings() in the constructor and read by RangeValidator to build
     * its warning text.
     */
    ResourceBundle bundle;
    NumberField temperatureField;

    public OverHeatDialog(AppContext appcontext, BackgroundTask backgroundtask)
    {
        super(appcontext, backgroundtask);
        camera = null;
        bundle = null;
        // Created before the number field exists and attached to temperatureField as its range
        // handler at the end of the constructor.
        rangeCallback = new RangeValidator(this, this, "outOfRangeCallback");
        // groups are created but never used
        new ButtonGroup();
        new ButtonGroup();
        new ButtonGroup();
        new ButtonGroup();
        okButton = new JButton();
        cancelButton = new JButton();
        panel = new JPanel();
        temperatureLabel = new JLabel();
        temperatureField = new NumberField();
        ResourceBundle resourcebundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", getResourceLocale());
        okButton.setText(resourcebundle.getString("ok"));
        okButton.addActionListener(new OkButtonListener3(this));
        cancelButton.setText(resourcebundle.getString("cancel"));
        cancelButton.addActionListener(new CancelButtonListener3(this));
        temperatureLabel.setText(resourcebundle.getString("temperature"));
        temperatureField.setText("numberTextField1");
        GroupLayout grouplayout = new GroupLayout(panel);
        panel.setLayout(grouplayout);
        // The inner panel places the label above the field. The field prefers 108 pixels and can
        // widen.
        grouplayout.setHorizontalGroup(grouplayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(grouplayout.createSequentialGroup().addContainerGap().addGroup(grouplayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(temperatureField, -1, 108, 32767).addComponent(temperatureLabel)).addContainerGap()));
        grouplayout.setVerticalGroup(grouplayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(grouplayout.createSequentialGroup().addContainerGap().addComponent(temperatureLabel).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(temperatureField, -2, -1, -2).addContainerGap(-1, 32767)));
        GroupLayout grouplayout1 = new GroupLayout(this);
        setLayout(grouplayout1);
        // The outer layout places the panel above OK, which is fixed at 57 pixels, and Cancel.
        grouplayout1.setHorizontalGroup(grouplayout1.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(grouplayout1.createSequentialGroup().addContainerGap().addGroup(grouplayout1.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false).addComponent(panel, javax.swing.GroupLayout.Alignment.LEADING, -1, -1, 32767).addGroup(javax.swing.GroupLayout.Alignment.LEADING, grouplayout1.createSequentialGroup().addComponent(okButton, -2, 57, -2).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(cancelButton))).addContainerGap(-1, 32767)));
        // An unrelated-size gap separates the panel from the button row.
        grouplayout1.setVerticalGroup(grouplayout1.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(grouplayout1.createSequentialGroup().addContainerGap().addComponent(panel, -2, -1, -2).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addGroup(grouplayout1.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(okButton).addComponent(cancelButton)).addContainerGap(-1, 32767)));
        appcontext.getSettings();
        appcontext.ensureLoaded();
        bundle = appcontext.getStrings();
        title = context.getBundle().getString("over_heat_setting");
        temperatureField.setMin(255L);
        temperatureField.setMax(0L);
        // Out-of-range input on the field is reported to rangeCallback, the RangeValidator created
        // above.
        temperatureField.rangeHandler = rangeCallback;
    }

    public final MotionRow applyCamera()
    {
        // Null means loadCamera was never called or found the parameter unsupported, so nothing is
        // written.
        if(camera == null)
        {
            return null;
        }
        EventMatrix eventmatrix = context.getSettings().eventMatrix;
        OverHeatParam param = eventmatrix.getParamG(camera.index);
        // The parameter is looked up again here. If it is now unsupported, the cell is returned
        // without writing.
        if(!param.isSupported())
        {
            return camera;
        } else
        {
            // getIntValue is narrowed to a byte, so only the low 8 bits are stored. For example,
            // 200 is stored as -56 and 300 as 44.
            param.setValue((byte)temperatureField.getIntValue());
            return camera;
        }
    }

    private JButton okButton;
    private JPanel panel;
    private JLabel temperatureLabel;
    private BackgroundTask rangeCallback;

    public final void loadCamera(OverHeatCell overheatcell)
    {
        EventMatrix eventmatrix = context.getSettings().eventMatrix;
        OverHeatParam param = eventmatrix.getParamG(overheatcell.index);
        // For an unsupported parameter this returns without touching camera or the field, so
        // applyCamera on a fresh dialog then returns null.
        if(!param.isSupported())
        {
            return;
        } else
        {
            camera = overheatcell;
            byte value = param.getValue();
            // The signed byte is passed on as is, so a value above 127 shows as negative. For
            // example, 200 written by applyCamera comes back as -56.
            temperatureField.setValue(value);
            return;
        }
    }

    static void okPressed(OverHeatDialog dialog, ActionEvent event)
    {
        // OK only confirms and hides the dialog. The field value reaches the settings only through
        // applyCamera.
        dialog.confirmed = true;
        dialog.setVisible(false);
    }

    static void cancelPressed(OverHeatDialog dialog, ActionEvent event)
    {
        // Cancel clears confirmed and hides the dialog. Nothing is written back.
        dialog.confirmed = false;
        dialog.setVisible(false);
    }
}
