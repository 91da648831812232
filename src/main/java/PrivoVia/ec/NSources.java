package PrivoVia.ec;

/**
 * Native source list of a conversion; each item wraps the conversion's source spoke.
 */
class NSources {
    NSources(int pConv) {
        pDJConvertControl = pConv;
    }

    public void finalize() {
    }

    native int getCount();

    ISource getItem(int index) {
        if (index < 0 || index >= getCount()) {
            return null;
        }
        return new Source(pDJConvertControl);
    }

    int getCPtr() {
        return pDJConvertControl;
    }

    private int pDJConvertControl = 0;
}
