/*
 * Edits one rule slot in the device settings. With editMode 0 it adds a new rule, and with
 * editMode 1 it rewrites the row at editRow. The constructor binds a set of parallel name and flag
 * records from DeviceSettings according to editArray, then loads the form from them. In advanced
 * mode a type radio group uses applyMode to switch between three panels: a filter panel (start
 * keyword plus either an end keyword or a length), a replace panel and a remove panel. The OK
 * handler validates the visible fields, writes the values straight into the bound records, sets
 * done and hides the panel; Cancel clears done and hides it.
 */
package com.aldaza.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.data.BooleanArrayRecord;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.NameArrayRecord;
import com.aldaza.ui2.CallbackPanel;
import com.aldaza.ui2.RuleAction;
import com.aldaza.ui4.IntegerField;
import com.aldaza.ui4.LimitedTextField;

public final class FilterEditDialog extends CallbackPanel {

	/**
	 * editMode 0 adds a rule and 1 edits the slot at editRow. editArray picks which record set is
	 * changed. advancedMode adds the replace and remove rule types to the plain filter.
	 */
	public FilterEditDialog(
		    AppContext context,
			Command command,
			int editMode,
			int editArray,
			int editRow,
			boolean advancedMode
		) {
		super(context, command);
		// initComponents must run first, because every field and radio used below is created
		// there; calling it later would make these calls throw NullPointerException.
		initComponents();
		settings = context.getDeviceSettings();
		strings = context.getStrings();
		this.advancedMode = advancedMode;
        
		 // Standard filter
		endKeywordField.setEnabled(endKeywordRadio.isSelected());
		// endKeywordRadio starts selected in initComponents, so the end keyword field starts
		// enabled and the length field disabled.
		lengthField.setEnabled(lengthRadio.isSelected());
		
		endKeywordField.setMaxLength(1);
		endKeywordField.setLength(30);
		
		startField.setMaxLength(1);
		startField.setLength(30);
		
		// These bounds are the 1 to 65535 range that isInRange checks and that the warning text in
		// okButtonActionPerformed quotes.
		lengthField.setMinValue(1L);
        lengthField.setMaxValue(65535L);
        
        this.editMode = editMode;
        this.editRow = editRow;
        
        // Advanced filter
        if (advancedMode) {
            replaceField.setMaxLength(1);
            replaceField.setLength(30);
            
            replaceByField.setMaxLength(1);
            replaceByField.setLength(30);
            
            removeField.setMaxLength(1);
            removeField.setLength(30);
        
        	// The stored type of the row is turned into a RuleAction by ordinal, so stored numbers
        	// must follow the enum order. A new rule keeps the Filter default.
        	if (editMode == 1) {
        		currentMode = RuleAction.values()[settings.posFilteringType.values[editRow]];
        	}
        }
        
        // This is called explicitly because the setSelected calls below do not fire action events,
        // so the radio listeners never run applyMode here.
        applyMode(currentMode);
        
        RuleAction mode = currentMode;
        
        // All three radios share modeGroup, so selecting one deselects the others and the radio
        // matches the panel just shown.
        if (advancedMode) {
	        if (mode == RuleAction.Filter) {
	        	filterRadio.setSelected(true);
	        } else if (mode == RuleAction.Replace) {
	        	replaceRadio.setSelected(true);
	        } else if (mode == RuleAction.Remove) {
	        	removeRadio.setSelected(true);
	        }
        }
        
        // The fields alias the records held by settings rather than copies of their arrays, so the
        // writes in okButtonActionPerformed change the settings directly. Case 0 also binds the
        // replace and remove records in advanced mode; case 2 binds only filter records.
        switch (editArray) {
        case 0:
	        // Data filter
	        startValues = settings.posStartRules;
	        endValues = settings.posEndRules;
	        lengthValues = settings.posLengthRules;
	        filterUsed = settings.isPosFilterRules;
	        
	        if (advancedMode) {
	            // Replace filter
	            replaceFromValues = settings.posReplaceArr;
	            replaceByValues = settings.posReplaceByArr;
	            replaceUsed = settings.isPosReplaceRules;
	            
	            // Remove filter
	            removeValues = settings.posRemoveArr;
	            removeUsed = settings.isPosRemoveRules;
	        }
        	break;
        case 2:
            // Alternate data filter
            startValues = settings.accessStartRules;
            endValues = settings.accessEndRules;
            lengthValues = settings.accessLengthRules;
            filterUsed = settings.isAccessRules;
        	break;
        }
        
        String startValue = null;
        String endValue = null;
        String lengthValue = null;
        String replaceFromValue = null;
        String replaceByValue = null;
        String removeValue = null;
        
        // Mode 0 presents a blank end keyword rule with length "0"; mode 1 fills the form from the
        // slot at editRow.
        switch (this.editMode) {
        case 0:
            this.endKeywordRadio.setSelected(true);
            this.endKeywordField.setEnabled(
                this.endKeywordRadio.isSelected()
            );
            this.endKeywordField.setText("");
            this.lengthField.setEnabled(this.lengthRadio.isSelected());
            this.lengthField.setText(Integer.toString(0));
            
            if (this.advancedMode) {
                this.replaceField.setText("");
                this.replaceByField.setText("");
                this.removeField.setText("");
            }
        	break;
        case 1:
            startValue = startValues.names[this.editRow];
            endValue = endValues.names[this.editRow];
            lengthValue = lengthValues.names[this.editRow];
            
            this.startField.setText(startValue);
            
            // An end value of "-" marks a length-based rule. The length radio is selected, and "-"
            // still goes into the disabled end field, so OK saves it back unchanged and the row
            // stays length-based.
            if (!endValue.equals("-")) {
                this.endKeywordRadio.setSelected(true);
                this.endKeywordField.setEnabled(
                    this.endKeywordRadio.isSelected()
                );
                
                this.endKeywordField.setText(endValue);
                this.lengthField.setEnabled(this.lengthRadio.isSelected());
                this.lengthField.setText(lengthValue);
            } else {
                this.lengthRadio.setSelected(true);
                
                this.messageLabel.setText(
                    this.strings.getString(
                        "length_is_not_count_with_start_keyword"
                    )
                );
                
                this.lengthField.setEnabled(this.lengthRadio.isSelected());
                this.lengthField.setText(lengthValue);
                this.endKeywordField.setEnabled(
                    this.endKeywordRadio.isSelected()
                );
                
                this.endKeywordField.setText(endValue);
            }
            
            // The same slot index is read from the replace and remove records; the types that do
            // not apply hold "-" as written by the OK handler.
            if (this.advancedMode) {
                replaceFromValue = replaceFromValues.names[this.editRow];
                replaceByValue = replaceByValues.names[this.editRow];
                removeValue = removeValues.names[this.editRow];
                
                this.replaceField.setText(replaceFromValue);
                this.replaceByField.setText(replaceByValue);
                this.removeField.setText(removeValue);
            }
        	break;
        }
        
	}

