/*
 * Shows a yes/no panel with a title, subtitle, two free text lines, optional left and right icons,
 * and up to eight caption labels and eight value labels. The constructor builds the widgets
 * through initComponents, fills in the text and icons, gathers the sixteen row labels into two
 * arrays and blanks them; callers then fill rows by index with setCaptions and setValues. Yes and
 * No set the inherited done flag to true or false and hide the panel.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.ui2.CallbackPanel;

public final class MessageDialog2 extends CallbackPanel {
	//
	// Variables declaration - do not modify
	//
	private JSeparator separator;
	/**
	 * headerPanel holds the title, left icon and captions; detailPanel holds the subtitle, right
	 * icon, the two text lines and the values.
	 */
	private JPanel headerPanel,detailPanel;

	/**
	 * Filled in the constructor so index i refers to caption i; setCaptions writes through this
	 * array rather than the individual fields.
	 */
	private JLabel[] captionLabels=new JLabel[8];
	private JLabel caption0,caption1,caption2,caption3,caption4,caption5,caption6,caption7;
    
	/**
	 * Same index mapping for value0 to value7, used by setValues.
	 */
	private JLabel[] valueLabels=new JLabel[8];
	private JLabel value0,value1,value2,value3,value4,value5,value6,value7;

	private JLabel titleLabel,subtitleLabel;
	private JLabel firstLine,secondLine;

	private JButton noButton;
    
    private JLabel leftIconLabel;
    
    private JLabel rightIconLabel;
    
	private JButton yesButton;
	//
	// End of variables declaration
	//
    
	public MessageDialog2(AppContext appContext, String label,String firstLine,String secondLine,
			String title, String subtitle, String left_icon_path, String right_icon_path, Command next_command) {
		super(appContext, next_command);
		// initComponents has to come first: every label and button touched below is created there,
		// and the fields are null before it runs.
		initComponents();
		
	    this.label=label;
	    
	    // An empty path means no icon; null is not accepted, since equals is called on it. A
	    // non-empty path is resolved with Class.getResource, so a path without a leading slash is
	    // looked up relative to this class's package.
	    if(!left_icon_path.equals("")){
		    javax.swing.ImageIcon icon=new javax.swing.ImageIcon(getClass().getResource(left_icon_path));
		    leftIconLabel.setIcon(icon);
	    }

	    if(!right_icon_path.equals("")){
		    javax.swing.ImageIcon icon=new javax.swing.ImageIcon(getClass().getResource(right_icon_path));
		    rightIconLabel.setIcon(icon);
	    }
	    
	    // These replace the jLabel1 placeholders that initComponents set.
	    titleLabel.setText(title);
	    subtitleLabel.setText(subtitle);
	    
	    // this. is required because the firstLine and secondLine parameters shadow the label
	    // fields of the same names.
	    this.firstLine.setText(firstLine);
	    this.secondLine.setText(secondLine);
	    
	    // The arrays are filled in display order 0 to 7, so setCaptions and setValues can address
	    // a row by its index.
	    captionLabels[0]=caption0;
	    captionLabels[1]=caption1;
	    captionLabels[2]=caption2;
	    captionLabels[3]=caption3;
	    captionLabels[4]=caption4;
	    captionLabels[5]=caption5;
	    captionLabels[6]=caption6;
	    captionLabels[7]=caption7;
	    
	    valueLabels[0]=value0;
	    valueLabels[1]=value1;
	    valueLabels[2]=value2;
	    valueLabels[3]=value3;
	    valueLabels[4]=value4;
	    valueLabels[5]=value5;
	    valueLabels[6]=value6;
	    valueLabels[7]=value7;
	    
		// All sixteen labels are blanked, wiping the Description placeholders; size is 8 here, so
		// the second bound changes nothing.
		for(int loop1=0,size=captionLabels.length;loop1<size&&loop1<8;loop1++){
			captionLabels[loop1].setText("");
			valueLabels[loop1].setText("");
	    }
	}

	/**
	 * Sets caption i from captions[i] for every i below both the array length and 8. For example,
	 * three captions fill rows 0 to 2 and leave rows 3 to 7 as they were (blank unless set
	 * before), and a ninth or tenth entry is ignored. A null array fails on length.
	 */
	public final void setCaptions(String[] captions){
		for(int loop1=0,size=captions.length;loop1<size&&loop1<8;loop1++){
			captionLabels[loop1].setText(captions[loop1]);
		}
	}

    /**
     * Works like setCaptions on the value labels; captions and values are indexed independently,
     * so the two arrays may differ in length.
     */
    public final void setValues(String[] values){
		for(int loop1=0,size=values.length;loop1<size&&loop1<8;loop1++){
			valueLabels[loop1].setText(values[loop1]);
		}
    }

	/**
	 * No and Yes differ only in the value written to the inherited done flag before the panel is
	 * hidden.
	 */
	void noButtonActionPerformed(ActionEvent evt) {
		done=false;
		setVisible(false);
	}

	void yesButtonActionPerformed(ActionEvent evt) {
		done=true;
		setVisible(false);
	}

	/**
	 * Builds every widget with placeholder text and stacks four areas: header panel, separator,
	 * detail panel and the Yes/No row.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
        //
    	// Variables declaration - do not modify
    	//
    	noButton = new JButton();
		separator = new JSeparator();
		headerPanel = new JPanel();
		caption7 = new JLabel();
		caption6 = new JLabel();
		caption5 = new JLabel();
		caption4 = new JLabel();
		caption3 = new JLabel();
		caption1 = new JLabel();
		caption2 = new JLabel();
		caption0 = new JLabel();
		leftIconLabel = new JLabel();
		titleLabel = new JLabel();
		detailPanel = new JPanel();
		value6 = new JLabel();
		value3 = new JLabel();
		value2 = new JLabel();
		value5 = new JLabel();
		value4 = new JLabel();
		value7 = new JLabel();
		subtitleLabel = new JLabel();
		value0 = new JLabel();
		value1 = new JLabel();
		firstLine = new JLabel();
		secondLine = new JLabel();
		rightIconLabel = new JLabel();
		yesButton = new JButton();
        //
    	// End of variables declaration
    	//
        ResourceBundle messages=ResourceBundle.getBundle("com/aldaza/resources/Strings",this.getPanelLocale());

		// Button texts come from the resource bundle for the panel's locale; each button gets a
		// listener built with this panel.
		noButton.setText(messages.getString("no")); // NOI18N
        noButton.addActionListener(new NoButtonAction(this));

		// Placeholder text only; the constructor blanks every caption afterwards.
		caption7.setText("Description"); // NOI18N

		caption6.setText("Description"); // NOI18N

		caption5.setText("Description"); // NOI18N

		caption4.setText("Description"); // NOI18N

		caption3.setText("Description"); // NOI18N

		caption1.setText("Description"); // NOI18N

		caption2.setText("Description"); // NOI18N

		caption0.setText("Description"); // NOI18N

		// Title and subtitle use a bold (style 1) 14-point font chosen by family name; when that
		// family is not installed, Java substitutes a default font.
		titleLabel.setFont(new java.awt.Font("新細明體", 1, 14)); // NOI18N
		titleLabel.setText("jLabel1"); // NOI18N

		GroupLayout headerPanelLayout = new GroupLayout(
				headerPanel);
		headerPanel.setLayout(headerPanelLayout);
		// Header columns: the left icon and title share one column fixed at the preferred size of
		// its widest member (resizable false), then a 27-pixel gap and the eight captions in a
		// left-aligned column.
		headerPanelLayout.setHorizontalGroup(headerPanelLayout
				.createParallelGroup(Alignment.LEADING)
				.addGroup(headerPanelLayout
						.createSequentialGroup()
						.addContainerGap()
						.addGroup(headerPanelLayout
								.createParallelGroup(Alignment.LEADING, false)
								.addComponent(leftIconLabel,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE)
								.addComponent(titleLabel,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE))
						.addGap(27, 27, 27)
						.addGroup(
								headerPanelLayout
										.createParallelGroup(Alignment.LEADING)
										.addComponent(caption0)
										.addComponent(caption1)
										.addComponent(caption2)
										.addComponent(caption3)
										.addComponent(caption4)
										.addComponent(caption5)
										.addComponent(caption6)
										.addComponent(caption7))
						.addContainerGap(17, Short.MAX_VALUE)));

		// Vertically the title comes first; below it the captions run top to bottom with
		// unrelated-size gaps, beside the left icon held at 180 pixels high.
		headerPanelLayout
				.setVerticalGroup(headerPanelLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								headerPanelLayout
										.createSequentialGroup()
										.addComponent(titleLabel)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												headerPanelLayout
														.createParallelGroup(
																Alignment.LEADING)
														.addGroup(
																headerPanelLayout
																		.createSequentialGroup()
																		.addComponent(
																				caption0)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.UNRELATED)
																		.addComponent(
																				caption1)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.UNRELATED)
																		.addComponent(
																				caption2)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.UNRELATED)
																		.addComponent(
																				caption3)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.UNRELATED)
																		.addComponent(
																				caption4)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.UNRELATED)
																		.addComponent(
																				caption5)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.UNRELATED)
																		.addComponent(
																				caption6)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.UNRELATED)
																		.addComponent(
																				caption7))
														.addComponent(
																leftIconLabel,
																GroupLayout.PREFERRED_SIZE,
																180,
																GroupLayout.PREFERRED_SIZE))
										.addContainerGap(
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));

		// Values also start as placeholders and are blanked by the constructor.
		value6.setText("Description"); // NOI18N

		value3.setText("Description"); // NOI18N

		value2.setText("Description"); // NOI18N

		value5.setText("Description"); // NOI18N

		value4.setText("Description"); // NOI18N

		value7.setText("Description"); // NOI18N

		subtitleLabel.setFont(new java.awt.Font("新細明體", 1, 14)); // NOI18N
		subtitleLabel.setText("jLabel1"); // NOI18N

		value0.setText("Description"); // NOI18N

		value1.setText("Description"); // NOI18N

		firstLine.setText("Description"); // NOI18N

		secondLine.setText("Description"); // NOI18N

		GroupLayout detailPanelLayout = new GroupLayout(
				detailPanel);
		detailPanel.setLayout(detailPanelLayout);
		// Detail columns: the subtitle (with a 27-pixel trailing gap) sits over a fixed-width
		// column holding the right icon, first line and second line; the eight values form a
		// second column to the right.
		detailPanelLayout
				.setHorizontalGroup(detailPanelLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								detailPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												detailPanelLayout
														.createParallelGroup(
																Alignment.LEADING)
														.addGroup(
																detailPanelLayout
																		.createSequentialGroup()
																		.addComponent(
																				subtitleLabel)
																		.addGap(27,
																				27,
																				27))
														.addGroup(
																detailPanelLayout
																		.createParallelGroup(
																				Alignment.TRAILING,
																				false)
																		.addComponent(
																				rightIconLabel,
																				GroupLayout.Alignment.LEADING,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE)
																		.addComponent(
																				firstLine,
																				GroupLayout.Alignment.LEADING,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE)
																		.addComponent(
																				secondLine,
																				GroupLayout.Alignment.LEADING,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE)))
										.addGroup(
												detailPanelLayout
														.createParallelGroup(
																Alignment.LEADING)
														.addComponent(value0)
														.addComponent(value1)
														.addComponent(value2)
														.addComponent(value3)
														.addComponent(value4)
														.addComponent(value5)
														.addComponent(value6)
														.addComponent(value7))
										.addContainerGap()));

		// Vertically: subtitle, then the values beside the 180-pixel right icon, an 18-pixel gap,
		// then the first and second line.
		detailPanelLayout
				.setVerticalGroup(detailPanelLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								detailPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(subtitleLabel)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												detailPanelLayout
														.createParallelGroup(
																Alignment.LEADING)
														.addGroup(
																detailPanelLayout
																		.createSequentialGroup()
																		.addComponent(
																				value0)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.UNRELATED)
																		.addComponent(
																				value1)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.UNRELATED)
																		.addComponent(
																				value2)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.UNRELATED)
																		.addComponent(
																				value3)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.UNRELATED)
																		.addComponent(
																				value4)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.UNRELATED)
																		.addComponent(
																				value5)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.UNRELATED)
																		.addComponent(
																				value6)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.UNRELATED)
																		.addComponent(
																				value7))
														.addComponent(
																rightIconLabel,
																GroupLayout.PREFERRED_SIZE,
																180,
																GroupLayout.PREFERRED_SIZE))
										.addGap(18, 18, 18)
										.addComponent(firstLine)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(secondLine)
										.addContainerGap(
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));

		yesButton.setText(messages.getString("yes")); // NOI18N
        yesButton.addActionListener(new YesButtonAction(this));

		// The outer layout puts header, separator, detail panel and button row in one column; the
		// separator prefers 156 pixels wide and may grow, and Yes is placed left of No at the
		// trailing edge.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout
				.createParallelGroup(Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										layout.createParallelGroup(
												Alignment.LEADING)
												.addComponent(
														headerPanel,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.DEFAULT_SIZE,
														Short.MAX_VALUE)
												.addComponent(
														separator,
														GroupLayout.DEFAULT_SIZE,
														156, Short.MAX_VALUE)
												.addComponent(
														detailPanel,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addGroup(
														Alignment.TRAILING,
														layout.createSequentialGroup()
																.addComponent(
																		yesButton)
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(
																		noButton)))
								.addContainerGap()));

		// The separator is 10 pixels high, and the button row sits an unrelated gap below the
		// detail panel with No and Yes aligned on their text baselines.
		layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addContainerGap()
								.addComponent(headerPanel,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(separator,
										GroupLayout.PREFERRED_SIZE, 10,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(detailPanel,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.UNRELATED)
								.addGroup(
										layout.createParallelGroup(
												Alignment.BASELINE)
												.addComponent(noButton)
												.addComponent(yesButton))
								.addContainerGap(GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE)));
	}
}
