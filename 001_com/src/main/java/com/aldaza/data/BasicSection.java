package com.aldaza.data;

/**
 * Adds nothing to BlockSection.
 */
public final class BasicSection extends BlockSection {
    public BasicSection(DataBlock block) {
        super(block);
    }
}
