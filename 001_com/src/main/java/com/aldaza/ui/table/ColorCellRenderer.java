package com.aldaza.ui.table;

import com.aldaza.data.PageRange2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Cell renderer showing a status as a background color.
 */
public final class ColorCellRenderer
	extends
		JPanel
	implements
		TableCellRenderer
{
	// constructor
	/**
	 * Creates a default cell render to render the color
	 */
	public ColorCellRenderer()
	{
		initComponents();
	}
	
	// INSTANCE FIELDS
	/**
	 * View instance.
	 */
	private JLabel colorLabel;
	
	private void initComponents()
	{
		colorLabel = new JLabel();
		
		final GroupLayout layout = new GroupLayout(this);
		
		this.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(
					colorLabel,
					GroupLayout.DEFAULT_SIZE, 34, Short.MAX_VALUE)
					
		);
		
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(
					colorLabel, 
					GroupLayout.Alignment.TRAILING,
					GroupLayout.DEFAULT_SIZE, 18, Short.MAX_VALUE)
					
		);
		
		// Opaque so the label's background colour is painted.
		colorLabel.setOpaque(true);
	}
	
	/**
	 * Return a cell render to render the color of the status
	 * 
	 * @param table JTable
	 * @param value Object
	 * @param isSelected boolean
	 * @param hasFocus boolean
	 * @param row int
	 * @param column int
	 * @return Component
	 */
	@Override
	public final Component getTableCellRendererComponent(
		JTable table,
		Object value,
		boolean isSelected,
		boolean hasFocus,
		int row,
		int column
	)
	{
		// value must be a PageRange2.
		final PageRange2 history = (PageRange2) value;
		
		final byte archivingStatus = history.type;
		
		// Selection overrides the status colour: dark grey with focus, the table selection colour
		// without.
		if (isSelected)
		{
			if (hasFocus)
			{
				colorLabel .setBackground(Color.DARK_GRAY);
			}
			else
			{
				colorLabel .setBackground(table.getSelectionBackground());
			}
		}
		else
		{
			// Unlisted status values leave the label's previous background unchanged.
			switch (archivingStatus)
			{
				case 0:
					colorLabel.setBackground(Color.RED);
					break;
					
				case 2:
					colorLabel.setBackground(Color.WHITE);
					break;
					
				
				case 3:
					colorLabel.setBackground(Color.BLUE);
					break;
				
				case 1:
					colorLabel.setBackground(Color.GREEN);
					break;
				
				default:
					break;
			}
		}
		
		return this;
	}
}
