package PrivoVia.ec;

/**
 * Native connection requirements of one spoke's type; pSpoke is the spoke's handle.
 */
class NConnectionRequirements {
    NConnectionRequirements(int pConv, int pSpoke) {
        this.pSpoke = pSpoke;
    }

    public void finalize() {
    }

    native int getCount();

    native boolean getGray(int index);

    native int getPriority(int index);

    native String getPrompt(int index);

    native String getPrototype(int index);

    native boolean getRequired(int index);

    native int getField(int index);

    native int getType(int index);

    int getCPtr() {
        return pSpoke;
    }

    private int pSpoke = 0;
}
