package org.eclipse.ebpm.client.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class to represent a message sent by a client to invoke a service, or the reply of that service.
 * It holds named parameters, attachments and, in a reply, the exception thrown by the service, if any.
 */
public class ClientMessage
{
	/** parameters of the message by name*/
	private Map<String, Object> parameters = new HashMap<String, Object>();
	
	/** attachments sent together with the message*/
	private List<IAttachment> attachments = new ArrayList<IAttachment>();
	
	/** exception thrown at the server side while invoking the service*/
	private Throwable exception;
	
	/**
	 * Sets the value of a parameter, replacing any value set before under the same name.
	 * @param name name of the parameter
	 * @param value value of the parameter
	 */
	public void setParameter(String name, Object value)
	{
		this.parameters.put(name, value);
	}
	
	/**
	 * Gets the value of a parameter.
	 * @param name name of the parameter
	 * @return the value, or null if no parameter was set under that name
	 */
	public Object getParameter(String name)
	{
		return this.parameters.get(name);
	}
	
	/**
	 * Adds an attachment to be sent together with the message.
	 * @param attachment attachment to add
	 */
	public void addAttachment(IAttachment attachment)
	{
		this.attachments.add(attachment);
	}
	
	/**
	 * Gets the attachments of the message in the order they were added.
	 * @return the attachments
	 */
	public List<IAttachment> getAttachments()
	{
		return this.attachments;
	}
	
	/**
	 * Sets the exception thrown at the server side while invoking the service.
	 * @param exception the exception thrown
	 */
	public void setException(Throwable exception)
	{
		this.exception = exception;
	}
	
	/**
	 * Gets the exception thrown at the server side while invoking the service.
	 * @return the exception, or null if the service returned normally
	 */
	public Throwable getException()
	{
		return this.exception;
	}
}
