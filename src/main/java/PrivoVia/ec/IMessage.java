/*
 * Declares a named message whose body is held either as text or as bytes, with typed properties
 * looked up by name and attachments that are themselves messages, so attachments can nest. Only
 * setEncoding and the attachment methods declare ECException.
 */
package PrivoVia.ec;

/**
 * A message held in a shared expression context, with its body, properties and
 * attachments.
 */
public interface IMessage {

	/**
	 * Pairs with getBody; isBodyBytes tells which of the two forms the body currently holds.
	 */
	public byte[] getByteArrayBody();

	public String getName();

	public String getBody();

	public void setByteArrayBody(byte[] body);

	public void setBody(String body);

	public void setName(String name);

	public String getStringProperty(String pname);

	public void setStringProperty(String name, String val);

	public int getIntProperty(String pname);

	public void setIntProperty(String name, int val);

	public long getLongProperty(String pname);

	public void setLongProperty(String name, long val);

	public double getDoubleProperty(String pname);

	public void setDoubleProperty(String name, double val);

	public byte[] getByteArrayProperty(String pname);

	public void setByteArrayProperty(String name, byte[] val);

	/**
	 * The names returned here can be passed to getPropertyType to pick the matching typed getter.
	 */
	public String[] getPropertyNames();

	public void clearProperties();

	public long getEncoding();

	public void setEncoding(long newEncoding) throws ECException;

	public int getPropertyType(String pname);

	public boolean isBodyBytes();

	public int getAttachmentCount();

	/**
	 * Attachments can be fetched by name or by position, up to getAttachmentCount.
	 */
	public IMessage getAttachment(String name) throws ECException;

	public IMessage getAttachment(int index) throws ECException;

	public boolean addAttachment(IMessage attachment) throws ECException;

	public void removeAttachment(String name) throws ECException;

	public void removeAllAttachments() throws ECException;
}