	/**
	 * Validates the fields for the selected type, shows a warning and stops on the first problem,
	 * and otherwise stores the rule into the bound records before closing with done set.
	 */
	void okButtonActionPerformed(ActionEvent event) {

		String startValue = this.startField.getText();
		String endValue = this.endKeywordField.getText();
		String lengthValue = this.lengthField.getText();

		// All six fields are read whichever panel is visible; only the ones matching the selected
		// type are stored below.
		String replaceFromValue = this.replaceField.getText();
		String replaceByValue = this.replaceByField.getText();
		String removeValue = this.removeField.getText();

		String message = "";

		// In advanced mode with Replace or Remove selected, only that panel's fields are checked.
		// Otherwise the start keyword is checked, and then either the end keyword or the length.
		// An earlier failure wins because later checks are skipped.
		if (advancedMode && !this.filterRadio.isSelected()) {
			if (this.replaceRadio.isSelected()) {
				if (!this.replaceField.hasValidLength()) {
					message = strings.getString("please_enter_data_into_replace_field");
				} else if (!this.replaceByField.hasValidLength()) {
					message = strings.getString("please_enter_data_into_replace_by_field");
				}
			} else if (this.removeRadio.isSelected() && !this.removeField.hasValidLength()) {
				message = strings.getString("please_enter_data_into_remove_field");
			}
		} else {
			if (this.endKeywordRadio.isSelected()) {
				if (!this.startField.hasValidLength()) {
					message = strings.getString("please_enter_data_into_start_field");
				} else if (!this.endKeywordField.hasValidLength()) {
					message = strings.getString("please_enter_data_into_end_field");
				}
			} else if (!this.startField.hasValidLength()) {
				message = strings.getString("please_enter_data_into_start_field");
			}
			// In length mode the length is checked only once the start keyword is in. An invalid
			// length sets its own message and empties the field.
			if (this.lengthRadio.isSelected() && message.equals("")) {
				if (this.lengthField.isInRange()) {
					message = "";
				} else {
					// The range text is appended to the localized prefix, giving for example the
					// prefix followed by "1 ~ 65535".
					message = strings.getString("please_input_the_lenght_between") + "1 ~ 65535";
					this.lengthField.setText("");
				}
			}
		}

		// On any message the warning is shown and the method returns with the panel still open and
		// no record changed.
		if (!message.equals("")) {
			MessageDialog dialog = new MessageDialog(this.session, strings.getString("warning"), message, null);
			this.session.dialogs.show(dialog);
			return;
		}

		switch (this.editMode) {
		case 0:
			if (advancedMode) {
				// Store the new rule in the first slot not used by any rule type
				for (int i = 0; i < 20; i++) {
					if (this.filterRadio.isSelected()) {
						if (!filterUsed.flags[i] && !replaceUsed.flags[i] && !removeUsed.flags[i]) {
							filterUsed.flags[i] = true;
							startValues.names[i] = startValue;
							endValues.names[i] = endValue;
							lengthValues.names[i] = lengthValue;
							// Each slot keeps every record in step: the chosen type's entries get
							// the values and the others get "-" (or "0" for the length), so a
							// later load of the row finds a complete set.
							settings.posFilteringType.values[i] = RuleAction.Filter.ordinal();
							replaceFromValues.names[i] = "-";
							replaceByValues.names[i] = "-";
							removeValues.names[i] = "-";
							break;
						}
					} else if (this.replaceRadio.isSelected()) {
						if (!filterUsed.flags[i] && !replaceUsed.flags[i] && !removeUsed.flags[i]) {
							replaceUsed.flags[i] = true;
							startValues.names[i] = "-";
							endValues.names[i] = "-";
							lengthValues.names[i] = "0";
							settings.posFilteringType.values[i] = RuleAction.Replace.ordinal();
							settings.posReplaceArr.names[i] = replaceFromValue;
							settings.posReplaceByArr.names[i] = replaceByValue;
							settings.posRemoveArr.names[i] = "-";
							break;
						}
					} else if (this.removeRadio.isSelected()
							&& !filterUsed.flags[i] && !replaceUsed.flags[i] && !removeUsed.flags[i]) {
						removeUsed.flags[i] = true;
						startValues.names[i] = "-";
						endValues.names[i] = "-";
						lengthValues.names[i] = "0";
						settings.posFilteringType.values[i] = RuleAction.Remove.ordinal();
						settings.posReplaceArr.names[i] = "-";
						settings.posReplaceByArr.names[i] = "-";
						settings.posRemoveArr.names[i] = removeValue;
						break;
					}
				}
				break;
			}
			// Standard mode looks only at the filter flags and takes the first free one; if every
			// flag is set, nothing is stored.
			for (int i = 0; i < filterUsed.flags.length; i++) {
				if (!filterUsed.flags[i]) {
					filterUsed.flags[i] = true;
					startValues.names[i] = startValue;
					endValues.names[i] = endValue;
					lengthValues.names[i] = lengthValue;
					break;
				}
			}
			break;
		case 1:
			// The row may change type here, so all three used flags are rewritten to leave exactly
			// one set, and the other types' entries are reset to their "-" or "0" placeholders.
			if (advancedMode) {
				if (this.filterRadio.isSelected()) {
					filterUsed.flags[this.editRow] = true;
					replaceUsed.flags[this.editRow] = false;
					removeUsed.flags[this.editRow] = false;
					startValues.names[this.editRow] = startValue;
					endValues.names[this.editRow] = endValue;
					lengthValues.names[this.editRow] = lengthValue;
					settings.posFilteringType.values[this.editRow] = RuleAction.Filter.ordinal();
					replaceFromValues.names[this.editRow] = "-";
					replaceByValues.names[this.editRow] = "-";
					removeValues.names[this.editRow] = "-";
					break;
				}
				if (this.replaceRadio.isSelected()) {
					filterUsed.flags[this.editRow] = false;
					replaceUsed.flags[this.editRow] = true;
					removeUsed.flags[this.editRow] = false;
					startValues.names[this.editRow] = "-";
					endValues.names[this.editRow] = "-";
					lengthValues.names[this.editRow] = "0";
					settings.posFilteringType.values[this.editRow] = RuleAction.Replace.ordinal();
					settings.posReplaceArr.names[this.editRow] = replaceFromValue;
					settings.posReplaceByArr.names[this.editRow] = replaceByValue;
					settings.posRemoveArr.names[this.editRow] = "-";
					break;
				}
				if (this.removeRadio.isSelected()) {
					filterUsed.flags[this.editRow] = false;
					replaceUsed.flags[this.editRow] = false;
					removeUsed.flags[this.editRow] = true;
					startValues.names[this.editRow] = "-";
					endValues.names[this.editRow] = "-";
					lengthValues.names[this.editRow] = "0";
					settings.posFilteringType.values[this.editRow] = RuleAction.Remove.ordinal();
					settings.posReplaceArr.names[this.editRow] = "-";
					settings.posReplaceByArr.names[this.editRow] = "-";
					settings.posRemoveArr.names[this.editRow] = removeValue;
				}
				break;
			}
			// Standard edit overwrites the row in place and marks it used, even if its flag was
			// clear.
			filterUsed.flags[this.editRow] = true;
			startValues.names[this.editRow] = startValue;
			endValues.names[this.editRow] = endValue;
			lengthValues.names[this.editRow] = lengthValue;
			break;
		default:
			break;
		}

		// done records whether OK stored the values; hiding the panel ends the edit.
		this.done = true;
		this.setVisible(false);
	}

