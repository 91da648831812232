package PrivoVia.ec;

/**
 * Native option list, either of a conversion spoke (pSpoke is its handle) or of an object that
 * hands its options through ICOptionsInterface.
 */
class NOptions {
    NOptions(int pConv, int pSpoke) {
        this.pConv = pConv;
        this.pSpoke = pSpoke;
    }

    NOptions(ICOptionsInterface optsInterface) {
        this.optsInterface = optsInterface;
    }

    public void finalize() {
    }

    native int getCount();

    IOption getItem(int index) {
        if (index < 0 || index >= getCount()) {
            return null;
        }
        if (optsInterface != null) {
            return new Option(optsInterface, index);
        }
        return new Option(pConv, pSpoke, index);
    }

    int getCPtr() {
        if (optsInterface != null) {
            return optsInterface.getCOptionsPtr();
        }
        return pSpoke;
    }

    private int pConv = 0;
    private int pSpoke = 0;
    private ICOptionsInterface optsInterface = null;
}
