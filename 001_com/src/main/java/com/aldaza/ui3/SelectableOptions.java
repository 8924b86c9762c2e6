/*
 * Keeps an ordered list of labelled byte values, each with a visible flag, and answers lookups
 * either by position in the full list or by position among visible entries only. The visible
 * values are cached in cachedValues, which is rebuilt lazily and dropped whenever the options or a
 * visible flag change.
 */
package com.aldaza.ui3;

import com.aldaza.codec.AppContext;

public final class SelectableOptions {
	private ColumnSpec[] options;
	private byte[] cachedValues;
	
	public SelectableOptions() {
		options=null;
		cachedValues=null;
	}
	
	/**
	 * Returns false and keeps the old options when the arrays differ in length.
	 */
	public final boolean setOptionsWithValues(String[] entries, byte[] values) {
		if(entries.length!=values.length) {
			return false;
		}
		options=new ColumnSpec[entries.length];
		for(int i=0;i<options.length;i++) {
			options[i]=new ColumnSpec(entries[i], values[i]);
		}
		cachedValues=null;
		return true;
	}

	/**
	 * Each entry's value is its own position, and entries with an empty label are marked not
	 * visible.
	 */
	public final boolean setOptions(String[] entries) {
		options=new ColumnSpec[entries.length];
		for(byte i=0;i<options.length;i++) {
			String t=entries[i];
			options[i]=new ColumnSpec(t, i);
			if(t.equals("")) {
				options[i].visible=false;
			}
		}
		cachedValues=null;
		return true;
	}
	
	public final int countSelected() {
		if(options==null) {
			return 0;
		}
		int collectCount=0;
		for(ColumnSpec item : options) {
			if(item.visible) {
				collectCount++;
			}
		}
		return collectCount;
	}
	
	public final int size() {
		return options.length;
	}
	
	/**
	 * Out-of-range indexes are ignored, and the cache is dropped only when the flag actually
	 * changes.
	 */
	public final void setSelected(int index, boolean isSelected) {
		if(index<0||index>=options.length) {
			return;
		}
		if(options[index].visible!=isSelected) {
			options[index].visible=isSelected;
			cachedValues=null;
		}
	}
	
	/**
	 * The index counts visible entries only: the value comes from the cache, and the first option
	 * with that value supplies the name, or an empty string if none matches.
	 */
	public final String getLabel(int index) {
		byte selectedValue=getSelectedValue(index);
		if(selectedValue<0) {
			return "";
		}
		byte value=selectedValue;
		ColumnSpec result=null;
		for(int i=0;i<options.length;i++) {
			if(options[i].type==value) {
				result=options[i];
				break;
			}
		}
		if(result!=null) {
			return result.name;
		}
		else {
			return "";
		}
	}
	
	/**
	 * Indexes all options, hidden ones included, and returns -1 when there are no options or the
	 * index is out of range.
	 */
	public final byte getValue(int index) {
		if(options==null) {
			return (byte)-1;
		}
		if(index>=options.length||index<0) {
			return (byte)-1;
		}
		return options[index].type;
	}
	
	/**
	 * Indexes visible entries only. With values 0, 1, 2 and only 1 hidden, the cache is {0, 2}, so
	 * index 1 gives 2.
	 */
	public final byte getSelectedValue(int index) {
		if(options==null) {
			return (byte)-1;
		}
		if(cachedValues==null) {
			rebuildCache();
		}
		if(index>=cachedValues.length||index<0) {
			return (byte)-1;
		}
		return cachedValues[index];
	}
	
	/**
	 * Returns the position, among visible entries, of the first visible option with this value, or
	 * defaultValue when there is none.
	 */
	public final int indexOfValue(byte value, int defaultValue) {
		int collectCount=0;
		for(int i=0;i<options.length;i++) {
			if(options[i].visible) {
				if(options[i].type==value) {
					return collectCount;
				}
				collectCount++;
			}
		}
		return defaultValue;
	}
	
	/**
	 * Matches the label against all options, hidden ones included, then looks up that option's
	 * value in the visible-value cache.
	 */
	public final int indexOfLabel(String label, int defaultIndex) {
		String t=label;
		ColumnSpec result=null;
		for(int i=0;i<options.length;i++) {
			if(options[i].name.equals(t)) {
				result=options[i];
				break;
			}
		}
		if(result!=null) {
			if(cachedValues==null) {
				rebuildCache();
			}
			int index;
			index = AppContext.indexOf(cachedValues, result.type, 0);
			return index;
		}
		return defaultIndex;
	}
	
	private void rebuildCache() {
		cachedValues=new byte[countSelected()];
		int count=0;
		for(byte i=0;i<options.length;i++) {
			if(options[i].visible) {
				cachedValues[count]=options[i].type;
				count++;
			}
		}
	}
}
