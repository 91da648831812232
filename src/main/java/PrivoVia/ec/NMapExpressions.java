package PrivoVia.ec;

/**
 * Native map expressions of a target spoke, one per target field; pSpoke is the spoke's handle.
 */
class NMapExpressions {
    NMapExpressions(int pConv, int pSpoke) {
        this.pSpoke = pSpoke;
    }

    public void finalize() {
    }

    native int getCount();

    native String getItemOfName(String name);

    native void setItemOfName(String name, String expression) throws ECException;

    native String getItem(int idx);

    native void setItem(int idx, String expression) throws ECException;

    int getCPtr() {
        return pSpoke;
    }

    private int pSpoke = 0;
}
