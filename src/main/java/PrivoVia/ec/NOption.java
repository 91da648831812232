/*
 * Addresses one option of an option list by its position, through either a conversion handle pair
 * or an ICOptionsInterface, the same two routes NOptions offers. Both getCPtr and
 * getAllowableValues test optsInterface for null, so an option and its allowable values always
 * follow the same route.
 */
package PrivoVia.ec;

/**
 * Native option at position indexInContainer of an option list, reached as NOptions reaches it.
 */
class NOption {
    NOption(int pConv, int pSpoke, int iIndexInContainer) {
        this.pConv = pConv;
        this.pSpoke = pSpoke;
        indexInContainer = iIndexInContainer;
    }

    NOption(ICOptionsInterface optsInterface, int iIndexInContainer) {
        this.optsInterface = optsInterface;
        indexInContainer = iIndexInContainer;
    }

    public void finalize() {
    }

    native String getName(int index);

    native String getValue(int index);

    native void setValue(int index, String value) throws ECException;

    native String getDefaultValue(int index);

    native String getMaxValue(int index);

    native String getMinValue(int index);

    native String getAlias(int index);

    native String getDescription(int index);

    native int getType(int index);

    native int getDatatype(int index);

    native int getFlags(int index);

    native boolean getSavable(int index);

    native boolean getSettable(int index);

    native boolean getVisible(int index);

    /**
     * Passes indexInContainer so that the values object addresses this option's slot in the same
     * list.
     */
    IOptionAllowableValues getAllowableValues() {
        if (optsInterface != null) {
            return new OptionAllowableValues(optsInterface, indexInContainer);
        }
        return new OptionAllowableValues(pConv, pSpoke, indexInContainer);
    }

    /**
     * An interface-backed option reads the pointer from the interface on each call instead of
     * storing it.
     */
    int getCPtr() {
        if (optsInterface != null) {
            return optsInterface.getCOptionsPtr();
        }
        return pSpoke;
    }

    int indexInContainer = 0;
    private int pConv = 0;
    private int pSpoke = 0;
    private ICOptionsInterface optsInterface = null;
}
