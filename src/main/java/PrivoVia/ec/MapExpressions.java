/*
 * Wraps an NMapExpressions built from conversion and spoke handles, and forwards the count and
 * named or indexed expression reads and writes to it. After release or finalize drops the wrapped
 * object, reads return -1 or "" and writes do nothing.
 */
package PrivoVia.ec;

public class MapExpressions implements IMapExpressions {

    MapExpressions(int pConv, int pSpoke) {
        mes = new NMapExpressions(pConv, pSpoke);
    }

    /**
     * Nulling mes after the native finalize makes a second call, such as release after finalize,
     * skip the wrapped object.
     */
    public void finalize() {
        if (null != mes) {
            mes.finalize();
        }
        mes = null;
    }

    public void release() {
        finalize();
    }

    public int getCount() {
        if (mes != null) {
            return mes.getCount();
        }
        return -1;
    }

    public String getItemOfName(String Name) {
        if (mes != null) {
            return mes.getItemOfName(Name);
        }
        return "";
    }

    public void setItemOfName(String Name, String pVal)
            throws ECException {
        if (mes != null) {
            mes.setItemOfName(Name, pVal);
        }
    }

    public String getItem(int idx) {
        if (mes != null) {
            return mes.getItem(idx);
        }
        return "";
    }

    public void setItem(int idx, String pVal)
            throws ECException {
        if (mes != null) {
            mes.setItem(idx, pVal);
        }
    }
    private NMapExpressions mes = null;
}