	void cancelButtonActionPerformed(ActionEvent event) {
		this.done = false;
		this.setVisible(false);
	}

	/**
	 * Choosing length writes "-" into the disabled end field, which is the marker the constructor
	 * reads to reopen the row in length mode; the length field is emptied for new input.
	 */
	void lengthRadioActionPerformed(ActionEvent event) {
		if (this.lengthRadio.isSelected()) {
			this.messageLabel.setText(strings.getString("length_is_not_count_with_start_keyword"));
			this.endKeywordField.setEnabled(!this.lengthRadio.isSelected());
			this.endKeywordField.setText("-");
			this.lengthField.setEnabled(this.lengthRadio.isSelected());
			this.lengthField.setText("");
		}
	}

	/**
	 * Choosing the end keyword sets the length to "0", the value saved with end keyword rules, and
	 * empties the end field for input.
	 */
	void endKeywordRadioActionPerformed(ActionEvent event) {
		if (this.endKeywordRadio.isSelected()) {
			this.messageLabel.setText("");
			this.endKeywordField.setEnabled(this.endKeywordRadio.isSelected());
			this.endKeywordField.setText("");
			this.lengthField.setEnabled(!this.endKeywordRadio.isSelected());
			this.lengthField.setText("0");
		}
	}
	
	/**
	 * Only panel visibility changes here; currentMode is not updated. In standard mode the filter
	 * panel keeps its visibility and the other panels are hidden.
	 */
	final void applyMode(RuleAction mode) {
		if (advancedMode) {
			this.typePanel.setVisible(true);
			
			// Advanced filter edit
			if (mode == RuleAction.Filter) {
				this.filterPanel.setVisible(true);
				this.replacePanel.setVisible(false);
				this.removePanel.setVisible(false);
			} else if (mode == RuleAction.Replace) {
				this.filterPanel.setVisible(false);
				this.replacePanel.setVisible(true);
				this.removePanel.setVisible(false);
			} else if (mode == RuleAction.Remove) {
				this.filterPanel.setVisible(false);
				this.replacePanel.setVisible(false);
				this.removePanel.setVisible(true);
			}
		} else {
			// Standard filter edit
			this.typePanel.setVisible(false);
			this.replacePanel.setVisible(false);
			this.removePanel.setVisible(false);
		}
	}
	
