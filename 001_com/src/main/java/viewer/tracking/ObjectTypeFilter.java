package viewer.tracking;

// selectable object type must also specify in DeviceSettings::objectTypeMask
public enum ObjectTypeFilter
{ 
    FFM_DEFAULT(0x01),
    FFM_PEOPLE(0x02),
    FFM_CAR(0x04),
    FFM_MOTORCYCLE(0x08),
    FFM_FACE(0x10);
    
    private final int flagBit;

    ObjectTypeFilter (int value) 
    {
        flagBit = value;
    }

    public final int getFlagBit() 
    {
        return flagBit;
    }
}
