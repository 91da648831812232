package PrivoVia.ec;

/**
 * Native target list of a conversion: item 0 is the target of the convert control, item 1 the
 * reject target of the reject control.
 */
class NTargets {
    NTargets(int pConv, int pRej) {
        pDJConvertControl = pConv;
        pDJRejectControl = pRej;
    }

    public void finalize() {
    }

    native int getCount();

    ITarget getItem(int index) {
        if (index < 0 || index >= getCount()) {
            return null;
        }
        if (index == 0) {
            return new Target(pDJConvertControl, false);
        }
        return new Target(pDJRejectControl, true);
    }

    int getCPtr() {
        return pDJConvertControl;
    }

    private int pDJConvertControl = 0;
    private int pDJRejectControl = 0;
}