	/**
	 * The type radios only swap panels; which values get stored is decided in
	 * okButtonActionPerformed by reading the radios.
	 */
	void removeRadioActionPerformed(ActionEvent event) {
		applyMode(RuleAction.Remove);
	}

	void replaceRadioActionPerformed(ActionEvent event) {
		applyMode(RuleAction.Replace);
	}

	void filterRadioActionPerformed(ActionEvent event) {
		applyMode(RuleAction.Filter);
	}

	/**
	 * Both stay -1 until the constructor assigns them; editRow is used only when editMode is 1.
	 */
	int editMode = -1;
	int editRow = -1;

	DeviceSettings settings;
	ResourceBundle strings;

	// Data filter
	NameArrayRecord startValues = null;
	NameArrayRecord endValues = null;
	NameArrayRecord lengthValues = null;
	/**
	 * One flag per slot, indexed like the name records; a slot holds a rule when its flag in any
	 * of the used records is set.
	 */
	BooleanArrayRecord filterUsed = null;

	// Replace filter
	NameArrayRecord replaceFromValues = null;
	NameArrayRecord replaceByValues = null;
	BooleanArrayRecord replaceUsed = null;

	// Remove filter
	NameArrayRecord removeValues = null;
	/**
	 * Bound only for editArray 0 in advanced mode; in every other case it stays null.
	 */
	BooleanArrayRecord removeUsed = null;
	
