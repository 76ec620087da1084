package com.welravex.mobile.topics;

/**
 * Enum to define Topic Behavior
 */
public enum TVNTopicType
{
    // The topic type is the selection type
    TVNTopicTypeSelection(0),

    // The topic type is topic explorer type
    TVNTopicTypeExplorer(1);

    /**
     * Explicit int per constant, so it does not depend on ordinal() if the constants are
     * reordered.
     */
    private final int mValue;

    TVNTopicType(final int pVal)
    {
        mValue = pVal;
    }

    public int getValue()
    {
        return mValue;
    }


}
