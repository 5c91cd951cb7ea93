package org.eclipse.ebpm.client.api;

/**
 * Client API to InVMserver
 *
 */
public interface Client
{
	/**
	 * Forwards a message to invoke a given service. The return value of the service is NOT returned.
	 * @param serviceId logical name of the service to invoke
	 * @param message message with information and parameters 
	 * @throw exception in case the server side threw an exception that was not captured at the business logic level.
	 */
	public void fireAndForget(String serviceId, ClientMessage message);
	
	/**
	 * Forwards a message to invoke a given service. The return value of the service IS returned.
	 * @param serviceId logical name of the service to invoke
	 * @param message message with information and parameters 
	 * @return a serialized message containing the return value of the service being invoked.
	 * @throw exception in case the server side threw an exception that was not captured at the business logic level.
	 */
	public ClientMessage invokeAndWait(String serviceId, ClientMessage message);
}