	boolean advancedMode = false;

	private ButtonGroup rangeGroup;
	private ButtonGroup modeGroup;
	private JButton okButton;
	private JButton cancelButton;
	private JPanel filterPanel;
	JLabel messageLabel;
	LimitedTextField endKeywordField;
	private JLabel startLabel;
	LimitedTextField startField;
	JRadioButton endKeywordRadio;
	JRadioButton lengthRadio;
	IntegerField lengthField;
	private JLabel replaceLabel;
	private JLabel replaceByLabel;
	private JPanel replacePanel;
	LimitedTextField replaceByField;
	LimitedTextField replaceField;
	private JPanel removePanel;
	private JLabel removeLabel;
	LimitedTextField removeField;
	private JLabel typeLabel;
	private JPanel typePanel;
	JRadioButton filterRadio;
	JRadioButton replaceRadio;
	JRadioButton removeRadio;

	/**
	 * Set only by the constructor from the stored row type; later radio clicks change the panels
	 * but not this field.
	 */
	private RuleAction currentMode = RuleAction.Filter;

	/**
	 * Builds every component, connects each button and radio to its handler through a listener
	 * object, and lays out the four panels and the button row.
	 */
	private void initComponents() {
		rangeGroup = new ButtonGroup();
		modeGroup = new ButtonGroup();
		okButton = new JButton();
		cancelButton = new JButton();
		filterPanel = new JPanel();
		lengthRadio = new JRadioButton();
		endKeywordRadio = new JRadioButton();
		lengthField = new IntegerField();
		endKeywordField = new LimitedTextField();
		startLabel = new JLabel();
		startField = new LimitedTextField();
		messageLabel = new JLabel();
		replacePanel = new JPanel();
		replaceLabel = new JLabel();
		replaceField = new LimitedTextField();
		replaceByLabel = new JLabel();
		replaceByField = new LimitedTextField();
		removePanel = new JPanel();
		removeLabel = new JLabel();
		removeField = new LimitedTextField();
		typePanel = new JPanel();
		removeRadio = new JRadioButton();
		replaceRadio = new JRadioButton();
		typeLabel = new JLabel();
		filterRadio = new JRadioButton();

		this.setPreferredSize(new Dimension(435, 260));

		// Labels come from this locale bundle, while validation messages come from the context's
		// strings bundle.
		ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getPanelLocale());
		okButton.setText(bundle.getString("ok"));
		okButton.addActionListener(new FilterEditOkListener(this));

		cancelButton.setText(bundle.getString("cancel"));
		cancelButton.addActionListener(new FilterEditCancelListener(this));

		// rangeGroup makes length and end keyword mutually exclusive; the end keyword default set
		// here matches the enabled state the constructor sets.
		rangeGroup.add(lengthRadio);
		lengthRadio.setText(bundle.getString("length"));
		lengthRadio.addActionListener(new FilterEditLengthListener(this));

		rangeGroup.add(endKeywordRadio);
		endKeywordRadio.setSelected(true);
		endKeywordRadio.setText(bundle.getString("end_keyword"));
		endKeywordRadio.addActionListener(new FilterEditEndKeywordListener(this));

		// This text is replaced by the constructor in both edit modes, with "0" or the stored
		// length.
		lengthField.setText("numberTextField1");

