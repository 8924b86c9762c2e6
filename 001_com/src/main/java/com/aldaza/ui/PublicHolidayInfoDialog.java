/*
 * Builds a read-only panel that shows the public-holiday state held in the device settings: the
 * URL status, the holiday count and the holiday detail text. Everything happens in the
 * constructor. It creates the components, lays them out with GroupLayout, localizes the captions,
 * and then fills the value labels once from the settings snapshot. The only interaction is the OK
 * button. Its static handler marks the panel done and hides it.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.data.DeviceSettings;
import com.aldaza.ui2.CallbackPanel;

public final class PublicHolidayInfoDialog extends CallbackPanel {
	//{{{ Private members
	private ResourceBundle bundle;
	/**
	 * Read only in the constructor, so the labels show the values as they were when the panel was
	 * built; nothing shown updates them afterwards.
	 */
	private DeviceSettings settings;
	//}}}

	//{{{ Constructors
	//{{{ PublicHolidayInfoDialog
	public PublicHolidayInfoDialog(AppContext appContext, Command command) {
		//call parent constructor
		super(appContext, null);
		//{{{ Data initialization
		this.bundle = appContext.getStrings();
		this.settings = appContext.getDeviceSettings();
		//}}} Data initialization
		//{{{ initComponents();
		this.urlStatusCaption = new JLabel();
		// The components must exist before the layout code below, because the GroupLayout calls
		// add these references directly.
		this.urlStatusValue = new JLabel();
		this.holidayCountCaption = new JLabel();
		this.holidayCountValue = new JLabel();
		this.holidayPanel = new JPanel();
		this.holidayDetailLabel = new JLabel();
		this.okButton = new JButton();

		//{{{ Display language bundle
		Locale changeLang = this.getPanelLocale();
		// The captions come from a bundle loaded for the panel's own locale, while the title uses
		// the bundle from appContext.getStrings(). The two can therefore differ in language. A
		// missing bundle or key throws MissingResourceException here.
		ResourceBundle bundleChangeLang = ResourceBundle.getBundle("com/aldaza/resources/Strings", changeLang);
		//}}} Display language bundle

		this.urlStatusCaption.setText(bundleChangeLang.getString("url_status_"));
		this.holidayCountCaption.setText(bundleChangeLang.getString("total_no_of_holidays_"));
		this.holidayPanel.setBorder(BorderFactory.createTitledBorder(bundleChangeLang.getString("holiday_detail")));
		GroupLayout holidayPanelLayout = new GroupLayout(this.holidayPanel);
		this.holidayPanel.setLayout(holidayPanelLayout);
		// The trailing container gap has a preferred size of 291 and a maximum of Short.MAX_VALUE,
		// so the detail label stays at the left and the empty gap absorbs any extra width.
		holidayPanelLayout.setHorizontalGroup(holidayPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				holidayPanelLayout.createSequentialGroup().addContainerGap().addComponent(this.holidayDetailLabel).addContainerGap(291, Short.MAX_VALUE)));
		// In the same way, the vertical gap of 116 below the label keeps the text at the top of
		// the titled panel while the panel grows.
		holidayPanelLayout.setVerticalGroup(holidayPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				holidayPanelLayout.createSequentialGroup().addComponent(this.holidayDetailLabel).addContainerGap(116, Short.MAX_VALUE)));
		this.okButton.setText(bundleChangeLang.getString("ok"));
		this.okButton.addActionListener(new CaEventForwarder(this));
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// The holiday panel stretches to the full width, and OK is right-aligned. The captions
		// form one column and the values another, with a fixed 18-pixel gap between the two
		// columns.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addContainerGap().addGroup(
						layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.holidayPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(
								this.okButton, GroupLayout.Alignment.TRAILING).addGroup(
								layout.createSequentialGroup().addGroup(
										layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.holidayCountCaption).addComponent(this.urlStatusCaption)).addGap(18, 18, 18).addGroup(
										layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.urlStatusValue, GroupLayout.Alignment.LEADING).addComponent(
												this.holidayCountValue, GroupLayout.Alignment.LEADING)))).addContainerGap()));
		// Each caption and its value share a baseline. The holiday panel is the only vertically
		// stretchable part, so any extra height goes to it and OK stays at the bottom.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addContainerGap().addGroup(
						layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.urlStatusCaption).addComponent(this.urlStatusValue)).addPreferredGap(
						LayoutStyle.ComponentPlacement.UNRELATED).addGroup(
						layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.holidayCountCaption).addComponent(this.holidayCountValue)).addPreferredGap(
						LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.holidayPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(
						LayoutStyle.ComponentPlacement.RELATED).addComponent(this.okButton).addContainerGap()));
		//}}} initComponents();
		// Title of the dialog
		this.label = bundle.getString("public_holidays_information");

		//{{{ updateGUI();
		//{{{ URL status
		String urlStatus = null;
		// holidayUrlStatus.value is used as an ordinal. A negative value, or one past the last
		// UrlStatus, yields no status. Any status other than Ok or NoUrl
		// reads as invalid.
		final int statusIndex = settings.publicHolidayUrlStatus.value;
		// The bounds check keeps values() indexing from throwing ArrayIndexOutOfBoundsException
		// when the stored value is not a valid ordinal.
		final UrlStatus status = (statusIndex >= 0 && statusIndex < UrlStatus.values().length) ? UrlStatus.values()[statusIndex] : null;
		if (status == UrlStatus.Ok) {
			urlStatus = "OK";
		} else if (status == UrlStatus.NoUrl) {
			urlStatus = "No Url";
		} else {
			urlStatus = "Invalid Url";
		}
		System.out.println("PublicHolidayInformationViewG, updateGUI, url status = " + urlStatus + ", total no of holidays = " + settings.totalHolidays.value + ", is final holiday = "
				+ settings.isFinalHoliday.value + ", holiday detail = " + settings.holidayDetail.value);

		this.urlStatusValue.setText(urlStatus);
		//}}}

		//{{{ Public Holidays
		this.holidayCountValue.setText(Byte.toString(settings.totalHolidays.value));
		// replaceAll takes a regular expression, so the pipe is escaped. Every '|' left in the
		// toHtml output becomes a space; for example, "A|B" shows as "A B".
		this.holidayDetailLabel.setText(AppContext.toHtml(settings.holidayDetail.value).replaceAll("\\|", " "));
		//}}}
		//}}} updateGUI();

	}
	//}}} PublicHolidayInfoDialog
	//}}} Constructors

	//{{{ Event handlers
	//{{{ okPressed
	// OK button
	static void okPressed(PublicHolidayInfoDialog dialog, ActionEvent event) {
		// Within this panel, done is set only here, so a caller can read it as confirmation that
		// the user closed the panel with OK.
		dialog.done = true;
		dialog.setVisible(false);
	}
	//}}}
	//}}} Event handlers

	//{{{ FIELD DECLARATIONS
	//{{{ Others
	private JPanel holidayPanel;
	private JLabel holidayDetailLabel;
	private JButton okButton;
	private JLabel holidayCountValue;
	private JLabel holidayCountCaption;
	private JLabel urlStatusValue;
	private JLabel urlStatusCaption;
	//}}} Others
	//}}}
}
