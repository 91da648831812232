/*
 * Wraps an NMessage and forwards each body, name, property, encoding and attachment call to it.
 * While no NMessage is wrapped, instance getters return a fallback (null, 0, 0.0, -1 or false) and
 * setters do nothing. The static helpers instead act on a message chosen by name. Attachments are
 * tracked by message name: adding one requires that name to be listed in this message's shared
 * context, and fetching one builds a fresh Message over that context and name.
 */
package PrivoVia.ec;

public class Message implements IMessage, DJ_CSET_ENCODING {
    /**
     * Package-private constructor that wraps a new NMessage built on the given context's native
     * expression context.
     */
    Message(SharedExpressionContext sec) {
        nMessage = new NMessage(sec.nExpressionContext);
    }

    /**
     * Binds this wrapper to the message with this name in the context, and passes on any
     * ECException from the NMessage constructor.
     */
    Message(SharedExpressionContext sec, String messageName)
            throws ECException {
        nMessage = new NMessage(sec.nExpressionContext, messageName);
    }

    // Body is byte array
    static byte[] getByteArrayBody(String name) {
        // The static form reads the body of the named message, so no Message instance is needed.
        return NMessage.getByteArrayBody(name);
    }

    // Body is String
    static String getBody(String name) {
        return NMessage.getBody(name);
    }

    /**
     * Replaces the text body of the named message; the byte-array counterpart follows.
     */
    static void setBody(String name, String body) {
        NMessage.setBody(name, body);
    }

    static void setByteArrayBody(String name, byte[] body) {
        NMessage.setByteArrayBody(name, body);
    }

    public byte[] getByteArrayBody() {
        if (nMessage != null) {
            return nMessage.getByteArrayBody();
        }
        return null;
    }

    public String getName() {
        if (nMessage != null) {
            return nMessage.getName();
        }
        return null;
    }

    // Body is String
    public String getBody() {
        if (nMessage != null) {
            return nMessage.getBody();
        }
        return null;
    }

    public void setByteArrayBody(byte[] body) {
        if (nMessage != null) {
            nMessage.setByteArrayBody(body);
        }
    }

    public void setBody(String body) {
        if (nMessage != null) {
            nMessage.setBody(body);
        }
    }

    public void setName(String name) {
        if (nMessage != null) {
            nMessage.setName(name);
        }
    }

    public String getStringProperty(String pname) {
        if (nMessage != null) {
            return nMessage.getStringProperty(pname);
        }
        return null;
    }

    public void setStringProperty(String name, String val) {
        if (nMessage != null) {
            nMessage.setStringProperty(name, val);
        }
    }

    public int getIntProperty(String pname) {
        if (nMessage != null) {
            return nMessage.getIntProperty(pname);
        }
        return 0;
    }

    public void setIntProperty(String name, int val) {
        if (nMessage != null) {
            nMessage.setIntProperty(name, val);
        }
    }

    public long getLongProperty(String pname) {
        if (nMessage != null) {
            return nMessage.getLongProperty(pname);
        }
        return 0;
    }

    public void setLongProperty(String name, long val) {
        if (nMessage != null) {
            nMessage.setLongProperty(name, val);
        }
    }

    public double getDoubleProperty(String pname) {
        if (nMessage != null) {
            return nMessage.getDoubleProperty(pname);
        }
        return 0.0;
    }

    public void setDoubleProperty(String name, double val) {
        if (nMessage != null) {
            nMessage.setDoubleProperty(name, val);
        }
    }

    public byte[] getByteArrayProperty(String pname) {
        if (nMessage != null) {
            return nMessage.getByteArrayProperty(pname);
        }
        return null;
    }

    public void setByteArrayProperty(String name, byte[] val) {
        if (nMessage != null) {
            nMessage.setByteArrayProperty(name, val);
        }
    }

    public String[] getPropertyNames() {
        if (nMessage != null) {
            return nMessage.getPropertyNames();
        }
        return null;
    } 

    public void clearProperties() {
        if (nMessage != null) {
            nMessage.clearProperties();
        }
    }

    public long getEncoding() {
        if (nMessage != null) {
            return nMessage.getEncoding();
        }
        return -1;
    } 

    public void setEncoding(long newEncoding) throws ECException {
        if (nMessage != null) {
            nMessage.setEncoding(newEncoding);
        }
    }

    public int getPropertyType(String pname) {
        if (nMessage != null) {
            return nMessage.getPropertyType(pname);
        }
        return 0;
    }

    public boolean isBodyBytes() {
        if (nMessage != null) {
            return nMessage.isBodyBytes();
        }
        return false;
    }

    public int getAttachmentCount() {
        if (nMessage != null) {
            return nMessage.getAttachmentCount();
        }
        return 0;
    }

    public IMessage getAttachment(String name) throws ECException {
        // A name that is not attached gives null, not an exception. Each hit returns a new
        // wrapper, so two calls give distinct objects over the same named message.
        if (nMessage.hasAttachment(name)) {
            return new Message(nMessage.sharedExpressionContext(), name);
        }
        return null;
    }

    public IMessage getAttachment(int index) throws ECException {
        // The index is first turned into a name by NMessage, and a null name gives a null result.
        String name = nMessage.getAttachmentName(index);
        if (name != null) {
            return new Message(nMessage.sharedExpressionContext(), name);
        }
        return null;
    }

    public boolean addAttachment(IMessage attachment) throws ECException {
        // Only the attachment's name is used, so any IMessage whose name matches a message in this
        // context can be attached. For example, if the context holds "A" and "B", attaching a
        // message named "C" throws ECException with code -1 before anything is added.
        String name = attachment.getName();
        if (!messageExists(name)) {
            throw new ECException(-1,
                    "Message to be attached is not in current ExpressionContext");
        }
        return nMessage.addAttachment(name);
    }

    public void removeAttachment(String name) throws ECException {
        if (nMessage != null) {
            nMessage.removeAttachment(name);
        }
    }

    public void removeAllAttachments() throws ECException {
        if (nMessage != null) {
            nMessage.removeAllAttachments();
        }
    }

    private boolean messageExists(String name) throws ECException {
        // Linear scan over the shared context's message list on every call. Null entries are
        // skipped and the match is exact and case-sensitive. A null name never matches, so
        // attaching an unnamed message throws.
        NSharedExpressionContext nsec = nMessage.sharedExpressionContext();
        int cnt = nsec.getMessageCount();
        for (int i = 0; i < cnt; i++) {
            String sn = nsec.getMessageName(i);
            if (sn != null && sn.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Used by getAttachment to bind to a named message through the native shared context that
     * nMessage returns, not through a SharedExpressionContext.
     */
    private Message(NSharedExpressionContext nsec, String messageName)
            throws ECException {
        nMessage = new NMessage(nsec, messageName);
    }

    /**
     * The single wrapped message; every instance method works through it.
     */
    private NMessage nMessage = null;
}
