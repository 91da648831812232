/*
 * Implements NVariableInterface by passing a stored native variable-interface pointer, plus an
 * expression-context pointer where needed, to matching native methods. Count, name, type,
 * description and removal use only the variable interface; value reads, value writes and Add also
 * pass the expression context. Entries are addressed by index, except in Add and Remove, which use
 * a name.
 */
package PrivoVia.ec;

class NExpressionVariables implements NVariableInterface {
    /**
     * Both pointers are stored as given and are not changed afterwards.
     */
    NExpressionVariables(int _pVariableInterface, int _pExpressionContext) {
        pVariableInterface = _pVariableInterface;
        pExpressionContext = _pExpressionContext;
    }

    public int getCount() {
        return getCountNative(pVariableInterface);
    }

    public String getName(int idx) {
        // idx is passed through without a range check in Java.
        return getNameNative(pVariableInterface, idx);
    }

    public void setName(int idx, String name) {
        setNameNative(pVariableInterface, idx, name);
    }

    public String getType(int idx) {
        return getTypeNative(pVariableInterface, idx);
    }

    public void setType(int idx, String type) {
        setTypeNative(pVariableInterface, idx, type);
    }

    public String getDescription(int idx) {
        return getDescriptionNative(pVariableInterface, idx);
    }

    public void setDescription(int idx, String description) {
        setDescriptionNative(pVariableInterface, idx, description);
    }

    public String getValue(int idx) {
        // Values go through the expression context, unlike names, types and descriptions.
        return getValueNative(pVariableInterface, pExpressionContext, idx);
    }

    public void setValue(int idx, String value) {
        setValueNative(pVariableInterface, pExpressionContext, idx, value);
    }

    public void Add(String Name, String Type, String desc, String Value) {
        // Add supplies all four fields at once and identifies the entry by name, not by index.
        AddNative(pVariableInterface,pExpressionContext, Name, Type, desc, Value);
    }

    public void Remove(String Name) {
        // Removal is keyed by name, not by index.
        RemoveNative(pVariableInterface, Name);
    }

    native int getCountNative(
        int pVariableInterface);

    native String getNameNative(
        int pVariableInterface,
        int idx);

    native void setNameNative(
        int pVariableInterface,
        int idx,
        String name);

    native String getTypeNative(
        int pVariableInterface,
        int idx);

    native void setTypeNative(
        int pVariableInterface,
        int idx,
        String type);

    native String getDescriptionNative(
        int pVariableInterface,
        int idx);

    native void setDescriptionNative( 
        int pVariableInterface,
        int idx,
        String description);

    native String getValueNative(
        int pVariableInterface,
        int pExpressionContext,
        int idx);

    native void setValueNative(
        int pVariableInterface,    
        int pExpressionContext,
        int idx,
        String value);

    native void AddNative(
        int pVariableInterface,
        int pExpressionContext,
        String Name,
        String Type,
        String desc,
        String Value);

    native void RemoveNative(    
        int pVariableInterface,
        String Name);

    /**
     * Private accessor that returns the expression-context pointer.
     */
    private int getCPtr() {
        return pExpressionContext;
    }

    private int pExpressionContext = 0;
    private int pVariableInterface = 0;
}
