/*
 * Keeps an ordered list of labelled byte values, each with an enabled flag, and answers lookups by
 * position counted over enabled entries only. The enabled values are cached in selectedValues. Any
 * change to the list or a flag clears the cache, and getValue or indexOfLabel rebuilds it on
 * demand. setOptions or setLabels must run first, because setSelected, indexOfValue and
 * indexOfLabel read options without a null check.
 */
package com.aldaza.ui2;

import com.aldaza.codec.AppContext;

public final class OptionSelection
{
	private TableEntry[] options = null;
	private byte[] selectedValues = null;

	public final boolean setOptions(String[] text, byte[] values)
	{
		// Mismatched lengths return false and keep the previous options and cache.
		if (text.length != values.length)
			return false;
		options = new TableEntry[text.length];
		for (int i = 0; i < options.length; i++)
			options[i] = new TableEntry(text[i], values[i]);
		selectedValues = null;
		return true;
	}

	/**
	 * Each label's value is its position, and an empty label starts disabled; for example {"a",
	 * "", "c"} gives values 0, 1, 2 with only 0 and 2 enabled.
	 */
	public final boolean setLabels(String[] text)
	{
		options = new TableEntry[text.length];
		for (byte i = 0; i < options.length; i++)
		{
			String t = text[i];
			options[i] = new TableEntry(t, i);
			if (t.equals(""))
				options[i].enabled = false;
		}
		selectedValues = null;
		return true;
	}

	/**
	 * Counts enabled entries, which is the size the cache is rebuilt to.
	 */
	public final int countSelected()
	{
		if (options == null)
			return 0;
		int ret = 0;
		for (TableEntry e : options)
			if (e.enabled)
				ret++;
		return ret;
	}

	public final void setSelected(int index, boolean selected)
	{
		if (index < 0 || index >= options.length)
			return;
		else if (options[index].enabled != selected)
		{
			options[index].enabled = selected;
			selectedValues = null;
		}
	}

	/**
	 * Resolves the position to a value, then returns the text of the first option carrying that
	 * value, or "" when the position is out of range.
	 */
	public final String getLabel(int index)
	{
		byte value = getValue(index);
		if (value < 0)
			return "";
		byte v = value;
		TableEntry r = null;
		for (int i = 0; i < options.length; i++)
			if (options[i].type == v)
			{
				r = options[i];
				break;
			}
		if (r != null)
			return r.text;
		else
			return "";
	}

	public final byte getValue(int index)
	{
		if (options == null)
			return -1;
		if (selectedValues == null)
			rebuildSelected();
		// The cache holds only enabled values, so an index past the enabled count returns -1.
		// Example: 7 options, 5 enabled, so indices 5 and 6 give -1.
		if (index < selectedValues.length && index >= 0)
			return selectedValues[index];
		else
			return -1;
	}

	/**
	 * Counts only enabled entries before the match: with values 0, 1, 2 and value 1 disabled,
	 * value 2 gives index 1, while a disabled or absent value gives defaultRet.
	 */
	public final int indexOfValue(byte value, int defaultRet)
	{
		int ret = 0;
		for (int i = 0; i < options.length; i++)
			if (options[i].enabled)
			{
				if (options[i].type == value)
					return ret;
				ret++;
			}
		return defaultRet;
	}

	public final int indexOfLabel(String text, int defaultRet)
	{
		String t = text;
		TableEntry r = null;
		for (int i = 0; i < options.length; i++)
			if (options[i].text.equals(t))
			{
				r = options[i];
				break;
			}
		if (r != null)
		{
			if (selectedValues == null)
				rebuildSelected();
			int ret = indexOfValue(r.type, defaultRet);
			return ret;
		}
		else
			return defaultRet;
	}

	/**
	 * Keeps enabled values in list order, so a cache position matches what indexOfValue counts.
	 */
	private void rebuildSelected()
	{
		selectedValues = new byte[countSelected()];
		int idx = 0;
		for (byte j = 0; j < options.length; j++)
			if (options[j].enabled)
			{
				selectedValues[idx] = options[j].type;
				idx++;
			}
	}

}
