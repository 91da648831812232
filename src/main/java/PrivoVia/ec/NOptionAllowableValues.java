/*
 * Reads the named allowable values of one option, which is addressed by its slot iOptionInOptions
 * within its list. The native getters take an option number and a value index. getCPtr yields the
 * interface's options pointer when an interface was given, and the spoke handle otherwise.
 */
package PrivoVia.ec;

/**
 * Native allowable values of the option at position iOptionInOptions, reached as NOptions reaches
 * its list.
 */
class NOptionAllowableValues {
    NOptionAllowableValues(int pConv, int pSpoke, int iIndexInContainer) {
        this.pSpoke = pSpoke;
        iOptionInOptions = iIndexInContainer;
    }

    NOptionAllowableValues(ICOptionsInterface optsInterface, int iIndexInContainer) {
        this.optsInterface = optsInterface;
        iOptionInOptions = iIndexInContainer;
    }

    public void finalize() {
    }

    native int getCount(int option);

    native String getName(int option, int index);

    native String getValue(int option, int index);

    native String getDescription(int option, int index);

    int getCPtr() {
        if (optsInterface != null) {
            return optsInterface.getCOptionsPtr();
        }
        return pSpoke;
    }

    int iOptionInOptions = 0;
    private int pSpoke = 0;
    private ICOptionsInterface optsInterface = null;
}