		startLabel.setText(bundle.getString("start_keyword"));
		messageLabel.setForeground(Color.red);
		GroupLayout filterPanelLayout = new GroupLayout(filterPanel);
		filterPanel.setLayout(filterPanelLayout);
		filterPanelLayout.setHorizontalGroup(
			filterPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(filterPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(filterPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
					.addComponent(lengthRadio)
					.addGroup(filterPanelLayout.createSequentialGroup()
						.addGroup(filterPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
							.addComponent(startLabel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.addComponent(endKeywordRadio, GroupLayout.Alignment.LEADING))
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(filterPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(lengthField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.addComponent(endKeywordField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.addComponent(startField, GroupLayout.DEFAULT_SIZE, 267, Short.MAX_VALUE)))
					.addComponent(messageLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		// The three fields share one width, so they line up in a column.
		filterPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {endKeywordField, lengthField, startField});

		filterPanelLayout.setVerticalGroup(
			filterPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(filterPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(filterPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(startLabel)
					.addComponent(startField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addGap(18, 18, 18)
				.addGroup(filterPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(endKeywordField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(endKeywordRadio))
				.addGap(18, 18, 18)
				.addGroup(filterPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(lengthRadio)
					.addComponent(lengthField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addGap(6, 6, 6)
				.addComponent(messageLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getPanelLocale());
		replaceLabel.setText(bundle.getString("replace"));
		replaceByLabel.setText(bundle.getString("replace_by"));
		GroupLayout replacePanelLayout = new GroupLayout(replacePanel);
		replacePanel.setLayout(replacePanelLayout);
		replacePanelLayout.setHorizontalGroup(
			replacePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(replacePanelLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(replacePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(replaceLabel)
					.addComponent(replaceByLabel))
				.addGap(31, 31, 31)
				.addGroup(replacePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(replaceByField, GroupLayout.DEFAULT_SIZE, 283, Short.MAX_VALUE)
					.addComponent(replaceField, GroupLayout.DEFAULT_SIZE, 283, Short.MAX_VALUE))
				.addContainerGap())
		);
		replacePanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {replaceByField, replaceField});

		replacePanelLayout.setVerticalGroup(
			replacePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(replacePanelLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(replacePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(replaceLabel)
					.addComponent(replaceField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addGap(18, 18, 18)
				.addGroup(replacePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(replaceByLabel)
					.addComponent(replaceByField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		removeLabel.setText(bundle.getString("remove"));
		GroupLayout removePanelLayout = new GroupLayout(removePanel);
		removePanel.setLayout(removePanelLayout);
		removePanelLayout.setHorizontalGroup(
			removePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(removePanelLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(removeLabel)
				.addGap(31, 31, 31)
				.addComponent(removeField, GroupLayout.DEFAULT_SIZE, 304, Short.MAX_VALUE)
				.addContainerGap())
		);

		removePanelLayout.setVerticalGroup(
			removePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(removePanelLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(removePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(removeLabel)
					.addComponent(removeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		// modeGroup keeps the rule type choice to a single radio.
		modeGroup.add(removeRadio);
		removeRadio.setText(bundle.getString("remove"));
		removeRadio.addActionListener(new FilterEditRemoveListener(this));

		modeGroup.add(replaceRadio);
		replaceRadio.setText(bundle.getString("replace"));
		replaceRadio.addActionListener(new FilterEditReplaceListener(this));

		typeLabel.setText(bundle.getString("type_"));
		modeGroup.add(filterRadio);
		filterRadio.setText(bundle.getString("filter"));
		filterRadio.addActionListener(new FilterEditFilterListener(this));

		GroupLayout typePanelLayout = new GroupLayout(typePanel);
		typePanel.setLayout(typePanelLayout);
		typePanelLayout.setHorizontalGroup(
			typePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(typePanelLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(typeLabel)
				.addGap(18, 18, 18)
				.addComponent(filterRadio)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(replaceRadio)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(removeRadio)
				.addContainerGap(158, Short.MAX_VALUE))
		);

		typePanelLayout.setVerticalGroup(
			typePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(typePanelLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(typePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(typeLabel)
					.addComponent(filterRadio)
					.addComponent(replaceRadio)
					.addComponent(removeRadio))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		// The panels are stacked vertically. GroupLayout skips invisible components by default, so
		// the panels hidden by applyMode leave no gap above the buttons.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(typePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
						.addComponent(filterPanel, GroupLayout.DEFAULT_SIZE, 394, Short.MAX_VALUE)
						.addComponent(replacePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(removePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
						.addComponent(okButton, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE)
						.addGap(18, 18, 18)
						.addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE)))
				.addContainerGap())
		);

		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(typePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(filterPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(replacePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(removePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(okButton)
					.addComponent(cancelButton))
				.addContainerGap())
		);
	}
}
