package PrivoVia.ec;

/**
 * Native message. Messages live by name in a shared expression context; this object holds the
 * context and the name. The static members work on the context attached to the calling thread.
 */
class NMessage {

    /**
     * Creates a new message in the context under a name the context chooses.
     */
    NMessage(NSharedExpressionContext sec) {
        nsec = sec;
        name = newMessage();
    }

    /**
     * Binds to the message of this name; a name the context does not hold raises ECException.
     */
    NMessage(NSharedExpressionContext sec, String messageName) throws ECException {
        nsec = sec;
        name = messageName;
        checkMessage();
    }

    private native String newMessage();

    private native void checkMessage() throws ECException;

    static native byte[] getByteArrayBody(String name);

    static native String getBody(String name);

    static native void setBody(String name, String body);

    static native void setByteArrayBody(String name, byte[] body);

    String getName() {
        return name;
    }

    void setName(String newName) {
        if (rename(newName)) {
            name = newName;
        }
    }

    private native boolean rename(String newName);

    NSharedExpressionContext sharedExpressionContext() {
        return nsec;
    }

    native byte[] getByteArrayBody();

    native String getBody();

    native void setByteArrayBody(byte[] body);

    native void setBody(String body);

    native boolean isBodyBytes();

    native String getStringProperty(String pname);

    native void setStringProperty(String pname, String val);

    native int getIntProperty(String pname);

    native void setIntProperty(String pname, int val);

    native long getLongProperty(String pname);

    native void setLongProperty(String pname, long val);

    native double getDoubleProperty(String pname);

    native void setDoubleProperty(String pname, double val);

    native byte[] getByteArrayProperty(String pname);

    native void setByteArrayProperty(String pname, byte[] val);

    native String[] getPropertyNames();

    native void clearProperties();

    native int getPropertyType(String pname);

    native long getEncoding();

    native void setEncoding(long encoding) throws ECException;

    native int getAttachmentCount();

    native boolean hasAttachment(String aname);

    native String getAttachmentName(int index);

    native boolean addAttachment(String aname);

    native void removeAttachment(String aname) throws ECException;

    native void removeAllAttachments() throws ECException;

    private NSharedExpressionContext nsec = null;
    private String name = null;
}
