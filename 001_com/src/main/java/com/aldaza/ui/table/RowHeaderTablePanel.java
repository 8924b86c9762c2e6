package com.aldaza.ui.table;

import com.aldaza.codec.AppContext;

import java.awt.Color;
import java.awt.Component;

import javax.swing.GroupLayout;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * Scrollable table with an optional list as its row header.
 */
public final class RowHeaderTablePanel
	extends
		JPanel
{
	private JScrollPane scrollPane;
	JTable table;
	boolean clickSelectable = true;
	int headerSize = 1;
	String headerTitle = "";
	
	// contructor
	/**
	 * Creates new form RowHeaderTablePanel
	 */
	public RowHeaderTablePanel()
	{
		initComponents();
	}
	
	/**
	 * This method initializes this
	 */
	private void initComponents()
	{
		scrollPane = new JScrollPane();
		table = new JTable();
		
		// Placeholder four by four model until another model is set on the table.
		table.setModel(
			new DefaultTableModel(
				new Object[][] {
					{null, null, null, null},
					{null, null, null, null},
					{null, null, null, null},
					{null, null, null, null}
				},
				new String[] {
					"Title 1",
					"Title 2",
					"Title 3",
					"Title 4"
				}
			)
		);
		
		// Auto resize off so widths set by adjustColumnSizes are kept and the table scrolls
		// horizontally.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		table.setRowHeight(20);
		
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		scrollPane.setViewportView(table);
		
		final GroupLayout layout = new GroupLayout(this);
		
		this.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(
					scrollPane,
					GroupLayout.DEFAULT_SIZE,
					400,
					Short.MAX_VALUE)
			
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(
					scrollPane,
					GroupLayout.DEFAULT_SIZE,
					300,
					Short.MAX_VALUE)
			
		);
	}
	
	// getter setter
	/**
	 * Getter mehtod, return the table instance
	 * 
	 * @return Table instance
	 */
	public final JTable getTable()
	{
		return table;
	}
	
	/**
	 * Set clickSelectable
	 * 
	 * @param clickSelectable boolean
	 */
	public final void setClickSelectable(boolean clickSelectable)
	{
		this.clickSelectable = clickSelectable;
	}
	
	/**
	 * Install cell renderer
	 */
	public final void installCellRenderer()
	{
		CenteredCellRenderer cellRenderer = new CenteredCellRenderer(this);
		table.setDefaultRenderer(Object.class, cellRenderer);
	}
	
	/**
	 * Add a row header list whose cells span six table rows.
	 *
	 * @param alignment unused
	 * @param name header title
	 * @param camCount unused
	 */
	public final void addRowHeaderList(int alignment, String name, int camCount)
	{
		headerSize = 6;
		this.headerTitle = name;
		
		JList list = new JList();
		ListModel listModel = new ZeroPaddedListModel(this);
		
		list.setModel(listModel);
		list.setCellRenderer(new HeaderStyleListRendererAlt(this));
		// Each header cell spans six table rows: 120 pixels at row height 20.
		list.setFixedCellHeight(table.getRowHeight()*headerSize);
		list.setFixedCellWidth(40);
		list.setBackground(scrollPane.getViewport().getBackground());
		list.addMouseListener(new ListSelectMouseAdapter(this));
		
		scrollPane.setRowHeaderView(list);
	}
	
	/**
	 * Add list row header.
	 */
	public final void addColumnHeaderList()
	{
		JList list = new JList();
		ListModel listModel = new RowNumberListModel(this);
		
		list.setModel(listModel);
		list.setCellRenderer(new HeaderStyleListRenderer(this));
		// One header cell per table row.
		list.setFixedCellHeight(table.getRowHeight());
		list.setFixedCellWidth(30);
		list.setBackground(scrollPane.getViewport().getBackground());
		list.addMouseListener(new ListIndexMouseAdapter(this));
		
		scrollPane.setRowHeaderView(list);
	}
	
	/**
	 * Adjust column sizes, according to the changed table data.
	 * 
	 * @param fromColumn the columns
	 * @param cameraSize the column count
	 * @param isColumnWidthFitToColumnData the column enabled
	 */
	public final void adjustColumnSizes(
		int fromColumn,
		int cameraSize,
		boolean isColumnWidthFitToColumnData)
	{
		System.out.println(
			"Table, adjustColumnSizes, "
			+ "fromColum = "
			+ fromColumn
			+ ", camSize = "
			+ cameraSize
			+ ", isColumnWidthFitToColumnData"
			+ isColumnWidthFitToColumnData
		);
		
		// Width is the larger of header and cell width plus 10 pixels: header 60 and widest cell
		// 85 give 95.
		final TableModel tModel = table.getModel();
		Component cellComp = null;
		Component headComp = null;
		int headerWidth = 0;
		int cellWidth = 0;
		
		int rowCount = tModel.getRowCount();
		int columnCount = tModel.getColumnCount();
		
		/*
		 * Get the header renderer once to use in the for loop.
		 */
		final TableCellRenderer headRend = table.getTableHeader()
			.getDefaultRenderer();

		/*
		 * Loop columnCount(may embed in rowCount), to get accurate column width.
		 */
						
		for (int i = fromColumn; i < columnCount; i++)
		{
			// Columns before fromColumn keep their width.
			final TableColumn column = table.getColumnModel().getColumn(i);
			
			/*
			 * Check the header size.
			 */
			headComp = headRend.getTableCellRendererComponent(
				null,
				column.getHeaderValue(),
				false,
				false,
				0,
				0
			);
			
			headerWidth = headComp.getPreferredSize().width;
			
			// The column titled with the localized "live" text gets a header width by cameraSize:
			// 280 for 16, 150 for 10 or fewer, otherwise the measured width.
			if (context != null)
			{
				if (table.getColumnName(i).equalsIgnoreCase(context.getStrings().getString("live")))
				{
					if (cameraSize == 16)
					{
						headerWidth = 280;
					}
					else if (cameraSize <= 10)
					{
						headerWidth = 150;
					}
					else if (cameraSize <= 4)
					{
						headerWidth = 70;
					}
	
				}
			}
			
			/*
			 * Check the Cell size.
			 */
			
			if (rowCount > 0)
			{
				// Fit mode renders every row; otherwise only row 0 is measured.
				if (isColumnWidthFitToColumnData)
				{/*
					 * Set the width fitting to the widest cell of the column.
					 */															
					for (int j = 0; j < rowCount; j++)
					{
						cellComp = table
							.getDefaultRenderer(tModel.getColumnClass(i))
							.getTableCellRendererComponent(
								table, 
								tModel.getValueAt(j, i),
								false,
								false, 
								j, 
								i);
						
						cellWidth = Math.max(
							cellComp.getPreferredSize().width, 
							cellWidth
						);
					}
				}
				else
				{ /*
					 * Just set preferred width the same as the string of the first cell.
					 */
					
					cellComp = table
						.getDefaultRenderer(tModel.getColumnClass(i))
						.getTableCellRendererComponent(
							table, 
							tModel.getValueAt(0, i), 
							false,
							false, 
							0, 
							i);
					
					cellWidth = cellComp.getPreferredSize().width;
					
				}
			}
			
			System.out.println(
				"Table, adjustColumnSizes, headerWidth = "
				+ headerWidth
				+ ", cellWidth = "
				+ cellWidth
			);
			
			int columnWidth = Math.max(headerWidth, cellWidth);
			
			// add padding
			columnWidth += 10;
			
			column.setPreferredWidth(columnWidth);
			
			// Reset so the next column does not inherit this column's cell width.
			cellWidth = 0;
		}
	}
	
	// action & method
	/**
	 * Set up view enabled or not.
	 * 
	 * @param se
	 *          boolean
	 */
	@Override
	public final void setEnabled(boolean se)
	{
		super.setEnabled(se);
		table.setEnabled(se);
		
		// Enabled tables always get black text rather than the look-and-feel default.
		Color color = Color.BLACK;
		if (!se)
		{
			color = UIManager.getDefaults().getColor("Label.disabledForeground");
		}
		
		table.setForeground(color);
	}
	
	/**
	 * set table's row height.
	 * 
	 * @param height int of row height
	 */
	public final void setRowHeight(int height)
	{
		table.setRowHeight(height);
	}
	
	private AppContext context = null;
	
	/**
	 * @param context
	 */
	public final void setContext(AppContext context)
	{
		this.context = context;
	}
	
	/**
	 * Toggle the selection of a row when clicking its header, if allowed.
	 * 
	 * @param row the clicked row
	 */
	void toggleRowSelection(int row)
	{
		// Ignored when click selection is off or the panel is disabled.
		if (clickSelectable && isEnabled())
		{
			ListSelectionModel selectionModel = table.getSelectionModel();
			// Clicking the selected row's header clears the selection; otherwise, under single
			// selection, the clicked row replaces it.
			if (table.getSelectedRow() == row)
			{
				selectionModel.clearSelection();
				return;
			}
			selectionModel.addSelectionInterval(row, row);
		}
	}
}
